/* Stand-in for the installer framework's common base of wizard panels and actions. */
package com.installshield.wizard;

import com.installshield.util.LogUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

public abstract class WizardBean {
	private Wizard wizard;
	private String beanId;
	private boolean active = true;

	void attach(Wizard w, String id) { wizard = w; beanId = id; }
	public Wizard getWizard() { return wizard; }
	public WizardServices getServices() { return wizard.getServices(); }
	public Object getService(String name) throws ServiceException { return wizard.getServices().getService(name); }
	public String getBeanId() { return beanId; }
	public boolean isActive() { return active; }
	public void setActive(boolean a) { active = a; }
	public String resolveString(String s) { return wizard.resolveString(s); }
	public String resolveString(String s, String propertyName, WizardBuilderSupport b) { return wizard.resolveString(s); }
	public java.net.URL getResource(String storageName) { return wizard.getResource(storageName); }
	public void logEvent(Object source, String type, Object msg) { LogUtils.getLog().logEvent(source, type, msg); }
	public void propertyChanged(String propertyName) { }
	public void build(WizardBuilderSupport b) { }
	public void execute(WizardBeanEvent e) { }
	public String getOptionsFileTemplateValueStr() { return "<value>"; }
	public OptionsTemplateEntry[] getOptionsTemplateEntries(int valueType) { return null; }
	public WizardTree getWizardTree() { return wizard.getWizardTree(); }
}
