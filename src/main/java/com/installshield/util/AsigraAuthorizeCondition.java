package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * This condition is true when the native authorization check returns a
 * non-zero value.
 */
public class AsigraAuthorizeCondition extends WizardBeanCondition {

	/**
	 * This method should return a description of the condition that is used in a
	 * wizard development tool.
	 */
	public String describe() {
		if (getEvaluate() == 1)
			return "you must not be root";
		else
			return "you must be root";
	}

	/**
	 * This method should return the default moniker of this bean. This moniker
	 * will be used in the graphical design tree of a wizard development tool.
	 */
	public String defaultName() {
		return "AsigraAuthorizeCondition";
	}

	public void build(WizardBuilderSupport builder) {
		super.build(builder);
	}

	/**
	 * This method should return true or false. A "true" value indicates that
	 * the condition has been met. (use getEvaluate() to determine the value of
	 * the bean's evaluate property)
	 */
	protected boolean evaluateTrueCondition() {
		int ret = 0;
		try {
			DebugPrinter.print("hello, this is the evaluateTrueConditon of AsigraAuthorizeCondition ");
			// Any Exception from the native call leaves ret at 0, which makes the condition false.
			ret = AsigraAuthorizeAction.asigraauthorize();
		} catch (Exception e) {
			DebugPrinter.print(e.getMessage());
		}
		// Any non-zero result, negative included, counts as met.
		if (ret != 0) {
			DebugPrinter.print("it is " + ret);
			return true;
		}
		DebugPrinter.print("ret = 0");
		return false;
	}

}
