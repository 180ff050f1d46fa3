/*
 * Supplies JavaBeans metadata for DSClientParametersPanel: a bean descriptor with "details" and
 * "categories" attributes, and descriptors for its three properties. The target class is looked up
 * by name once and cached statically. Each descriptor set is built on its first request and reused
 * after that.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DSClientParametersPanelBeanInfo extends SimpleBeanInfo {
    /**
     * Filled by whichever getter runs first; both getters use the same conditional lookup.
     */
    private static Class dsClientParametersPanelClass = null;

    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

    public BeanDescriptor getBeanDescriptor() {
      if ( bd == null ) {
        bd = new BeanDescriptor( dsClientParametersPanelClass==null?(dsClientParametersPanelClass=classForName("com.installshield.dsc.DSClientParametersPanel")):dsClientParametersPanelClass );
        bd.setValue( "details", "Shows Parament  used by DS-Client such as acc_id , dsclient id" );
        bd.setValue( "categories", "'/Panels/User Input' 'My Custom'" );
      }
      return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
		if ( pds == null ) {
			try {
				Class dsclientParametersClass = dsClientParametersPanelClass == null ? ( dsClientParametersPanelClass = classForName( "com.installshield.dsc.DSClientParametersPanel" ) ) : dsClientParametersPanelClass;
				pds = new PropertyDescriptor[ 3 ];
				// The PropertyDescriptor constructor looks for getCustName or isCustName and
				// setCustName on the class, and throws IntrospectionException if they are missing.
				pds[0] = new PropertyDescriptor( "CustName" , dsclientParametersClass );
				pds[1] = new PropertyDescriptor( "AccId" , dsclientParametersClass );
				pds[2] = new PropertyDescriptor( "BoxNum" , dsclientParametersClass );
			}
			catch( Exception e ) {
				// Any descriptor failure is turned into an Error with no message.
				throw new Error();
			}
		}
		return pds;
    }

    static Class classForName( String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException e ) {
			// Turns the checked exception into an unchecked error that keeps its message, so
			// callers need no throws clause.
			throw new NoClassDefFoundError( e.getMessage() );
		}
    }
}
