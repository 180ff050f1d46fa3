/*
 * Bean info for BakDirectoryPanel. It builds and caches a bean descriptor filed under user-input
 * panels, and two property descriptors, BackupRoot and BakDirectory.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BakDirectoryPanelBeanInfo extends SimpleBeanInfo{

    private PropertyDescriptor[]  pds = null;
    private BeanDescriptor      bd  = null;

    public BeanDescriptor getBeanDescriptor(){
        if(bd == null){
            bd = new BeanDescriptor(com.installshield.dsb.BakDirectoryPanel.class);
            bd.setValue("details","Prompts the end user for the backup directory.");
            bd.setValue("categories","'/Panels/User Input' 'My Custom'");
        }

        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors(){
        if(pds == null){
            try{

                    Class bakDirectoryClass = com.installshield.dsb.BakDirectoryPanel.class;

                    pds = new PropertyDescriptor[2];
                    pds[0] = new PropertyDescriptor("BackupRoot", bakDirectoryClass);
                    pds[1] = new PropertyDescriptor("BakDirectory", bakDirectoryClass);
                    // Marking BakDirectory hidden flags it as meant for tools only, leaving
                    // BackupRoot as the property offered for editing.
                    pds[1].setHidden(true);

            }catch(Exception e){
                // A failure to introspect either property is turned into an Error, e.g. when an
                // accessor named after it is missing.
                throw new Error();
            }
        }

	return pds;
    }
}
