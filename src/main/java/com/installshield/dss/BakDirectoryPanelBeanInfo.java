/*
 * Tells the wizard builder about BakDirectoryPanel: a descriptor carrying a details text and
 * palette categories, and two properties, BackupRoot shown for editing and BakDirectory marked
 * hidden. Each result is built on the first call and cached in an instance field.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

//-----------------------------------------------------------------------------
public class BakDirectoryPanelBeanInfo extends SimpleBeanInfo{
    //-----------------------------------------------------------------------------
    public BeanDescriptor getBeanDescriptor() {
        if( bd==null ){
            // The panel class is resolved by name once and kept in the static field that
            // getPropertyDescriptors reuses.
            bd = new BeanDescriptor(bakDirectoryPanelClass==null ?
                                    (bakDirectoryPanelClass=loadClass("com.installshield.dss.BakDirectoryPanel")) : bakDirectoryPanelClass);
            bd.setValue("details", "Prompts the end user for the backup directory.");
            bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
        }
        return( bd );
    }
    //-----------------------------------------------------------------------
    public PropertyDescriptor[] getPropertyDescriptors() {
        if( pds==null ){
            try{
                Class bakDirectoryClass = bakDirectoryPanelClass==null ?
                    ( bakDirectoryPanelClass=loadClass("com.installshield.dss.BakDirectoryPanel")) : bakDirectoryPanelClass;

                // Each PropertyDescriptor is bound to the panel's accessors by name, so renaming
                // the BackupRoot or BakDirectory accessors breaks introspection, and that failure
                // is rethrown as a bare Error.
                pds = new PropertyDescriptor[2];

                pds[0] = new PropertyDescriptor("BackupRoot", bakDirectoryClass);
                pds[1] = new PropertyDescriptor("BakDirectory", bakDirectoryClass);
                // Hidden keeps the configuration-loaded flag out of the builder's editable
                // property list.
                pds[1].setHidden(true);
            }catch(Exception e) {
                throw new Error();
            }
        }
        return( pds );
    }
    //------------------------------------------------------------------
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;
	static Class bakDirectoryPanelClass;
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so it can be used inline.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
//-----------------------------------------------------------------------------
