/*
 * Loads a colon-separated configuration file into a fixed set of Parameter objects, then writes
 * them back and runs their install steps. The constructor instantiates each given type once and
 * registers it in RunTimeContext; sorter, writeCfg and postInstall fetch those instances back by
 * class, so construction must come first. The usual order is sorter to merge file values over the
 * defaults, then writeCfg to overwrite the file, then postInstall.
 */
package com.installshield.AsigraConfigFiePharse;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.RunTimeContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class CfgSorter {
	/**
	 * Parameter types in the order they are matched against keys, written out and post-installed.
	 */
	private Class paraType[];
	private String filename;
	/**
	 * Keys dropped instead of carried over when the display name contains DS-Client; compared
	 * ignoring case.
	 */
	private String[] DSC_UnsupportKeys ={ 
				new String("Max DeltaSize"),
				new String("SambaBackup") };
	// billing does not support billing gui access group
	private String[] DSB_UnsupportKeys ={ 
				new String("Billing GUI Access Group") };
				
public CfgSorter(String fileName,Class types[]) throws ParameterException{
	super();
	paraType=types;
	filename=fileName;
	build();
}
private Class[] getParaType() {
	return paraType;
}
private void setParaType(Class[] value) {
	paraType = value;
}
// Creates one instance of each parameter type and registers it in the runtime context.
private void build() throws ParameterException{
	try{
		for(int i=0;i< paraType.length;i++){
			Class c=paraType[i];
			// Each type needs an accessible no-argument constructor; any failure is wrapped in a
			// ParameterException.
			Object o=c.newInstance();
			RunTimeContext.put(o);
		}		
	}catch(Exception e){
		e.printStackTrace();
		throw new ParameterException(e);
	}
}
public void sorter() throws ParameterException{
	try{
		BufferedReader fin=new BufferedReader(new FileReader(filename));
		String line="";
		Parameter lastFoundParam=null;
		ArrayList FoundItems=new ArrayList();
		while((line=fin.readLine())!=null){
			try{
				// Splits at the first colon only, so values may contain colons; a line without a
				// colon yields one element, the next line throws, and the inner catch skips the
				// line.
				String buf[]=line.split(":",2);
				String key=buf[0].trim();
				String value=buf[1].trim();
				boolean found=false;
				// The first parameter holding this exact, case-sensitive key takes the value; a
				// value that fails to parse for an int or boolean key also lands in the inner
				// catch, so the line is skipped.
				for(int i=0;i<paraType.length;i++){
					Parameter p=(Parameter)RunTimeContext.get(paraType[i]);
					if(p.sort(key,value)){
						p.setLoadFromCfg(true);
						lastFoundParam = p;
						found = true;
						break;
					}					
				}
				// Unmatched keys are held back until the whole file is read, since only then is
				// the last matching parameter known.
				if(!found){
					boolean found1=false;
					// In DS-Client there are "Max DeltaSize" and "SambaBackup",which 
					//are unsupported, and should not be switched over.
					// In DS-Billing, "Billing GUI Access Group" is unsupported.
					if( RunTimeContext.getDisplayName().indexOf("DS-Client") >= 0 ){
						for(int i=0;i<DSC_UnsupportKeys.length;i++){
							if (key.compareToIgnoreCase(DSC_UnsupportKeys[i])==0){
								found1 = true;
							}
						}
					}
					if( RunTimeContext.getDisplayName().indexOf("DS-Billing") >= 0 ){
						for(int i=0;i<DSB_UnsupportKeys.length;i++){
							if (key.compareToIgnoreCase(DSB_UnsupportKeys[i])==0){
								found1 = true;
							}
						}
					}
					// Example: under DS-Client, "sambabackup: 1" is dropped while an unknown "Foo:
					// x" is kept.
					if( found1 == false ){
						Message nkey=new Message(key,value);
						FoundItems.add(nkey);
					}
				} // if sort unsuccessfully
			}catch(Exception e){
				// there is other information in store configuration file.
			}
		} // end of read all lines
		// Unknown keys are stored in the Parameter object that matched last.
		if( lastFoundParam != null ){
			for( int i = 0; i < FoundItems.size() ; i++ ){
				Message msg = (Message)FoundItems.get(i);
				lastFoundParam.addKey(msg);
			}
		}
		fin.close();
	}catch(FileNotFoundException e){
		DebugPrinter.print(e);
	}catch(Exception e){
		throw new ParameterException(e);
	}
}
public void writeCfg()throws ParameterException{
	try{
		// Truncates the file and rebuilds it from each formatLine in paraType order; a type whose
		// formatLine is empty, such as ObsoleteParameter, contributes nothing.
		BufferedWriter fout=new BufferedWriter( new FileWriter( filename ));
		for(int i=0;i<paraType.length;i++){
			Parameter p=(Parameter)RunTimeContext.get(paraType[i]);
			fout.write(p.formatLine());
		}
		fout.close();
	}catch(Exception e){
		throw new ParameterException(e);
	}
}
public void postInstall()throws ParameterException{
	try{
		for(int i=0;i<paraType.length;i++){
			Parameter p=(Parameter)RunTimeContext.get(paraType[i]);
			// A failure stops the loop, so later types do not get their postInstall.
			p.postInstall();
		}
	}catch(Exception e){
		throw new ParameterException(e);
	}
}

public static void main(String args[])
{
	// Class objects are resolved by name once and cached in the static fields below.
	Class paraType[]= new Class[6];
	paraType[0]=cliParameterClass==null?cliParameterClass=loadClass("com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter"):cliParameterClass;
	paraType[1]=compressParameterClass==null?compressParameterClass=loadClass("com.installshield.AsigraConfigFiePharse.CliParameter.CompressParameter"):compressParameterClass;
	paraType[2]=dbParameterClass==null?dbParameterClass=loadClass("com.installshield.AsigraConfigFiePharse.DBParameter"):dbParameterClass;
	paraType[3]=notificationParameterClass==null?notificationParameterClass=loadClass("com.installshield.AsigraConfigFiePharse.CliParameter.NotificationParameter"):notificationParameterClass;
	paraType[4]=encryptionKeyParameterClass==null?encryptionKeyParameterClass=loadClass("com.installshield.AsigraConfigFiePharse.CliParameter.EncryptionKeyParameter"):encryptionKeyParameterClass;        
	paraType[5]=brandingParameterClass==null?brandingParameterClass=loadClass("com.installshield.AsigraConfigFiePharse.BrandingParameter.BrandingParameter"):brandingParameterClass;

	try{
		// the client's values read the platform and the install directory from the context
		com.installshield.util.PlatformCheck pcheck = new com.installshield.util.PlatformCheck("dsclient");
		RunTimeContext.put(pcheck);
		// The install directory must be set before writeCfg, because Message.FormatOut substitutes
		// it for %target%.
		RunTimeContext.putInstallDir(pcheck.getDefaultInstallationDir());
		CfgSorter cf=new CfgSorter("/tmp/dsclient.cfg",paraType);
		cf.sorter();
		cf.writeCfg();

	}catch(Exception e){
		e.printStackTrace();
		System.out.print(e.getMessage());
	}
}

static Class cliParameterClass;
static Class compressParameterClass;
static Class dbParameterClass;
static Class notificationParameterClass;
static Class encryptionKeyParameterClass;
static Class brandingParameterClass;
/**
 * Turns a missing class into NoClassDefFoundError, which main's catch of Exception does not
 * handle.
 */
static  Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch(ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
