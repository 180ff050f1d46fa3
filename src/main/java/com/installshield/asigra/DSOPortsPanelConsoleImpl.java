/*
 * Prints the DSOPortsPanel contents on a text console, indented three columns: the resolved
 * description, a blank line, then the resolved caption followed by the port.
 */
package com.installshield.asigra;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class DSOPortsPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    protected void consoleInteraction( TTYDisplay tty ) {
        tty.setBaseIndent(3);

        tty.printLine( resolveString(getDSOPortsPanel().getPanelDescription()) );
        tty.printLine();
        // The port is printed as stored and is not passed through resolveString.
        tty.printLine( resolveString(getDSOPortsPanel().getPortCaption()) + " " + getDSOPortsPanel().getGUIPort());
    }

    private DSOPortsPanel getDSOPortsPanel() {
        return (DSOPortsPanel) getPanel();
    }

}
