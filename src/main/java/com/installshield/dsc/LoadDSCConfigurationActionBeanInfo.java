/*
 * Supplies JavaBeans metadata for the LoadDSCConfigurationAction bean. The descriptor, with a
 * details text and category paths, is built on the first request and then reused. The bean class
 * is looked up by name and cached in a static field that all instances share.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class LoadDSCConfigurationActionBeanInfo extends SimpleBeanInfo {
	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			bd = new BeanDescriptor((loadDSCConfigurationActionClass == null) ? (loadDSCConfigurationActionClass = classForName("com.installshield.dsc.LoadDSCConfigurationAction")) : loadDSCConfigurationActionClass);

			bd.setValue("details", "Loads DS-System configuration.");
			bd.setValue("categories", "'/Actions/Platform Specific/Solaris' 'My Custom'");
		}

		return bd;
	}

	static Class loadDSCConfigurationActionClass;

	/**
	 * A missing class becomes NoClassDefFoundError, which is unchecked, so callers need no checked
	 * exception handling.
	 */
	static Class classForName(String className){
		try{
			return Class.forName(className);
		}catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
