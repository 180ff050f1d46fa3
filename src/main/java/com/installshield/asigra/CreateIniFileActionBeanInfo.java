/*
 * Describes CreateIniFileAction to the JavaBeans introspector, exposing its one editable property,
 * IniFileName, along with a "details" text.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CreateIniFileActionBeanInfo extends SimpleBeanInfo {

	private final String INI_FILE_NAME = "IniFileName";
	/**
	 * Resolved when the BeanInfo is constructed, caching the class in the same static field that
	 * getBeanDescriptor checks.
	 */
	private final Class beanClass = iniFileActionClass == null ? ( iniFileActionClass = classForName( "com.installshield.asigra.CreateIniFileAction" ) )
			: iniFileActionClass;

	public BeanDescriptor getBeanDescriptor() {
		// Unlike the other descriptor classes, this builds a fresh descriptor on every call.
		BeanDescriptor info = new BeanDescriptor(
				iniFileActionClass == null ? ( iniFileActionClass = classForName( "com.installshield.asigra.CreateIniFileAction" ) )
						: iniFileActionClass );
		info.setValue( "details", "Create the ini file for user or operator." );

		return info;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {

			// The name "IniFileName" binds getIniFileName and setIniFileName; if either accessor
			// is missing the constructor throws, and this method ends in an Error.
			PropertyDescriptor iniFileName = new PropertyDescriptor( INI_FILE_NAME,
					beanClass );

			PropertyDescriptor[] pds = { iniFileName };
			return pds;
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new Error();
		}
	}

	static Class iniFileActionClass;

	static Class classForName( String className ) {
		try {
			return Class.forName( className );
		} catch ( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
