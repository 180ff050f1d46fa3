package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

/*
 * Console implementation of the SetEnvironmentPanel.
 */
public class SetEnvironmentPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
	private String strGlibDir = "";
	private String strPgsqlDir = "";


/**
 * Loads the current values from the service, prompts for each directory with the loaded value as
 * the default, then stages the answers on the panel for queryExit to commit.
 */
protected void consoleInteraction(TTYDisplay tty) {

    // get a copy of the panel this implementation is for
    SetEnvironmentPanel panel = getSetEnvironmentPanel();
    // loadData runs on every console visit, so the values offered as defaults are reloaded from
    // the service and earlier edits that were never saved are discarded.
    panel.loadData();

    strGlibDir = panel.getGlibDir();

    // display the short panel description
    tty.printLine((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.panelDescription"))).toString());
    tty.printLine();

    String sGlibDirCaption = (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.dirGLIB"))).toString();

    /* prompt the user for a new value for the property; the current value
      * will be displayed and used as the default value if no input is entered
      */
    strGlibDir =
	    tty.prompt(
		    sGlibDirCaption,
		    strGlibDir);
    tty.printLine();
    
    strPgsqlDir = panel.getPgsqlDir();

    /* prompt the user for a new value for the property; the current value
      * will be displayed and used as the default value if no input is entered
      */
    strPgsqlDir =
	    tty.prompt(
		(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.dirPostgrew"))).toString(),
		    strPgsqlDir);
    tty.printLine();

    // save the new values
   
    getSetEnvironmentPanel().setUSGlibDir(strGlibDir);
    getSetEnvironmentPanel().setUSPgsqlDir(strPgsqlDir);

}

private SetEnvironmentPanel getSetEnvironmentPanel() {
	return (SetEnvironmentPanel) getPanel();
}
}
