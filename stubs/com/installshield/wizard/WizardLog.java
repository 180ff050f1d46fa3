/* Stand-in for the installer framework's wizard log; its context names the running wizard. */
package com.installshield.wizard;

public class WizardLog {
	private final Wizard wizard;

	WizardLog(Wizard w) { wizard = w; }
	public String getLoggingContext() { return wizard.getName() + " " + wizard.getTitle(); }
}
