/*
 * Holds the flags for the installer's last panel: whether to offer starting the daemon and the
 * GUI, and whether the user chose to start them. `loadData` fills these flags from `PlatformCheck`
 * and the two choice actions held in `RunTimeContext`. Each offer flag needs run level 3 plus the
 * matching component being chosen (or, for a patch, already installed). Most setters fire
 * `propertyChanged` so bound views see the new value, but `setStartOperator` and `setStartSystem`
 * do not. The console implementation reads these flags and writes the user's answer back through
 * the start setters.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.util.ResourceBundle;

/**
 * The panel bean for the final panel.
 *
 */
public class FinishSetupPanel extends WizardPanel
{
    /**
     * The show flags decide whether a start choice is offered, and the start flags hold the
     * answer. All four stay true until `loadData` or the console panel replaces them.
     */
    private boolean bShowStartSystem = true;
    private boolean bShowStartOperator = true;
    private boolean bStartSystem = true;
    private boolean bStartOperator = true;
    /**
     * There is no public setter for this flag; only `loadData` assigns it, from the patch state or
     * `SetDSSChoosenAction`.
     */
    private boolean bDSSChoosen = false;
    private boolean bDSOChoosen = false;
    private boolean bDSSStoppedByInstallation = false;
    private boolean bDSSScriptPresent = false;
    
    /**
     * Assigned only in `loadData` from `PlatformCheck.isRunLevel3`, and required by both show
     * flags.
     */
    private boolean bRunLevel3=false;

    /**
     * Current run level 3 setting.
     */
    public boolean isRunLevel3() {

    	return bRunLevel3;

    }


    /**
     * Firing `propertyChanged` with the property name keeps listeners on this described property
     * in step with the field.
     */
    public void setDSSScriptPresent(boolean set ) {
        bDSSScriptPresent = set;
        propertyChanged("DSSScriptPresent");
    }

    public boolean isDSSScriptPresent() {
        return bDSSScriptPresent;
    }

    public void setDSSStoppedByInstallation(boolean set) {
        bDSSStoppedByInstallation = set;
        propertyChanged("DSSStoppedByInstallation");
    }

    public boolean getDSSStoppedByInstallation() {
        return bDSSStoppedByInstallation;
    }
    
    public boolean isDSSChoosen () {
        return bDSSChoosen ;
    }

    public boolean isDSOChoosen() {
        return bDSOChoosen;
    }


    public void setDSOChoosen (boolean set) {
        bDSOChoosen = set;
        propertyChanged("DSOChoosen");
    }

    /**
     * Holds the path from `PlatformCheck.getSystemLogFile`, which the console panel formats into
     * its message when the daemon is chosen. It is empty until `loadData` runs.
     */
    private String strDaemonInfoFile="";
    public void setDaemonInfoFile(String set) {
        strDaemonInfoFile = set;
        propertyChanged("DaemonInfoFile");
    }

    public String getDaemonInfoFile() {
        return strDaemonInfoFile;
    }


    /**
     * When true, display the option to run the DS-Billing GUI
     */        
    public void setShowStartOperator(boolean set) {
        bShowStartOperator = set;
        propertyChanged("ShowStartOperator");
    }
    public boolean getShowStartOperator() {
        return bShowStartOperator;
    }

    /**
     * When true, display the option to run DS-Billing
     */        
    public void setShowStartSystem(boolean set) {
        bShowStartSystem = set;
        propertyChanged("ShowStartSystem");
    }
    public boolean getShowStartSystem() {
        return bShowStartSystem;
    }

    /**
     * End-users can set this value to true or false to control whether the DS-Billing GUI is launched
     * after setup is complete.
     */
    public void setStartOperator(boolean set) {
        // Unlike the property setters above, this setter fires no `propertyChanged`, and neither
        // does `setStartSystem`.
        bStartOperator = set;
    }
        
    public boolean getStartOperator() {
        return bStartOperator;
    }

    /**
     * End-users can set this value to true or false to control whether the daemon is started
     * after setup is complete.
     */
    public void setStartSystem(boolean set) {
        bStartSystem = set;
    }
        
    public boolean getStartSystem() {
        return bStartSystem;
    }

    /**
     * Always lets the wizard leave this panel.
     */
    public boolean queryExit(WizardBeanEvent we) {
        return true;
    }

    public void build(WizardBuilderSupport support) {
    }

    /**
     * Runs the platform checks first, then resolves the daemon and GUI choices, and only then
     * derives the show flags, since those flags depend on both choices.
     */
    public void loadData() {
        try {
            // The two choice actions may be null, and the branches below treat null as not chosen.
            // `pcheck` is used without a null check, so any exception from it ends in the catch
            // below.
            PlatformCheck pcheck = (PlatformCheck)RunTimeContext.get(PlatformCheck.class);
            SetDSOChoosenAction setdso = (SetDSOChoosenAction)RunTimeContext.get(SetDSOChoosenAction.class);
            SetDSSChoosenAction setdss = (SetDSSChoosenAction)RunTimeContext.get(SetDSSChoosenAction.class);
            pcheck.isBillingScriptPresent("dsbilling");
            bRunLevel3 = pcheck.isRunLevel3();

            DebugPrinter.print("runLevel3 ="+bRunLevel3);            
            
            // Fires `propertyChanged`, unlike the direct assignment to `bDSSChoosen` below.
            setDSSStoppedByInstallation(pcheck.isStopedByInstallation());
            // For a patch, the daemon counts as chosen when it is already installed; otherwise the
            // value comes from `SetDSSChoosenAction`.
            if ( ProductBeanCondition.isPatch() ) {
                bDSSChoosen = ProductBeanCondition.isSystemInstalled();
            } else {
                if ( setdss != null )
                    bDSSChoosen = setdss.getDSSChoosen();
                else
                    bDSSChoosen = false;
            }
            pcheck.isModuleInstalled("dsoper");
            setDSSScriptPresent(pcheck.isBillingScriptPresent("dsbilling"));
            // The GUI choice follows the same rule: installed state for a patch, the action's
            // value otherwise, and false when no action exists.
            if ( ProductBeanCondition.isPatch() ) {
                boolean dso = ProductBeanCondition.isOperInstalled();
                DebugPrinter.print("patch install");
                setDSOChoosen(dso);
            } else {
                if ( setdso != null )
                    setDSOChoosen(setdso.getDSOChoosen());
                else {
                    DebugPrinter.print("no patch install");
                    setDSOChoosen(false);
                }
            }
                
            // Example: run level 3 true, daemon chosen and GUI not chosen gives `ShowStartSystem`
            // true and `ShowStartOperator` false. Without run level 3, both are false.
            setShowStartSystem(bRunLevel3 && bDSSChoosen);
            setShowStartOperator(bRunLevel3 && bDSOChoosen);
            setDaemonInfoFile(pcheck.getSystemLogFile());
            

        } catch ( Exception ex ) {
            // On any failure the exception is logged and a localized error is shown, and the
            // fields assigned before the failure keep their new values.
            DebugPrinter.print(ex);
            getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(),
                ex.getMessage(), 4);
        }
    }
    /**
     * FinishSetupPanel constructor.
     */
    public FinishSetupPanel() {
        // Gives the panel an empty description.
        setDescription(""); // no instructions in this panel
    }
}
