/* Stand-in for the installer framework's product tree: the root product, its components and where they install. */
package com.installshield.product;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductTree {
	private final Map<String, GenericSoftwareObject> beans = new LinkedHashMap<String, GenericSoftwareObject>();
	private GenericSoftwareObject root;
	private com.installshield.wizard.Wizard wizard;

	public ProductTree(com.installshield.wizard.Wizard w) { wizard = w; }
	public void add(String id, GenericSoftwareObject o) {
		if (root == null)
			root = o;
		beans.put(id, o);
	}
	public Object getRoot() { return root; }
	public GenericSoftwareObject getBean(String id) { return id == null ? root : beans.get(id); }
	public String getInstallLocation(Object bean) {
		Object loc = root.properties.get("installLocation");
		return loc == null ? null : new File(wizard.resolveString(loc.toString())).getAbsolutePath();
	}
}
