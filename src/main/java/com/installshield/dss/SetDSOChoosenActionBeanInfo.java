/*
 * Describes SetDSOChoosenAction to the builder through a bean descriptor, with details and
 * categories, and a one-entry property list for DSOChoosen. Each is built on its first request and
 * cached in a field, so later calls return the same objects.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**

 * BeanInfo class for the SetDSOChoosenAction action.

 */

public class SetDSOChoosenActionBeanInfo extends SimpleBeanInfo {

	private PropertyDescriptor[] pds = null;

	private BeanDescriptor bd = null;



	public BeanDescriptor getBeanDescriptor() {

		if (bd == null) {

			bd = new BeanDescriptor(SetDSOChoosenAction.class);

			bd.setValue("details", "Specifies that the DSO conponent have been choosen.");

			bd.setValue("categories", "'/Actions/Platform Specific/Solaris' 'My Custom'");

		}  

		return bd;  

	}



	public PropertyDescriptor[] getPropertyDescriptors() {

		if (pds == null) {

			try {

				Class c1 = SetDSOChoosenAction.class;

				pds = new PropertyDescriptor[1];

				// The descriptor locates the read and write methods getDSOChoosen and
				// setDSOChoosen by bean naming; if they cannot be found, the constructor throws
				// and the catch below rethrows as an Error.
				pds[0] = new PropertyDescriptor("DSOChoosen", c1);

			}

			catch (Exception e) {

				throw new Error();

			}

		}

		return pds;

	}

}
