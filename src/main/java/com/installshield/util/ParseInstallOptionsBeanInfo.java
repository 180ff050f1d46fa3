/*
 * Describes ParseInstallOptions to bean tooling through a bean descriptor with details and
 * categories, and property descriptors for infile, outfile and responsefile. Both are built on
 * first request and cached, and the class object is looked up once by name and kept in a static
 * field.
 */
package com.installshield.util;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ParseInstallOptionsBeanInfo extends SimpleBeanInfo {
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

    public ParseInstallOptionsBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        if (bd == null) {
            bd = new BeanDescriptor(parseInstallOptionsClass == null ? (parseInstallOptionsClass =  classForName("com.installshield.util.ParseInstallOptions")) : parseInstallOptionsClass);
            bd.setValue("details", "Parsing Install Options");
            bd.setValue("categories", "'Product Related' 'My Custom'");
        }
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        if (pds == null) {
            try {
                Class parseInstallOptions = parseInstallOptionsClass == null ? (parseInstallOptionsClass =  classForName("com.installshield.util.ParseInstallOptions")) : parseInstallOptionsClass;
                // dtdfile has accessors but is not listed, so it is not offered as a property.
                pds = new PropertyDescriptor[3];
                pds[0] = new PropertyDescriptor("infile", parseInstallOptions);
                pds[1] = new PropertyDescriptor("outfile", parseInstallOptions);
                pds[2] = new PropertyDescriptor("responsefile", parseInstallOptions);
            }
            catch (Exception e) {
                // Any introspection failure, such as a missing accessor, surfaces as an Error.
                throw new Error();
            }
        }
        return pds;
    }

    static Class parseInstallOptionsClass;

    /**
     * A missing class becomes NoClassDefFoundError, an unchecked error, so callers need no catch.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
