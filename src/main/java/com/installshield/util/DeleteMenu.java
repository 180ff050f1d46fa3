/*
 * Removes the product's links and folder under /Applications on Mac OS X during uninstall. execute
 * refreshes the OS name and fills the script names. It then takes the folder name from the
 * bean_getBrandNameMac bean, which replaces the name worked out by initializeparam_mac. Links
 * whose targets are gone are deleted, and a counter of kept links decides whether the uninstaller
 * link goes too. rmdir runs last and removes the folder only when it is empty. Failures are
 * reported to the wizard through AsigraException.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Properties;

public class DeleteMenu extends WizardAction{

	private String appfolder;
	private String foldername;
	private String servicename;
	private String guiname;
	private String uninstallname;
	private Commander myComm; 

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

    public void execute(WizardBeanEvent event){
    	
    	int flag = 0;
    	try{
    	initializeparam();	
		// This name from the brand bean replaces whatever initializeparam_mac set, so the folder
		// names there matter only if this cast or lookup fails.
		foldername = ((getBrandNameMac) getWizardTree().getBean("bean_getBrandNameMac")).getfoldername();
		myComm = new Commander();
		File fullfolder = new File(appfolder + File.separator + foldername);
		// Nothing to remove if the folder is absent.
		if (!fullfolder.exists())
			return;
		if (servicename!=null){	
			File servicelink = new File(fullfolder.getAbsolutePath() + File.separator + servicename);
			// File.exists follows symbolic links, so a link whose target script was removed
			// reports false and is deleted; a link that still resolves is kept and counted in
			// flag.
			if (!servicelink.exists())
				deleteShortCut(servicelink.getAbsolutePath());
			else
				flag ++;	
		}
		DebugPrinter.print("guiname = " + guiname);
		
		if ( guiname!=null ){
			// the asigra.command script is removed together with the gui link
			File guilink = new File( resolveString("$P(installLocation)") + File.separator + guiname );
			if (!guilink.exists()){
                DebugPrinter.print("guilink doesnot exist, we remove them");
				deleteShortCut(fullfolder.getAbsolutePath() + File.separator + guiname);
				deleteShortCut(resolveString("$P(installLocation)") + File.separator + "asigra.command" );
			}
			else {
                DebugPrinter.print("guilink exists, we should not delete them");
				flag ++;		
			}
		}
		DebugPrinter.print("uninstallname = " + uninstallname);
		DebugPrinter.print("flag = " + flag);
		// the uninstaller link is removed only when no other link remains
		if ( uninstallname!=null && flag == 0)
        {
			deleteShortCut(fullfolder.getAbsolutePath() + File.separator + uninstallname);
        }
        else
        {
            DebugPrinter.print("uninstallname == " + uninstallname );
            DebugPrinter.print("flag = " + flag );
        }

        //delete folder.
		String tmpfile = myComm.getTempFileName();
        // rmdir fails on a non-empty folder, and the result of execfile is not checked, so the
        // folder simply remains when links are left in it.
        myComm.writeComFile( "rmdir \"" + fullfolder.getAbsolutePath() + "\"" , tmpfile );																	   
		myComm.execfile( tmpfile ,null); 
    	}
    	catch(Exception e){
    		AsigraException ae = new AsigraException(e);
    		ae.reportError(getWizard());
    	}
	}
	
	/**
	 * rm -rf on a symbolic link removes the link itself, not the file it points to.
	 */
	private void deleteShortCut(String linkname) throws Exception{
        String tmpfile = myComm.getTempFileName();
        DebugPrinter.print("delete, linkname = " + linkname );
        myComm.writeComFile( "rm -rf " + "\"" + linkname + "\"" , tmpfile );																	   
		DebugPrinter.print( "rm -rf " + "\"" + linkname + "\"" );
        myComm.execfile( tmpfile ,null); 
	}

	private void initializeparam() throws Exception {

		// Unlike CreateMenu, the OS name is read and stored here before it is checked.
		SystemUtilService sservice=(SystemUtilService)getWizard().getServices().getService("systemUtilService");
		Properties p=sservice.getOSProperties();

		RunTimeContext.putOSName(p.getProperty("os.name"));
	
		String strOSName = RunTimeContext.getOSName(); 
		if ( strOSName.equals("Mac OS X") ){
			initializeparam_mac();
		}
	}
	private void initializeparam_mac(){
		
		appfolder = "/Applications";	
        String szTitlePath = getProductInstallLocation() + File.separator + "brand.dat";
        
        DebugPrinter.print( szTitlePath );
        if ( RunTimeContext.getExecName().equals("dssystem") )
        {
            foldername = "Asigra Televaulting DS-System";
        }
        else
        {    
            foldername = "Asigra Televaulting DS-Client";
            try
            {
                File f = new File( szTitlePath );
                boolean bExist = f.exists();
                // When brand.dat is absent, title.dat in the same install location is tried
                // instead.
                if ( !bExist )
                {   
                    szTitlePath = getProductInstallLocation() + File.separator + "title.dat";
                    f = new File( szTitlePath );
                    bExist = f.exists();
                }
                if ( bExist )
                {
                    FileReader inF;
                    BufferedReader inBuff;
                    
                    inF = new FileReader(szTitlePath);
                    inBuff = new BufferedReader(inF);
                    
                    String line = "";
                    if ( (line = inBuff.readLine() ) != null )
                    {
                        // The first line gets "DS-Client" appended with no separator, as in
                        // CreateMenu.
                        foldername = line + "DS-Client";
                        DebugPrinter.print("StartMenu Folder is " + foldername );
                    }
                    inBuff.close();
                    inF.close();
                }
            }
            catch(Exception e)
            {
                DebugPrinter.print(e);
            }

        
            // Unlike CreateMenu, all three names are set without checking that the scripts exist,
            // because execute checks each one itself.
            uninstallname = "DS-Client-Uninstaller.command";
            servicename = "DS-Manager.command";
            guiname = "DS-User.command";
        }
	}
}
