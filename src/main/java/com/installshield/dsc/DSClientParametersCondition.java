/*
 * Wizard condition that, in automatic install mode, reads the "dsc13-customer-reg-info" options
 * node and feeds its values into DSClientParametersPanel to decide whether that panel is shown.
 * The result is computed once and cached in hasEvaluate and evalResult. It is false only when the
 * node is marked hidden and the panel accepts the values; every other case, including any
 * exception, gives true.
 */
package com.installshield.dsc;

import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

public class DSClientParametersCondition extends WizardBeanCondition {
	/**
	 * Guards the cache so the panel is loaded and saved at most once per run.
	 */
	private boolean hasEvaluate = false;
	private boolean evalResult = true;

	@Override
	public String defaultName() {
		return "DSClientParametersCondition";
	}

	@Override
	public String describe() {
		if (this.getEvaluate() == 1)
			return "It must be MANUAL_MODE";
		else
			return "It must be not MANUAL_MODE";
	}

	protected boolean evaluateTrueCondition() {

		if (hasEvaluate == true) {
			return evalResult;
		}
		if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0) {
			try {
				Hashtable hashtb = ParseInstallOptions.parseNode("dsc13-customer-reg-info");
				if (hashtb == null) {
					hasEvaluate = true;
					evalResult = true;
					return true;
				}
				String bHidden = (String) hashtb.get("hidden");
				String customerName = (String) hashtb.get("customer-name");
				String accountId = (String) hashtb.get("account-number");
				String boxNum = (String) hashtb.get("dsclient-number");
				DSClientParametersPanel panel = (DSClientParametersPanel) this.getWizardBean();
				panel.loadData();
				panel.setCustName(customerName);
				panel.setAccId(accountId);
				// An empty box number leaves the panel's own value in place; a missing entry
				// throws and ends in the catch, which returns true.
				if (boxNum.length() != 0)
					panel.setBoxNum(boxNum);

				// Hidden data that fails validation falls back to showing the panel. Otherwise the
				// panel saves the values, and the result is false only when the data is hidden.
				if (bHidden.equalsIgnoreCase("yes") && !panel.checkValidity()) {
					hasEvaluate = true;
					evalResult = true;
					return true;
				} else {
					panel.saveData();
					if (bHidden.equalsIgnoreCase("yes")) {
						hasEvaluate = true;
						evalResult = false;
						return false;
					} else {
						hasEvaluate = true;
						evalResult = true;
						return true;
					}
				}
			} catch (Exception e) {
				hasEvaluate = true;
				evalResult = true;
				return true;
			}
		} else {
			hasEvaluate = true;
			evalResult = true;
			return true;
		}
	}
}
