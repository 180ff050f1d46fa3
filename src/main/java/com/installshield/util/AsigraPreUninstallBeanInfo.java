package com.installshield.util;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
     * This class describes the wizard action or condition.
     */
    public class AsigraPreUninstallBeanInfo extends SimpleBeanInfo {
	private BeanDescriptor bd = null;
	private PropertyDescriptor pds[] = null;

	/**
	 * This method should return the bean descriptor for the wizard action. The
	 * bean descriptor can be used to specify behavior such as custom
	 * GUI-support classes, long descriptions, and implementation types.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Cached after first build, like the other BeanInfo classes here.
		if (bd == null) {
			bd = new BeanDescriptor(AsigraPreUninstall.class);
			bd.setValue("details", "Stop the dsuser gui");
			bd.setValue("categories", "'/Actions/Platform Specific/Linux' 'My Custom'");
		}
		return bd;
	}

	/**
	 * This method should return the properties for the wizard action.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Always null, so no properties are exposed.
		return pds;
	}
    }
