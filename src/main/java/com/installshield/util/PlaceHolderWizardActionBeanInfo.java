/*
 * Exposes the single seconds property of PlaceHolderWizardAction to bean tooling, building the
 * descriptor on the first call and caching both it and the class object found by name.
 */
package com.installshield.util;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PlaceHolderWizardActionBeanInfo extends SimpleBeanInfo {
	private PropertyDescriptor[] pds = null;

	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pds == null) {
			try {
				pds = new PropertyDescriptor[1];
				pds[0] = new PropertyDescriptor("seconds",
						placeHolderWizardActionClass == null ? (placeHolderWizardActionClass = classForName("com.installshield.util.PlaceHolderWizardAction"))
								: placeHolderWizardActionClass);
			} catch (Exception e) {
				// A descriptor failure is rethrown as an Error, and a missing class as
				// NoClassDefFoundError.
				throw new Error();
			}
		}
		return pds;
	}

	static Class placeHolderWizardActionClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
