/*
 * Supplies bean metadata for CreateUserIniFileWizardAction: a BeanDescriptor with a details text,
 * built the first time it is asked for and cached per instance after that.
 */
package com.installshield.asigra;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CreateUserIniFileWizardActionBeanInfo extends SimpleBeanInfo
{
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;
    /**
     * This field is static, so the class loaded by name is shared across instances after the first
     * lookup.
     */
    static Class createUserIniFileWizardActionClass;

    public BeanDescriptor getBeanDescriptor()
    {
      if (this.bd == null) {
        this.bd = new BeanDescriptor(createUserIniFileWizardActionClass == null ? 
          createUserIniFileWizardActionClass = classForName("com.installshield.asigra.CreateUserIniFileWizardAction") : 
          createUserIniFileWizardActionClass);
        this.bd.setValue("details", "Create the ini file for user.");
      }

      return this.bd;
    }

    /**
     * Loads a class by name and converts ClassNotFoundException into the unchecked
     * NoClassDefFoundError.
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
