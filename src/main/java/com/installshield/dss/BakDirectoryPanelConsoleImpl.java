/*
 * Console front end for the backup directory. It reloads the panel's data and either shows the
 * root that came from the configuration file or prompts for one. When prompting, it makes sure the
 * chosen path ends in a root folder that exists, creating it through the panel's file service when
 * needed. The result is stored as the panel's user-specified root, which queryExit checks and
 * commits.
 */
package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.ResourceBundle;

//--------------------------------------------------------------------------------------------
public class BakDirectoryPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
//--------------------------------------------------------------------------------------------
    protected void consoleInteraction( TTYDisplay ttyDisp ){
         BakDirectoryPanel bakDirPanel = getBakDirectoryPanel();
         bakDirPanel.loadData();
         String strSep = java.io.File.separator;
         String bakDir = bakDirPanel.getBackupRoot();
         // An empty or missing root is shown as the bare separator, and any root gets a trailing
         // separator for display; for example, /data/bak becomes /data/bak/.
         if( bakDir == null || bakDir.compareTo("")==0)
             bakDir = strSep;
         if( bakDir.substring(bakDir.length()-1).compareTo(strSep)!=0  )
             bakDir+=strSep;
         ttyDisp.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").
                 getString("BakDirectoryPanel.panelDescription")).toString() );
         ttyDisp.printLine();
         bakDirCaption = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").
                        getString("BakDirectoryPanel.storageLocation")).toString();
         // A root loaded from the configuration file is only displayed; otherwise the user is
         // prompted.
         if(getBakDirectoryPanel().getBakDirectory())
             ttyDisp.printLine(bakDirCaption+bakDir );
         else{
             bakDir = makeSureDirExist(ttyDisp);
         }
         ttyDisp.printLine();
         bakDirPanel.setUserSpecifiedBackupRoot(bakDir);
    }
	/**
	 * Loops until the directory exists or has been created, prompting again after each failure;
	 * the stored root is offered as the first default.
	 */
	private String makeSureDirExist(TTYDisplay ttyDisp) {
		boolean bExist = false; 
		String bakDir = getBakDirectoryPanel().getBackupRoot();
		String defaultDir = bakDir; 
    	bakDir = ttyDisp.prompt(bakDirCaption, defaultDir);
    	if(!bakDir.endsWith("/")) { 
    		bakDir = bakDir+"/";
    	}
    	FileService fservice = getBakDirectoryPanel().getFservice();
		while(!bExist) {
			File fdir = new File(bakDir);
                        // Appends a root folder unless the path already ends in one. Example:
                        // /data/bak/ becomes /data/bak/root/, while /data/bak/root/ is kept
                        // because File drops the trailing slash and names it root.
                        if(!fdir.getName().equals("root")){
                                bakDir += "root/";
                                fdir = new File(bakDir);
                        }
			try{
				if(fdir.exists())
					bExist = true;
				else {
					// A failed creation throws and lands in the catch, which asks for another
					// path; that path gets root/ appended on the next pass.
					fservice.createDirectory(fdir.getAbsolutePath());
					bExist = true;
				}
			}catch(Exception e) {
				String strPrompt = "Can not Create Directory: "+ bakDir +
						"Please Select another one";
				bakDir = ttyDisp.prompt(strPrompt);
				if(!bakDir.endsWith("/"))
					bakDir = bakDir +"/";
			}
			// keep the newly entered directory when creation failed
			if(bExist) {
				ttyDisp.printLine("The Backup root Directory: "+fdir.getAbsolutePath()+ " has been created");
				// The returned root is absolute and ends with a slash.
				bakDir = fdir.getAbsolutePath()+"/";
			}
		}
		return bakDir;
	}
    //----------------------------------------------
    private BakDirectoryPanel getBakDirectoryPanel(){
        return (BakDirectoryPanel)getPanel();
    }
    //------------------
    private String bakDirCaption;
}
//-----------------------------------------------------------------------------------
