/*
 * Runs the console form of the panel. It loads the current values from the service, prints the
 * description, prompts for each directory with the loaded value passed as the prompt default, and
 * stages the answers on the panel, whose queryExit then checks and saves them.
 */
package com.installshield.dsb;

import com.installshield.util.TTYDisplay;

import java.util.ResourceBundle;

public class SetEnvironmentPanelConsoleImpl extends com.installshield.wizard.console.DefaultConsoleWizardPanelImpl
{
	/**
	 * These fields only carry the answers within one interaction.
	 */
	private String strGlibDir = "";
	private String strPgsqlDir = "";
   
	protected void consoleInteraction(TTYDisplay tty)	
    {
		SetEnvironmentPanel  panel  = getSetEnvironmentPanel();
		
		panel.loadData();
		strGlibDir = panel.getGlibDir();

		tty.printLine(  new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
						"com/asigra/dssystem/i18n/DSSystemStrings").getString(
						"SetEnvironmentPanel.panelDescription")).toString());
		tty.printLine();

 		String	glibCaption = new com.installshield.util.MnemonicString(
							  ResourceBundle.getBundle(
							  "com/asigra/dssystem/i18n/DSSystemStrings").getString(
							  "SetEnvironmentPanel.dirGLIB")).toString();
  		strGlibDir = tty.prompt(glibCaption, strGlibDir);
  		tty.printLine();

		strPgsqlDir = panel.getPgsqlDir();
 		strPgsqlDir = tty.prompt(  new com.installshield.util.MnemonicString(
							  ResourceBundle.getBundle(
							  "com/asigra/dssystem/i18n/DSSystemStrings").getString(
							  "SetEnvironmentPanel.dirPostgrew")).toString(), strPgsqlDir);
  		tty.printLine();

   		// Staging does not change the panel's properties, because only queryExit copies these
   		// values over.
   		getSetEnvironmentPanel().setUSGlibDir(strGlibDir);
		getSetEnvironmentPanel().setUSPgsqlDir(strPgsqlDir);

	}	

	private SetEnvironmentPanel getSetEnvironmentPanel()
	{
		return (SetEnvironmentPanel) getPanel();
	}			
}
