/* Stand-in for the installer framework's services by name: the built-in ones and the custom services build() registered. */
package com.installshield.wizard.service;

import com.installshield.product.service.desktop.DesktopService;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.custom.GenericCustomService;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.jvm.JVMService;
import com.installshield.wizard.service.system.SystemUtilService;
import java.util.HashMap;
import java.util.Map;

public class WizardServices {
	private final Wizard wizard;
	private final Map<String, Object> services = new HashMap<String, Object>();
	private final Map<String, String> custom = new HashMap<String, String>();
	private final Map<String, Object> values = new HashMap<String, Object>();

	public WizardServices(Wizard wizard, ProductService products) {
		this.wizard = wizard;
		services.put("productService", products);
		services.put("fileService", new FileService());
		services.put("systemUtilService", new SystemUtilService());
		services.put("registryService", new RegistryService());
		services.put("jvmService", new JVMService());
		services.put("desktopService", new DesktopService());
	}

	public void register(String name, String implClassName) { custom.put(name, implClassName); }

	public synchronized Object getService(String name) throws ServiceException {
		Object s = services.get(name);
		if (s == null && custom.containsKey(name)) {
			s = new GenericCustomService(wizard, custom.get(name));
			services.put(name, s);
		}
		if (s == null)
			throw new ServiceException("no service " + name);
		return s;
	}

	public void displayUserMessage(String title, String msg, int type) throws ServiceException {
		wizard.getUI().displayUserMessage(title, msg, type);
	}

	public Object getValue(String key) { return values.get(key); }
	public void setValue(String key, Object value) { values.put(key, value); }
}
