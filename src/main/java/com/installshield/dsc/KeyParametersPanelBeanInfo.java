/*
 * Supplies JavaBeans metadata for the key-parameters panel class: a bean descriptor with details
 * and categories attributes, and property descriptors for KeyType and KeyStr. Both descriptors are
 * built on first request and cached per instance. The Class object is looked up by name once and
 * cached in a static field.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class KeyParametersPanelBeanInfo extends SimpleBeanInfo
{
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

    public KeyParametersPanelBeanInfo()
    {
    }

    public BeanDescriptor getBeanDescriptor()
    {
        if ( bd == null )
        {
			bd = new BeanDescriptor( keyParametersPanelClass == null ? ( keyParametersPanelClass = classForName("com.installshield.dsc.KeyParametersPanel")) : keyParametersPanelClass );
            bd.setValue( "details", "Shows Parament  used by DS-Client such as acc_id , dsclient id" );
            bd.setValue( "categories", "'/Panels/User Input' 'My Custom'" );
        }

        return( bd );
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        if ( pds == null )
        {
            try
            {
				Class c = keyParametersPanelClass == null ? ( keyParametersPanelClass = classForName("com.installshield.dsc.KeyParametersPanel")) : keyParametersPanelClass;
                pds = new PropertyDescriptor[2];
                // Each descriptor needs matching accessor methods on the class. If introspection
                // fails, the catch turns the exception into an Error with no message.
                pds[0] = new PropertyDescriptor( "KeyType", c );
                pds[1] = new PropertyDescriptor( "KeyStr",  c );
            }
            catch( Exception e )
            {
                throw new Error();
            }
        }

        return( pds );
    }

    static Class keyParametersPanelClass;
	
	static Class classForName(String clsName){
		try{
			return Class.forName(clsName);
		}catch(ClassNotFoundException e){
			// The checked exception is rethrown as an unchecked NoClassDefFoundError that carries
			// the original message, so callers need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
