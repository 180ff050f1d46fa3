/*
 * Supplies a JavaBeans descriptor for the JRE-copying wizard action; it is built on the first
 * request and reused after that, and its "details" value gives the builder a one-line description.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class CopyCurrentJREActionBeanInfo extends SimpleBeanInfo {
	private BeanDescriptor bd = null;
	/**
	 * Filled on first use by classForName, so later descriptor builds skip the lookup by name.
	 */
	static Class copyCurrentJREActionClass;

	public BeanDescriptor getBeanDescriptor() {
		if ( bd == null ) {
			bd = new BeanDescriptor(
				copyCurrentJREActionClass == null
				? ( copyCurrentJREActionClass = classForName( "com.installshield.asigra.CopyCurrentJREAction" ) )
				: copyCurrentJREActionClass );
			bd.setValue( "details", "Copies the JVM used by installation, if bundled." );
		}
		return bd;
	}
	static Class classForName( String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage( ) );
		}
	}
}
