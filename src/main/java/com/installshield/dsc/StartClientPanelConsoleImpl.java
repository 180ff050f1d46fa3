/*
 * Runs the console version of the closing setup panel. After the default interaction it chooses
 * one of three prompts from the StartClientPanel's start and installed flags. The user then
 * confirms which programs to start, the answers are written back to the panel, and the panel saves
 * and starts. All state lives on the panel returned by getStartPanel, and this class keeps none of
 * its own.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class StartClientPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
  protected void consoleInteraction(TTYDisplay tty) {
    super.consoleInteraction(tty);
    boolean isPatch = ProductBeanCondition.isPatch();
    boolean isClientInstalled = false;
    boolean isUserInstalled = false;
    if (isPatch) {
      isClientInstalled = ProductBeanCondition.isClientInstalled();
      isUserInstalled = ProductBeanCondition.isUserInstalled();
    }else{
        isClientInstalled =getStartPanel().isStartClient();
        isUserInstalled =getStartPanel().isStartUser();
    }

    // The combined check must come first, because when all four flags hold, the client-only branch
    // would also match. For example, with both programs installed and both start flags true, the
    // two-option prompt is shown; with startUser false it falls to the client-only prompt.
    if ( getStartPanel().isClientInstalled()&&getStartPanel().isStartUser()&&getStartPanel().isStartClient()&&getStartPanel().isUserInstalled()) {
      startUserClient(tty);
    }
    else if (getStartPanel().isStartClient() && getStartPanel().isClientInstalled()) {

      startClient(tty);

    }
    else if (getStartPanel().isStartUser() && getStartPanel().isUserInstalled()) {
      startUser(tty);

    }
    // Runs after every branch, including when none matched and no prompt was shown, so the flags
    // as they stood are saved and acted on.
    getStartPanel().saveData();
    getStartPanel().dostart();
  }

  /**
   * Prompt used when both programs are installed and both are set to start.
   */
  private void startUserClient(TTYDisplay tty){
    DebugPrinter.print(" enter in console mode start client");
    //show wizard strings
    tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
                                     getString("StartClientPanel.panelDescription3")).toString());

    ConsoleChoice choice = new ConsoleChoice();
    String dsclient = new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.startDSClient")).
        toString();
    String dsoper = new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.startDSUser")).
        toString();


    choice.setOptions(new String[] {
                      dsclient,
                      dsoper});

    // Both options start checked, and with multi-select each can be cleared on its own. The
    // answers are read back by index: 0 for the client entry and 1 for the user entry.
    choice.setMultiSelect(true);
    choice.setSelected(0, true);
    choice.setSelected(1, true);
    choice.consoleInteraction(tty);
    DebugPrinter.print(" after select ");
    boolean startClient = choice.isSelected(0);
    boolean startUser = choice.isSelected(1);
    getStartPanel().setStartClient(startClient);
    getStartPanel().setStartUser(startUser);

  }

  private void startUser(TTYDisplay tty) {
    //show wizard strings
    tty.printLine(new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.panelDescription2")).toString());

    ConsoleChoice choice = new ConsoleChoice();
    String dsuser = new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.startDSUser")).
        toString();
    choice.setOptions(new String[] {
                      dsuser});

    choice.setMultiSelect(true);
    choice.setSelected(0, true);
    choice.consoleInteraction(tty);
    boolean startUser = choice.isSelected(0);
    // The client flag is cleared explicitly, so after this prompt only the user program can be
    // flagged to start.
    getStartPanel().setStartClient(false);
    getStartPanel().setStartUser(startUser);

  }

  private void startClient(TTYDisplay tty) {

    //show wizard strings
    tty.printLine(new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.panelDescription")).toString());

    ConsoleChoice choice = new ConsoleChoice();
    String dsclient = new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString(
        "StartClientPanel.startDSClient")).toString();
    choice.setOptions(new String[] {
                      dsclient});

    choice.setMultiSelect(true);
    choice.setSelected(0, true);
    choice.consoleInteraction(tty);
    boolean startClient = choice.isSelected(0);
    getStartPanel().setStartClient(startClient);
    // Mirrors startUser: the user flag is forced false, whatever it was before.
    getStartPanel().setStartUser(false);

  }

  /**
   * Casts the bound panel; a ClassCastException results if this impl is attached to any other
   * panel type.
   */
  private StartClientPanel getStartPanel() {
    return (StartClientPanel) getPanel();
  }
}
