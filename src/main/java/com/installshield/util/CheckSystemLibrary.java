/*
 * Checks that one library file exists at the configured path and stops the installer when it does
 * not. A missing file is signalled by throwing LibNotExistException inside the same method, and
 * the catch block turns it into a localized message.
 */
package com.installshield.util;

import com.installshield.AsigraException.LibNotExistException;
import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.File;
import java.util.ResourceBundle;

/**
 * This is a simple wizard action.
 */
public class CheckSystemLibrary extends WizardAction {

	/**
	 * Path tested with File.exists. A relative path resolves against the process working
	 * directory.
	 */
	private String libname = "";

	public void setLibname(String s) {
		libname = s;
		return;
	}

	public String getLibname() {
		return libname;
	}

	/**
	 * Execute is the method called to actually perform the work of the action.
	 */
	public void execute(WizardBeanEvent evt) {
		try {
			File file = new File(libname);
			if (!file.exists()) {
				throw new LibNotExistException(libname);
			}

		} catch (LibNotExistException e) {
			// For any library other than libstdc++.so.5, the user is asked whether to continue,
			// and only a negative answer exits. A missing libstdc++.so.5 gets a plain message and
			// always exits.
			if (libname.indexOf("libstdc++.so.5") < 0) {
				String errMsg = (new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_LibraryMissing")).toString()) + " " + e.getMessage() + " \n" + (new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_RunAgain1")).toString());
				String errTitle = new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_Caption")).toString();
				if (!Util.getUserResponse(errTitle, errMsg, getWizard(), false)) {
					System.exit(-1);
					DebugPrinter.print("now we exit");
				}
			} else {
				String errMsg = (new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_LibraryMissing")).toString()) + " " + e.getMessage() + " \n";
				String errTitle = new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_Caption")).toString();
				// Shows the error without offering a choice, and the next line exits with status
				// -1.
				getWizard().getUI().displayUserMessage(errTitle, errMsg, 4);
				System.exit(-1);
				DebugPrinter.print("now we exit");
			}
			// Reached only after the user chose to continue despite the missing library.
			DebugPrinter.print("now we continue");
			return;
		}
	}

}
