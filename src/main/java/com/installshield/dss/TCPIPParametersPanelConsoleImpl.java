/*
 * Shows the TCP/IP port settings of the panel on a text console without asking for any input.
 * consoleInteraction loads the panel's data first. It then prints the localized description, a
 * blank line, and one line each for the operating port and the administration port, with the port
 * value appended to its label.
 */
package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class TCPIPParametersPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

  /**
   * This method performs console user interaction.
   * @param	ttyDisplay references a TTYDisplay instance.
   */

  protected void consoleInteraction(TTYDisplay ttyDisplay) {

    // Runs before the port getters below, so the printed values come from the freshly loaded data.
    getTCPIPParametersPanel().loadData();
    
    ttyDisplay.setBaseIndent(3);
    
    ttyDisplay.printLine(new MnemonicString(
    ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TCPIPParameterspanel.panelDescription")).toString());
    ttyDisplay.printLine();

    ttyDisplay.printLine(new MnemonicString(
    ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TCPIPParameterspanel.dssOperatingPort")).toString() + getTCPIPParametersPanel().getDSSPort());
    ttyDisplay.printLine(new MnemonicString(
    ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TCPIPParameterspanel.dssAdministrationPort")).toString() + getTCPIPParametersPanel().getDSOPort());
  }

  /**
   * Convenience method to get reference to current panel for this bean.
   * @return TCPIPParametersPanel
   */

  private TCPIPParametersPanel getTCPIPParametersPanel() {
    // Casts the panel the framework bound to this implementation; a panel of any other type fails
    // here with ClassCastException.
    return(TCPIPParametersPanel)getPanel();
  }
}
