package com.installshield.util;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class describes the wizard action or condition.
 */
public class AsigraCodeActionBeanInfo extends SimpleBeanInfo {
	private BeanDescriptor bd = null;
	private PropertyDescriptor pds[] = null;

	/**
	 * This method should return the bean descriptor for the wizard action. The
	 * bean descriptor can be used to specify behavior such as custom
	 * GUI-support classes, long descriptions, and implementation types.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// The descriptor is built on first call and then reused.
		if (bd == null) {
			bd = new BeanDescriptor(AsigraCodeAction.class);
			bd.setValue("details", "decode and encode Asigra Password.");
			bd.setValue("categories", "'/Actions/Platform Specific/Linux' 'My Custom'");
		}
		return bd;
	}

	/**
	 * This method should return the properties for the wizard action.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Always null, so the tool sees no properties for this action.
		return pds;
	}
}
