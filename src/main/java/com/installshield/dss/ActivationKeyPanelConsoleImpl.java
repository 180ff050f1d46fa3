/*
 * Console front end for the activation key panel. It reloads the panel's data, prints the panel
 * description, and prompts for the key file name with the stored value offered as default. The
 * answer goes back to the panel as its user-specified name, which queryExit then validates and
 * saves.
 */
package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

//---------------------------------------------------------------------
public class ActivationKeyPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
//---------------------------------------------------------------------
   protected void consoleInteraction( TTYDisplay ttyDisp){
       ActivationKeyPanel DSKeyPanel = getActivationKeyPanel();
       DSKeyPanel.loadData();
       ttyDisp.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").
                        getString("ActivationKeyPanel.panelDescription")).toString() );

       ttyDisp.printLine();
       strKeyFile = getActivationKeyPanel().getKeyFileName();

       String strPrompt = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").
                         getString("ActivationKeyPanel.activationKeyFilename")).toString();
       // The current name is appended to the prompt text so the user sees the default being
       // offered.
       strPrompt += strKeyFile;
       strKeyFile = ttyDisp.prompt(strPrompt,strKeyFile );

       ttyDisp.printLine();
       // Only the user-specified field changes here; the key property itself is updated in
       // queryExit.
       getActivationKeyPanel().setUserSpecifiedDSKeyFileName(strKeyFile);
   }
   //----------------------------------------------
   private ActivationKeyPanel getActivationKeyPanel(){
       return (ActivationKeyPanel)getPanel();
   }
   //------------------------------
   private String strKeyFile = "";
}
//--------------------------------------------------------------------------
