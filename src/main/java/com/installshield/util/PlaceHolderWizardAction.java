/*
 * Wizard action whose execute does nothing; its only state is an int seconds property, read and
 * written through the bean accessors.
 */
package com.installshield.util;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class PlaceHolderWizardAction extends WizardAction {
	private int seconds;

	public void setSeconds(int sec) {
		seconds = sec;
	}

	public int getSeconds() {
		return seconds;
	}

	public PlaceHolderWizardAction() {
	}

	@Override
	public void execute(WizardBeanEvent ev) {
	}

}
