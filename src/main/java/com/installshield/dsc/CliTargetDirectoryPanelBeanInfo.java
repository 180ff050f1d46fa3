/*
 * Bean info for CliTargetDirectoryPanel. On first request it builds a bean descriptor with details
 * and categories attributes and two property descriptors, then returns the same objects
 * afterwards. The panel class is looked up by name once and cached in a static field shared by all
 * instances.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CliTargetDirectoryPanelBeanInfo extends SimpleBeanInfo {
	
	private PropertyDescriptor pds[] = null;
	private BeanDescriptor bd = null;

	static Class cliTargetDirectoryPanelClass;

	public BeanDescriptor getBeanDescriptor() {
		 if (this.bd == null) {

			Class clitargetDirectoryClass = null;
			if (cliTargetDirectoryPanelClass == null) {
				cliTargetDirectoryPanelClass = classForName ("com.installshield.dsc.CliTargetDirectoryPanel");
			}
			clitargetDirectoryClass =  cliTargetDirectoryPanelClass;

			this.bd = new BeanDescriptor (clitargetDirectoryClass);
			this.bd.setValue ("details", "Prompts the end user for destination directory.");
			this.bd.setValue ("categories", "'/Panels/User Input' 'My Custom'");
		 }
		return this.bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {

		 if (this.pds == null) {
			try {
				Class clitargetDirectoryClass = null;
				if (cliTargetDirectoryPanelClass == null) {
					cliTargetDirectoryPanelClass = classForName ("com.installshield.dsc.CliTargetDirectoryPanel");
				}
				clitargetDirectoryClass =  cliTargetDirectoryPanelClass;

				this.pds = new PropertyDescriptor[2];
				// The PropertyDescriptor constructor needs a matching getter and setter on the
				// panel class, and any failure here becomes a message-less Error.
				this.pds[0] = new PropertyDescriptor ("destinationCaption", clitargetDirectoryClass);
				this.pds[1] = new PropertyDescriptor ("browseCaption", clitargetDirectoryClass);

			 	} catch( Exception e ) { throw new Error(); }
		}
		return this.pds;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// A missing class surfaces as an unchecked Error rather than a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
    }

}
