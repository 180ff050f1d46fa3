/* Stand-in for the installer framework's BeanInfo base of product actions. */
package com.installshield.product;

public class ProductActionBeanInfo extends java.beans.SimpleBeanInfo {
}
