/*
 * Describes the port panel to the JavaBeans introspector through a bean descriptor, built on first
 * request and cached, that carries details and category text.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TCPIPParametersPanelBeanInfo extends SimpleBeanInfo {


    private java.beans.PropertyDescriptor[] pds = null;
    private java.beans.BeanDescriptor bd = null;
    static Class class$com$installshield$dss$TCPIPParametersPanel;

	/**
	  *	This method is used to get the BeanDescriptor which provides a short
	  * description of what this class does
	*/
	public  java.beans.BeanDescriptor getBeanDescriptor()
	{
		if(bd == null)  
		{
			// The panel class is looked up by name once and kept in the static field.
			bd = new BeanDescriptor(class$com$installshield$dss$TCPIPParametersPanel == null ? class$com$installshield$dss$TCPIPParametersPanel = class$("com.installshield.dss.TCPIPParametersPanel") : class$com$installshield$dss$TCPIPParametersPanel );
			bd.setValue("details","Shows port numbers used by DS-Client and DS-System services.");
			bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
		}
		return bd;
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
	   // pds is never assigned in this class, so this returns null, which the Introspector takes
	   // as no explicit property list.
	   return pds;
	}

static Class class$(String className) {
    try{
        return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
