/*
 * Describes the finish panel to bean tools: a descriptor with details and category strings, plus
 * property descriptors for ShowStartPostgres and StartPostgres. Each getter builds its result on
 * the first call and returns the cached object afterwards. Both share one static cache of the
 * panel class loaded by name.
 */
package com.installshield.pgsql;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FinishPGSetupPanelBeanInfo
extends SimpleBeanInfo {

    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

		
    /** @return The bean descriptor. */
    public BeanDescriptor getBeanDescriptor(){
        if ( bd == null ){
            // Loads the panel class once; getPropertyDescriptors reuses the same cached class.
            bd = new BeanDescriptor( panelClass == null ? (panelClass = classForName("com.installshield.pgsql.FinishPGSetupPanel")) : panelClass);
            bd.setValue("details", "Allows the user to launch PostgreSQL Database");
            bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
        }

        return bd;
    }
    
    
    /** @return The property descriptors for bean properties. */
    public PropertyDescriptor[] getPropertyDescriptors(){

        if ( pds == null ){
            try {
    
                Class pgFinishClass = (
                    panelClass == null ? (panelClass = classForName("com.installshield.pgsql.FinishPGSetupPanel")) : panelClass);
                pds = new PropertyDescriptor[2];
                // Each descriptor needs matching get and set accessors with these names on the
                // panel, or the constructor throws.
                pds[0] = new PropertyDescriptor("ShowStartPostgres", pgFinishClass);
                pds[1] = new PropertyDescriptor("StartPostgres", pgFinishClass);
            }catch(Exception ex){
                // Any introspection failure is rethrown as an Error with no message, so the
                // original cause is not kept.
                throw new Error();
            }
        }
        
        return pds;
    }    

	// cached class of the described panel
    static java.lang.Class panelClass;	
    
    static java.lang.Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turns a missing class into an unchecked error, so callers need no throws clause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
