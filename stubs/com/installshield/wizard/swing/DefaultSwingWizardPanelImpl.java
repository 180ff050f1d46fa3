/* Stand-in for the installer framework's Swing front end of a panel: the impl itself plus a separate content pane. */
package com.installshield.wizard.swing;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardPanelImpl;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.JPanel;

public class DefaultSwingWizardPanelImpl extends JPanel implements WizardPanelImpl, FocusListener {
	private WizardPanel panel;
	private final JPanel contentPane = new JPanel();

	public void setPanel(WizardPanel p) { panel = p; }
	public WizardPanel getPanel() { return panel; }
	public Wizard getWizard() { return panel.getWizard(); }
	public Container getContentPane() { return contentPane; }
	public String resolveString(String s) { return panel.resolveString(s); }
	public void initialize(WizardBeanEvent e) { }
	public void entering(WizardBeanEvent e) { }
	public void entered(WizardBeanEvent e) { }
	public void exiting(WizardBeanEvent e) { }
	public void propertyChanged(String name) { }
	public void selectField(String name) { }

	public void registerFocusListener(Container root, FocusListener l) {
		Component[] c = root.getComponents();
		for (int i = 0; i < c.length; i++) {
			if (c[i].isFocusable() && c[i] != this)
				c[i].addFocusListener(l);
			if (c[i] instanceof Container)
				registerFocusListener((Container)c[i], l);
		}
	}

	public void focusGained(FocusEvent e) { }
	public void focusLost(FocusEvent e) { }
}
