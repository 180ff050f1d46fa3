/*
 * Describes the StartClientAction bean to JavaBeans introspection: a bean descriptor with
 * "details" and "categories" values, and two properties, ClientInstalled and UserInstalled. Each
 * getter builds its result on the first call and returns that same object afterwards. Both getters
 * share one static cache of the bean class, which is loaded by name the first time either of them
 * needs it.
 */
package com.installshield.dsc;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class StartClientActionBeanInfo extends SimpleBeanInfo
{
    private BeanDescriptor bd = null;
    private PropertyDescriptor pds[] = null;

    static Class startClientActionClassCache;

    public BeanDescriptor getBeanDescriptor()
    {
	if (bd == null)
	{
	    bd = new BeanDescriptor(startClientActionClassCache == null
				    ? (startClientActionClassCache = loadClass("com.installshield.dsc.StartClientAction"))
				    : startClientActionClassCache);

	    bd.setValue("details", "start ds-client or dsuser.");
	    bd.setValue("categories", "'/Actions/asigra' 'starclient'");
	}

	return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
	if (pds == null)
	{
	    try
	    {
		Class startClientActionClass = startClientActionClassCache == null
					     ? (startClientActionClassCache = loadClass("com.installshield.dsc.StartClientAction"))
					     : startClientActionClassCache;

		pds = new PropertyDescriptor[2];

		pds[0] = new PropertyDescriptor("ClientInstalled", startClientActionClass);
		pds[1] = new PropertyDescriptor("UserInstalled", startClientActionClass);
	    }
	    catch (Exception e)
	    {
		// PropertyDescriptor throws IntrospectionException when the class has no accessors for a
		// name, and that surfaces here as an Error with no message.
		throw new Error(); // should never occur.
	    }
	}

	return pds;
    }

    static Class loadClass(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	    // Turns the checked ClassNotFoundException into an unchecked error, so the descriptor
	    // getters need no handling for it.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
