/*
 * Decides whether the wizard shows the local buffer panel, and in automatic mode may fill in and
 * save that panel's value without showing it. The panel is hidden when
 * RunTimeContext.getClientType() is false, for patches, and when a CliParameter reports loading
 * from a config file. In automatic mode it reads the dsc19-local-storage node of the install
 * options and passes its path to SelectLocalBufferPanel. It hides the panel only if that node says
 * hidden is yes and saveData then succeeds.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

/**
 * Define a condition for whether the local buffer panel should be visible,
 * depending on the install mode.
 */
public class SelectLocalBufferCondition extends WizardBeanCondition {
    private int reentry = 0;

    public String defaultName() {
        return "SelectLocalBufferCondition";
    }

    public String describe() {
        if (getEvaluate() == 1){
            return "It must be MANUAL_MODE";
        }
        else{
            return "It must be not MANUAL_MODE";
        }
    }

    protected boolean evaluateTrueCondition() {
        if (RunTimeContext.getClientType() == false) {
             return false;
        }
        // if it is patch, then return
        if(ProductBeanCondition.isPatch()){
            return false;
        }
        // if the settings are loaded from a config file, then return
          boolean bCfg = false;
        // Any exception here leaves bCfg false, so a failed lookup does not hide the panel.
        try {
            CliParameter cliParameter = (CliParameter) RunTimeContext.get(CliParameter.class);
            if (cliParameter != null )
                bCfg = cliParameter.isLoadFromCfg();
        }catch(Exception ex){
        }
        if (bCfg )
            return false;
        // After the first pass increments reentry, every later call that gets past the checks
        // above returns true, so the install-options read and save run at most once per instance.
        if (reentry > 0) {
            return true;
        }
        reentry++;
        DebugPrinter.print("in SelectLocalBufferCondition");
        // The auto-mode bit of the install mode is tested; without it the panel is always shown.
        if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0) {
            DebugPrinter.print("it is automode");
            String hidden=null;
            String localbuffer=null;
            Hashtable attributes = ParseInstallOptions.parseNode("dsc19-local-storage");
            // check for install.options file.
            if (attributes == null) {
                // With no such node there is nothing to apply, so the panel is shown.
                return true;
            }
            hidden = (String)attributes.get("hidden");
            localbuffer = (String)attributes.get("local-storage-path");
            DebugPrinter.print("hidden = " + hidden);
            DebugPrinter.print("localbuffer = " + localbuffer);
            SelectLocalBufferPanel panel = (SelectLocalBufferPanel) getWizardBean();
            panel.setLocalBuffer(localbuffer);

            // Any value other than yes (compared case-insensitively), including a missing one,
            // keeps the panel visible.
            if (!"yes".equalsIgnoreCase(hidden)) {
                return true;
            }

            // saveData checks and stores the path; if it fails, the panel is shown instead of
            // hidden.
            boolean ret = panel.saveData();
            if (!ret) {
                return true;
            }

            return false;
        }
        return true;
    }
}
