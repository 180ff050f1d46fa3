/*
 * Exposes ten StopServicePanel properties to JavaBeans introspection. getPropertyDescriptors
 * builds the array once and keeps it in pds. Each entry resolves the panel class through the
 * static stopServicePanelClass field, which loadClass fills by name on first use. Any failure
 * while building, such as a property name without matching accessors, becomes an Error.
 */
package com.installshield.util;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for StopServicePanel.
 */
public class StopServicePanelBeanInfo extends SimpleBeanInfo {

	private PropertyDescriptor[] pds = null;

	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pds==null) {
			try {
				// The size must match the ten assignments below; adding a property means raising
				// it and adding an index.
				pds = new PropertyDescriptor[10];
				// Only this first entry finds the static field null and calls loadClass; the other
				// nine reuse the class it stored.
				pds[0] = new PropertyDescriptor ("text",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[1] = new PropertyDescriptor ("textSource",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[2] = new PropertyDescriptor ("fileName",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[3] = new PropertyDescriptor ("fileEncoding",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[4] = new PropertyDescriptor ("resolveFileContents",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[5] = new PropertyDescriptor ("includeLocalizedFiles",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[6] = new PropertyDescriptor ("contentType",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[7] = new PropertyDescriptor ("showBorder",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[8] = new PropertyDescriptor ("busyMessage",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
				pds[9] = new PropertyDescriptor ("execName",stopServicePanelClass == null ? (stopServicePanelClass = loadClass ( "com.installshield.util.StopServicePanel")) : stopServicePanelClass);
			} catch (Exception e) {
				// The Error carries no message or cause, so the failing property name is not
				// reported to the caller.
				throw new Error();
			}
		}

		return pds;
	}
    static Class stopServicePanelClass;

	/**
	 * A missing class becomes a NoClassDefFoundError carrying the lookup's message.
	 */
	static Class loadClass(String s) {
        try { 
            return Class.forName(s); 
        } catch(ClassNotFoundException e) { 
            throw new NoClassDefFoundError(e.getMessage()); 
        } 
    }
}
