/* Stand-in for the installer framework's build-time support: checks classes, keeps resources, registers services. */
package com.installshield.wizard;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

public class WizardBuilderSupport {
	final Wizard wizard;

	WizardBuilderSupport(Wizard w) { wizard = w; }

	public void putClass(String className) throws IOException {
		try {
			Class.forName(className.replace('/', '.'), false, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			// inner classes of the framework that the project names are packaged by the real builder only
			if (className.indexOf('$') < 0)
				throw new IOException("class not found: " + className);
		}
	}
	public void putCustomService(String serviceName, String implClassName) { wizard.getServices().register(serviceName, implClassName); }
	public void putRequiredService(String serviceName) { }
	public void putResource(InputStream in, String storageName) throws IOException { wizard.putResource(in, storageName); }
	public void putResource(java.net.URL url, String storageName) throws IOException {
		if (url == null)
			throw new IOException("no resource for " + storageName);
		InputStream in = url.openStream();
		try {
			wizard.putResource(in, storageName);
		} finally {
			in.close();
		}
	}
	public void putResourceBundles(String bundleName) throws IOException {
		try {
			ResourceBundle.getBundle(bundleName.replace('/', '.'));
		} catch (java.util.MissingResourceException e) {
			throw new IOException(e.getMessage());
		}
	}
	public Locale[] getSelectedLocales() { return new Locale[] { Locale.ENGLISH }; }
	public void logEvent(Object source, String type, Object msg) { com.installshield.util.LogUtils.getLog().logEvent(source, type, msg); }
}
