/*
 * Describes the NetParametersPanel bean to builder tools: a descriptor with details and
 * categories, plus four properties. Both are built on the first call and cached in instance
 * fields, while the panel class is resolved by name once and cached in a static field.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class NetParametersPanelBeanInfo extends SimpleBeanInfo {
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			bd = new BeanDescriptor((netParametersPanelClass == null) ? (netParametersPanelClass = classForName("com.installshield.dsc.NetParametersPanel")) : netParametersPanelClass);

			bd.setValue("details", "Shows network Parament  used by DS-Client such as system address");
			bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
		}

		return bd;
	}

	/**
	 * The two-argument PropertyDescriptor constructor derives getter and setter names from each
	 * property name; if any lookup fails, the exception is replaced by a bare Error, so no partial
	 * array is returned.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pds == null) {
			try {
				Class netParametersClass = (netParametersPanelClass == null) ? (netParametersPanelClass = classForName("com.installshield.dsc.NetParametersPanel")) : netParametersPanelClass;
				pds = new PropertyDescriptor[4];
				pds[0] = new PropertyDescriptor("AdminPort", netParametersClass);
				pds[1] = new PropertyDescriptor("ClientPort", netParametersClass);
				pds[2] = new PropertyDescriptor("SystemPort", netParametersClass);
				pds[3] = new PropertyDescriptor("SystemAddr", netParametersClass);
			}
			catch (Exception e) {
				throw new Error();
			}
		}

		return pds;
	}

	static Class netParametersPanelClass;

	/**
	 * A missing class becomes NoClassDefFoundError carrying the lookup message.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
