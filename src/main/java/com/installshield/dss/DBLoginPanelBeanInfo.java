/*
 * Bean info for DBLoginPanel that gives the builder a description and categories and exposes a
 * single property, StartAtBoot. The descriptor and the property array are each built on first
 * request and cached in the fields.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DBLoginPanelBeanInfo extends SimpleBeanInfo
{
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor()
	{

		if (bd == null)
		{
			bd = new BeanDescriptor(com.installshield.dss.DBLoginPanel.class);
			bd.setValue("details", "Prompts the end user for the (DB2/Oracle/Postgres) SQL Server login information"); 
			bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
		}

		return bd;

	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{

		if (pds == null)
		{

			try
			{
				Class DBLoginClass = com.installshield.dss.DBLoginPanel.class;
				pds = new PropertyDescriptor[1];
				// The descriptor finds getStartAtBoot and setStartAtBoot by JavaBeans naming. If
				// introspection fails, a bare Error is thrown without the original exception.
				pds[0] = new PropertyDescriptor("StartAtBoot", DBLoginClass);
			}

			catch (Exception e)
			{
				Error err = new Error();
				throw err;
			}
		}

		return pds;

	}

}
