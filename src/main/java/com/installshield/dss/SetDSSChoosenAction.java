/*
 * Holds a DSSChoosen flag that starts as true and is exposed as a bean property. execute places
 * this instance in RunTimeContext, where the flag travels with it.
 */
package com.installshield.dss;

import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class SetDSSChoosenAction extends WizardAction {

/**
 * Static, so setting the flag on any instance changes what every instance returns.
 */
private static boolean bDSSChoosen = true;

    public SetDSSChoosenAction() {}

    public void setDSSChoosen (boolean choosen)
    {
        bDSSChoosen = choosen;        
    }
    
    public boolean getDSSChoosen()
    {
        return bDSSChoosen;
    }

	public void build(WizardBuilderSupport b) {
		
	}

	public void execute(WizardBeanEvent event) {
        RunTimeContext.put(this);	
	}
}
