/* Stand-in for the console front end of the installer framework's setup-type panel. */
package com.installshield.product.wizardbeans;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;
import java.util.List;

public class SetupTypePanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
	protected void consoleInteraction(TTYDisplay tty) {
		SetupTypePanel p = (SetupTypePanel)getPanel();
		List<String[]> types = p.types();
		String[] names = new String[types.size()];
		ConsoleChoice c = new ConsoleChoice();
		for (int i = 0; i < names.length; i++)
			names[i] = types.get(i)[1];
		c.setOptions(names);
		for (int i = 0; i < names.length; i++)
			if (types.get(i)[0].equals(p.getSelectedSetupTypeId()))
				c.setSelected(i);
		tty.printLine("Select the setup type that best suits your needs.");
		c.consoleInteraction(tty);
		p.setSelectedSetupTypeId(types.get(c.getSelectedIndex())[0]);
	}
}
