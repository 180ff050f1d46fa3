/*
 * Supplies JavaBeans metadata for the disk space panel: a descriptor carrying details and category
 * values, and nine property descriptors built from the panel's get and set accessor pairs. Both
 * are created on first request and cached in instance fields, and the panel Class is cached in a
 * static field.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DiskSpaceCheckParamPanelBeanInfo extends SimpleBeanInfo {
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor  bd  = null;

    public BeanDescriptor getBeanDescriptor() {
        if (bd == null) {
            bd = new BeanDescriptor((panelClass == null) ? (panelClass = loadClass("com.installshield.dsc.DiskSpaceCheckParamPanel")) : panelClass);
            bd.setValue("details", "Shows Parament for check disk space");
            bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
        }
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            if (pds == null) {
                java.lang.Class diskSpaceCheckParamPanelClass = (panelClass == null) ? (panelClass = loadClass("com.installshield.dsc.DiskSpaceCheckParamPanel")) : panelClass;
                // Each name maps to its accessors, e.g. "DBEmer" maps to getDBEmer and setDBEmer.
                // A missing pair raises an exception that becomes the message-less Error below.
                pds = new PropertyDescriptor[9];
                pds[0] = new PropertyDescriptor("DBEmer", diskSpaceCheckParamPanelClass);
                pds[1] = new PropertyDescriptor("DBStop", diskSpaceCheckParamPanelClass);
                pds[2] = new PropertyDescriptor("DBWarn", diskSpaceCheckParamPanelClass);
                pds[3] = new PropertyDescriptor("LSEmer", diskSpaceCheckParamPanelClass);
                pds[4] = new PropertyDescriptor("LSStop", diskSpaceCheckParamPanelClass);
                pds[5] = new PropertyDescriptor("LSWarn", diskSpaceCheckParamPanelClass);
                pds[6] = new PropertyDescriptor("UBEmer", diskSpaceCheckParamPanelClass);
                pds[7] = new PropertyDescriptor("UBStop", diskSpaceCheckParamPanelClass);
                pds[8] = new PropertyDescriptor("UBWarn", diskSpaceCheckParamPanelClass);
            }
        } catch (Exception e) {
            throw new Error();
        }
        return pds;
    }

    static java.lang.Class panelClass;


    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so callers need no checked handler.
     */
    static Class loadClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
}
