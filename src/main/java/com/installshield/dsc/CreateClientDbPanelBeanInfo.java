/*
 * Bean info for CreateClientDbPanel. It builds a bean descriptor and one hidden "Create" property
 * descriptor on first request and returns the cached objects afterwards. The panel class is loaded
 * by name once into a static field shared across instances. A missing class raises
 * NoClassDefFoundError, and a failing property lookup raises a bare Error.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CreateClientDbPanelBeanInfo extends SimpleBeanInfo {

        private PropertyDescriptor pds[] = null;
        private BeanDescriptor bd = null;
	
	static Class createClientDbPanelClass;
	
	/**
	 * Public no-argument constructor, since introspection creates bean info objects reflectively.
	 */
	public CreateClientDbPanelBeanInfo() {}

        public BeanDescriptor getBeanDescriptor() {
             if (this.bd == null) {
		
                // This local variable shadows the static field, so the class-qualified name is
                // used to reach the cache.
                Class createClientDbPanelClass = null;
		if (CreateClientDbPanelBeanInfo.createClientDbPanelClass == null) 
		{
			CreateClientDbPanelBeanInfo.createClientDbPanelClass = classForName ("com.installshield.dsc.CreateClientDbPanel");
		}
		createClientDbPanelClass =  CreateClientDbPanelBeanInfo.createClientDbPanelClass;
                
                this.bd = new BeanDescriptor (createClientDbPanelClass);
                this.bd.setValue("details", "Create Database for DS-Client");
                this.bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
             }
            return this.bd;
	}

        public PropertyDescriptor[] getPropertyDescriptors() {

             if (this.pds == null) {
                try {

                    Class dsCreateDatabaseClass = null;
                    
                    // No local of this name exists in this method, so here the plain name refers
                    // to the static cache.
                    if (createClientDbPanelClass == null) {
                            createClientDbPanelClass = classForName ("com.installshield.dsc.CreateClientDbPanel");
                    }
                    
                    dsCreateDatabaseClass =  createClientDbPanelClass;
          
                    this.pds = new PropertyDescriptor[1];
                    // Needs a matching getter and setter for Create on the panel class; without
                    // them the catch turns the failure into an Error.
                    this.pds[0] = new PropertyDescriptor ("Create", dsCreateDatabaseClass);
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
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
