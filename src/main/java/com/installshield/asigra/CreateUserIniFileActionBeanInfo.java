/*
 * Supplies bean metadata for CreateUserIniFileAction: a BeanDescriptor with a details text, built
 * on first request and then cached per instance.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CreateUserIniFileActionBeanInfo extends SimpleBeanInfo
{
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;
    /**
     * This field is static, so every instance shares the loaded class once classForName has filled
     * it.
     */
    static Class createUserIniFileActionClass;

    public BeanDescriptor getBeanDescriptor()
    {
      if (this.bd == null) {
        this.bd = new BeanDescriptor(createUserIniFileActionClass == null ? 
          createUserIniFileActionClass = classForName("com.installshield.asigra.CreateUserIniFileAction") : 
          createUserIniFileActionClass);
        this.bd.setValue("details", "Create the ini file for user.");
      }

      return this.bd;
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so callers
     * have no checked exception to handle.
     */
    static Class classForName(String paramString)
    {
      try
      {
        return Class.forName(paramString);
      } catch (ClassNotFoundException localClassNotFoundException) {
        throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
      }
    }
}
