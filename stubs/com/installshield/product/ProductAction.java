/* Stand-in for the installer framework's product action: install, replace and uninstall hooks run by the install step. */
package com.installshield.product;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;

public class ProductAction {
	private Wizard wizard;
	private ProductTree tree;
	private String beanId;

	public void attach(Wizard w, ProductTree t, String id) { wizard = w; tree = t; beanId = id; }
	public void build(ProductBuilderSupport support) { }
	public void install(ProductActionSupport support) throws ProductException { }
	public void replace(ProductAction old, ProductActionSupport support) throws ProductException { install(support); }
	public void uninstall(ProductActionSupport support) { }
	public ProductTree getProductTree() { return tree; }
	public Object getService(String name) throws ServiceException { return wizard.getServices().getService(name); }
	public String resolveString(String s) { return wizard.resolveString(s); }
	public String getBeanId() { return beanId; }
	public java.net.URL getResource(String storageName) { return wizard.getResource(storageName); }
}
