/*
 * Describes a product bean action class to JavaBeans introspection, with a bean descriptor
 * carrying details and category attributes and a single "type" property. Both results are built on
 * the first call and cached in instance fields. The described class is looked up by name once and
 * kept in a static field that both getters share.
 */
package com.installshield.AsigraProduct;

import com.installshield.product.ProductActionBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class AsigraProductBeanActionBeanInfo extends ProductActionBeanInfo {
    private BeanDescriptor bd = null;
    private PropertyDescriptor[] pds = null;
    /**
     * Null until either getter first resolves the class; every later call reuses it.
     */
    static Class class$com$installshield$AsigraProduct$AsigraProductBeanAction; 
    
    public BeanDescriptor getBeanDescriptor() {
	if (bd == null) {
	    bd = new BeanDescriptor(class$com$installshield$AsigraProduct$AsigraProductBeanAction == null ? (class$com$installshield$AsigraProduct$AsigraProductBeanAction = loadClass("com.installshield.AsigraProduct.AsigraProductBeanAction")) : class$com$installshield$AsigraProduct$AsigraProductBeanAction);
		    bd.setValue("details", "For customer poduct bean .");
	    bd.setValue("categories", "'/Actions/Platform Specific/Linux' 'My Custom'");
	}
	return bd;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
	try {
	    if (pds == null) {
		// The constructor throws IntrospectionException if the class has no matching accessors for
		// "type"; any failure here is rethrown as a plain Error.
		PropertyDescriptor[] _pds = (new PropertyDescriptor[] {
		    new PropertyDescriptor("type", class$com$installshield$AsigraProduct$AsigraProductBeanAction == null ? (class$com$installshield$AsigraProduct$AsigraProductBeanAction = loadClass("com.installshield.AsigraProduct.AsigraProductBeanAction")) : class$com$installshield$AsigraProduct$AsigraProductBeanAction)
		});
		pds = _pds;
	    }
	    return pds;
	} catch (Exception e) {
	    throw new Error();
	}
    }
    
    /**
     * Resolves the class through the caller's loader and turns a missing class into the unchecked
     * NoClassDefFoundError, so the getters need not declare it.
     */
    static  Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
