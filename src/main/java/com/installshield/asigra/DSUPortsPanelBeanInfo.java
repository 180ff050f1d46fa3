/*
 * Describes DSUPortsPanel to the wizard builder with two things: a BeanDescriptor holding details
 * and the categories the panel is listed under, and property descriptors for its three properties.
 * Both are created on the first call and cached per instance, and the panel class is loaded once
 * into a static field.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DSUPortsPanelBeanInfo extends SimpleBeanInfo {
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;
    static Class dsuPortsPanelClass;

    public BeanDescriptor getBeanDescriptor() {
        if (this.bd == null) {
            this.bd = new BeanDescriptor(
                    dsuPortsPanelClass == null ? dsuPortsPanelClass = classForName("com.installshield.asigra.DSUPortsPanel") :
                            dsuPortsPanelClass);
            this.bd.setValue("details", "Shows port numbers used by DS-User GUI.");
            this.bd.setValue("categories", "'/Panels/User Input' 'Asigra'");
        }
        return this.bd;
    }

    /**
     * PanelDescription and PortCaption are hidden, so GUIPort is the only property left visible.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (this.pds == null) {
            try {

                Class DSUPortsClass = dsuPortsPanelClass == null ? dsuPortsPanelClass = classForName("com.installshield.asigra.DSUPortsPanel") :
                        dsuPortsPanelClass;

                pds = new PropertyDescriptor[3];
                pds[0] = new PropertyDescriptor("PanelDescription", DSUPortsClass);
                pds[0].setHidden(true);

                pds[1] = new PropertyDescriptor("PortCaption", DSUPortsClass);
                pds[1].setHidden(true);
 
                pds[2] = new PropertyDescriptor("GUIPort", DSUPortsClass);
                
            } catch (Exception e) {
                // Any introspection failure, such as a missing accessor, is turned into a bare
                // Error without a message or cause.
                throw new Error();
            }
        }
        return this.pds;
    }


    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


}
