/*
 * Holds the account and private encryption types and keys as named entries. Setters encode
 * non-blank keys with AsigraCodeAction before storing them, and getters decode non-blank stored
 * values. Callers therefore always handle plain keys while the stored entries stay encoded.
 */
package com.installshield.AsigraConfigFiePharse.CliParameter;

import com.installshield.AsigraConfigFiePharse.Message;
import com.installshield.AsigraConfigFiePharse.Parameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;

public class EncryptionKeyParameter extends Parameter {
    public EncryptionKeyParameter() {
        // The private encryption type defaults to AES128, while the account type starts empty.
        Message[] mp = {
            new Message("Account Encrypt", ""),
            new Message("Account Key", ""),
            new Message("Private Encrypt", "AES128"),
            new Message("Private Key", ""),
            new Message("EscrowEncKey", 0)
        };
        setKeyContainer(mp);
    }

  public void postInstall() throws ParameterException {  }


  public int getEscrowEncKey(){
    Message m = getKey("EscrowEncKey");
    return m.getInt();
  }
  
  public void setEscrowEncKey(String v) throws ParameterException {
		Message m = getKey("EscrowEncKey");
		m.setValue(v);
  }

  public String getAccKeyType(){
    Message m = getKey("Account Encrypt");
    return m.getString();
  }
  
  public void setAccKeyType(String v) throws ParameterException {
		// "none" in any letter case, with any surrounding spaces, is stored as an empty type.
		if(v.trim().equalsIgnoreCase("none")){
			DebugPrinter.print("Acckey type is none ");
			v= "";
		}
		Message m = getKey("Account Encrypt");
		m.setValue(v);
  }

  public String getAccKey(){
    Message m = getKey("Account Key");
    String buf = m.getString();
    // Blank values are returned unchanged; non-blank ones are trimmed before they are decoded.
    if(buf.trim().length() >0)
    	buf = AsigraCodeAction.getDecodeStr(buf.trim());
	return buf;
  }
  
  public void setAccKey(String v) throws ParameterException {
		Message m = getKey("Account Key");
		// Blank input is stored as given, without encoding; non-blank input is encoded without
		// trimming.
		if(v.trim().length() >0) 
		v = AsigraCodeAction.getEncodeStr(v);
		m.setValue(v);
  }

  public String getPriKeyType(){
    Message m = getKey("Private Encrypt");
    return m.getString();
  }
  

  public void setPriKeyType(String v) throws ParameterException {
	Message m = getKey("Private Encrypt");
	m.setValue(v);
  }  
  
  public String getPriKey(){
    Message m = getKey("Private Key");
    String buf =m.getString();
    // Uses the same rule as getAccKey: blank values pass through unchanged, and others are trimmed
    // and then decoded.
    if(buf.trim().length() >0)
    	buf = AsigraCodeAction.getDecodeStr(buf.trim());
    return buf;
  }
  
  public void setPriKey(String v) throws ParameterException {
		Message m = getKey("Private Key");
		// Uses the same rule as setAccKey, so a blank private key stays blank.
		if(v.trim().length() >0) 
		v = AsigraCodeAction.getEncodeStr(v);		
		m.setValue(v);
  }
      
}
