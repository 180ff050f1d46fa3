package com.installshield.util;

import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

public class PrerequisitePanelCondition extends WizardBeanCondition {

    public String defaultName() {
        return "PrerequisitePanelCondition";
    }
    
    /**
    * return the description of the evaluate condition rule.
    *
    * @return default description
    */
    public String describe () {
        int evaluateValue = getEvaluate();
        return evaluateValue == 1
		? "It must be MANUAL_MODE"
		: "It must be not MANUAL_MODE";
    }
    
	/**
    * return the true condition for the PrerequisitePanel.
    *
    * @return true if the condition is met, false otherwise
    */

    protected boolean evaluateTrueCondition() {

		// In the mode selected by bit 1, only the first evaluation reads the option file; every
		// later one returns true.
		if((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0 ) {
			if(reentry > 0)
				return true;	
			else
				reentry ++;
			//if installing with an option file, show the panel only when hidden is "no"
			Hashtable attributes = ParseInstallOptions.parseNode("dsc00-run-prerequisite-check");			
			// No option entry hides the panel.
			if(attributes == null ) {
				return false;
			}

			String hidden = (String)attributes.get("hidden");
			// A node without a "hidden" value hides the panel.
			if("no".equalsIgnoreCase(hidden)) {
				return true;
			} 
			else {
				return false;
			}
		}		
		return true;
         	 	
    }
    private int reentry = 0;
}
