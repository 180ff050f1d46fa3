/*
 * Console step that loads the panel and prompts for the customer name, account id and DS-Client
 * number, giving each prompt the panel's current value. The account id is cut to 10 characters.
 * All three answers are upper-cased before they are written back through the panel's setters.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class DSClientParametersPanelConsoleImpl extends DefaultConsoleWizardPanelImpl
{
/**
 * Prompts for the customer name, account id and DS-Client number and stores them upper-cased.
 */
protected void consoleInteraction(TTYDisplay tty) 
{
 	// Must run first so the getters below return the saved values that each prompt is given.
 	getDSClientParametersPanel().loadData();
 	
 	String custName =  getDSClientParametersPanel().getCustName();
    String accId =  getDSClientParametersPanel().getAccId();
    String clientNo = getDSClientParametersPanel().getBoxNum();

   	custName = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("DSClientParametersPanel.customerName")).toString()+" ", custName);
   	accId = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("DSClientParametersPanel.account")).toString()+" ", accId);
    // Only the account id is limited. For example, "ABCDEFGHIJKL" (12 characters) becomes
    // "ABCDEFGHIJ"; the cut happens before upper-casing.
    if(accId.length() >10)
    	accId = accId.substring(0, 10);
    clientNo = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("DSClientParametersPanel.dsClient")).toString()+" ", clientNo);
	// toUpperCase() follows the default locale; for example, "acme" becomes "ACME".
	getDSClientParametersPanel().setCustName(custName.toUpperCase());
   	getDSClientParametersPanel().setAccId(accId.toUpperCase());
    getDSClientParametersPanel().setBoxNum(clientNo.toUpperCase());	
}
/**
 * Helper method to return the typed panel.
 */
private DSClientParametersPanel getDSClientParametersPanel() 
{
	return (DSClientParametersPanel) getPanel();
}
}
