/*
 * Condition for a license panel bean that only acts when bit 1 of the install mode is set, reading
 * the "dsc02-license-agreement" node from the parsed install options. An "i-agree" of yes sets the
 * panel's selection to 1; if "hidden" is also yes, the panel is made inactive and the condition is
 * false. Only the first evaluation per instance reads the options.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.wizardbeans.LicensePanel;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

public class LicenseAgreementCondition extends WizardBeanCondition {
	
    /**
     * Non-zero after the first pass through the option-reading branch, so later evaluations return
     * true without parsing again.
     */
    private int reentry = 0;
	
    public String defaultName() { 
        return "LicenseAgreementCondition"; 
    }
        
    public String describe() {
        if (getEvaluate() == 1) {
                  return "It must be MANUAL_MODE";
            
            }
          return "It must be not MANUAL_MODE";            
    }
    
    protected boolean evaluateTrueCondition() {          
           
          // Any mode without the low bit skips the options and yields true.
          if((RunTimeContext.INSTALLMODE & 1) != 0) {            
              if (reentry > 0 ) {
                  return true;
              }
              reentry ++;
              try {
	          Hashtable attributes = ParseInstallOptions.parseNode("dsc02-license-agreement");
                  if(attributes == null) {
	              return true;
	          }                	
                  LicensePanel licensepanel = (LicensePanel) getWizardBean();
                  String hidden = (String)attributes.get("hidden");                  
                  String agree = (String)attributes.get("i-agree");
                  DebugPrinter.print("hidden = "+hidden);
                  DebugPrinter.print("agree = "+agree);
                  // A missing attribute gives null and a NullPointerException, caught below as
                  // true; if only "hidden" is missing, the selection has already been set.
                  if(agree.equalsIgnoreCase("yes")) {
                    licensepanel.setSelection(1);                    
                  }
                  if(hidden.equalsIgnoreCase("yes") && agree.equalsIgnoreCase("yes")) {
                      licensepanel.setActive(false);
                      DebugPrinter.print("Ok"); 
                     return false;                     
                  }
                  return true;                
              } catch(Exception e) {
                  return true;
              } 
                        
          }  else {
                  return true;
          }
        
    }
    
}
