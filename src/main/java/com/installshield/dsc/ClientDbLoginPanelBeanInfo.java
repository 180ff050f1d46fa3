/*
 * Bean info for ClientDbLoginPanel. It builds a bean descriptor with details and categories
 * attributes and one hidden property descriptor on first request, and reuses them afterwards. The
 * panel class is loaded by name once and cached in a static field.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ClientDbLoginPanelBeanInfo extends SimpleBeanInfo {

	private PropertyDescriptor pds[] = null;
	private BeanDescriptor bd = null;

	static Class clientDbLoginPanelClass;

	public BeanDescriptor getBeanDescriptor() {
		 if (this.bd == null) {
			// This local variable shadows the static field, which is why the class-qualified name
			// is used to reach the cache.
			Class clientDbLoginPanelClass = null;
			if (ClientDbLoginPanelBeanInfo.clientDbLoginPanelClass == null) {
				ClientDbLoginPanelBeanInfo.clientDbLoginPanelClass = classForName ("com.installshield.dsc.ClientDbLoginPanel");
			}
			clientDbLoginPanelClass =  ClientDbLoginPanelBeanInfo.clientDbLoginPanelClass;

			this.bd = new BeanDescriptor (clientDbLoginPanelClass);
			this.bd.setValue ("details", "Prompts the end user for the SQL Server login information");
			this.bd.setValue ("categories", "'/Panels/User Input' 'Examplesoft'");
		 }
		return this.bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {

		 if (this.pds == null) {
			try {
				Class clientDbLoginPanelClass = null;
				if (ClientDbLoginPanelBeanInfo.clientDbLoginPanelClass == null) {
					 ClientDbLoginPanelBeanInfo.clientDbLoginPanelClass = classForName ("com.installshield.dsc.ClientDbLoginPanel");
				}
				clientDbLoginPanelClass =  ClientDbLoginPanelBeanInfo.clientDbLoginPanelClass;
				this.pds = new PropertyDescriptor[1];
				this.pds[0] = new PropertyDescriptor ("StartAtBoot", clientDbLoginPanelClass);
				// Marked hidden, so tools should not show this property to users.
				this.pds[0].setHidden(true);
			} catch( Exception e ) { throw new Error(); }
		}
		return this.pds;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// A missing panel class surfaces as an unchecked Error.
			throw new NoClassDefFoundError(e.getMessage());
		}
    }

}
