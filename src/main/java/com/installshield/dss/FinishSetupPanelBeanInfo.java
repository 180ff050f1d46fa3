/*
 * Describes the finish panel as a JavaBean for the builder. getBeanDescriptor lazily builds a bean
 * descriptor carrying details and categories values. getPropertyDescriptors lazily builds eight
 * property descriptors, hiding six of them so that only StartOperator and StartSystem stay
 * visible. Both results are cached in fields after the first call.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FinishSetupPanelBeanInfo extends SimpleBeanInfo {

	private PropertyDescriptor pds[] = null;
	private BeanDescriptor bd = null;
	
	public BeanDescriptor getBeanDescriptor() {

		// The descriptor is built on the first call and the same instance is returned afterwards.
		if (bd == null) {
			bd = new BeanDescriptor(com.installshield.dss.FinishSetupPanel.class);
			bd.setValue("details","Allows the user to launch DS-System and DS-Operator");
			bd.setValue("categories","'/Panels/User Input' 'My Custom'");
		}
		return bd;
	}


	public PropertyDescriptor[] getPropertyDescriptors() {

		// Now try and set up our property descriptors...

		if (pds == null) {

			try {

				Class dsFinishClass = com.installshield.dss.FinishSetupPanel.class;
						
				// Each name must match accessor methods on the panel. For example, "DSOChoosen"
				// resolves to isDSOChoosen and setDSOChoosen. A missing accessor throws, and the
				// catch below turns that into an Error.
				pds = new PropertyDescriptor[8];
				pds[0] = new PropertyDescriptor("ShowStartOperator", dsFinishClass);
				pds[1] = new PropertyDescriptor("ShowStartSystem", dsFinishClass);
				pds[2] = new PropertyDescriptor("StartOperator", dsFinishClass);
				pds[3] = new PropertyDescriptor("StartSystem", dsFinishClass);
				pds[4] = new PropertyDescriptor("DaemonInfoFile", dsFinishClass);
				pds[5] = new PropertyDescriptor("DSSStoppedByInstallation", dsFinishClass);
				pds[6] = new PropertyDescriptor("DSOChoosen", dsFinishClass);
				pds[7] = new PropertyDescriptor("DSSScriptPresent", dsFinishClass);
				
			
				// Entries 0, 1 and 4 to 7 are hidden; StartOperator and StartSystem at indexes 2
				// and 3 stay visible.
				pds[0].setHidden(true);
				pds[1].setHidden(true);
				pds[4].setHidden(true);
				pds[5].setHidden(true);
				pds[6].setHidden(true);
				pds[7].setHidden(true);
				
			} catch (Exception e) {

				throw new java.lang.Error();
			}
		}

		return pds;
	}

}
