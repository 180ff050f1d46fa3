/*
 * Bean info for ActivationKeyPanel. It builds and caches a bean descriptor filed under user-input
 * panels, and a single KeyFileName property descriptor. The standard introspector maps that
 * descriptor to the panel's getKeyFileName and setKeyFileName.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ActivationKeyPanelBeanInfo extends SimpleBeanInfo{

    private PropertyDescriptor[]  pds = null;
    private BeanDescriptor      bd  = null;

    public BeanDescriptor getBeanDescriptor(){
        if(bd == null){
            bd = new BeanDescriptor(com.installshield.dsb.ActivationKeyPanel.class);
            bd.setValue("details","Prompts the end user for the Activation Key and DS-Tools file");
            bd.setValue("categories","'/Panels/User Input' 'My Custom'");
        }

        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors(){
        if(pds == null){
            try{

                    Class dsActivationKeyClass = com.installshield.dsb.ActivationKeyPanel.class;

                    pds = new PropertyDescriptor[1];
                    pds[0] = new PropertyDescriptor("KeyFileName", dsActivationKeyClass);

            }catch(Exception e){
                // An introspection failure surfaces as an Error rather than a checked exception,
                // e.g. when an accessor is renamed.
                throw new Error();
            }
        }

	return pds;
    }
}
