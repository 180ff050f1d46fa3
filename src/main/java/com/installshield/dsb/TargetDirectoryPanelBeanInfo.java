package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for TargetDirectoryPanel that exposes only the two caption properties.
 */
public class TargetDirectoryPanelBeanInfo extends SimpleBeanInfo
{
  private PropertyDescriptor[] pds = null;
  private BeanDescriptor bd = null;

  /** 
  Returns this bean's descriptor.
  @return this bean's descriptor
  */
  public BeanDescriptor getBeanDescriptor()
  {
    if (bd == null)
    {
      // It shares the cached class field with getPropertyDescriptors, so the class is loaded at
      // most once.
      bd = new BeanDescriptor( targetDirectoryPanelClass == null ? (targetDirectoryPanelClass = loadClass("com.installshield.dsb.TargetDirectoryPanel")) : targetDirectoryPanelClass );
      bd.setValue( "details", "Prompts the end user for destination directory." );
      bd.setValue( "categories", "'/Panels/User Input' 'My Custom'" );
    }

    return bd;
  }
  
  /** 
  Returns this bean's property descriptors.
  @return this bean's property descriptors
  */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    if (pds == null)
    {
      try
      {
        // Built lazily on the first call and reused after that.
        Class targetDirectoryClass = targetDirectoryPanelClass == null ? (targetDirectoryPanelClass = loadClass("com.installshield.dsb.TargetDirectoryPanel")) : targetDirectoryPanelClass;
        pds = new PropertyDescriptor[2];
        // Each name needs a matching getter and setter on the panel, or the constructor throws an
        // IntrospectionException.
        pds[0] = new PropertyDescriptor("destinationCaption", targetDirectoryClass);
        pds[1] = new PropertyDescriptor("browseCaption", targetDirectoryClass);
      }
      catch (Exception e)
      {
        // Any introspection failure becomes a bare Error with no message or cause, so the reason
        // is lost.
        throw new Error();
      }
    }

    return pds;
  }

  /**
  Load a class using <code>Class.forName</code>.
  @param className the name of the class
  @return the <code>Class</code>
  @throws NoClassDefFoundError if the class cannot be found
  */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException nfe)
    {
      // ClassNotFoundException becomes an unchecked Error, as documented above.
      throw new NoClassDefFoundError(nfe.getMessage());
    }
  }

  /**
  Storage for {@link #loadClass loadClass}.
  @see #loadClass
  */
  static Class targetDirectoryPanelClass;
}
