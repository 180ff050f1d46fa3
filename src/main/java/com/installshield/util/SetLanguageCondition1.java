/*
 * Counterpart of SetLanguageCondition for manual installs. When INSTALLMODE equals MANUAL_MODE, it
 * loads the language labels and preselects German or English on SetLanguagePanel from the JVM
 * default locale. Every path returns true, so this condition never hides the panel.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Locale;

public class SetLanguageCondition1 extends WizardBeanCondition {
    private int reentry;
    /**
     * Returns a default name for this condition.
     */
    public String defaultName() {
            return "SetLanguageCondition1";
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
     * In manual mode, preselects the language matching the default locale.
    */

    protected boolean evaluateTrueCondition() {
               DebugPrinter.print("in condition");
               if (RunTimeContext.INSTALLMODE == RunTimeContext.MANUAL_MODE) {
                   DebugPrinter.print("it is interactive mode");
                   try {
                   SetLanguagePanel languagepanel = (SetLanguagePanel)getWizardBean();
                   languagepanel.loadData();
                   // Only the de language code maps to German; any other code, such as en or fr,
                   // preselects English.
                   String language  = Locale.getDefault().getLanguage();
                   if (language.equals("de"))
                       language = SetLanguagePanel.GERMAN;
                   else
                       language = SetLanguagePanel.ENGLISH;
                   languagepanel.setLanguage(language);
                   return true;
                   }
                   catch(Exception e) {
                       return true;
                   }
               }
               DebugPrinter.print("it is interactive mode");
               return true;
               
              
    }

}
