/*
 * Holds the private and account encryption keys and an escrow bit field for a wizard panel. It
 * moves them between an EncryptionKeyParameter taken from RunTimeContext and the
 * dsc16-encryption-keys install-options node. loadData must run before saveData, checkValidity's
 * callers or saveToXML, because it sets epara, which those dereference. queryEnter reloads and
 * notifies the Swing implementation. queryExit validates, may ask the user to confirm escrow, and
 * saves. KeyParametersCondition runs the same load, validate and save sequence without the user in
 * auto and self-contained modes.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.EncryptionKeyParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.MnemonicString;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.util.Util;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class KeyParametersPanel extends WizardPanel {

	/**
	 * Null until loadData fetches it from RunTimeContext.
	 */
	private EncryptionKeyParameter epara;
	private EncryptionData priKey = new EncryptionData();//store the temporary private encryption key
	private AccEncrptionData accKey = new AccEncrptionData();//store the temporary account encryption key
	/**
	 * Bit field; bit 0x08 is the one written to and read from the options node as escrow-enckey
	 * yes/no.
	 */
	private int EscrowEncKey;

	/**
	 * These two are only read and written through their own accessors in this class.
	 */
	private String keyType;
	private String keyStr;
	/**
	 * KeyParametersCondition sets both to false in auto mode; they are only exposed through
	 * getters here.
	 */
	private boolean prikeytypeEditable = true;
	private boolean acckeytypeEditable = true;

	public void build( WizardBuilderSupport builder )
	{
	}

	/**
	 * Each entry reloads from epara, so the panel shows what was last saved rather than unsaved
	 * edits. Change events are fired only when the Swing implementation is present. Entry is never
	 * refused.
	 */
	public boolean queryEnter(WizardBeanEvent event) {
		KeyParametersPanelSwingImpl panelImpl = null ;

		try {
            // grab the swing implementation of this bean for use later
  		  panelImpl = (KeyParametersPanelSwingImpl)getWizardPanelImpl();
  		  if(panelImpl != null) {
          loadData();
  		    panelImpl.propertyChanged("keyStr");
  		    panelImpl.propertyChanged("keyStrConfirm");
  		    panelImpl.propertyChanged("accKeyStr");
  		    panelImpl.propertyChanged("accKeyConfirm");
  		    panelImpl.propertyChanged("keyType");
  		    panelImpl.propertyChanged("accKeyType");
  		    panelImpl.propertyChanged("EscrowEncKey");
  		  }
    	} catch(Exception e){
        // eat exception since the panel implementation will vary
    	}
		return true;
	}

	/**
	 * Returning false keeps the user on the panel. A null panelImpl, as when no Swing
	 * implementation exists, only skips the UI refresh.
	 */
	public boolean queryExit(WizardBeanEvent event) {
		KeyParametersPanelSwingImpl panelImpl = null ;

		try {
            // grab the swing implementation of this bean for use later
  		  panelImpl = (KeyParametersPanelSwingImpl)getWizardPanelImpl();
    	} catch(Exception e){
        // eat exception since the panel implementation will vary
    	}
		// Config-loaded path: in RUNMODE 1 with the escrow bit set, the user must confirm;
		// declining saves and stays. If neither key was edited, only the options node is rewritten
		// and validation is skipped.
		if(isLoadFromConfig()) {
			try {
				if (RunTimeContext.RUNMODE == 1 &&
					(EscrowEncKey & 0x08) != 0) {
					Object[] arg = {
					};
					MessageFormat txtMessage = new MessageFormat(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.AllowEscrowEncKeyPrompt"));
					if (!Util.getUserResponse(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientDbLoginPanel.installer"),
								  txtMessage.format(arg), getWizard(), false)) {
						saveData();
						return false;
					}
				}
				// Stored as a decimal string, e.g. 0xB becomes "11".
				epara.setEscrowEncKey( (new Integer(EscrowEncKey)).toString());
			} catch (ParameterException e) {
				e.reportError(getWizard());
			} catch (Exception e) {
				DebugPrinter.print(e);
			}

			if(!priKey.isChanged() && !accKey.isChanged()) {
				saveToXML();
				return true;
			}
		}
		// checkValidity only ever sets these flags to true, so they are cleared here before each
		// run.
		bPrivatekeyFilled = false;
		bAccountkeyFilled = false;
		// Validation runs before the escrow prompt, so invalid keys return false without asking.
		boolean ret = checkValidity();
		if( bPrivatekeyFilled ) {
			if(panelImpl != null) {
				panelImpl.propertyChanged("keyStr");
				panelImpl.propertyChanged("keyStrConfirm");
			}
		}

		if( bAccountkeyFilled ) {
			if(panelImpl != null) {
				panelImpl.propertyChanged("accKeyStr");
				panelImpl.propertyChanged("accKeyConfirm");
			}
		}
		if(panelImpl != null) {
			panelImpl.bPriFireEvent = true;
			panelImpl.bAccFireEvent = true;
		}

		if(!ret)
			return false;
		else {
			// Same escrow confirmation as the config-loaded path; declining still saves the
			// validated keys but keeps the user here.
			if (RunTimeContext.RUNMODE == 1 &&
				(EscrowEncKey & 0x08) != 0) {
				Object[] arg = {
				};
				MessageFormat txtMessage = new MessageFormat(
					ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.AllowEscrowEncKeyPrompt"));
				if (!Util.getUserResponse(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientDbLoginPanel.installer"),
							  txtMessage.format(arg), getWizard(), false)) {
					saveData();
					return false;
				}
			}
			saveData();
			return true;
		}
	}

	/**
	 * Load the encryption key parameters into the panel
	 */
	public void loadData() {
		try {
			String key="";
			String type = "";
			epara = (EncryptionKeyParameter)RunTimeContext.get(EncryptionKeyParameter.class);
			// Records whether the keys came from a config file; queryExit uses this to skip
			// validation of unedited keys.
			isLoadFromConfig = epara.isLoadFromCfg();

			key = epara.getPriKey();
			type = epara.getPriKeyType();
			DebugPrinter.print(type);
			// A self-contained client with no stored private key gets a randomly generated key, and its
			// old value is set empty so it is not treated as the loaded key.
			if(RunTimeContext.getClientType() && key.equals("")){//self-contained client without a key gets a default one
				type = "AES128";
				key = generateDefaultKey(16);
				priKey.setType(type);
				priKey.setValue(key);
				priKey.setConfirmedValue(key);
				priKey.setOldValue("","");
			}
			else {
				priKey.setType(type);
				priKey.setValue(key);
				priKey.setConfirmedValue(key);
				priKey.setOldValue(key,type);
			}
			setPriKey();

			key = epara.getAccKey();
			type = epara.getAccKeyType();
			// An empty account key type is treated as none, matching what saveToXML writes.
			if("".equals(type))
				type = "none";
			accKey.setType(type);
			accKey.setValue(key);
			accKey.setConfirmedValue(key);
			accKey.setOldValue(key,type);
			setAccKey();

			setEscrowEncKey(epara.getEscrowEncKey());
		}catch (Exception e) {
			DebugPrinter.print(e);
		}
	}

	public boolean isLoadFromConfig() {
		return isLoadFromConfig;
	}

	/**
	 * Builds len characters, each drawn from the 62 letters and digits by SecureRandom; len 16
	 * gives a 16-character key.
	 */
	private static String generateDefaultKey(int len) {
		final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom rnd = new SecureRandom();
		StringBuffer sb = new StringBuffer(len);
		for (int i = 0; i < len; i++)
			sb.append(chars.charAt(rnd.nextInt(chars.length())));
		return sb.toString();
	}

	private boolean isLoadFromConfig = false;

	private boolean bPrivatekeyFilled = false;

	private boolean bAccountkeyFilled = false;

	/**
	 * check the validity of the values
	 */
	public boolean checkValidity() {

		// ensure the values entered matched their confirm fields
		if(!priKey.isMatch()) {
			getWizard().getUI().displayUserMessage(
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientConfigService.error"))).toString(),
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.pkKey"))).toString() +
				" " +
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.errKeysDontMatch"))).toString(),
				4);
			priKey.setValue("");
			priKey.setConfirmedValue("");
			return false;
		}
		if (!accKey.isMatch()) {
			getWizard().getUI().displayUserMessage(
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientConfigService.error"))).toString(),
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.akKey"))).toString() +
				" " +
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.errKeysDontMatch"))).toString(),
				4);
			accKey.setValue("");
			accKey.setConfirmedValue("");
			return false;
		}

		if(!priKey.isLengthOK())
		{
			// Message arguments are the key type and the required length as a string.
			Object[] theArguments = {
			priKey.getType(),
			new Integer(priKey.getKeyLen()).toString()};
			MessageFormat errMsg = new MessageFormat
			((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.errKeyLength"))).toString());
			getWizard().getUI().displayUserMessage(
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientConfigService.error"))).toString(),
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.pkKey"))).toString() +
				" " +
				errMsg.format(theArguments),
				4);
			priKey.setValue("");
			priKey.setConfirmedValue("");
			return false;
		}
		if(priKey.isKeyFilled())
			bPrivatekeyFilled = true;

		if(!accKey.isLengthOK())
		{
			Object[] theArguments = {
			accKey.getType(),
			new Integer(accKey.getKeyLen()).toString()};
			MessageFormat errMsg = new MessageFormat
			((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.errKeyLength"))).toString());
			getWizard().getUI().displayUserMessage(
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientConfigService.error"))).toString(),
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.akKey"))).toString() +
				" " +
				errMsg.format(theArguments),
				4);
			accKey.setValue("");
			accKey.setConfirmedValue("");
			return false;
		}
		if(accKey.isKeyFilled())
			bAccountkeyFilled = true;
		return true;
	}

	/**
	 * Save the panel's keys to the encryption key parameter and the install options
	 */
	public void saveData() {
		try{
			DebugPrinter.print("Save data");
			epara.setPriKey(priKey.getValue());
			epara.setPriKeyType(priKey.getType());
			epara.setAccKey(accKey.getValue());
			epara.setAccKeyType(accKey.getType());
			epara.setEscrowEncKey((new Integer(EscrowEncKey)).toString());
			saveToXML();
		} catch (ParameterException e){
			e.reportError(getWizard());
		} catch (Exception e){
			DebugPrinter.print(e);
		}
	}
	
	/**
	 * The node is always written with hidden=yes, so a later auto-mode run using it makes
	 * KeyParametersCondition return false once the keys validate. Keys go through getEncodeStr,
	 * the counterpart of the decode done in the condition.
	 */
	private void saveToXML()
	{
		Hashtable attributes = new Hashtable();
		DebugPrinter.print("now we save to XML");
		attributes.put("hidden","yes");
		attributes.put("private-key-type",epara.getPriKeyType());
		attributes.put("private-key",AsigraCodeAction.getEncodeStr(epara.getPriKey()));
		attributes.put("account-key-type",epara.getAccKeyType());
		// An empty account key type is written as none with no account-key attribute, matching the
		// condition, which reads account-key only for other types.
		if(epara.getAccKeyType().equals(""))
			attributes.put("account-key-type","none");
		else {
			attributes.put("account-key",AsigraCodeAction.getEncodeStr(epara.getAccKey()));
		}

		// Only bit 0x08 is kept: 0xB gives yes and 0x3 gives no.
		String szEscrowEncKey = (epara.getEscrowEncKey() & 0x08)!= 0 ?
			"yes" : "no";
		attributes.put("escrow-enckey", szEscrowEncKey);

		ParseInstallOptions.saveXmlNewObjects("dsc16-encryption-keys",attributes);
	}


public KeyParametersPanel() {
  setDescription( "" );
}

public EncryptionData getPriKey() {
    	return priKey;
}

/**
 * Takes no argument; callers change the key through getPriKey(), and this only fires the
 * property-change events for keyStr, keyStrConfirm and keyType.
 */
public void setPriKey() {
			propertyChanged("keyStr");
			propertyChanged("keyStrConfirm");
			propertyChanged("keyType");
}

public void setAccKey() {
	propertyChanged("accKeyStr");
	propertyChanged("accKeyConfirm");
	propertyChanged("accKeyType");
}

/**
 * Declared as EncryptionData, but it returns the AccEncrptionData instance held in accKey.
 */
public EncryptionData getAccKey() {
  return accKey;
}

public String getKeyType() {
	return keyType;
}

public void setKeyType(String aType) {
	keyType = aType;
}

public String getKeyStr() {
	return keyStr;
}

public void setKeyStr(String aString) {
	keyStr = aString;
}

public void setPrikeytypeEditable(boolean b) {
	prikeytypeEditable = b;
}

public boolean getPrikeytypeEditable() {
	return prikeytypeEditable;
}

public void setAcckeytypeEditable(boolean b) {
	acckeytypeEditable = b;
}

public boolean getAcckeytypeEditable() {
	return acckeytypeEditable;
}

public int getEscrowEncKey() {
	return EscrowEncKey;
}

/**
 * Stores the raw bit field without firing a property change, unlike setPriKey and setAccKey.
 */
public void setEscrowEncKey(int v){
	EscrowEncKey = v;
}
}
