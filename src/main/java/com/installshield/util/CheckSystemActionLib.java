/*
 * Runs either the library check or the library linking step of the shared PlatformCheck, chosen by
 * the checkCmd property. PlatformCheck and SysLibItemHolder are fetched from RunTimeContext by
 * class, so an earlier step must have registered them before this action runs. If the step throws,
 * the user sees a localized missing-library message with a prompt to run again, and a negative
 * answer ends the whole installer.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.ResourceBundle;

/**
 * This action checks the required system libraries or links them, depending
 * on the checkCmd property.
 */

public class CheckSystemActionLib extends WizardAction {
	private String checkCmd;

	/**
	 * Records a required library in the shared holder for a later check or link. The holder must
	 * already be registered in RunTimeContext.
	 */
	public void putRequiredLib(String packageName, String name, String sLinkLibs) {
		SysLibItemHolder sh = (SysLibItemHolder) RunTimeContext.get(SysLibItemHolder.class);
		sh.putRequiredLib(packageName, name, sLinkLibs);
		return;
	}

	public CheckSystemActionLib() {
	}

	public void build(WizardBuilderSupport support) {
	}

	/**
	 * Execute is the method called to actually perform the work of the action.
	 */
	public void execute(WizardBeanEvent evt) {

		DebugPrinter.print("ChecksystemActionLib.execute - enter");
		PlatformCheck pcheck = (PlatformCheck) RunTimeContext.get(PlatformCheck.class);

			try {
				// Matching ignores case. Any value other than check or link does nothing, and the
				// action ends normally.
				if (checkCmd.equalsIgnoreCase("check")) {
					DebugPrinter.print("ChecksystemActionLib.execute - check");
					pcheck.checkLib();
				} else if (checkCmd.equalsIgnoreCase("link")) {
					DebugPrinter.print("ChecksystemActionLib.execute - link");
					pcheck.linkLib();
				}
				DebugPrinter.print("ChecksystemActionLib.execute - exit");
			} catch (Exception e) {
				Wizard wizard = getWizard();
				// The message joins the missing-library text, the exception's message and, on a
				// new line, the run-again text.
				String errMsg =  
								(new MnemonicString(
										ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings")
												.getString("_err_LibraryMissing"))
										.toString())
										+ " "
										+ e.getMessage()
										+ " \n" 
										+ (new MnemonicString(
												ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings")
														.getString("_err_RunAgain"))
												.toString());

				if (!Util.getUserResponse(new MnemonicString(
						ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings")
								.getString("_err_Caption"))
						.toString(), errMsg, wizard)) {
					// Exits the JVM with status -1, so no later wizard step runs. A positive
					// answer returns and lets the wizard continue.
					System.exit(-1);
				}
				return;
			}
	}

	public String getCheckCmd() {
		return checkCmd;
	}

	public void setCheckCmd(String checkCmd) {
		this.checkCmd = checkCmd;
	}
}
