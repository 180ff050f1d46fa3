/*
 * Stores the JVM default locale's language code in RunTimeContext under LANGUAGE_CODE; for
 * example, it stores de after SetLanguagePanel has set German.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.Locale;

public class SetSelectedLanguageAction extends WizardAction {    
    public void execute(WizardBeanEvent event) { 
        DebugPrinter.print("Enter in SetSelectedLanguageAction execute method");      
        Locale locale = Locale.getDefault();
        RunTimeContext.put(RunTimeContext.LANGUAGE_CODE, (locale.getLanguage()));
        DebugPrinter.print("Selected language is " + locale.getLanguage());
    }
}
