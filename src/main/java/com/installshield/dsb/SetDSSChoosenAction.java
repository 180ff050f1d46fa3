/*
 * Records whether the DSS component was chosen, and when executed publishes the action itself into
 * the run-time context.
 */
package com.installshield.dsb;

import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class SetDSSChoosenAction extends WizardAction {
	/**
	 * Static, so every instance shares one flag; it starts as true.
	 */
	private static boolean bDSSChoosen = true;

	public void setDSSChoosen(boolean b) {
		bDSSChoosen = b;
	}

	public boolean getDSSChoosen() {
		return(bDSSChoosen);
	}

	public void build(WizardBuilderSupport builder) {
	}

	public void execute(WizardBeanEvent event) {
		RunTimeContext.put(this);
	}
}
