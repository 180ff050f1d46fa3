/*
 * Console form of the client-type panel. It prints the title and offers the normal and
 * self-contained labels as a single-choice list, preselected from the panel. It then writes the
 * chosen option back to the panel. Index 0 means normal and 1 means self-contained, so the
 * preselect and the read-back both depend on this option order.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class SelectClientTypePanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    protected void consoleInteraction(TTYDisplay ui) {
        ConsoleChoice	consoleChoice	= new ConsoleChoice();
        consoleChoice.setMultiSelect(false);
        ui.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.title")).toString());
        ui.printLine("\n");
        String options[] = new String[] {
        		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.normal.label")).toString(),
        		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.selfcontained.label")).toString()
        };
        consoleChoice.setOptions(options);
        consoleChoice.setSelected(getSelectClientTypePanel().isSelfContained()?1:0);
        consoleChoice.consoleInteraction(ui);
        
        // Any index other than 1 is stored as a normal client.
        getSelectClientTypePanel().setSelfContained(consoleChoice.getSelectedIndex()==1);
    }

	private SelectClientTypePanel getSelectClientTypePanel(){
		// The attached panel must be a SelectClientTypePanel, or this cast throws.
		return(SelectClientTypePanel)getPanel();
	}
}
