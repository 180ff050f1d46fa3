/*
 * Wizard step that creates a fresh VarBrandingData each time it is entered and writes its branding
 * settings to the database when it is left. In both cases an AsigraException is reported to the
 * wizard and the panel returns false.
 */
package com.installshield.dsb;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

public class VarBrandingPanel extends WizardPanel {


    private VarBrandingData data;

    public VarBrandingPanel() {
        DebugPrinter.print("In VarBranding Panel, modified.");
        setDescription("");
    }
	
    public boolean queryEnter(WizardBeanEvent event) {
	DebugPrinter.print("queryenter");
        try {
            // A new instance on each entry discards any unsaved edits from an earlier visit.
            data = new VarBrandingData();
        }
        catch(AsigraException e) {
            e.reportError(getWizard());
            return false;
        }
        return true;
    }

    public VarBrandingData getData() {
        return data;
    }

    public void saveData() throws AsigraException {
        data.saveBrandSetting();
    }

    /**
     *  Saves the branding settings before leaving the panel.
     */
    public boolean queryExit(WizardBeanEvent event) {
        try {
            // This relies on the data's brand settings having been loaded, since saveBrandSetting
            // walks that list.
            saveData();
        }
        catch(AsigraException e) {
            e.reportError(getWizard());
            return false;
        }
        return true;
    }


    public void build(WizardBuilderSupport support) {
        super.build(support);

        try {
            // The two data classes are registered by name, and registration errors are only
            // printed.
            support.putClass("com.installshield.dsb.VarBrandingData");
            support.putClass("com.installshield.dsb.VarBrandingTableData");

         }
        catch(Exception e) {
            DebugPrinter.print(e.getMessage());
        }
    }
}
