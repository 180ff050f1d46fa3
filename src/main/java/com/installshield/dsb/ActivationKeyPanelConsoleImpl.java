/*
 * Text-mode front end for ActivationKeyPanel. It loads the license file name from the billing
 * parameters into the panel, prints the panel description and prompts with the current name as the
 * default. The answer goes back as the user-specified name, which the panel's queryExit copies
 * into the key file name and saves.
 */
package com.installshield.dsb;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class ActivationKeyPanelConsoleImpl extends DefaultConsoleWizardPanelImpl{

    private String strKeyFile="";

    /**
     * loadData must come first: it sets the panel's billing parameter reference and the key file
     * name read below.
     */
    protected void consoleInteraction(TTYDisplay display){

    // initialize the panel with properties from the bean

	getActivationKeyPanel().loadData();

        display.printLine ( new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.panelDescription") ).toString());
        display.printLine();

	// display and get properties from console
	strKeyFile=getActivationKeyPanel().getKeyFileName();
	String toolsCaption= new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.activationKeyFilename") ).toString();
        // The caption is the label text followed by the loaded path, so the current value is
        // visible in the prompt itself.
        toolsCaption = toolsCaption + strKeyFile;
        strKeyFile=display.prompt( toolsCaption, strKeyFile );

	display.printLine();

	// update the bean with the panel properties
	getActivationKeyPanel().setUserSpecifiedDSKeyFileName(strKeyFile);
    }

    private ActivationKeyPanel getActivationKeyPanel(){

	return (ActivationKeyPanel)getPanel();

    }
}
