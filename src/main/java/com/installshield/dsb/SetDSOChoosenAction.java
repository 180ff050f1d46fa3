/*
 * Records whether the DSO component was chosen, and when executed publishes the action itself into
 * the run-time context.
 */
package com.installshield.dsb;

import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class SetDSOChoosenAction extends WizardAction {
	/**
	 * Static, so every instance shares one flag; it starts as true.
	 */
	private static boolean bDSOChoosen = true;

	public void setDSOChoosen(boolean b) {
		bDSOChoosen = b;
	}

	public boolean getDSOChoosen() {
		return(bDSOChoosen);
	}

	public void build(WizardBuilderSupport builder) {
	}

	public void execute(WizardBeanEvent event) {
		RunTimeContext.put(this);
	}
}
