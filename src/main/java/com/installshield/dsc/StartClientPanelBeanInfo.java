/*
 * Describes the StartClientPanel bean to JavaBeans introspection: a bean descriptor with "details"
 * text and a "categories" value, and the ClientInstalled and UserInstalled properties. Both
 * getters build their result only when it is still null and reuse it afterwards. They share the
 * static class cache, which loads StartClientPanel by name on first need.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class StartClientPanelBeanInfo
    extends SimpleBeanInfo {
  private PropertyDescriptor[] pds = null;
  private BeanDescriptor bd = null;

  /**
   * Null until the first getter call. It is filled without synchronization, so concurrent first
   * calls may each load the class.
   */
  static Class startClientPanelClassCache;

  public BeanDescriptor getBeanDescriptor() {
    if (bd == null) {
      bd = new BeanDescriptor(startClientPanelClassCache == null ?
                              (startClientPanelClassCache = loadClass(
          "com.installshield.dsc.StartClientPanel"))
                              : startClientPanelClassCache);
      bd.setValue("details",
                  "Shows Parament  used by DS-Client such as acc_id , dsclient id");
      bd.setValue("categories", "'/Panels/User Input' 'My Custom'");
    }

    return bd;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    if (pds == null) {
      try {
        Class startClientPanelClass = startClientPanelClassCache == null ?
            (startClientPanelClassCache = loadClass(
                "com.installshield.dsc.StartClientPanel"))
            : startClientPanelClassCache;

        pds = new PropertyDescriptor[2];

        pds[0] = new PropertyDescriptor("ClientInstalled",
                                        startClientPanelClass);
        pds[1] = new PropertyDescriptor("UserInstalled",
                                        startClientPanelClass);
      }
      catch (Exception e) {
        // Fires if either property has no matching accessors on StartClientPanel; the original
        // exception and its message are dropped.
        throw new Error(); // should never occur.
      }
    }

    return pds;
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Unchecked, so a missing class stops the lookup without the callers declaring or catching
      // anything.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
