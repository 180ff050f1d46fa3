/*
 * Writes the DSUPortsPanel contents to a text console, indented three columns: the resolved
 * description, a blank line, then the resolved caption followed by the port.
 */
package com.installshield.asigra;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class DSUPortsPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    protected void consoleInteraction( TTYDisplay tty ) {
        tty.setBaseIndent(3);

        tty.printLine( resolveString(getDSUPortsPanel().getPanelDescription()) );
        tty.printLine();
        // The port is printed as stored and is not run through resolveString.
        tty.printLine( resolveString(getDSUPortsPanel().getPortCaption()) + " " + getDSUPortsPanel().getGUIPort());
    }

    private DSUPortsPanel getDSUPortsPanel() {
        return (DSUPortsPanel) getPanel();
    }

}
