/*
 * Supplies bean metadata for LoadPGConfigurationAction: a descriptor built lazily with a details
 * text and categories, and two editable properties, UserName and DataDir. Each PropertyDescriptor
 * finds its get and set methods on the action class by the JavaBeans naming pattern. Both
 * descriptors and the class lookup are cached after their first use.
 */
package com.installshield.pgsql;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class LoadPGConfigurationActionBeanInfo extends SimpleBeanInfo
{
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

    public BeanDescriptor getBeanDescriptor()
    {
        if (bd == null)
        {
            bd = new BeanDescriptor(
                loadPGConfigurationActionClass == null
                    ? loadPGConfigurationActionClass = classForName("com.installshield.pgsql.LoadPGConfigurationAction")
                    : loadPGConfigurationActionClass);

            bd.setValue("details", "Loads PostgreSQL configuration.");

            // The categories value is a space-separated list of single-quoted category paths.
            String categories = "'/Actions/Platform Specific/Solaris' 'My Custom'";
            bd.setValue("categories", categories);
        }

        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // The array is built once and reused on later calls.
            if (pds == null)
            {
                Class LoadPGConfigurationAction =
                    loadPGConfigurationActionClass == null
                        ? loadPGConfigurationActionClass = classForName("com.installshield.pgsql.LoadPGConfigurationAction")
                        : loadPGConfigurationActionClass;

                // The array length must match the number of descriptors filled in below.
                pds = new PropertyDescriptor[2];

                pds[0] = new PropertyDescriptor("UserName", LoadPGConfigurationAction );

                pds[1] = new PropertyDescriptor("DataDir", LoadPGConfigurationAction );
            }
        }
        catch (Exception e) { throw new Error(); }

        return pds;
    }

    /**
     * Shared by both descriptor methods, so the class is looked up only once.
     */
    static Class loadPGConfigurationActionClass;
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
