/* Stand-in for the installer framework's handle on a custom service: one instance, methods called by reflection. */
package com.installshield.wizard.service.custom;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GenericCustomService {
	private final Object impl;

	public GenericCustomService(Wizard wizard, String className) throws ServiceException {
		try {
			impl = Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		try {
			impl.getClass().getMethod("setWizard", new Class[] { Wizard.class }).invoke(impl, new Object[] { wizard });
		} catch (NoSuchMethodException e) {
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	public Object invokeMethod(String methodName, Class[] paramTypes, Object[] args) throws ServiceException {
		try {
			Method m = impl.getClass().getMethod(methodName, paramTypes == null ? new Class[0] : paramTypes);
			return m.invoke(impl, args == null ? new Object[0] : args);
		} catch (InvocationTargetException e) {
			throw new ServiceException(e.getTargetException());
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
