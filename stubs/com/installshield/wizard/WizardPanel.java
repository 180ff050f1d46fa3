/* Stand-in for the installer framework's wizard panel: a bean with a console and a Swing front end. */
package com.installshield.wizard;

import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

public class WizardPanel extends WizardBean {
	private String description = "";
	private String title = "";
	private boolean entered;
	private boolean notify = true;
	WizardPanelImpl impl;

	public void setDescription(String d) { description = d; }
	public String getDescription() { return description; }
	public void setTitle(String t) { title = t; }
	public String getTitle() { return title; }
	public boolean isEntered() { return entered; }
	public void setEntered(boolean e) { entered = e; }
	public WizardPanelImpl getWizardPanelImpl() { return impl; }
	public void selectImplField(String propertyName) {
		if (impl instanceof DefaultSwingWizardPanelImpl)
			((DefaultSwingWizardPanelImpl)impl).selectField(propertyName);
	}
	public void setPropertyNotification(boolean on) { notify = on; }
	public void propertyChanged(String propertyName) {
		if (notify && impl instanceof DefaultSwingWizardPanelImpl)
			((DefaultSwingWizardPanelImpl)impl).propertyChanged(propertyName);
	}
	public boolean queryEnter(WizardBeanEvent e) { return true; }
	public boolean entered(WizardBeanEvent e) { return true; }
	public boolean queryExit(WizardBeanEvent e) { return true; }
	public void exited(WizardBeanEvent e) { }
}
