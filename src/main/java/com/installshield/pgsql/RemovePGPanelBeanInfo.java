package com.installshield.pgsql;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info that lists the removal panel under the user input panel category; it has no
 * properties.
 */
public class RemovePGPanelBeanInfo extends SimpleBeanInfo {
  private PropertyDescriptor[] pds = null;
  private BeanDescriptor bd = null;

  public RemovePGPanelBeanInfo() {
  }
  /**
   * Gets the java.beans.BeanDescriptor which 
   * describes this bean.
   * @return the java.beans.BeanDescriptor
   */
  public BeanDescriptor getBeanDescriptor() {
    if ( bd == null ) {
      // The class is loaded on first use and cached in the static field.
      bd = new BeanDescriptor( removePGPanelClass == null ? ( removePGPanelClass = loadClass( "com.installshield.pgsql.RemovePGPanel" ) ) : removePGPanelClass );
      bd.setValue( "details", "Uninstall PostgreSQL" );
      bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
    }
    return bd;
  }
    
  /**
   * Gets the java.beans.PropertyDescriptor array 
   * which describes all properties for this 
   * bean.
   * @return the java.beans.PropertyDescriptor array
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Always null, so the default introspection rules apply.
    return pds;
  }
  static Class removePGPanelClass;
/**
   * Returns the class for the specified String.
   * @param className the String which identifies
   *  the name of the class
   */
  static Class loadClass( String className ) {
    try {
      return Class.forName( className );
    }
    catch ( ClassNotFoundException cnf ) {
      // Turns the checked exception into an error, since callers cannot recover from a missing
      // class.
      throw new NoClassDefFoundError( cnf.getMessage() );
    }
  }
}
