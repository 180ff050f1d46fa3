/* Stand-in for the installer framework's console front end of a panel: prints its description. */
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardPanelImpl;
import com.installshield.wizard.WizardUI;

public class DefaultConsoleWizardPanelImpl implements WizardPanelImpl {
	private WizardPanel panel;

	public void setPanel(WizardPanel p) { panel = p; }
	public WizardPanel getPanel() { return panel; }
	public Wizard getWizard() { return panel.getWizard(); }
	public WizardUI getUI() { return getWizard().getUI(); }
	public String resolveString(String s) { return panel.resolveString(s); }

	protected void consoleInteraction(TTYDisplay tty) {
		String d = resolveString(panel.getDescription());
		if (d != null && d.length() > 0)
			tty.printLine(d);
	}

	public void interact(TTYDisplay tty) { consoleInteraction(tty); }
}
