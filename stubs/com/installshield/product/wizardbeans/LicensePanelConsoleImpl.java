/* Stand-in for the console front end of the installer framework's licence panel. */
package com.installshield.product.wizardbeans;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class LicensePanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
	protected void consoleInteraction(TTYDisplay tty) {
		LicensePanel p = (LicensePanel)getPanel();
		tty.printPage(p.getText());
		ConsoleChoice c = new ConsoleChoice();
		c.setOptions(new String[] { "I accept the terms of the license agreement.", "I do not accept the terms of the license agreement." });
		c.setSelected(p.getSelection() - 1);
		c.consoleInteraction(tty);
		p.setSelection(c.getSelectedIndex() + 1);
	}
}
