/*
 * Describes ActivationKeyPanel to the bean-based wizard builder: a descriptor with a details text
 * and palette categories, and a single editable KeyFileName property. Both results are built on
 * the first call and cached in instance fields.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

//----------------------------------------------------------------------------------
public class ActivationKeyPanelBeanInfo extends SimpleBeanInfo{
    //---------------------------------------------------
    public BeanDescriptor getBeanDescriptor() {
        if( bd==null ){
            // The panel class is resolved once by name and cached in a static field that
            // getPropertyDescriptors reuses.
            bd = new BeanDescriptor(activationKeyPanelClass==null ?
                              (activationKeyPanelClass= loadClass("com.installshield.dss.ActivationKeyPanel")) : activationKeyPanelClass);
            bd.setValue("details", "Prompts the end user for the Activation Key and DS-Tools file");
            bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
        }
        return( bd );
    }
    //---------------------------------------------------------
    public PropertyDescriptor[] getPropertyDescriptors() {
        if( pds==null ){
            try{
                Class dsActivationKeyClass =
                     activationKeyPanelClass==null ? (activationKeyPanelClass =
                      loadClass("com.installshield.dss.ActivationKeyPanel")) : activationKeyPanelClass;

                pds = new PropertyDescriptor[1];
                // Introspection binds the property to getKeyFileName and setKeyFileName by name;
                // any failure here surfaces as a bare Error, so renaming those accessors breaks
                // the builder.
                pds[0] = new PropertyDescriptor("KeyFileName", dsActivationKeyClass);

            }catch(Exception e) {
                throw new Error();
            }
        }
        return( pds );
    }
    //-------------------------------------
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;
	static Class activationKeyPanelClass;
    /**
     * Wraps ClassNotFoundException as NoClassDefFoundError so callers need no checked handling.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
//----------------------------------------------------------------------------------
