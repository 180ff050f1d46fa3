/*
 * Extends the inherited desktop icon descriptors for the menu action. It provides a cached bean
 * descriptor with details and category attributes, and a property list made of the parent's list
 * plus scriptName. Unlike the bean descriptor, the property array is rebuilt on every call.
 */
package com.installshield.RedhatMenu;

import com.installshield.product.actions.DesktopIconBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MenuOperatorActionBeanInfo extends DesktopIconBeanInfo{

    private BeanDescriptor bd = null;
    static Class class$com$installshield$RedhatMenu$MenuOperatorAction; 
    
    public BeanDescriptor getBeanDescriptor() {
	if (bd == null) {
	    bd = new BeanDescriptor(class$com$installshield$RedhatMenu$MenuOperatorAction == null ? (class$com$installshield$RedhatMenu$MenuOperatorAction = loadClass("com.installshield.RedhatMenu.MenuOperatorAction")) : class$com$installshield$RedhatMenu$MenuOperatorAction);
		    bd.setValue("details", "Add RedHat linux Menu.");
	    bd.setValue("categories", "'/Actions/Platform Specific/Linux' 'My Custom'");
	}
	return bd;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {

	// If the parent returns 7 descriptors, pd1 has 8: indexes 0 to 6 are copied in order and index
	// 7 receives scriptName.
	PropertyDescriptor[] pd=super.getPropertyDescriptors();
	int len=pd.length;
	PropertyDescriptor[] pd1=new PropertyDescriptor[len+1];
	for(int i=0;i<len;i++){
	    pd1[i]=pd[i];
	}
	try {

		// Needs getScriptName and setScriptName on the menu action class; any introspection
		// failure is rethrown as an Error.
		pd1[len] = new PropertyDescriptor("scriptName", class$com$installshield$RedhatMenu$MenuOperatorAction == null ? (class$com$installshield$RedhatMenu$MenuOperatorAction = loadClass("com.installshield.RedhatMenu.MenuOperatorAction")) : class$com$installshield$RedhatMenu$MenuOperatorAction);
		return pd1;
	} catch (Exception e) {
	    throw new Error();
	}
    }
    
    static  Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    }
