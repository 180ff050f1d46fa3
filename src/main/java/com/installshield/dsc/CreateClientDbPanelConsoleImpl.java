/*
 * Console step for the client database: it loads the panel's data, asks the panel whether a
 * database already exists and, if one does, asks the user whether to replace it. The answer is
 * written back through setCreate and setDBExist. If the existence check throws, two error messages
 * are shown and the method carries on as though no database exists.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class CreateClientDbPanelConsoleImpl extends DefaultConsoleWizardPanelImpl
{
 private boolean bDSSChoosen = false;
 private boolean bDSSStoppedByInstallation = false;
 private boolean bRunLevel3 = false;
 private String strTargetDir;
 private String strGlibDir;
 private String strPgsqlDir;
 private String strBackupRoot;
 private String strHostName;
 private String strLoginName;
 private String strPassword;
 private String strDatabase = "dsclient";
 private boolean bDBExist = false;
 private boolean bNeedDump = false;
  
/**
 * Asks whether an existing database should be replaced and stores the choice in the panel.
 */
protected void consoleInteraction(TTYDisplay tty) 
{
 // Loaded first, so that isDBExist and the setters below work on the panel's loaded state.
 getCreateDatabasePanel().loadData();
 
 // Stays false when the check throws, so an error leads into the else branch below, which sets
 // create true and DBExist false.
 boolean bDBExist = false;
 try { bDBExist = getCreateDatabasePanel().isDBExist(); } 
 catch (Exception e) 
 { 
 		String errMsg = e.getMessage();
        // Shows the exception's own message under the common error title, then the exit notice
        // follows as a second message.
        getWizard().getUI().displayUserMessage(
            new MnemonicString(
            ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
            getString("ClientCommonConsole.error")).toString(),
               			errMsg,
               		0);
               			
        getWizard().getUI().displayUserMessage(
           new MnemonicString(                           
           ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
           getString("ClientCommonConsole.error")).toString(),
               			new MnemonicString(
           ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
           getString("ClientCommonConsole.errorExit")).toString(), 
               0);

 }
 if(bDBExist ==true)
 {
 	tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("CreateClientDbPanel.wrnExistingDB")).toString());
	
	TTYPrompt prompt = new TTYPrompt();
	prompt.setDescription(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("CreateClientDbPanel.replaceDB")).toString());
	prompt.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("ClientCommonConsole.chooseOption")).toString());
	prompt.setOptions(
		new String[] { 
			new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("ClientCommonConsole.chooseOptionYES")).toString(),
			new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("ClientCommonConsole.chooseOptionNO")).toString()
		});
	prompt.setPromptForOptionIndex(true);
	// Options are chosen by index from 1, so the default of 2 is the NO option, which leads to
	// setCreate(false).
	prompt.setDefaultValue(2);

	int rez = tty.promptInt(prompt);
  // Only index 1 (YES) sets create and keeps DBExist true; any other answer sets create false and
  // leaves DBExist as the panel had it.
  if (rez == 1) { getCreateDatabasePanel().setCreate(true); getCreateDatabasePanel().setDBExist(true);}
  else { getCreateDatabasePanel().setCreate(false);}		
 }
 else
 {
  // No existing database was reported, so a new one is always requested.
  getCreateDatabasePanel().setCreate(true);
  getCreateDatabasePanel().setDBExist(false);
 }
}
/**
 * Helper method to return the typed panel.
 */
private CreateClientDbPanel getCreateDatabasePanel() 
{
	// Assumes the wizard's panel is a CreateClientDbPanel; any other panel type makes this cast
	// throw ClassCastException.
	return (CreateClientDbPanel) getPanel();
}
}
