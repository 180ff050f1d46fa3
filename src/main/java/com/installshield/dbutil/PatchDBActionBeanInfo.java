/*
 * Describes the PatchDBAction bean to the installer's bean tooling. It supplies a bean descriptor
 * with a details text and category list, and property descriptors for DBName and DBType. Both are
 * built on the first request and cached in fields, so later calls return the same objects.
 */
package com.installshield.dbutil;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PatchDBActionBeanInfo extends SimpleBeanInfo{

    private BeanDescriptor      bd  = null;
    private PropertyDescriptor[]    pds = null;

    public PatchDBActionBeanInfo(){}

    public BeanDescriptor getBeanDescriptor(){
        if(bd == null){
            bd = new BeanDescriptor(com.installshield.dbutil.PatchDBAction.class);
            bd.setValue("details","Path DS-System or DS-Client Database.");
            bd.setValue("categories","'/Actions/Platform Specific' 'My Custom'");
        }

        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors(){
        if(pds == null){
            try{

                    Class patchdb = com.installshield.dbutil.PatchDBAction.class;

                    pds = new PropertyDescriptor[2];
                    // The standard introspector resolves each name to getDBName/setDBName and
                    // getDBType/setDBType on PatchDBAction.
                    pds[0] = new PropertyDescriptor("DBName", patchdb);
                    pds[1] = new PropertyDescriptor("DBType", patchdb);

            }catch(Exception e){
                // Any failure building the descriptors is turned into an Error, e.g. when
                // PatchDBAction lacks an accessor for a listed property.
                throw new Error();
            }
        }

        return pds;
    }
}
