/*
 * BeanInfo for GenNumberParametersPanel that builds a bean descriptor and three property
 * descriptors on first request and caches them. The descriptor carries "details" and "categories"
 * attribute values, and the properties are genNumber, skipCompress and autoUpgrade. Both getters
 * share one static Class reference, which is loaded by name the first time either getter needs it.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class GenNumberParametersPanelBeanInfo extends java.beans.SimpleBeanInfo {
        
    private java.beans.PropertyDescriptor[] pds = null;
    private java.beans.BeanDescriptor bd = null;

    public GenNumberParametersPanelBeanInfo() {
        
    }
         
    public java.beans.BeanDescriptor getBeanDescriptor() {
        // Built once per BeanInfo instance, then the cached descriptor is returned.
        if( this.bd == null ) {
            this.bd = new java.beans.BeanDescriptor( 
                genNumberParametersPanelClass == null 
                    ? (genNumberParametersPanelClass = loadClass("com.installshield.dsc.GenNumberParametersPanel"))
                    : genNumberParametersPanelClass );
            bd.setValue("details","Shows Parament  used by DS-Client such as acc_id , dsclient id");
            bd.setValue("categories","'/Panels/User Input' 'My Custom'");
        }
        return this.bd;
    }
    
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        if( this.pds == null ) {
            try {
                Class genNumberParametersClass = genNumberParametersPanelClass == null 
                    ? (genNumberParametersPanelClass = loadClass("com.installshield.dsc.GenNumberParametersPanel"))
                    : genNumberParametersPanelClass;
                // PropertyDescriptor(name, class) needs matching accessors on the panel class, and
                // any failure becomes a bare Error that carries neither message nor cause.
                this.pds = new java.beans.PropertyDescriptor[3];
                
                this.pds[0] = new PropertyDescriptor("genNumber", genNumberParametersClass);
                this.pds[1] = new PropertyDescriptor("skipCompress", genNumberParametersClass);
                this.pds[2] = new PropertyDescriptor("autoUpgrade", genNumberParametersClass);
              
            } catch( Exception e ) {
                throw new Error();
            }
        }
        return this.pds;
    }        
    
    static Class genNumberParametersPanelClass;
        
    /**
     * ClassNotFoundException becomes NoClassDefFoundError, keeping only the original message.
     */
    static Class loadClass(String clsName){
		try{
			return Class.forName(clsName);
		}
		catch( ClassNotFoundException e ){
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
