/*
 * Describes `FinishSetupPanel` to builder tools through a bean descriptor and eight property
 * descriptors. Both are built on first request and then reused. Six of the properties are hidden,
 * leaving `StartOperator` and `StartSystem` visible for editing.
 */
package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Beaninfo for FinishSetupPanel.
 *
 */
public class FinishSetupPanelBeanInfo extends SimpleBeanInfo {

    /**
     * Both fields stay null until their getter first runs, and the cached object is returned from
     * then on.
     */
    private PropertyDescriptor pds[] = null;
    private BeanDescriptor bd = null;

    /** 
     * Factory method to create a BeanDescriptor.
     */
    public BeanDescriptor getBeanDescriptor() {
        if ( bd == null ) {
            bd = new BeanDescriptor(FinishSetupPanel.class);
            // The builder reads these "details" and "categories" attribute strings.
            bd.setValue("details", "Allows the user to launch DS-Billing and DS-Billing GUI");  

            bd.setValue("categories", "'/Panels/User Input' 'My Custom'");  
        }
        return bd;
    }

    /** 
     * Factory method to create PropertyDescriptors.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {        
        if ( pds == null ) {
            try {

                Class dsFinishClass = FinishSetupPanel.class;

                // The array size must match the number of entries filled in below, at indices 0 to
                // 7.
                pds = new PropertyDescriptor[8];
                // Each name is matched to accessors by introspection. For example,
                // "DSSStoppedByInstallation" finds no `is` form, so it resolves to
                // `getDSSStoppedByInstallation` and `setDSSStoppedByInstallation`.
                pds[0] = new PropertyDescriptor("ShowStartOperator", dsFinishClass);
                pds[1] = new PropertyDescriptor("ShowStartSystem", dsFinishClass);
                pds[2] = new PropertyDescriptor("StartOperator", dsFinishClass);
                pds[3] = new PropertyDescriptor("StartSystem", dsFinishClass);
                pds[4] = new PropertyDescriptor("DaemonInfoFile", dsFinishClass);
                pds[5] = new PropertyDescriptor("DSSStoppedByInstallation", dsFinishClass);
                pds[6] = new PropertyDescriptor("DSOChoosen", dsFinishClass);
                pds[7] = new PropertyDescriptor("DSSScriptPresent", dsFinishClass);
                // Hidden properties are set by `loadData` rather than edited in the builder.
                pds[0].setHidden(true);
                pds[1].setHidden(true);
                pds[4].setHidden(true);
                pds[5].setHidden(true);
                pds[6].setHidden(true);
                pds[7].setHidden(true);

            } catch ( Exception ex ) {
                // Any introspection failure, such as a renamed accessor, is rethrown as an `Error`
                // with no message or cause.
                throw new Error();
            }
        }
        return pds;
    }
}
