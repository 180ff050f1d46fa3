/*
 * Runs the console version of the key parameters step: it loads the panel's data, lets the user
 * pick a private key encryption type and enter the key, then (unless
 * RunTimeContext.getClientType() is true) an account key type and key, and finally a yes/no answer
 * stored as bit 8 of the panel's escrow value. In each key section the old type is compared with
 * the new one, and the stored value and confirmation are cleared when the type changed. Key
 * prompts repeat until the data object reports a match and an acceptable length. The getSelect and
 * type helpers map type names to and from 1-based menu positions, so the option arrays and the
 * helpers must keep the same order.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class KeyParametersPanelConsoleImpl extends DefaultConsoleWizardPanelImpl{
	/**
	 * Called when gathering information from the console user for this panel. 
	 * This method should display the user interface (often with TTYDisplay methods) 
	 * necessary for users to provide information, gather that information, and set it 
	 * on properties of this wizard bean. The current panel settings are shown as 
	 * the default values, and when this method exits, the values are ready to be 
	 * validated and saved (by loadFromConsoleImpl).
	 *
	 * @param tty handler for console mode interactions.
	 */		
	
	protected void consoleInteraction(TTYDisplay tty) {
		
		// loadData runs first so that the key objects, editable flags and escrow value read below
		// reflect the panel's current state.
		getKeyParametersPanel().loadData();
		//prikey
		EncryptionData priKey=getKeyParametersPanel().getPriKey();
		String pkEncType=new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.encryptionType")).toString();
		// The type before the menu is kept so that a change of type made below can be detected and
		// the old key discarded.
		String oldPriType=priKey.getType();
		
		ConsoleChoice choice = new ConsoleChoice();
		choice.setMultiSelect( false );
		String pkEncTypeConsole=new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.pkEncryptionTypeConsole")).toString();
		
		
		tty.printLine(pkEncTypeConsole);
		tty.printLine("\n");
		choice.setOptions(new String[] { "DES", "AES128", "AES192","AES256" });
		// getSelect returns a 1-based position and the choice is 0-based; for example, a stored
		// "AES192" gives 3, so option index 2 (AES192) is preselected.
		choice.setSelected(getSelect(priKey)-1);
		choice.consoleInteraction( tty );
		String lblWarn2 = "";
		DebugPrinter.print("client type = "+RunTimeContext.getClientType());
		DebugPrinter.print("isLoadFromConfig = "+getKeyParametersPanel().isLoadFromConfig());
		// The warning text is loaded only when the client type is false and the data did not come
		// from a loaded configuration; later it is printed only for an AES128 key that has no
		// value yet.
		if(RunTimeContext.getClientType()==false && getKeyParametersPanel().isLoadFromConfig()==false){
			lblWarn2=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.warn2");
		}
		DebugPrinter.print("lblWarn2 = "+lblWarn2);
		
		// When the type is not editable, the menu answer is ignored and the current type is only
		// printed.
		if(getKeyParametersPanel().getPrikeytypeEditable())
		{
			DebugPrinter.print("editable = "+getKeyParametersPanel().getPrikeytypeEditable());
			priKey.setType(getKeyType(choice.getSelectedIndex()+1));
		}else{
			String pKeyType=priKey.getType();
			tty.printLine(pkEncType+pKeyType);
		}
		// A new type invalidates the old key, so both value and confirmation are emptied, and the
		// check below then treats the key as not set.
		if(!oldPriType.equalsIgnoreCase(priKey.getType())){
			DebugPrinter.print("Empty the private key to make sure the condition is correct.");
			priKey.setValue("");
			priKey.setConfirmedValue("");
		}
		
		DebugPrinter.print( "priKey set = "+(priKey.getValue() != null && priKey.getValue().length() != 0) );
		DebugPrinter.print( "type = "+priKey.getType() );
		
		if(priKey.getValue() != null && priKey.getValue().length() != 0){
			
			String privatekeyPrompt=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.privatekeyPrompt");
			tty.printLine(privatekeyPrompt);
		}else{
			DebugPrinter.print("it is not set yet");
			if(lblWarn2.length()>0)
			{
				if(priKey.getType().equals("AES128")){
					tty.printLine(lblWarn2);
				}
				
			}
		}
		String pKeyStr,pKeyStrConfirm;
		while(true){
			pKeyStr = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.pkKey")).toString());
			pKeyStrConfirm = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.pkConfirm")).toString());
			

			// an empty AES128 key falls back to the default key
			if(pKeyStr.length() != 0 ){
				// For types other than AES128, an empty entry leaves the previous value in place,
				// so pressing Enter twice keeps an existing key.
				priKey.setValue(pKeyStr);
			}else{
				if(priKey.getType().equals("AES128")){
					priKey.setValue("DEFAULT-KEY-PLACEHOLDER");
				}
			}
			// The confirmation is handled separately, so a typed key with an empty confirmation is
			// compared against the old or default confirmation.
			if(pKeyStrConfirm.length() != 0 ){
				priKey.setConfirmedValue(pKeyStrConfirm);
			}else{
				if(priKey.getType().equals("AES128")){
					priKey.setConfirmedValue("DEFAULT-KEY-PLACEHOLDER");
				}
			}
			
			// On a mismatch or a bad length a message is printed and both entries are asked for
			// again; only a matching key of valid length ends the loop.
			if(priKey.isMatch()){
				if(priKey.isLengthOK()){
					break;
				}else{
					String invalidlength=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.invalidlength");
					tty.printLine(invalidlength);
				}
			}else{
				String notmatch=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.notmatch");
				tty.printLine(notmatch);
			}
			
		}
		
		// When the client type is true, only the private key is collected, and the account key and
		// escrow bit stay as they were.
		if (RunTimeContext.getClientType() == true)
		{
			return;
		}
		
		//accountkey
		AccEncrptionData accKey=(AccEncrptionData)getKeyParametersPanel().getAccKey();
		String oldAccType=accKey.getType();
		
		String pkEncType2=new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.encryptionType2")).toString();
		String pkEncTypeConsole2=new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.akEncryptionTypeConsole")).toString();
		
		
		tty.printLine(pkEncTypeConsole2);
		tty.printLine("\n");
		// The account menu has a leading "none" entry, so every cipher sits one position later
		// than in the private key menu.
		choice.setOptions(new String[] { "none", "DES", "AES128", "AES192","AES256" });
		// For example, an account type of "DES" gives 2, which preselects option index 1.
		choice.setSelected(getSelect(accKey)-1);
		choice.consoleInteraction( tty );
		String accType;
		
		if(getKeyParametersPanel().getAcckeytypeEditable())
		{
			accType=getAccKeyType(choice.getSelectedIndex()+1);
			accKey.setType(accType);
		}else{
			accType=accKey.getType();
			tty.printLine(pkEncType2+accType);
		}
		if(!oldAccType.equalsIgnoreCase(accKey.getType())){
			accKey.setValue("");
			accKey.setConfirmedValue("");
			DebugPrinter.print("Empty the Account key to make sure the condition is correct.");
		}
		
		String accStr,accStrConfirm;
		// accType is the stored type when the type is not editable, so an account key is still
		// asked for unless that type is "none".
		if(accType.equalsIgnoreCase("none")==false)
		{
			if(accKey.getValue() != null && accKey.getValue().length() != 0){
				String accountkeyPrompt=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.accountkeyPrompt");
				tty.printLine(accountkeyPrompt);
			}
			while(true){
				accStr = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.akKey")).toString());
				accStrConfirm = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.akConfirm")).toString());

				// No default applies here: if both entries are empty, the stored value and
				// confirmation stay as they were; if either is typed, both are overwritten, even
				// with an empty string.
				if(accStr.length() != 0 || accStrConfirm.length() != 0  ){
					accKey.setValue(accStr);
					accKey.setConfirmedValue(accStrConfirm);
				}
				if(accKey.isMatch()){
					if(accKey.isLengthOK()){
						break;
					}else{
						String invalidlength=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.invalidlength");
						tty.printLine(invalidlength);
					}
				}else{
					String notmatch=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.notmatch");
					tty.printLine(notmatch);
				}
				
			}
		
		}else{
			// Choosing "none" clears the value and the confirmation, and sets the type to an empty
			// string, not "none".
			accKey.setValue("");
			accKey.setConfirmedValue("");
			accKey.setType("");
		}
		
		//EscrowEncKey table
		
		String AllowEscrowEncKeyQ=new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.AllowEscrowEncKeyQ")).toString();
		tty.printLine(AllowEscrowEncKeyQ);
		tty.printLine("\n");
		choice.setOptions(new String[] { new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionNO")).toString()});
		int EscrowEncKey=getKeyParametersPanel().getEscrowEncKey();
		// Bit 8 of the escrow value chooses the preselected answer: set gives option 0 (yes),
		// clear gives option 1 (no).
		if( (EscrowEncKey & 8) != 0)
		{
			choice.setSelected(0);
		}
		else
		{
			choice.setSelected(1);
		}
		choice.consoleInteraction( tty );
		// rez is 1 for yes and 2 for no, and only bit 8 changes; for example, a value of 12 with
		// "no" becomes 4.
		int rez = choice.getSelectedIndex()+1;
		
		if(rez ==1){
			EscrowEncKey |= 8;
		}else{
			EscrowEncKey &= ~8;
		}
		getKeyParametersPanel().setEscrowEncKey(EscrowEncKey);
	}
	
	private KeyParametersPanel getKeyParametersPanel() {
		return (KeyParametersPanel) getPanel();
	}
	
	/**
	 * Maps a private key type to its 1-based menu position with case-sensitive matching; any other
	 * type gives 1, the DES position.
	 */
	private int getSelect(EncryptionData data){
		if(data.getType().equals("DES")){
			return 1;
		}
		if(data.getType().equals("AES128")){
			return 2;
		}
		if(data.getType().equals("AES192")){
			return 3;
		}
		if(data.getType().equals("AES256")){
			return 4;
		}
		return 1;
	}
	
	/**
	 * "none" is 1 and each cipher is one higher than in the private key mapping; an unknown type
	 * gives 1.
	 */
	private int getSelect(AccEncrptionData data){
		DebugPrinter.print("enter into Select Account");
		if(data.getType().equals("none")){
			return 1;
		}
		if(data.getType().equals("DES")){
			return 2;
		}
		if(data.getType().equals("AES128")){
			return 3;
		}
		if(data.getType().equals("AES192")){
			return 4;
		}
		if(data.getType().equals("AES256")){
			return 5;
		}
		return 1;
	}
	
	/**
	 * Reverses getSelect for the private key: it takes the selected index plus one and returns the
	 * type name, or null for a position outside 1 to 4.
	 */
	private String getKeyType(int t){
		String type=null;
		switch(t){
			case 1:
				type="DES";
				break;
			case 2:
				type="AES128";
				break;
			case 3:
				type="AES192";
				break;
			case 4:
				type="AES256";
				break;
			
		}
		return type;
	}
	
	//add account encryption type return 
	private String getAccKeyType(int t){
		String type=null;
		switch(t){
			case 1:
				type="none";
				break;
			case 2:
				type="DES";
				break;
			case 3:
				type="AES128";
				break;
			case 4:
				type="AES192";
				break;
			case 5:
				type="AES256";
				break;
			
		}
		return type;
	}
}
