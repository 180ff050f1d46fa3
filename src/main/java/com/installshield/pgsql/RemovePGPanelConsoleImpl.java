/*
 * Console-mode panel whose interaction step is empty, so it asks nothing.
 */
package com.installshield.pgsql;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class RemovePGPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {	
	protected void consoleInteraction(TTYDisplay ttyDisplay) {
	}
}
