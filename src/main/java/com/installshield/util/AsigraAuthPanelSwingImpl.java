package com.installshield.util;

import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.BorderLayout;

/**
 * Swing implementation of the authorization panel.
 */
public class AsigraAuthPanelSwingImpl extends DefaultSwingWizardPanelImpl {

	public AsigraAuthPanelSwingImpl() {
		super();
		initComponents();
	}

	/**
	 * Only the layout is set here; the panel gets no components of its own.
	 */
	private void initComponents() {
		// set the panel layout
		setLayout(new BorderLayout());
	}
}
