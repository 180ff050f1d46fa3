/*
 * Provides default notification settings: mail addresses and SMTP details, monitor frequencies,
 * and warning and emergency thresholds for memory, buffer use and local storage. Accessors exist
 * only for the buffer and local storage thresholds. Their getters return ints and their setters
 * pass strings to the stored Message.
 */
package com.installshield.AsigraConfigFiePharse.CliParameter;

import com.installshield.AsigraConfigFiePharse.Message;
import com.installshield.AsigraConfigFiePharse.Parameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;

public class NotificationParameter extends Parameter {
    public NotificationParameter() {
        // The defaults put the buffer thresholds in falling order (warning 800, emergency 400,
        // stop 100) and the local storage warning of 300 above the emergency of 30, while the
        // memory warning of 2000 sits above the emergency level of 500.
        Message[] mp = {
            new Message("Admin Email",""),
            new Message("Pager Email",""),
            new Message("Mail Flags",""),
            new Message("SMTP Address", ""),
	    new Message("SMTP User", ""),
	    new Message("SMTP PWD", ""),
	    new Message("SMTP Sender", ""),
	    new Message("PM Emergency Frequency", 1),
            new Message("PM Warning Frequency", 4),
            new Message("Memory Emergency Level", 500),
            new Message("Memory Warning Level", 2000),
            
            //buffer warning level
            new Message("Use Buffer Warning Level", 800),
            //buffer emergency level
            new Message("Use Buffer Emergency Level", 400),
            //buffer stop level
            new Message("Use Buffer Stop Level", 100),
            
            new Message("Local Storage Warning Level", 300),
            new Message("Local Storage Emergency Level", 30)
          };
        setKeyContainer(mp);
    }

  public void postInstall() throws ParameterException {  }


  /**
   * Reads the buffer warning threshold, which sits above the emergency and stop levels in the
   * defaults.
   */
  public int getUBWarning(){
    Message m = getKey("Use Buffer Warning Level");
    return m.getInt();
  }
  
  public void setUBWarning(String v) throws ParameterException {
		Message m = getKey("Use Buffer Warning Level");
		m.setValue(v);
  }
  
  public int getUBEmer(){
    Message m = getKey("Use Buffer Emergency Level");
    return m.getInt();
  }
  
  public void setUBEmer(String v) throws ParameterException {
		Message m = getKey("Use Buffer Emergency Level");
		m.setValue(v);
  }
  
  /**
   * Reads the buffer stop threshold, the lowest of the three buffer levels, with a default of 100.
   */
  public int getUBStop(){
    Message m = getKey("Use Buffer Stop Level");
    return m.getInt();
  }
  
  public void setUBStop(String v) throws ParameterException {
		Message m = getKey("Use Buffer Stop Level");
		m.setValue(v);
  }
  
  /**
   * Reads the local storage warning threshold, which defaults to 300.
   */
  public int getLSWaring(){
    Message m = getKey("Local Storage Warning Level");
    return m.getInt();
  }
  
  public void setLSWaring(String v) throws ParameterException {
		Message m = getKey("Local Storage Warning Level");
		m.setValue(v);
  }
  /**
   * Reads the local storage emergency threshold, which defaults to 30.
   */
  public int getLSEmer(){
    Message m = getKey("Local Storage Emergency Level");
    return m.getInt();
  }
  
  public void setLSEmer(String v) throws ParameterException {
		Message m = getKey("Local Storage Emergency Level");
		m.setValue(v);
  }
}
