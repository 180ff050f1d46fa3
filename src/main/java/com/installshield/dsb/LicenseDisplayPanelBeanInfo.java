/*
 * Supplies JavaBeans introspection data for the license panel: an array of seventeen property
 * descriptors, each tied to the panel's accessors. The array is built on the first call to
 * getPropertyDescriptors, and later calls return that same cached array. The panel class is looked
 * up by name once and kept in a static field that all instances share. One descriptor is marked
 * hidden so bean tools leave it out.
 */
package com.installshield.dsb;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class LicenseDisplayPanelBeanInfo extends SimpleBeanInfo {

	/**
	 * Stays null until the first call to getPropertyDescriptors fills it.
	 */
	private PropertyDescriptor[] pds = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pds == null) {
			try {
				pds = new PropertyDescriptor[17];
				// Each PropertyDescriptor(name, class) finds the getter and setter by bean naming
				// rules. For example, "showBorder" maps to isShowBorder/setShowBorder, and
				// "includeLocalizedFiles" falls back to getIncludeLocalizedFiles. If either
				// accessor is missing, the constructor throws an IntrospectionException. The
				// conditional loads the class on first use and reuses the cached reference after
				// that.
				pds[0] = new PropertyDescriptor("text",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[1] = new PropertyDescriptor("textSource",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[2] = new PropertyDescriptor("fileName",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[3] = new PropertyDescriptor("fileEncoding",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[4] = new PropertyDescriptor("resolveFileContents",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[5] = new PropertyDescriptor(
						"includeLocalizedFiles",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[6] = new PropertyDescriptor("contentType",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[7] = new PropertyDescriptor("showBorder",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[8] = new PropertyDescriptor("busyMessage",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[9] = new PropertyDescriptor("approveCaption",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[10] = new PropertyDescriptor("disapproveCaption",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[11] = new PropertyDescriptor("consoleChoiceCaption",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[12] = new PropertyDescriptor("selection",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[13] = new PropertyDescriptor("uiType", licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
						: licenseDisplayPanelClass);
				pds[14] = new PropertyDescriptor("uiAlignment",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[15] = new PropertyDescriptor("onDisapprove",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);
				pds[16] = new PropertyDescriptor("warningMessage",
						licenseDisplayPanelClass == null ? (licenseDisplayPanelClass = loadClass("com.installshield.dsb.LicenseDisplayPanel"))
								: licenseDisplayPanelClass);

				// Index 13 is "uiType", so that property is the one flagged hidden.
				pds[13].setHidden(true);
			} catch (Exception e) {
				// A name here that has no matching accessor on the panel stops introspection with
				// an Error instead of returning descriptors.
				throw new Error();
			}
		}

		return pds;
	}

	/**
	 * Shared cache of the panel class; it is null until the first descriptor is built.
	 */
	static Class licenseDisplayPanelClass;

	/**
	 * Resolves and initializes the class through Class.forName. A ClassNotFoundException is
	 * rethrown as an unchecked NoClassDefFoundError with the same message, so callers need no
	 * throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
