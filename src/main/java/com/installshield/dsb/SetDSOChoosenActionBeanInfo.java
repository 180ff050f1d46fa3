/*
 * Exposes SetDSOChoosenAction to the builder with a description, categories and a single editable
 * DSOChoosen property.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SetDSOChoosenActionBeanInfo extends SimpleBeanInfo {
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			Class beanClass = null;


			// The Class lookup is cached in a static field shared with getPropertyDescriptors, so
			// the class is loaded at most once.
			beanClass = actionClass == null
			  ? (actionClass = classForName("com.installshield.dsb.SetDSOChoosenAction")) : actionClass;

			bd = new BeanDescriptor(beanClass);

			bd.setValue("details", "Specifies that the DSO conponent have been choosen.");

			bd.setValue("categories", "'/Actions/Platform Specific/Solaris' 'My Custom'");
		}

		return bd;
	}

	/**
	 * Builds the one-element descriptor array on the first call and returns the same array
	 * afterwards.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pds == null) {
			try {
				Class beanClass = actionClass == null
				  ? (actionClass = classForName("com.installshield.dsb.SetDSOChoosenAction")) : actionClass;

				pds = new PropertyDescriptor[1];

				
				// The name resolves to getDSOChoosen and setDSOChoosen on the action. If
				// introspection fails, the failure is rethrown as an Error with no message.
				pds[0] = new PropertyDescriptor("DSOChoosen", beanClass);
				
				
			} catch (Exception ex) {
		  		throw new java.lang.Error();
			}
		}

		return pds;
	}

	static private java.lang.Class actionClass;

	/**
	 * A missing class becomes NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
		  throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
