/*
 * Supplies bean metadata for InitDatabasePanel to the wizard builder: a descriptor built lazily
 * with a details text and categories. No property descriptors are supplied, so pds stays null;
 * under the JavaBeans Introspector, a null result means properties are found by reflection
 * instead.
 */
package com.installshield.pgsql;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class InitDatabasePanelBeanInfo extends SimpleBeanInfo
{
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

    public BeanDescriptor getBeanDescriptor()
    {
        // The descriptor is built on the first call and the same instance is returned afterwards.
        if (bd == null)
        {
            bd = new BeanDescriptor(
                initDatabasePanelClass == null
                    ? initDatabasePanelClass = classForName("com.installshield.pgsql.InitDatabasePanel")
                    : initDatabasePanelClass);

            bd.setValue("details", "Init Database for PostgreSQL");

            // The categories value is a space-separated list of single-quoted category paths.
            String categories = "'/Panels/User Input' 'My Custom'";
            bd.setValue("categories", categories);
        }

        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return pds;
    }

    static Class initDatabasePanelClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can be used
     * inside the conditional expression above.
     */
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
