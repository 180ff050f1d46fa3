package com.installshield.dsc;

import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

/**
 * This condition must be set for the GenNumberParameters panel in order to use the data
 * entered via XML file.
 * The panel is skipped when the condition is false.
 */
public class GenNumberParametersCondition extends WizardBeanCondition {

    /**
     * Counts evaluations; after the first, the condition always returns true so the panel is
     * shown.
     */
    private int reentry=0;

    public String defaultName() {

        return "GenNumberParametersCondition";
    }

    public GenNumberParametersCondition() {
        super();
    }

    public String describe() {
        // An evaluate setting of 1 means the condition expects manual mode.
        if (getEvaluate() == 1) {
            return "It must be MANUAL_MODE";
        } else {
            return "It must be not MANUAL_MODE";
        }
    }

    /**
     * In manual mode, the values are taken from the XML file; the panel is skipped
     * only if they are valid and marked hidden.
     */
    protected boolean evaluateTrueCondition() {
        //
        // If the install mode is "manual"
        // and the keys are added from XML file
        // the panel never shows.
        if ((RunTimeContext.INSTALLMODE&RunTimeContext.AUTO_MODE)!=0) {
           if(reentry>0)
                return true;
            reentry++; // only evaluate the XML data on the first call

            Hashtable attributes = ParseInstallOptions.parseNode("dsc15-generations");
            // Without a dsc15-generations node the panel is shown normally.
            if (attributes == null) {
                 return true;
            }
            String hidden =  (String)attributes.get("hidden");
            // A missing attribute gives null and the later equalsIgnoreCase throws, so the XML
            // node must include skip-compression and auto-upgrade; a missing hidden shows the panel.
            String gen = (String)attributes.get("number-of-generations");
            String skipcomp = (String)attributes.get("skip-compression");
            String autoupgrade = (String)attributes.get("auto-upgrade");

            GenNumberParametersPanel	genpanel = (GenNumberParametersPanel)getWizardBean();
            // Loads the shared parameter objects first; setters below then override the loaded
            // values with the XML ones.
            genpanel.loadData();
            genpanel.setGenNumber(gen);
            genpanel.setSkipCompress(skipcomp.equalsIgnoreCase("yes")?true:false);
            genpanel.setAutoUpgrade(autoupgrade.equalsIgnoreCase("yes")?true:false);
		    // make sure that the entered value is not a rubish
    		boolean ret=genpanel.checkValidity();
            // Invalid XML data shows the error message and then the panel for manual correction.
            if(ret==false)
                return true;
            genpanel.saveData(); // make sure that the data will be kept on the cli parameter object and in the install options XML
            // Valid data is saved even when hidden is not "yes"; the panel is still shown in that
            // case.
            if(!"yes".equalsIgnoreCase(hidden))
                return true;
            return false;

        }
        return true;

    }
}
