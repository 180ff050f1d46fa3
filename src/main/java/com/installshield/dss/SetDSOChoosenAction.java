/*
 * Holds a DSOChoosen flag that starts as true and is exposed as a bean property. execute places
 * this instance in RunTimeContext, where the flag travels with it.
 */
package com.installshield.dss;

import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class SetDSOChoosenAction extends WizardAction {

/**
 * Static, so setting the flag on any instance changes what every instance returns.
 */
private static boolean bDSOChoosen = true;

    public SetDSOChoosenAction() {}

    public void setDSOChoosen (boolean choosen)
    {
        bDSOChoosen = choosen;        
    }
    
    public boolean getDSOChoosen()
    {
        return bDSOChoosen;
    }

	public void build(WizardBuilderSupport b) {
		
	}

	public void execute(WizardBeanEvent event) {
        RunTimeContext.put(this);	
	}
}
