/* Stand-in for the Swing front end of the installer framework's licence panel. */
package com.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LicensePanelSwingImpl extends DefaultSwingWizardPanelImpl {
	private JRadioButton accept = new JRadioButton("I accept the terms of the license agreement.");
	private JRadioButton decline = new JRadioButton("I do not accept the terms of the license agreement.");

	public void initialize(WizardBeanEvent e) {
		super.initialize(e);
		LicensePanel p = (LicensePanel)getPanel();
		setLayout(new BorderLayout());
		JTextArea text = new JTextArea(p.getText(), 15, 60);
		text.setEditable(false);
		add(new JScrollPane(text), BorderLayout.CENTER);
		JPanel choice = new JPanel(new GridLayout(2, 1));
		ButtonGroup g = new ButtonGroup();
		g.add(accept);
		g.add(decline);
		choice.add(accept);
		choice.add(decline);
		add(choice, BorderLayout.SOUTH);
		(p.getSelection() == 1 ? accept : decline).setSelected(true);
	}

	public void exiting(WizardBeanEvent e) {
		((LicensePanel)getPanel()).setSelection(accept.isSelected() ? 1 : 2);
	}
}
