/*
 * Holds the state of the final database setup step as bean properties read by its console and
 * Swing views. loadData asks the PGConfigurationService custom service whether the system is at
 * run level 3 and whether setup changed the system file. It shows the start option only when the
 * first is true and the second false. Setters announce each change by property name. saveData does
 * nothing, so queryExit always lets the wizard leave.
 */
package com.installshield.pgsql;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

public class FinishPGSetupPanel extends WizardPanel
{
    /**
     * Set only by loadData and false until it runs.
     */
    private boolean bRunLevel3;
    /**
     * Defaults to true, so the start option shows if loadData never ran.
     */
    private boolean bShowStartPostgres = true;
    private boolean bStartPostgres = false;
    private boolean bModifiedSystem = false;

    public boolean isRunLevel3() 
    {
        return bRunLevel3;
    }

    public void setShowStartPostgres(boolean show) {
        bShowStartPostgres = show;
        propertyChanged("ShowStartPostgres");
    }
    public boolean getShowStartPostgres() {
        return bShowStartPostgres;
    }

    public void setStartPostgres(boolean start) {
        bStartPostgres = start;
        propertyChanged("StartPostgres");
    }
    public boolean getStartPostgres() {
        return bStartPostgres;
    }
    
    /**
     * To store the content of /etc/system was changed by PGSQL setup or not.
     *
     * @param   modify true: If you need reboot to make PGSQL works.
     */ 
    public void setModifiedSystem(boolean modify) {
        bModifiedSystem = modify;
        propertyChanged("ModifiedSystem");
    }
    public boolean getModifiedSystem() {
        return bModifiedSystem;
    }
    /* WIZARD PANEL LIFECYCLE */
    public boolean queryExit(WizardBeanEvent event)
    {
        saveData();
        return true;
    }
    public void build(WizardBuilderSupport support)
    {
     
    }
    public void loadData() 
    {
        try {
            Wizard wizard = getWizard();
            WizardServices services = wizard.getServices();
            GenericCustomService myService = (GenericCustomService)services.getService("PGConfigurationService");
            Object obj = null;
            // The result is cast to Boolean; a null or non-Boolean result throws and ends up in
            // the catch below.
            obj = myService.invokeMethod("isRunLevel3",null,null);
            bRunLevel3 = ((Boolean)(obj)).booleanValue();
            obj = myService.invokeMethod("getModifiedSystem",null,null);
            bModifiedSystem = ((Boolean)(obj)).booleanValue();
            // Goes through the setter so the ShowStartPostgres change is announced.
            setShowStartPostgres(bRunLevel3 && !bModifiedSystem);
        }catch (Exception e) {
            // Any failure shows an error and keeps earlier values, though a flag already read
            // before the failure keeps its new value.
            getWizard().getUI().displayUserMessage("Error", "Error using PGConfigurationService." , 4);        
        }  
    }
    
    public void saveData() 
    {

    }
    /**
     * Constructs a new instance of FinishPGSetupPanel.
     */
    public FinishPGSetupPanel() 
    {
	
        setDescription("");
	
    }
}
