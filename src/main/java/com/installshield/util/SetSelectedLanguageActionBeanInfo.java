/*
 * Supplies JavaBeans metadata for SetSelectedLanguageAction. getBeanDescriptor builds one
 * descriptor on its first call and reuses it after that. It looks up the target class by name
 * through loadClass, keeps it in a static field, and attaches a short "details" text.
 */
package com.installshield.util;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class SetSelectedLanguageActionBeanInfo extends SimpleBeanInfo  {

	private BeanDescriptor beanDescriptor;

	public BeanDescriptor getBeanDescriptor() {
		if( beanDescriptor == null ) {
			beanDescriptor = new BeanDescriptor(setSelectedLanguageActionClass == null ? (setSelectedLanguageActionClass = loadClass ( "com.installshield.util.SetSelectedLanguageAction" )) : setSelectedLanguageActionClass); 
			beanDescriptor.setValue("details", "Sets the selected language.");
		}
		return beanDescriptor;
	}
    static Class setSelectedLanguageActionClass;

	static Class loadClass(String s) {
        try { 
            return Class.forName(s); 
        } catch(ClassNotFoundException e) { 
            // Turns a missing class into an unchecked error, so getBeanDescriptor needs no
            // checked-exception handling.
            throw new NoClassDefFoundError(e.getMessage()); 
        } 
    }
}
