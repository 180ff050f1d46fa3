package com.installshield.asigra;

/**
 * License panel of the DS-User and DS-Operator setups: the DS-System license panel (text or
 * packaged license file, approve/disapprove choice, options-file entry) plus a title and a
 * description shown above the text.
 */
public class LicenseDisplayPanel extends com.installshield.dss.LicenseDisplayPanel {

	/**
	 * Both defaults are $L(bundle, key) references into WizardXResources rather than literal text.
	 * The title reuses the approval panel's key.
	 */
	private String panelTitle = "$L(com.installshield.wizardx.i18n.WizardXResources, ApprovalPanel.title)";
	private String panelDescription = "$L(com.installshield.wizardx.i18n.WizardXResources, TextDisplayPanel.description)";

	public String getPanelTitle() {
		return panelTitle;
	}

	public String getPanelDescription() {
		return panelDescription;
	}

	/**
	 * Made reachable for this package's front ends.
	 */
	protected String getTextImpl() {
		return super.getTextImpl();
	}
}
