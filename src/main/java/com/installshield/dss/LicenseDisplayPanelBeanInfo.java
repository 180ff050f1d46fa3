/*
 * JavaBeans metadata for LicenseDisplayPanel. On the first call, getPropertyDescriptors builds one
 * descriptor for each of the panel's seventeen listed properties and caches the array for later
 * calls. The panel class is loaded by name through classForName and kept in a static field shared
 * by all instances, and uiType is the only property marked hidden.
 */
package com.installshield.dss;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This is the bean info class for the 
 * <code>LicenseDisplayPanel</code>.
 */

public class LicenseDisplayPanelBeanInfo extends SimpleBeanInfo {

	/**
	 * Cached descriptor array, filled on the first getPropertyDescriptors call; the same array is
	 * returned on every later call.
	 */
	private PropertyDescriptor pds[] = null;
	/**
	 * Panel class loaded by the first descriptor built and reused by the other sixteen.
	 */
	static Class panelClass;

	/**
	 * Returns the apparent JavaBean property descriptors for the bean
	 * associated with this <it>BeanInfo</it>.
	 * 
	 * @return an array of property descriptors
	 * @exception Error
	 *                if things go wrong
	 */

	public PropertyDescriptor[] getPropertyDescriptors() {
		// Each PropertyDescriptor looks up the getter and setter for its name on the panel class,
		// so renaming an accessor makes construction throw.
		if (pds == null) {
			try {
				pds = new PropertyDescriptor[17];
				pds[0] = new PropertyDescriptor("text", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[1] = new PropertyDescriptor("textSource", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[2] = new PropertyDescriptor("fileName", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[3] = new PropertyDescriptor("fileEncoding", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[4] = new PropertyDescriptor("resolveFileContents", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[5] = new PropertyDescriptor("includeLocalizedFiles", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[6] = new PropertyDescriptor("contentType", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[7] = new PropertyDescriptor("showBorder", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[8] = new PropertyDescriptor("busyMessage", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[9] = new PropertyDescriptor("approveCaption", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[10] = new PropertyDescriptor("disapproveCaption", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[11] = new PropertyDescriptor("consoleChoiceCaption", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[12] = new PropertyDescriptor("selection", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[13] = new PropertyDescriptor("uiType", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[14] = new PropertyDescriptor("uiAlignment", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[15] = new PropertyDescriptor("onDisapprove", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);
				pds[16] = new PropertyDescriptor("warningMessage", panelClass == null ? (panelClass = classForName("com.installshield.dss.LicenseDisplayPanel")) : panelClass);

				// Index 13 is uiType, hidden from property editors while it can still be set.
				pds[13].setHidden(true);
			}
			catch (Exception e) {
				// Any failure while building the descriptors is rethrown as an Error with no
				// message.
				throw new Error();
			}
		}
		return pds;
	}

	static Class classForName(String className) {
		Class theClass = null;
		try {
			// ClassNotFoundException becomes NoClassDefFoundError carrying its message, so callers
			// need no checked exception handling.
			theClass = Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return theClass;
	}
}
