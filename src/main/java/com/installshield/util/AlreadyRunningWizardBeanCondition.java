package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class AlreadyRunningWizardBeanCondition extends WizardBeanCondition {

	private int reentry = 0;

	public AlreadyRunningWizardBeanCondition() {
		setImmutable(true);
	}

	/**
	 * This method should return a description of the condition that is used in a
	 * wizard development tool.
	 */
	public String describe() {
		if (getEvaluate() == 1)
			return "target process must be running";
		else
			return "target process must not be running";
	}

	/**
	 * This method should return the default moniker of this bean. This moniker
	 * will be used in the graphical design tree of a wizard development tool.
	 */
	public String defaultName() {
		return "AleadyRunningCondition";
	}

	public void build(WizardBuilderSupport builder) {
		DebugPrinter.print("building already running");
		super.build(builder);
	}

	/**
	 * This method should return true or false. A "true" value indicates that
	 * the condition has been met.
	 */
	protected boolean evaluateTrueCondition() {
		try {
			// The wizard bean must be a StopServicePanel; any other type throws
			// ClassCastException, which the catch below turns into a false result.
			StopServicePanel ssp = (StopServicePanel) getWizardBean();
			String execName = ssp.getExecName();
			DebugPrinter.print("execName = " + execName);
			// Only the exact name "dssystem" passes false to ServiceScript; every other name,
			// including a different case, passes true.
			ServiceScript servicescript = new ServiceScript(!execName.equals("dssystem"));
			int status = servicescript.checkProcessStatus();
			if (status == 2) {
				DebugPrinter.print("the program is running");

				// bit 1 of INSTALLMODE is the manual mode flag
				if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) == 0)
					return true;
				// In manual mode the first running result tries to stop the program and reports
				// false; any later evaluation reports true without trying again.
				if (reentry > 0)
					return true;
				// The counter is never reset, so the stop is attempted at most once per condition
				// instance.
				reentry++;
				StopServicePanel panel = (StopServicePanel) getWizardBean();
				panel.stopprogram();
				return false;
			}
		} catch (Exception e) {
		}
		// Reached when the status is not 2 or when any exception was swallowed above, so failures
		// read as "not running".
		DebugPrinter.print("the program is not running");
		
		return false;
	}

}
