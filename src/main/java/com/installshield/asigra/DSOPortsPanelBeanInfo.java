/*
 * Describes DSOPortsPanel to the wizard builder with two things: a BeanDescriptor holding details
 * and the categories the panel is listed under, and property descriptors for its three properties.
 * Each is built on the first call and cached per instance, while the loaded panel class is cached
 * in a static field.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DSOPortsPanelBeanInfo extends SimpleBeanInfo {
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;
    static Class dsoPortsPanelClass;

    public BeanDescriptor getBeanDescriptor() {
        if (this.bd == null) {
            this.bd = new BeanDescriptor(
                    dsoPortsPanelClass == null ? dsoPortsPanelClass = classForName("com.installshield.asigra.DSOPortsPanel") :
                            dsoPortsPanelClass);
            this.bd.setValue("details", "Shows port numbers used by DS-Operator GUI.");
            this.bd.setValue("categories", "'/Panels/User Input' 'Asigra'");
        }
        return this.bd;
    }

    /**
     * PanelDescription and PortCaption are marked hidden, which leaves GUIPort as the only visible
     * property.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (this.pds == null) {
            try {

                Class DSOPortsClass = dsoPortsPanelClass == null ? dsoPortsPanelClass = classForName("com.installshield.asigra.DSOPortsPanel") :
                        dsoPortsPanelClass;

                pds = new PropertyDescriptor[3];
                pds[0] = new PropertyDescriptor("PanelDescription", DSOPortsClass);
                pds[0].setHidden(true);

                pds[1] = new PropertyDescriptor("PortCaption", DSOPortsClass);
                pds[1].setHidden(true);
 
                pds[2] = new PropertyDescriptor("GUIPort", DSOPortsClass);
                
            } catch (Exception e) {
                // Any introspection failure, such as a missing getter or setter, becomes a bare
                // Error with no message or cause.
                throw new Error();
            }
        }
        return this.pds;
    }


    /**
     * Loads a class by name and converts ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


}
