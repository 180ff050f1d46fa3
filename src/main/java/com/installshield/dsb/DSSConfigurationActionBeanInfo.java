/*
 * Supplies bean metadata for the configuration action to the wizard builder. It builds a
 * descriptor holding a short description and category strings, and provides no property
 * descriptors of its own.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DSSConfigurationActionBeanInfo extends SimpleBeanInfo {
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;

	public DSSConfigurationActionBeanInfo() {
	}

	public BeanDescriptor getBeanDescriptor() {
		// The descriptor is built on the first call and reused after that. The action class is
		// looked up once and cached in the static field.
		if (bd == null) {
			bd = new BeanDescriptor(
				dssConfigurationActionClass == null
					? (dssConfigurationActionClass =
						classForName("com.installshield.dsb.DSSConfigurationAction"))
					: dssConfigurationActionClass);
			bd.setValue("details", "Set DS-System configuration.");
			bd.setValue(
				"categories",
				"'/Actions/Platform Specific/Solaris' 'My Custom'");
		}
		return bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		return pds;
	}
	static Class dssConfigurationActionClass;

static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// A missing class becomes an unchecked NoClassDefFoundError, so getBeanDescriptor does not
		// have to declare a checked exception.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
