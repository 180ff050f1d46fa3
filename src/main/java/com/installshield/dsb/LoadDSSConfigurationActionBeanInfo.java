/*
 * Describes LoadDSSConfigurationAction to the builder, giving its details text and its categories.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class LoadDSSConfigurationActionBeanInfo extends SimpleBeanInfo {
	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			Class beanClass = null;


			// The Class lookup is cached in a static field shared by all instances; the descriptor
			// itself is built once per BeanInfo instance.
			beanClass = actionClass == null
			  ? (actionClass = classForName("com.installshield.dsb.LoadDSSConfigurationAction")) : actionClass;

			bd = new BeanDescriptor(beanClass);

			bd.setValue("details", "Loads DS-System configuration.");

			bd.setValue("categories", "'/Actions/Platform Specific/Solaris' 'My Custom'");
		}

		return bd;
	}

	static private java.lang.Class actionClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * checked handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
		  throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
