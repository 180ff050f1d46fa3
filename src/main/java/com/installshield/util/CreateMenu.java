/*
 * On Mac OS X, rebuilds the product's folder under /Applications and fills it with symbolic links
 * to the installed service, GUI and uninstaller scripts. execute first calls initializeparam to
 * fill the folder and script name fields. It then removes any existing folder and an old-named
 * folder, recreates the folder and creates each link through createShortCut. Every shell step is
 * written to a fresh temp script and run through the Commander held in myComm, so createShortCut
 * works only after execute has set that field. On other OS names the fields stay null, and any
 * exception is reported to the wizard through AsigraException.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class CreateMenu extends WizardAction{
	private String appfolder;
	private String foldername;
	private String servicename;
	private String guiname;
	private String uninstallname;
	private Commander myComm;
    
    /**
     * Reads installLocation from the product bean at /product.xml; if the service lookup fails it
     * returns an empty string, which makes the brand file path below become "/brand.dat".
     */
    private String getProductInstallLocation(){
        
            // get product bean
        String productURL="/product.xml";
        try
        {
            ProductService pservice=(ProductService)getService("productService");
            return (String)pservice.getProductBeanProperty(productURL, null,"installLocation");
        }
        catch (ServiceException e)
        {
            return "";
        }
    }
    /*
     * Recreates the menu folder and its links, including the asigra.command script.
     */
	public void execute(WizardBeanEvent event){
		
		// Must run before anything else, because every path below is built from the fields it
		// sets.
		initializeparam();
		
		try{			
			myComm = new Commander();
			File fullfolder = new File(appfolder + File.separator + foldername);
			DebugPrinter.print(fullfolder.getAbsolutePath());
			if (fullfolder.exists())
            {
                String tmpfile = myComm.getTempFileName();
                DebugPrinter.print(tmpfile);
                // The path is wrapped in double quotes so folder names with spaces, such as
                // "Asigra DS-Client", stay one shell argument. execfile with a result buffer waits
                // for the script to finish, so the removal is complete before mkdirs recreates the
                // folder.
                myComm.writeComFile("rm -rf " + "\"" + fullfolder.getAbsolutePath()  + "\"" , tmpfile); 
                DebugPrinter.print("rm -rf " + "\"" + fullfolder.getAbsolutePath()  + "\"" );
				myComm.execfile( tmpfile , null ); 
			}
			fullfolder.mkdirs(); 
			
			DebugPrinter.print(servicename);
			String foldername_old = "Asigra Televaulting DS-Client";
			File fullfolder_old = new File(appfolder + File.separator + foldername_old);
			DebugPrinter.print(fullfolder_old.getAbsolutePath());
			// The old folder is removed only when its name differs, ignoring case, from the
			// current one; otherwise this step would delete the folder just created.
			if (fullfolder_old.exists() && !foldername_old.equalsIgnoreCase(foldername))
            {
                String tmpfile = myComm.getTempFileName();
                DebugPrinter.print(tmpfile);
                myComm.writeComFile("rm -rf " + "\"" + fullfolder_old.getAbsolutePath()  + "\"" , tmpfile); 
                DebugPrinter.print("rm -rf " + "\"" + fullfolder_old.getAbsolutePath()  + "\"" );
				myComm.execfile( tmpfile , null ); 
			}
			if (servicename!=null)
            {
                DebugPrinter.print("now create shortcut for service");
				// The link lives in the menu folder under the same name as the script it points to
				// in the install directory.
				createShortCut(RunTimeContext.getInstallDir() + File.separator + servicename, fullfolder.getAbsolutePath() + File.separator + servicename);
            }
			// Only logs; the GUI link is handled in the next block.
			if (guiname!=null){
				DebugPrinter.print(guiname);
            }
            else
            {
                DebugPrinter.print("guiname == null");
            }
            
			if (guiname!=null){
			
                DebugPrinter.print("now create short cut for gui");
                // create asigra.command
                String script = RunTimeContext.getInstallDir() + File.separator + "asigra.command";
                FileWriter fw = new FileWriter(script); 
                fw.write("#!/bin/sh\n");
                fw.write("cd \"" + RunTimeContext.getInstallDir() + "\"\n" );
                fw.write( "./" + guiname + "\n");
                fw.close();
                
                String tmpfile = myComm.getTempFileName();
                // chmod 755 makes the generated wrapper executable; the link below points at the
                // wrapper but carries the GUI script's name.
                myComm.writeComFile("chmod 755 " + "\"" + script + "\"" , tmpfile );
				myComm.execfile( tmpfile , null ); 
                
                createShortCut(script, fullfolder.getAbsolutePath() + File.separator + guiname);
            }
			if (uninstallname!=null){
                DebugPrinter.print("now we create short cut for uninstall");
				createShortCut(RunTimeContext.getInstallDir() + File.separator + uninstallname, fullfolder.getAbsolutePath() + File.separator + uninstallname);
            }
		}		
		catch(Exception e){
			DebugPrinter.print("this is error for the creating of menu");
			AsigraException ae = new AsigraException(e);
			ae.reportError(getWizard());
		}
	}
	
	/**
	 * linkname is the link target and linkdir the path of the new link. For example, it runs ln
	 * -sf "<installDir>/DS-Manager.command" "/Applications/Asigra DS-Client/DS-Manager.command".
	 * The -f flag replaces any existing entry at the link path. myComm must already be set by
	 * execute.
	 */
	public void createShortCut(String linkname,String linkdir) throws Exception{
		
		DebugPrinter.print("source = " + linkname);
		DebugPrinter.print("link = " + linkdir);
		
		String cmd;
		cmd = "ln -sf " + "\"" + linkname + "\" \"" + linkdir + "\"";
		DebugPrinter.print( cmd  );
		
		String tmpfile = myComm.getTempFileName();
        myComm.writeComFile(cmd, tmpfile);
        myComm.execfile( tmpfile , null ); 
		
	}
	
	private void initializeparam(){
	
		String strOSName = RunTimeContext.getOSName(); 
		// Only Mac OS X fills the fields; on any other OS name they stay null.
		if ( strOSName.equals("Mac OS X") )
			initializeparam_mac();
	}
	
	private void initializeparam_mac(){
		
		appfolder = "/Applications";	
        String szTitlePath = getProductInstallLocation() + File.separator + "brand.dat";
        DebugPrinter.print( szTitlePath );
        // For dssystem only the folder name is set; the three script names stay null, so execute
        // creates the folder but no links.
        if ( RunTimeContext.getExecName().equals("dssystem") )
        {
            foldername = "Asigra DS-System";
        }
        else
        {    
            foldername = "Asigra DS-Client";
            try
            {
                File f = new File( szTitlePath );
                boolean bExist = f.exists();
                if ( bExist )
                {
                    FileReader inF;
                    BufferedReader inBuff;
                    
                    inF = new FileReader(szTitlePath);
                    inBuff = new BufferedReader(inF);
                    
                    String line = "";
                    // Only the first line is used and "DS-Client" is appended with no separator.
                    // For example, a first line of "Example " gives "Example DS-Client". An empty
                    // file keeps the default name.
                    if ( (line = inBuff.readLine() ) != null )
                    {
                        foldername = line + "DS-Client";
                        DebugPrinter.print("StartMenu Folder is " + foldername );
                    }
                    inBuff.close();
                    inF.close();
                }
            }
            catch(Exception e)
            {
                // A read error leaves the default folder name in place.
                DebugPrinter.print(e);
            }
            
            uninstallname = "DS-Client-Uninstaller.command";
            
            File f = new File( RunTimeContext.getInstallDir() + File.separator + "DS-Manager.command" );
            // The service and GUI names are set only when the script is present in the install
            // directory, so a missing script means no link for it.
            if ( f.exists() )
                servicename = "DS-Manager.command";
            File f1 = new File( RunTimeContext.getInstallDir() + File.separator + "DS-User.command" );
            DebugPrinter.print( "path=" + f1.getAbsolutePath() );
            if ( f1.exists() )
            {
                DebugPrinter.print("the file exists");
                guiname = "DS-User.command";
                DebugPrinter.print("guiname = " + guiname );
            }
            
            // remove the old folder when the current one has a different name
            try
            {
                File AsigraFolder = new File( appfolder + File.separator +  "Asigra Televaulting DS-Client" );
                // Same old-folder removal as in execute, done here with its own Commander because
                // myComm is not yet created.
                if ( AsigraFolder.exists() && !foldername.equalsIgnoreCase( "Asigra Televaulting DS-Client") )
                {
                    Commander myCommTmp = new Commander();            
                    String tmpfile = myCommTmp.getTempFileName();
                    myCommTmp.writeComFile("rm -rf " + "\"" + appfolder + File.separator +  "Asigra Televaulting DS-Client" + "\"" , tmpfile); 
                    DebugPrinter.print("rm -rf " + "\"" + appfolder + File.separator +  "Asigra Televaulting DS-Client" + "\"" );
                    myCommTmp.execfile( tmpfile , null ); 
                }
            }
            catch(Exception e)
            {
                DebugPrinter.print(e);
            }
        
        }
	}

}
