/* Stand-in for the installer framework's BeanInfo of the desktop-icon action: it describes DesktopIcon,
   and its properties are those of the bean described (a subclass's getBeanDescriptor()), found by
   reflection, so that a subclass can add its own to them. */
package com.installshield.product.actions;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class DesktopIconBeanInfo extends com.installshield.product.ProductActionBeanInfo {
	public BeanDescriptor getBeanDescriptor() { return new BeanDescriptor(DesktopIcon.class); }

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			return Introspector.getBeanInfo(getBeanDescriptor().getBeanClass(), Introspector.IGNORE_ALL_BEANINFO).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new RuntimeException(e);
		}
	}
}
