/*
 * Keeps the upgrade path, license file and installation path settings and copies the license into
 * the install directory at postInstall. setLic stores the target name under the install directory
 * and remembers the source path; copyLicFile later copies from that source to the target.
 */
package com.installshield.AsigraConfigFiePharse;

import com.installshield.util.RunTimeContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;

public class SysParameter extends Parameter {
	/**
	 * Trimmed source path from setLic, assigned before the existence check, so a failed call still
	 * changes it.
	 */
	private String srcLicFile;

	public SysParameter() {
		super();	
		
		Message mp[]=new Message[3]; 
		mp[0]=new Message("Upgrade Path","/bak/Upgrade/");
		mp[1]=new Message("License File","");
		mp[2]=new Message("Installation Path","");
		super.setKeyContainer(mp);	
		srcLicFile="";
	}
	public void setInstallationPath(String value)throws ParameterException{
		Message m=getKey("Installation Path");
		m.setValue(value);
	}

	public void postInstall()throws ParameterException{
		copyLicFile();
	}
	public String getUpdPath(){
		Message m=getKey("Upgrade Path");
		return m.getString();
	}
	public void setUpdPath(String value)throws ParameterException{
		Message m=getKey("Upgrade Path");
		m.setValue(value);
	}
	public String getLic(){
		Message m=getKey("License File");
		return m.getString();
	}
	public void setLic(String value)throws ParameterException{
		srcLicFile=value.trim();		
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
		
		// Example: install dir /opt/ds and value /tmp/x.lic give /opt/ds/x.lic as the stored
		// setting.
		Message m=getKey("License File");
		m.setValue(filename);
	}
	private boolean detectFile(String value) {
		File f = new File(value);
		return f.exists();
	}
	
	private void copyLicFile()throws ParameterException{
		String licFile=getLic();
		
		// Skips the copy when either path is empty, for instance when License File was loaded from
		// the file through sort, which leaves srcLicFile empty.
		if( licFile.length()<=0 || srcLicFile.length() <=0 )
			return;
		
		if(srcLicFile.equals(licFile))
			return;
		try{
			FileInputStream fin=new FileInputStream(srcLicFile);
			FileOutputStream fout=new FileOutputStream(licFile);
			byte [] buf=new byte[1024];
			int len=0;
			// read returns -1 at end of stream, which ends the loop; the target is created or
			// overwritten.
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
