/*
 * Describes CheckUserAction to bean tools by building, on first request, one cached descriptor
 * with a details text and its category paths.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Class which provides specific bean information about the <CODE>CheckUserAction</CODE> class.
 */
public class CheckUserActionBeanInfo extends SimpleBeanInfo
{
	private BeanDescriptor bd = null;

	/**
	 * Returns information about the bean as a whole.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		if ( bd == null )
		{
			// The Class is looked up by name once and kept in the static field; later calls reuse
			// it.
			bd = new BeanDescriptor( class$com$installshield$dsb$CheckUserAction != null ? class$com$installshield$dsb$CheckUserAction : ( class$com$installshield$dsb$CheckUserAction = class$( "com.installshield.dsb.CheckUserAction" ) ) );
			bd.setValue( "details", "Check Setup User." );
			bd.setValue( "categories", "'/Actions/Platform Specific/Solaris' 'My Custom'" );
		}
		return bd;
	}

	static Class class$( String x0 )
	{
		try
		{
			return Class.forName( x0 );
		}
		catch ( ClassNotFoundException x1 )
		{
			// A missing class is rethrown as the unchecked NoClassDefFoundError.
			throw new NoClassDefFoundError( x1.getMessage() );
		}
	}
	static Class class$com$installshield$dsb$CheckUserAction;
}
