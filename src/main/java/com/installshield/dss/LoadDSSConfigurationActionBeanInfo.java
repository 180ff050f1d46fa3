/*
 * Supplies builder metadata for LoadDSSConfigurationAction: a bean descriptor, created on first
 * request and then cached, carrying a details text and two category paths.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class LoadDSSConfigurationActionBeanInfo extends SimpleBeanInfo {

	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			bd = new BeanDescriptor(LoadDSSConfigurationAction.class);
			bd.setValue("details", "Loads DS-System configuration.");
			bd.setValue("categories", "'/Actions/Platform Specific/Solaris' 'My Custom'");
		}  
		return bd;  
	}
}
