/*
 * Wizard panel that reads the operator access group name from the billing parameters and lets a
 * front end change it. On exit it runs the system groupadd command for that name, then writes the
 * name back into the billing parameters. A failure to start or wait for groupadd only shows a
 * warning, and the panel is still allowed to exit. The panel also carries backup-root and
 * backup-directory bean properties and a file service fetched on first use.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.BillingParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraConfigFiePharse.StorageParamter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;
import java.util.ResourceBundle;

public class BakDirectoryPanel extends WizardPanel{

    private BillingParameter sysp;
    private StorageParamter storp;
    private boolean bGotBakDirectory=false;

    private String strGroup;

    private String strBackupRoot;
    private FileService fservice=null;

    private String strUSBackupRoot = "";

    /**
     * BakDirectoryPanel constructor comment.
     */
    public BakDirectoryPanel() {

        setDescription("");
    }

    /**
     * Nothing to add at build time.
     */
    public void build(WizardBuilderSupport builder) {
    }

    /**
     * Sets sysp, which saveData needs. setGroup fires a Group change so a front end can refresh
     * its display.
     */
    public void loadData(){
        sysp= (BillingParameter)RunTimeContext.get(BillingParameter.class);
        setGroup(sysp.getOperAccessGroup());
    }
    /**
     * A rejected group name is reported to the wizard UI, but the caller is not told; queryExit
     * returns true either way.
     */
    public void saveData(){
        try{
            sysp.setOperAccessGroup(strGroup);
        }catch(ParameterException pe){
                pe.reportError(getWizard());
        }
    }


    /**
     * Returns true in every case, so the user can move past the panel even if the group could not
     * be created.
     */
    public boolean queryExit(WizardBeanEvent event){
      // a silent run has no front end to load the data; the group is the loaded one
      if(sysp == null)
          loadData();
      try{

          // create the operator access group; the name is passed as a single argument
          String[] strCmd={"/usr/sbin/groupadd", String.valueOf(strGroup)};
          // Passing an array runs groupadd directly with no shell, so the name stays one argument.
          // String.valueOf turns a null group into the text null.
          Process process = Runtime.getRuntime().exec(strCmd);
          // waitFor blocks until groupadd ends. A non-zero exit code, e.g. when the group already
          // exists, is not acted on.
          int i =process.waitFor();
	  if(i==0){
            //do nothing for the moment
          }

      }
      catch(IOException ioe){
          // An IOException means the command could not be started, e.g. when no groupadd exists at
          // that path; the user sees a warning and the exit continues.
          getWizard().getUI().displayUserMessage(
                        new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DSSConfigurationService.warning")).toString(),
                        new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("BakDirectoryPanel.errAddGroup")).toString(),
                        3 );


      }
      catch(InterruptedException ie){
        getWizard().getUI().displayUserMessage(
                    new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DSSConfigurationService.warning")).toString(),
                    new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("BakDirectoryPanel.errAddGroup")).toString(),
                    3 );

      }
      // The name is saved even when groupadd failed or could not be run.
      saveData();
      return true;
    }

    public void setUserSpecifiedBackupRoot(String value) {
        this.strUSBackupRoot= value;
    }

    /**
     * Sets the backup root
     */
    public void setBackupRoot(String value) {
        this.strBackupRoot= value;
	propertyChanged("BackupRoot");
    }

    /**
     * Gets the backup root
     */
    public String getBackupRoot() {
	return strBackupRoot;
    }

    /**
     * Sets the group
     */
    public void setGroup(String value) {
        this.strGroup= value;
	propertyChanged("Group");
    }

    /**
     * Gets the group
     */
    public String getGroup() {
        return strGroup;
    }

    public boolean getBakDirectory() {
        return bGotBakDirectory;
    }

    public void setBakDirectory(boolean value) {
        bGotBakDirectory= value;
        propertyChanged("BakDirectory");
    }


    public FileService getFservice() {
        // The service is looked up once and cached. If the lookup fails, the error is printed and
        // null is returned, so the next call tries again.
        if(fservice==null){
            try{
                fservice=(FileService)getService("fileService");
            }catch(ServiceException se){
                DebugPrinter.print(se);
            }
        }
        return fservice;
    }

    public void setFservice(FileService fservice) {
        this.fservice = fservice;
    }
}
