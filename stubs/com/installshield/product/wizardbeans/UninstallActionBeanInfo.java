/* Stand-in for the installer framework's BeanInfo of the uninstall action. */
package com.installshield.product.wizardbeans;

public class UninstallActionBeanInfo extends com.installshield.wizard.WizardActionBeanInfo {
}
