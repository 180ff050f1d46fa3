/* Stand-in for the installer framework's event handed to beans and front ends. */
package com.installshield.wizard;

public class WizardBeanEvent {
	private final WizardUI ui;

	WizardBeanEvent(WizardUI ui) { this.ui = ui; }
	public WizardUI getUserInterface() { return ui; }
}
