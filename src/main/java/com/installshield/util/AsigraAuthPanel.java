/*
 * A wizard panel with no content of its own. Entering or leaving it builds a localized not-root
 * message from the common strings bundle, raises it as an exception and reports it through the
 * wizard. Entry is then allowed, while exit is refused.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Wizard panel that reports an authorization error whenever it is entered or
 * left.
 */
public class AsigraAuthPanel extends WizardPanel {

	public boolean queryEnter(WizardBeanEvent evt) {
		DebugPrinter.print("heloo, this is AsigraAuthPanel");
		try {
			Object[] argument = new Object[1];
			argument[0] = "DS-Client-Setup.command";
			// The bundle pattern's single placeholder is filled with the fixed script name set
			// just above.
			String errMsg = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("AsigraAuthorize.notroot");
			String AsigraAuthorizeError= MessageFormat.format(errMsg,argument);
			// The exception is thrown and caught in the same method so that the message reaches
			// the user through reportError.
			throw new AsigraException(AsigraAuthorizeError);
		} catch (AsigraException e) {
			e.reportError(getWizard());
		}
		// Returning true lets the wizard show the panel after the error has been reported.
		return true;
	}

	public boolean queryExit(WizardBeanEvent evt) {
		DebugPrinter.print("heloo, this is AsigraAuthPanel");
		try {
			Object[] argument = new Object[1];
			argument[0] = "DS-Client-Setup.command";
			String errMsg = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("AsigraAuthorize.notroot");
			String AsigraAuthorizeError= MessageFormat.format(errMsg,argument);
			throw new AsigraException(AsigraAuthorizeError);
		} catch (AsigraException e) {
			e.reportError(getWizard());
		}
		// Returning false keeps the wizard on this panel, so each attempt to leave reports the
		// error again.
		return false;
	}
}
