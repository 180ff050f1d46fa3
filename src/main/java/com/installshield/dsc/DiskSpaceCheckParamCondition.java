/*
 * Decides, during an automatic install, whether the disk space panel still needs to run, by
 * passing the threshold values from the options file's dsc18-diskspace-parameters node through the
 * panel and saving them. Values are read as plain decimals and reformatted in the default locale,
 * because the panel parses with a locale-based NumberFormat. The panel's loadData must run before
 * its saveData, since saveData writes through the parameter objects that loadData looks up. The
 * condition is false only when the save succeeds and the node's hidden entry is yes.
 */
package com.installshield.dsc;

import com.installshield.util.ParseInstallOptions;

import java.util.ResourceBundle;

public class DiskSpaceCheckParamCondition extends com.installshield.wizard.WizardBeanCondition {
	/**
	 * Counts auto-mode evaluations and is never reset, so every evaluation after the first returns
	 * true without reading the options again.
	 */
	private int reentry = 0;

	private static final String PATTERN = "###,###.00";

	/**
	 * Float.parseFloat reads the value in a locale-independent form, and the pattern then formats
	 * it for the default locale, e.g. "12.5" becomes "12.50" where the decimal separator is a
	 * period. Null or unparseable input becomes an AsigraException that carries the localized
	 * not-a-number text.
	 */
	private String localizeFloat(String f) throws com.installshield.AsigraException.AsigraException {
		try {
			if (f == null) throw new NumberFormatException("null");
			float f2 = Float.parseFloat(f);
			// convert to the current locale.
			java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault());
			java.text.DecimalFormat df = (java.text.DecimalFormat)nf;
			df.applyPattern(PATTERN);
			return df.format(f2);
		} catch (NumberFormatException e) {
			throw new com.installshield.AsigraException.AsigraException(e.getMessage()+"\n"+new com.installshield.util.MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.errNotANumber")).toString());
		}
	}

	public String defaultName() {
		return "DiskSpaceCheckParamCondition";
	}

	public String describe() {
		if (getEvaluate() == 1) {
			return "It must be MANUAL_MODE";
		} else {
			return "It must be not MANUAL_MODE";
		}
	}

	protected boolean evaluateTrueCondition() {
		// bit 1 of the install mode marks an automatic (options file driven) install
		if ((com.installshield.util.RunTimeContext.INSTALLMODE & com.installshield.util.RunTimeContext.AUTO_MODE) != 0) {
			if (reentry > 0) return true;
			reentry++;
			com.installshield.debug.DebugPrinter.print("it is automode");
			java.util.Hashtable dscParameters = ParseInstallOptions.parseNode("dsc18-diskspace-parameters");
			if (dscParameters == null) return true;
			String hidden = (String)dscParameters.get("hidden");
			String bufferWarning = (String)dscParameters.get("dsc-buffer-warning");
			String bufferEmergency = (String)dscParameters.get("dsc-buffer-emergency");
			String bufferStop = (String)dscParameters.get("dsc-buffer-stop");
			String localWarning = (String)dscParameters.get("local-storage-warning");
			String localEmergency = (String)dscParameters.get("local-storage-emergency");
			DiskSpaceCheckParamPanel diskpanel = (DiskSpaceCheckParamPanel)getWizardBean();
			// The loaded values are overwritten below, and any setter reached before a failing
			// conversion keeps its new value.
			diskpanel.loadData();
			boolean ret = false;
			try {
				diskpanel.setUBWarn(localizeFloat(bufferWarning));
				diskpanel.setUBEmer(localizeFloat(bufferEmergency));
				diskpanel.setUBStop(localizeFloat(bufferStop));
				diskpanel.setLSWarn(localizeFloat(localWarning));
				diskpanel.setLSEmer(localizeFloat(localEmergency));
				ret = diskpanel.saveData();
			} catch (com.installshield.AsigraException.AsigraException e) {
				e.reportError(getWizardBean().getWizard());
			}
			// A missing or unparseable value, or a failed save, leaves ret false, so the condition
			// holds.
			if (!ret) return true;
			// A missing hidden entry counts as not "yes", so the panel is shown.
			if(!"yes".equalsIgnoreCase(hidden)) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}
}
