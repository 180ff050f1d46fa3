/*
 * Decides the result of the encryption-key panel's condition, and in two cases fills the panel
 * without user input. For a self-contained client it loads and saves the panel's keys and returns
 * false. In auto mode it reads the dsc16-encryption-keys install-options node, decodes the keys
 * into the panel, sets the escrow flag, then validates and saves. It returns false only when that
 * node says hidden=yes and the keys pass validation. Every completed evaluation is cached, so the
 * panel is filled at most once.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

public class KeyParametersCondition extends WizardBeanCondition {

	// the condition is evaluated only once; later calls return the cached result
	private boolean hasEvaluate = false;
	/**
	 * Returned by later calls once hasEvaluate is set; each path that finishes an evaluation
	 * writes it first.
	 */
	private boolean evalResult = true;

	public String defaultName() {
		return "KeyParametersCondition";
	}

	/**
	 * Return a description of the evaluation that will help the 
	 * builder understand the evaluation.
	 */
	public String describe() {
		// A getEvaluate() value of 1 selects the manual-mode text; any other value selects the
		// negated text.
		if (getEvaluate() == 1) {
			return "It must be MANUAL_MODE";
		} else
		return "It must be not MANUAL_MODE";
	}


	/**
	 * Custom condition code.
	 *
	 */
	protected boolean evaluateTrueCondition() {
		// Later calls skip all work, so loadData and saveData below do not rerun and overwrite
		// edits.
		if(hasEvaluate)
			return evalResult;
		try{
			// Any exception in this block, including a failed cast of the wizard bean, is
			// swallowed, and evaluation falls through to the install-mode checks.
			if(RunTimeContext.getClientType()){
				((KeyParametersPanel)getWizardBean()).loadData();
				((KeyParametersPanel)getWizardBean()).saveData();
				DebugPrinter.print("Now load the data for self-contained client from cfg.");
				hasEvaluate = true;
				evalResult = false;
				return false;
			}
		}catch (Exception e) {
		}

		// INSTALLMODE is a bit mask; only the AUTO_MODE bit is tested, so other bits set alongside
		// it do not matter.
		if ( (RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0)
		{
			Hashtable attributes = ParseInstallOptions.parseNode("dsc16-encryption-keys");
			// With no options node there is nothing to prefill, so the result is true.
			if(attributes==null) 
			{
				hasEvaluate = true;
				evalResult = true;
				return true;
			}
			String hidden = (String) attributes.get("hidden");
			String privatekeytype = (String) attributes.get("private-key-type");
			String privatekey = (String) attributes.get("private-key");
			String accountkeytype = (String) attributes.get("account-key-type");
			String accountkey = "";

			// The account key is read only for a type other than none, so for none it stays empty
			// and is never decoded.
			if(!(accountkeytype.equalsIgnoreCase("none"))) {
				accountkey = (String) attributes.get("account-key");
			}

			// Empty encoded values stay empty instead of being passed to getDecodeStr.
			String privatekey_plain = privatekey.equals("") ? "" : AsigraCodeAction.getDecodeStr(privatekey);
			String accountkey_plain = accountkey.equals("") ? "" : AsigraCodeAction.getDecodeStr(accountkey);

			KeyParametersPanel keypanel = (KeyParametersPanel) getWizardBean();
			// loadData must run first because it fetches epara, which checkValidity and saveData
			// use. The values set below then replace what it loaded. Value and confirmed value are
			// given the same text, so the match check in checkValidity passes.
			keypanel.loadData();

			keypanel.getPriKey().setType(privatekeytype);
			keypanel.getPriKey().setValue(privatekey_plain);
			keypanel.getPriKey().setConfirmedValue(privatekey_plain);
			keypanel.setPrikeytypeEditable(false);
			DebugPrinter.print("set prikeyeditable to false");

			keypanel.getAccKey().setType(accountkeytype);
			keypanel.getAccKey().setValue(accountkey_plain);
			keypanel.getAccKey().setConfirmedValue(accountkey_plain);
			keypanel.setAcckeytypeEditable(false);
			DebugPrinter.print("set acckeyeditable to false");

			String szEscrowEncKey = (String) attributes.get("escrow-enckey");
			// Only bit 0x8 changes. For example, current 0x3 with yes gives 0x3 | 0x8 = 0xB, and
			// current 0xB with no gives 0xB & ~0x8 = 0x3.
			int dwEscrowEncKey = szEscrowEncKey.equalsIgnoreCase("yes") ?
						keypanel.getEscrowEncKey() | 0x8 : keypanel.getEscrowEncKey() & ~0x8;
			keypanel.setEscrowEncKey(dwEscrowEncKey);
  
			// On failure checkValidity has already shown an error and cleared the bad key.
			// Returning true here leaves the keys unsaved.
			boolean ret = keypanel.checkValidity();
			if(!ret) //for invalid input
			{
				hasEvaluate = true;
				evalResult = true;
				return true;
			}
			
			// saveData copies the keys into epara and rewrites the options node, marked
			// hidden=yes.
			keypanel.saveData();

			// The keys are saved either way; only an explicit hidden=yes, in any letter case,
			// gives false.
			if(!"yes".equalsIgnoreCase(hidden))
			{
				hasEvaluate = true;
				evalResult = true;
				return true;
			}
			else
			{
				hasEvaluate = true;
				evalResult = false;
				return false;
			}
		}
		else
		{
			hasEvaluate = true;
			evalResult = true;
			return true;
		}
	}
}
