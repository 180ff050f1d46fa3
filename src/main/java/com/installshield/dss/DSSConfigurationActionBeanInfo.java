/*
 * Bean description of the configuration action for the wizard builder: a descriptor built once and
 * cached, plus a null property-descriptor array returned as is.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DSSConfigurationActionBeanInfo extends SimpleBeanInfo {
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

    public BeanDescriptor getBeanDescriptor() {
        if (bd == null) {
            // The class is resolved once into the static field, and the descriptor is built only
            // on the first call.
            bd = new BeanDescriptor((dssConfigurationActionClass == null) ? (dssConfigurationActionClass = loadClassByName("com.installshield.dss.DSSConfigurationAction")) : dssConfigurationActionClass);
            bd.setValue("details", "Set DS-System configuration.");
            bd.setValue("categories", "'/Actions/Platform Specific/Solaris' 'My Custom'");
        }

        return bd;
    }

    static Class dssConfigurationActionClass;

    public PropertyDescriptor[] getPropertyDescriptors() {
        return pds;
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so it can be used inside
     * expressions that cannot throw checked exceptions.
     */
    static Class loadClassByName(String className) {
        //Load a class by name.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
