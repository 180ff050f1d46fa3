/* Stand-in for the installer framework's wizard action: a bean that runs without a screen. */
package com.installshield.wizard;

public class WizardAction extends WizardBean {
	public ProgressRenderer getProgressRenderer() {
		return new ProgressRenderer() {
			public void startProgress() { getWizard().getUI().setBusy(getClass().getName()); }
			public void endProgress() { }
		};
	}
	public boolean isSynchronous() { return true; }
}
