/* Stand-in for the installer framework's BeanInfo of the desktop-icon action. */
package com.installshield.product.actions;

public class DesktopIconBeanInfo extends com.installshield.product.ProductActionBeanInfo {
}
