/*
 * Reads back the dsc03-locale-language node that SaveInstallOptions writes and drives
 * SetLanguagePanel from it when INSTALLMODE has the AUTO_MODE bit set. Any other mode, a missing
 * node or a thrown exception lets the panel show.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;
import java.util.Locale;

public class SetLanguageCondition extends WizardBeanCondition {
    /**
     * Counts auto-mode evaluations so the options are applied only on the first; later evaluations
     * return true without parsing again.
     */
    private int reentry;
	/**
	 * Returns a default name for this condition.
	 */
	public String defaultName() {
		return "SetLanguageCondition";
	}
	
	/**
	 * Describe this condition.
	 */
	public String describe() {
		if (getEvaluate() == 1)
			return "It must be MANUAL_MODE";
		else
			return "It must be not MANUAL_MODE";
	}
	
	/**
	 * In auto mode, applies the language from the install options once;
	 * returns false when that option is hidden so the panel is skipped.
    */

	protected boolean evaluateTrueCondition() {
               DebugPrinter.print("in condition");
               if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) !=0 ) {
                   if (reentry>0)
                       return true;
                   reentry++;
                   DebugPrinter.print("it is automode");
                   try {
                   Hashtable attributes = ParseInstallOptions.parseNode("dsc03-locale-language");
                   if (attributes==null)
                       return true;
                   SetLanguagePanel languagepanel = (SetLanguagePanel)getWizardBean();
                   String hidden = (String)attributes.get("hidden");
                   String language = (String)attributes.get("language");
                   // loadData must run before the comparisons below, since GERMAN and ENGLISH stay
                   // empty until the bundle is read.
                   languagepanel.loadData();
                   // The value default means the current JVM locale; after that only de selects
                   // German, so for example fr becomes English.
                   if (language.equals("default"))
                       language = Locale.getDefault().getLanguage();
                   if (language.equals("de"))
                       language = SetLanguagePanel.GERMAN;
                   else
                       language = SetLanguagePanel.ENGLISH;
                   languagepanel.setLanguage(language);
                   if(!hidden.equalsIgnoreCase("yes"))
                       return true;
                   // The JVM default locale is set directly here, the same step
                   // SetLanguagePanel.queryExit takes when the panel is shown.
                   languagepanel.setDefaultLanguage();
                   return false;
                   }
                   catch(Exception e) {
                   return true;
                   }
               }
                   return true;
               
              
	}

}
