/* Stand-in for the installer framework's BeanInfo base of wizard actions. */
package com.installshield.wizard;

public class WizardActionBeanInfo extends java.beans.SimpleBeanInfo {
}
