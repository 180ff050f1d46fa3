/* Stand-in for the installer framework's wizard action: a bean that runs without a screen. */
package com.installshield.wizard;

public class WizardAction extends WizardBean {
	private ProgressRenderer renderer;
	private boolean synchronous = true;

	public ProgressRenderer getProgressRenderer() {
		if (renderer == null)
			renderer = new ProgressRenderer() {
				public void startProgress() { getWizard().getUI().setBusy(WizardAction.this.getClass().getName()); }
				public void endProgress() { }
			};
		return renderer;
	}
	public void setProgressRenderer(ProgressRenderer r) { renderer = r; }
	public boolean isSynchronous() { return synchronous; }
	public void setSynchronous(boolean s) { synchronous = s; }
}
