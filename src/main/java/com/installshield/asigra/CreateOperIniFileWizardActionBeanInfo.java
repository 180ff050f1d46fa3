/*
 * Provides a lazily built, cached JavaBeans descriptor for CreateOperIniFileWizardAction,
 * described as creating the operator ini file.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CreateOperIniFileWizardActionBeanInfo extends SimpleBeanInfo {

	private PropertyDescriptor [] pds = null;
	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor () {
		if ( bd == null ) {
			// The class lookup runs only while the static field is null; later calls, even from
			// new BeanInfo instances, reuse the cached class.
			bd = new BeanDescriptor ( operIniFileWizardActionClass == null ? ( operIniFileWizardActionClass = classForName ( "com.installshield.asigra.CreateOperIniFileWizardAction" ) )
					: operIniFileWizardActionClass );
			bd.setValue ( "details", "Create the ini file for operator." );

		}
		return bd;
	}
	

	static Class operIniFileWizardActionClass;

	static Class classForName ( String className ) {
		try {
			return Class.forName ( className );
		} catch ( ClassNotFoundException e ) {
			throw new NoClassDefFoundError ( e.getMessage () );
		}
	}
}
