/*
 * Supplies the bean descriptor for ReplaceCustomUninstLauncherAction with a short details text;
 * the descriptor is built on the first request and cached in bd.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class ReplaceCustomUninstLauncherActionBeanInfo extends SimpleBeanInfo {

	private BeanDescriptor bd = null;

	public ReplaceCustomUninstLauncherActionBeanInfo() {
	}

	public BeanDescriptor getBeanDescriptor() {
		if( bd == null ) {
			bd = new BeanDescriptor( 
				ReplaceCustomUninstLauncherAction.class 
			);
			bd.setValue( "details", "Replaces the uninstaller launcher." );
		}

		return bd;
	}

}
