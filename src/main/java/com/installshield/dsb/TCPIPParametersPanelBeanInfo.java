package com.installshield.dsb;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for the TCP/IP parameters panel; it publishes a descriptor but no property descriptors.
 */
public class TCPIPParametersPanelBeanInfo extends SimpleBeanInfo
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
      // The panel class is loaded once and cached in the static field, so later calls and other
      // instances reuse it.
      bd = new BeanDescriptor( tcpipParametersPanelClass == null ? (tcpipParametersPanelClass = loadClass("com.installshield.dsb.TCPIPParametersPanel")) : tcpipParametersPanelClass );
      bd.setValue( "details", "Shows port numbers used by DS-Client and DS-System services." );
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
    // Always returns null, since pds is never assigned here, so introspection falls back to
    // reflection.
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
      // A missing class becomes an Error, so callers need no checked-exception handling.
      throw new NoClassDefFoundError(nfe.getMessage());
    }
  }

  /**
  Storage for {@link #loadClass loadClass}.
  @see #loadClass
  */
  static Class tcpipParametersPanelClass;
}
