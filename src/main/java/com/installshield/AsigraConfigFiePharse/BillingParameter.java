/*
 * Keeps the billing paths, the license file and the billing GUI access group as string settings,
 * and copies the chosen license into the install directory when postInstall runs. setLic must run
 * before postInstall for any copy to happen, because it records the source path that copyLicFile
 * reads.
 */
package com.installshield.AsigraConfigFiePharse;

import com.installshield.util.RunTimeContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * Billing paths, the license file and the billing GUI access group. The license is copied into the
 * install directory during postInstall.
 */
public class BillingParameter extends com.installshield.AsigraConfigFiePharse.Parameter {
	/**
	 * Set by setLic before its existence check, so it changes even when setLic then throws.
	 */
	private String srcLicFile;

	public BillingParameter() {
		super();	
		
		Message mp[]=new Message[4]; 
		mp[0]=new Message("Database Dump Path","");
		mp[1]=new Message("Installation Path","");
		mp[2]=new Message("License File","");
		mp[3]=new Message("Billing GUI Access Group","");
		super.setKeyContainer(mp);	
		srcLicFile="";
	}

	public void postInstall()throws ParameterException{
		copyLicFile();
	}
	public String getLic(){
		Message m=getKey("License File");
		return m.getString();
	}
	public void setLic(String value)throws ParameterException{
		srcLicFile=value.trim();		
		// The existence check and the file name use the untrimmed value, while the later copy
		// reads the trimmed srcLicFile.
		File f = new File(value);
		if (!detectFile(value)) {
			throw new ParameterException(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NO_FOUND_LIC_FILE"));
		}
		
		String filename = f.getName();
		if (filename == null) {
			throw new ParameterException(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NO_FOUND_LIC_FILE"));
		}
		// if the license exist, replace the path of lic with the path of installdir.
		filename = RunTimeContext.getInstallDir() + "/" + filename;
		
		// Example: with install dir /opt/ds and value /home/u/a.lic, the stored setting becomes
		// /opt/ds/a.lic.
		Message m=getKey("License File");
		m.setValue(filename);
	}
	public void setDumpPath(String value)throws ParameterException{
		Message m=getKey("Database Dump Path");
		m.setValue(value);
	}
	public void setInstallationPath(String value)throws ParameterException{
		Message m=getKey("Installation Path");
		m.setValue(value);
	}
	private boolean detectFile(String value) {
		File f = new File(value);
		return f.exists();
	}
	
	public String getOperAccessGroup(){
		Message m=getKey("Billing GUI Access Group");
		return m.getString();
	}
	public void setOperAccessGroup(String value)throws ParameterException{
		Message m=getKey("Billing GUI Access Group");
		m.setValue(value);
	}
	private void copyLicFile()throws ParameterException{
		String licFile=getLic();
		// Nothing is copied when target and source match, which also covers both being empty when
		// setLic was never called.
		if(srcLicFile.equals(licFile))
			return;
		try{
			FileInputStream fin=new FileInputStream(srcLicFile);
			FileOutputStream fout=new FileOutputStream(licFile);
			byte [] buf=new byte[1024];
			int len=0;
			// Copies in 1024-byte chunks until read signals end of stream; the target is created
			// or overwritten.
			while((len=fin.read(buf))>0){
				fout.write(buf,0,len);
			}
			fin.close();
			fout.close();
		}catch (IOException e){
			throw new ParameterException(e);
		}
	}
}
