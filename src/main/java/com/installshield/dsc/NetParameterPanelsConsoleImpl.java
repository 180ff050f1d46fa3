/*
 * Console step for the network parameters panel that only reloads the panel's data and asks the
 * user nothing.
 */
package com.installshield.dsc;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class NetParameterPanelsConsoleImpl extends DefaultConsoleWizardPanelImpl{

	protected void consoleInteraction(TTYDisplay tty) {
		getNetParametersPanel().loadData();


	}

	private NetParametersPanel getNetParametersPanel() {
		return (NetParametersPanel) getPanel();
	}
}
