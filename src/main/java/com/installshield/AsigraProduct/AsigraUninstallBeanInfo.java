/*
 * Gives JavaBeans introspection a cached descriptor for the uninstall action, tagged with details
 * and category attributes. It also exposes that action's "type" property so the value can be set
 * on the bean. The class is resolved by name once and held in a static field shared by both
 * getters.
 */
package com.installshield.AsigraProduct;

import com.installshield.product.wizardbeans.UninstallActionBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class AsigraUninstallBeanInfo extends UninstallActionBeanInfo{
    private BeanDescriptor bd = null;
    private PropertyDescriptor[] pds = null;
    /**
     * Null until the first getter resolves the uninstall class; later calls reuse it.
     */
    static Class class$com$installshield$AsigraProduct$AsigraUninstall;    
    public BeanDescriptor getBeanDescriptor() {
        if (bd == null) {
            bd = new BeanDescriptor(class$com$installshield$AsigraProduct$AsigraUninstall == null ? (class$com$installshield$AsigraProduct$AsigraUninstall = loadClass("com.installshield.AsigraProduct.AsigraUninstall")) : class$com$installshield$AsigraProduct$AsigraUninstall);
            bd.setValue("details", "For customer poduct bean .");
            bd.setValue("categories", "'/Actions/Platform Specific' 'My Custom'");
        }
        return bd;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
            try {
                if (pds == null) {
                    // Maps to the getType and setType pair of the uninstall class; an
                    // IntrospectionException or any other failure is rethrown as an Error.
                    PropertyDescriptor[] _pds = (new PropertyDescriptor[] {
                        new PropertyDescriptor("type", class$com$installshield$AsigraProduct$AsigraUninstall == null ? (class$com$installshield$AsigraProduct$AsigraUninstall = loadClass("com.installshield.AsigraProduct.AsigraUninstall")) : class$com$installshield$AsigraProduct$AsigraUninstall)
                    });
                    pds = _pds;
                }
                return pds;
            } catch (Exception e) {
                throw new Error();
            }
    }
            
    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so neither getter has to
     * declare it.
     */
    static  Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
