/*
 * Describes the directory panel to the JavaBeans introspector: a bean descriptor with details and
 * category text, and property descriptors for GlibDir and PgsqlDir. Both descriptors are built on
 * first request and cached in instance fields. The panel's Class object is looked up by name once
 * and kept in a static field.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SetEnvironmentPanelBeanInfo extends SimpleBeanInfo {


    private java.beans.PropertyDescriptor[] pds = null;
    private java.beans.BeanDescriptor bd = null;
    static Class class$com$installshield$dss$SetEnvironmentPanel;

	/**
	  *	This method is used to get the BeanDescriptor which provides a short
	  * description of what this class does
	*/
	public  java.beans.BeanDescriptor getBeanDescriptor()
	{
		if (bd == null)  
		{
			// Resolves the panel class on first use and stores it, so later calls reuse the cached
			// Class.
			bd = new BeanDescriptor( class$com$installshield$dss$SetEnvironmentPanel == null ? class$com$installshield$dss$SetEnvironmentPanel = class$("com.installshield.dss.SetEnvironmentPanel") : class$com$installshield$dss$SetEnvironmentPanel  );
			bd.setValue("details","Prompts the end user for the GLib Directory and PostgreSQL Directory");
			bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
		}
		return bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		// Each PropertyDescriptor finds getGlibDir/setGlibDir and getPgsqlDir/setPgsqlDir by
		// naming convention; an introspection failure becomes an Error with no message.
		if (pds == null) try {
			final Class dsSetEnvironmentClass =  class$com$installshield$dss$SetEnvironmentPanel == null ? class$com$installshield$dss$SetEnvironmentPanel = class$("com.installshield.dss.SetEnvironmentPanel") : class$com$installshield$dss$SetEnvironmentPanel ;
			pds = new PropertyDescriptor[] {
				new PropertyDescriptor( "GlibDir", dsSetEnvironmentClass ),
				new PropertyDescriptor( "PgsqlDir", dsSetEnvironmentClass ),
			};
		} catch (Exception e) {
			throw new Error();
		}

	   return pds;
	}

// Class bridging methods follow.
static Class class$(String className) {
    try{
        // A missing class becomes NoClassDefFoundError, keeping the original message.
        return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
