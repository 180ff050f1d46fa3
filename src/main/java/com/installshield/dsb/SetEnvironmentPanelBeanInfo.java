/*
 * Describes SetEnvironmentPanel to the bean builder with details text, categories and the two
 * properties GlibDir and PgsqlDir. Each descriptor is built on first request and cached in an
 * instance field, and the panel class is resolved once and cached in a static field.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SetEnvironmentPanelBeanInfo extends SimpleBeanInfo {
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor() {
		if (bd==null) {
			bd = new BeanDescriptor(setEnvironmentPanelClass == null ? (setEnvironmentPanelClass = classForName("com.installshield.dsb.SetEnvironmentPanel")) : setEnvironmentPanelClass);
			bd.setValue("details", "Prompts the end user for the GLib Directory and PostgreSQL Directory");
			bd.setValue("categories", "\'/Panels/User Input\' \'My Custom\'");
		}
		return bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pds==null) {
			try {
				Class dsSetEnvironmentClass = setEnvironmentPanelClass == null ? (setEnvironmentPanelClass = classForName("com.installshield.dsb.SetEnvironmentPanel")) : setEnvironmentPanelClass;

				pds = new PropertyDescriptor[2];
				// The name "GlibDir" maps to getGlibDir and setGlibDir; if the introspection
				// fails, the catch below throws a bare Error.
				pds[0] = new PropertyDescriptor("GlibDir", dsSetEnvironmentClass);
				pds[1] = new PropertyDescriptor("PgsqlDir", dsSetEnvironmentClass);
			} catch (Exception e) {
				throw new Error();
			}
		}
		return pds;
	}

	static Class setEnvironmentPanelClass;
	
	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError so the call can sit
	 * inside the caching conditional expressions without a try.
	 */
	static Class classForName (String className) {
	try {
		return Class.forName (className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError (e.getMessage());
		}
	}
}
