/*
 * Builds the default client configuration entries as named Message values and offers typed
 * accessors that look each one up by its exact key. The constructor adjusts three defaults to the
 * platform: the local file-system backup library path, the admin group and the maximum session
 * count. Getters return the stored value as a string, int or boolean; setters pass the new value
 * to the Message as text, and setWeeklyAdminSync converts its int argument first.
 */
package com.installshield.AsigraConfigFiePharse.CliParameter;

import com.installshield.AsigraConfigFiePharse.Message;
import com.installshield.AsigraConfigFiePharse.Parameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.Commander;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;

public class CliParameter extends Parameter {
    /**
     * Library file extension, switched to dylib on Darwin.
     */
    private String suffix = "so";
    /**
     * Turned into a %target%-prefixed path in the constructor and reused by setInstallPath.
     */
    private String lfsbackup = "lib_lfs_backup.so";
    
    public CliParameter() {
        String backuplibs = "LocalFsBackup";
        String admingroup = "root";
        int session_no =8;
        PlatformCheck pchecker = (PlatformCheck)RunTimeContext.get(PlatformCheck.class);
        DebugPrinter.print(new StringBuffer().append("platform = ").append(pchecker.getOSType()).toString());
        // Example: on Darwin the path is "%target%/libmaclfs.dylib" and the group is admin;
        // elsewhere it is "%target%/lib_lfs_backup.so" with group root.
        if(pchecker.getOSType().equals("Darwin")){
         suffix = "dylib";
         lfsbackup = new StringBuffer().append("%target%/libmaclfs.").append(suffix).toString();
         admingroup = "admin";
        }else{
         lfsbackup = new StringBuffer().append("%target%/").append(lfsbackup).toString();
         
         //Check if this system is 64bit
         Commander com = new Commander();
         StringBuffer sb = new StringBuffer();
         com.setCmd("uname -a");
         try{
          com.exec(sb);
          // If uname -a output contains x86_64, the session limit rises from 8 to 12; if the
          // command fails, the default of 8 is kept.
          if(sb.toString().indexOf("x86_64") >=0){
               session_no =12;
          }
         }catch(Exception e){
           DebugPrinter.print(e);
         }
         
        }

        // These key names are the lookup keys used by the accessors below, so renaming one means
        // changing its accessors too.
        Message[] mp = {
	    new Message("Account Name", ""),
	    new Message("Account Number", ""),
	    new Message("Client Number", ""),
            new Message("ClientDB Recovery", 0),
            new Message("Options", ""),
	    new Message("LocalFsBackup", lfsbackup),
	    new Message("System Addresses", ""),
	    new Message("Admin Group", admingroup),
            new Message("Backup Libs", backuplibs),
	    new Message("Auto Upgrade", true),
	    new Message("Gen Number", 30),
	    new Message("MinDeltaGen", 3),
	    new Message("MaxSession Number", session_no),
            new Message("MaxThread Number", 2),
            new Message("SSH Connection Timeout", 0),
            new Message("SSH Read Timeout",0),
            new Message("AutoSync Order", 1),
	    new Message("Skip WeeklyAdmin Sync" , 1),
	    new Message("Max AutoSync Number", 1),
	    new Message("StatisticalOnly", 0),
	    new Message("hotfix", 0),
	    new Message("AllowAutoConfig", 1),
	    new Message("DB2 Client Library Directory", ""),
	    new Message("Primary Address", 0),
	    new Message("Admin_Notif Subject Format", ""),
	    new Message("Backup_Notif Subject Format", ""),
	    new Message("SMTP SenderName", "")

        };
        setKeyContainer(mp);
    }

  public void postInstall() throws ParameterException { }


  public String getDB2ClientLibDir() {
    Message m = getKey("DB2 Client Library Directory");
    return m.getString();
  }
  
  public void setDB2ClientLibDir(String v) throws ParameterException {
    Message m = getKey("DB2 Client Library Directory");
    m.setValue(v);
  }
  

  public int getPrimaryAddress() {
    Message m = getKey("Primary Address");
    return m.getInt();
  }
  
  public void setPrimaryAddress(String v) throws ParameterException {
    Message m = getKey("Primary Address");
    m.setValue(v);
  }
  
  /**
   * The stored number is returned as text, e.g. the default 0 becomes "0".
   */
  public String getHotfixVer(){
    Message m = getKey("hotfix");
    return String.valueOf(m.getInt());
  }
  
  public void setHotfixVer(String v) throws ParameterException{
        Message m = getKey("hotfix");
    m.setValue(v);
  }
  
  public String getAllowAutoConfig(){
    Message m = getKey("AllowAutoConfig");
    return String.valueOf(m.getInt());
  }
  
  public void setAllowAutoConfig(String v) throws ParameterException{
      Message m = getKey("AllowAutoConfig");
    m.setValue(v);
  }
  
	public String getAccountName() {
	    Message m = getKey("Account Name");
	    return m.getString();
	}
	
    public void setAccountName(String v) throws ParameterException {
	Message m = getKey("Account Name");
	m.setValue(v);
    }

    public String getAccountNumber(){
    	 Message m = getKey("Account Number");
		 return m.getString();
    }
 
    public void setAccountNumber(String v) throws ParameterException {
    	 Message m = getKey("Account Number");
	   	 m.setValue(v);
    }

	public String getClientNumber() {
	    Message m = getKey("Client Number");
	    return m.getString();
	}
	
    public void setClientNumber(String v) throws ParameterException {
	Message m = getKey("Client Number");
	m.setValue(v);
    }
    
	public boolean isAutoUpg() {
		    Message m = getKey("Auto Upgrade");
		    return m.getBoolean();
	}

    public void setAutoUpg(String v) throws  ParameterException {
		Message m = getKey("Auto Upgrade");
		m.setValue(v);
	}

    public  int getGenNumber() {
		Message m = getKey("Gen Number");
		return m.getInt();
    }

    public void setGenNumber(String v) throws  ParameterException {
		Message m = getKey("Gen Number");
		m.setValue(v);
	}

 	public String getSysAddr() {
		Message m = getKey("System Addresses");
		return m.getString();
    }

    public void SetSysAddr(String v) throws  ParameterException {
		Message m = getKey("System Addresses");
		m.setValue(v);
	}

    /**
     * Restores the platform library path computed in the constructor and resets Backup Libs to
     * LocalFsBackup, overwriting any values loaded since.
     */
    public void setInstallPath() throws ParameterException{
    	DebugPrinter.print("now we set the new path");
		Message m = getKey("LocalFsBackup");
		m.setValue(lfsbackup);
		
		Message m2 = getKey("Backup Libs");
		m2.setValue("LocalFsBackup");
	}

    public int getStatisticalOnly() throws ParameterException {
        Message m = getKey("StatisticalOnly");
	    return m.getInt();
    }

     public void setStatisticalOnly(String v) throws  ParameterException {
		Message m = getKey("StatisticalOnly");
		m.setValue(v);
	}
    public int getWeeklyAdminSync() throws ParameterException {
        Message m = getKey("Skip WeeklyAdmin Sync");
	    return m.getInt();
    }

     /**
      * Converts the int to text because the other setters here also pass string values to the
      * Message.
      */
     public void setWeeklyAdminSync(int v) throws  ParameterException {
		Message m = getKey("Skip WeeklyAdmin Sync");
		m.setValue(String.valueOf(v));
	}

}
