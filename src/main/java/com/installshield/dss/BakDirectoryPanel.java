/*
 * Handles the backup root directory. loadData fetches the shared StorageParamter and SysParameter
 * from RunTimeContext and sets both the root and whether it came from the configuration file.
 * queryExit decides whether a root entered by the user must be checked before saveData writes back
 * the root, an upgrade path derived from it and the install directory. In console and silent runs
 * the entered root must be an existing directory or the wizard stays on the panel; a true
 * bGotBakDirectory skips that check. getFservice lazily obtains the file service the console view
 * uses to create directories.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraConfigFiePharse.StorageParamter;
import com.installshield.AsigraConfigFiePharse.SysParameter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.ResourceBundle;

//---------------------------------------------------------------------------
public class BakDirectoryPanel extends WizardPanel {
    //-----------------------------------
    public void setUserSpecifiedBackupRoot(String bRoot)	{ strUSBackupRoot = bRoot; }
    //-----------------------------------
    public void setBackupRoot(String rt){ strBackupRoot = rt; propertyChanged("BackupRoot"); }
    public String getBackupRoot(){ return strBackupRoot; }
    //------------------------------------------------------
    public boolean getBakDirectory(){ return( bGotBakDirectory ); }
    /**
     * True when the root was loaded from the configuration file; the console then shows it without
     * prompting, and queryExit skips validation.
     */
    public void setBakDirectory(boolean got){ bGotBakDirectory = got; propertyChanged("BakDirectory"); }
    //----------------------------------------------------------------------
    public boolean queryExit( WizardBeanEvent evt ){
           WizardUI ui = getWizard().getUI();
        // A silent run has no front end to load the data; a root given (-W) is checked as on the console
        if( evt.getUserInterface() == null && storp == null ){
            // Captures a root preset from the command line before loadData overwrites it; forcing
            // bGotBakDirectory to false sends that root through the check below. Example: a preset
            // /missing fails exists(), so the message is shown and false is returned.
            String root = strBackupRoot;
            loadData();
            if( root != null ){ strUSBackupRoot = root; bGotBakDirectory = false; }
        }
        //For Console Mode, The BackupRoot Must be Checked Here, if not Valid, we should ask user again
        if( (ui instanceof ConsoleWizardUI || evt.getUserInterface() == null) && !bGotBakDirectory ){
            // Both a missing path and a plain file are refused; only on success does the entered
            // root replace strBackupRoot.
            File fK = new File(strUSBackupRoot);
            if(!fK.exists()|| !fK.isDirectory()){
                getWizard().getUI().displayUserMessage(resolveString(getWizard().getTitle()),new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").
                            getString("BakDirectoryPanel.errInvalidDirectory")).toString(), 4);
                selectImplField("BackupRoot");
                return(false);
            }else
                strBackupRoot = strUSBackupRoot;
        }
        // Reached in every other case; outside the console and a silent run, strBackupRoot is not
        // replaced by the user-specified value.
        saveData();
        return true;
    }
    //-------------------------------------------------------------------------
    public void build( WizardBuilderSupport builder ){}
    //-------------------------------------------------------------------------
    public void loadData(){
        // Each parameter Class is looked up once and cached in its static field; RunTimeContext
        // hands back the instance keyed by that class.
        storp = (StorageParamter)RunTimeContext.get((storageParamterClass==null ?
                (storageParamterClass = loadClass("com.installshield.AsigraConfigFiePharse.StorageParamter")) : storageParamterClass));       
        sysp = (SysParameter)RunTimeContext.get((sysParameterClass==null ?
                (sysParameterClass = loadClass("com.installshield.AsigraConfigFiePharse.SysParameter")) : sysParameterClass));       
        // setBackupRoot fires BackupRoot and then setBakDirectory fires BakDirectory, so listeners
        // see the root before the flag.
        setBackupRoot(storp.getBakRoot());
        setBakDirectory(storp.isLoadFromCfg());
    }
    //-------------------------------------------------------------------------------
    public void saveData(){
        try{
            storp.setBakRoot(strBackupRoot);
            // The upgrade path is what CopyUpgradeFilesAction.RemoveLastComponent returns for the
            // root, with Upgrade appended, so it follows any change of the root; the installation
            // path comes from the run time install directory.
            sysp.setUpdPath(CopyUpgradeFilesAction.RemoveLastComponent(strBackupRoot)+"Upgrade");
            sysp.setInstallationPath(RunTimeContext.getInstallDir());
        }catch( ParameterException e){
            e.reportError(getWizard());
        }
    }
    //----------------------------------------------------------------------
    public BakDirectoryPanel(){
         setDescription("");
    }
    //---------------------------------------------------------------------
	private StorageParamter storp;
    private SysParameter sysp;
    /**
     * Stays false until loadData reads isLoadFromCfg; a silent run with a preset root resets it to
     * false.
     */
    private boolean bGotBakDirectory = false;
	private String strBackupRoot;
    private FileService fservice = null;
    /**
     * The answer from a front end or a silent preset; empty until one of them sets it.
     */
    private String strUSBackupRoot = "";
	static Class storageParamterClass;
	static Class sysParameterClass;
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the lookup can be used inside an
     * expression.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public FileService getFservice() {
        // A ServiceException is printed and null is returned; the field stays null, so the next
        // call tries again.
        if(fservice==null)
        {
            try {
                fservice = (FileService) getService( "fileService" );
            } catch (ServiceException e) {
                DebugPrinter.print(e);
            }
        }
        return fservice;
    }

    public void setFservice(FileService fservice) {
        this.fservice = fservice;
    }
}
//-----------------------------------------------------------------------------
