/*
 * Holds the backup, temp and delete root directories, defaulting under /bak/, and creates them
 * during postInstall. Setting the backup root through setBakRoot also moves the other two next to
 * it, while values loaded from the file through sort set each key on its own.
 */
package com.installshield.AsigraConfigFiePharse;

import com.installshield.dss.CopyUpgradeFilesAction;

import java.io.File;
import java.util.ResourceBundle;

public class StorageParamter extends Parameter {
	private String DefaultBakDir="/bak/" ;
	public StorageParamter() {
		super();
		Message mp[]=new Message[3]; 
		mp[0]=new Message("Backup Root",DefaultBakDir+"root/");
		mp[1]=new Message("Temp Root",DefaultBakDir+"tmp/");
		mp[2]=new Message("Del Root",DefaultBakDir + "del/");
		super.setKeyContainer(mp);	
	}
	// creates the backup, delete and temp directories.
	public void postInstall()throws ParameterException{
		// Created in the order backup, delete, temp; a failure stops before the later ones.
		mkdir(getBakRoot());
		mkdir(getDelRoot());
		mkdir(getTempRoot());			
	}

	private void mkdir(String dirName) throws ParameterException {
		File f = new File(dirName);
		// exists is also true for a plain file, in which case no directory is made and no error is
		// raised.
		if( f.exists() == true) {
			// if the directory exists , quit.
			return;
		}
		boolean ret = f.mkdirs();
		if( ret == false) {
			String errMsg=ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.Param.CreateDir");
			errMsg= errMsg.replaceFirst("%",dirName);
			throw new ParameterException(errMsg);
		}
	}
	public String getBakRoot(){
		Message m=getKey("Backup Root");
		return m.getString() ;
	}
	public void setBakRoot(String value)throws ParameterException{
		Message m=getKey("Backup Root");
		m.setValue(value);
		// got the master directory.
		String tmp=CopyUpgradeFilesAction.RemoveLastComponent(value);
		// temp root sits next to the backup root.
		setTempRoot(tmp + "tmp/");
		// del root sits next to the backup root.
		setDelRoot(tmp + "del/");
	}
	String getTempRoot(){
		Message m=getKey("Temp Root");
		return m.getString(); 
	}
	void setTempRoot(String value)throws ParameterException{
		Message m=getKey("Temp Root");
		m.setValue(value);
	}
	String getDelRoot(){
		Message m=getKey("Del Root");
		return m.getString(); 
	} 
	void setDelRoot(String value)throws ParameterException{
		Message m=getKey("Del Root");
		m.setValue(value);
	}
}
