/*
 * Describes the pre-install action to JavaBeans introspection with a cached bean descriptor whose
 * display name is PreInstallBean, plus two properties, ProgressRenderer and Synchronous. The
 * property array is built once. If introspection fails, the error is printed and the method
 * returns null, which leaves the cache empty so the next call tries again.
 */
package com.installshield.AsigraProduct;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardActionBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PreInstallWizardActionBeanInfo extends WizardActionBeanInfo {
	BeanDescriptor bd = null;
	PropertyDescriptor[] pd = null;
	static Class class$com$installshield$AsigraProduct$PreInstallWizardAction;
    	
	public BeanDescriptor getBeanDescriptor() {
		if (bd == null) {
			bd = new BeanDescriptor(class$com$installshield$AsigraProduct$PreInstallWizardAction == null ? (class$com$installshield$AsigraProduct$PreInstallWizardAction = loadClass("com.installshield.AsigraProduct.PreInstallWizardAction")) : class$com$installshield$AsigraProduct$PreInstallWizardAction);
			bd.setDisplayName("PreInstallBean");
		}
		return bd;
    	}
    
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			if (pd == null) {
		    		// PropertyDescriptor capitalizes the given name to find accessors, so
		    		// ProgressRenderer needs getProgressRenderer and setProgressRenderer, and
		    		// Synchronous needs isSynchronous or getSynchronous with setSynchronous on the
		    		// action class.
		    		PropertyDescriptor[] _pds = (new PropertyDescriptor[] { 
		    			new PropertyDescriptor("ProgressRenderer", class$com$installshield$AsigraProduct$PreInstallWizardAction == null ? (class$com$installshield$AsigraProduct$PreInstallWizardAction = loadClass("com.installshield.AsigraProduct.PreInstallWizardAction")) : class$com$installshield$AsigraProduct$PreInstallWizardAction),
		    			new PropertyDescriptor("Synchronous", class$com$installshield$AsigraProduct$PreInstallWizardAction == null ? (class$com$installshield$AsigraProduct$PreInstallWizardAction = loadClass("com.installshield.AsigraProduct.PreInstallWizardAction")) : class$com$installshield$AsigraProduct$PreInstallWizardAction)  });
		    			pd = _pds;
		    		}
		} catch (IntrospectionException e) {
		    	DebugPrinter.print(e);
		    }
		return pd;
    	}
    
    
	/**
	 * Does the same by-name lookup the getters use and reports a missing class as
	 * NoClassDefFoundError.
	 */
	static  Class loadClass(String className) {
		try {
	    		return Class.forName(className);
		} catch (ClassNotFoundException e) {
	    		throw new NoClassDefFoundError(e.getMessage());
		}
    	}

}
