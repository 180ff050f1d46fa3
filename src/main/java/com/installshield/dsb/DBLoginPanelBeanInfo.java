/*
 * Describes DBLoginPanel to bean tools. It gives a descriptor with a details text and categories,
 * and one property, "StartAtBoot". Both are built on first request and cached in fields.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Class which provides specific bean information about the <CODE>DBLoginPanel</CODE> class.
 */
public class DBLoginPanelBeanInfo extends SimpleBeanInfo
{
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;

	/**
	 * Returns information about the bean as a whole.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		if( bd == null )
		{
			bd = new BeanDescriptor( class$com$installshield$dsb$DBLoginPanel != null ? class$com$installshield$dsb$DBLoginPanel : ( class$com$installshield$dsb$DBLoginPanel = class$( "com.installshield.dsb.DBLoginPanel" ) ) );
			bd.setValue( "details", "Prompts the end user for the (DB2/Oracle/Postgres) SQL Server login information" );
			bd.setValue( "categories", "'/Panels/User Input' 'My Custom'" );
		}
		return bd;
	}

	/**
	 * Returns information about the bean's fields that has been explicitly created.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Built once, then returned from the cache on later calls.
		if( pds == null )
		{
			try
			{
				Class clazz = class$com$installshield$dsb$DBLoginPanel != null ? class$com$installshield$dsb$DBLoginPanel : ( class$com$installshield$dsb$DBLoginPanel = class$( "com.installshield.dsb.DBLoginPanel" ) );

				pds = new PropertyDescriptor[1];
				// Introspection finds the accessor from the name "StartAtBoot". For a boolean it
				// looks for isStartAtBoot first, then getStartAtBoot, and it pairs that with
				// setStartAtBoot.
				pds[ 0 ] = new PropertyDescriptor( "StartAtBoot", clazz );
			}
			catch ( Exception e )
			{
				// Any failure while building the descriptor becomes an Error with no message.
				throw new Error();
			}
		}
		return pds;
	}
	static Class class$( String x0 )
	{
		try
		{
			return Class.forName( x0 );
		}
		catch ( ClassNotFoundException x1 )
		{
			throw new NoClassDefFoundError( x1.getMessage() );
		}
	}
	/**
	 * Caches the DBLoginPanel Class after its first lookup by name.
	 */
	static Class class$com$installshield$dsb$DBLoginPanel;
}
