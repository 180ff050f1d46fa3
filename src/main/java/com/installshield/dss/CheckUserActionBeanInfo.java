/*
 * Bean descriptor for CheckUserAction, built on the first request and then cached, giving the
 * builder a short description and the categories to list the action under.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;

public class CheckUserActionBeanInfo extends java.beans.SimpleBeanInfo
{
	private java.beans.BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor()
	{
		if (bd==null)
		{
			bd = new java.beans.BeanDescriptor(com.installshield.dss.CheckUserAction.class);
			bd.setValue("details", "Check Setup User.");
			bd.setValue("categories", "'/Actions/Platform Specific/Solaris' 'My Custom'");
		}
		return bd;
	}

}
