/*
 * Supplies JavaBeans design metadata for the DefaultLanguage bean: a bean descriptor carrying a
 * details text, built on the first request and cached for later calls.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DefaultLanguageBeanInfo extends SimpleBeanInfo {
	private PropertyDescriptor[] pds = null;

	private BeanDescriptor bd = null;

	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			bd = new BeanDescriptor(DefaultLanguage.class);
			bd.setValue("details", "Set the the language from the previous installation.");
		}
		return bd;
	}
}
