package com.installshield.util;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class describes the wizard action or condition.
 */
public class CheckSystemActionLibBeanInfo extends SimpleBeanInfo {
	private BeanDescriptor bd = null;
	private PropertyDescriptor pds[] = null;

	/**
	 * This method should return the bean descriptor for the wizard action. The
	 * bean descriptor can be used to specify behavior such as custom
	 * GUI-support classes, long descriptions, and implementation types.
	 */
	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			// Cached after the first call, so every call returns the same descriptor.
			bd = new BeanDescriptor(CheckSystemActionLib.class);
			bd.setValue("details", "check nessary system for start ds-client and ds-system.");
			// categories lists single-quoted tool paths separated by spaces: the Linux platform
			// actions and My Custom.
			bd.setValue("categories", "'/Actions/Platform Specific/Linux' 'My Custom'");
		}
		return bd;
	}

	/**
	 * This method should return the properties for the wizard action.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Built once; only checkCmd is exposed to the tool.
		if (pds == null) {
			try {
				Class checkSystemAction = CheckSystemActionLib.class;

				// The array length must match the number of descriptors filled below, or a slot
				// stays null.
				pds = new PropertyDescriptor[1];

				pds[0] = new PropertyDescriptor("checkCmd", checkSystemAction);
			} catch (Exception e) {
				// A failed descriptor lookup means the bean no longer has a getter and setter for
				// checkCmd, which is treated as a fatal error.
				throw new Error();
			}
		}
		return pds;
	}
}
