/*
 * Evaluates the condition for the client-type panel. It reads two values from CliParameter: the
 * statistical-only value and whether parameters were loaded from a configuration file. From these
 * it presets the panel's self-contained choice, and it returns false for patches and for
 * config-loaded normal clients. In auto mode it restores the choice from the "dsc12-dsclient-type"
 * options entry; when that entry is marked hidden, it saves the choice at once and returns false.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

public class SelectClientTypeCondition extends WizardBeanCondition
{
	/**
	 * Because this is static, the StaticOnlyFromCfg system property is set once per JVM, from the
	 * first value read, however often the condition is evaluated.
	 */
	private static boolean bFirstEnter = false;
  public SelectClientTypeCondition()
  {
  }

  public String defaultName()
  {
    return "SelectClientTypeCondition";
  }

  public String describe()
  {
      if (getEvaluate() == 1)
          return "It must be MANUAL_MODE";
      else
          return "It must be not MANUAL_MODE";
  }

  protected boolean evaluateTrueCondition()
  {
	// -1 means unknown: the value stays -1 when CliParameter is missing or throws, and then
	// neither preset selects self-contained.
	int nSelfContained = -1;
	boolean bCfg = false;
	String hidden, type;
    SelectClientTypePanel panel = (SelectClientTypePanel)getWizardBean();
    try{
		CliParameter cliparameter = (CliParameter)RunTimeContext.get(CliParameter.class);
		if(cliparameter != null){
			nSelfContained = cliparameter.getStatisticalOnly();
			if(!bFirstEnter){
				System.setProperty("StaticOnlyFromCfg",Integer.toString(nSelfContained));
				bFirstEnter = true;
			}
			bCfg = cliparameter.isLoadFromCfg();
		}
    }catch(Exception e){
    	nSelfContained = -1;
    }    

     if (ProductBeanCondition.isPatch()){		  	  
     	DebugPrinter.print("it is patch");
  		panel.setSelfContained(nSelfContained == 1);
     	return false;
     }
     
     if (nSelfContained == 0 && bCfg){
    	return false;
     }
     // Only 1 turns self-contained on; any other value leaves the panel's current choice as it is.
     if (nSelfContained == 1){
    	 panel.setSelfContained(true);
     }

     if((RunTimeContext.INSTALLMODE&RunTimeContext.AUTO_MODE)!=0){
    	 Hashtable attributes = ParseInstallOptions.parseNode("dsc12-dsclient-type");
    	 // With no saved entry in auto mode, the condition is true.
    	 if(attributes == null)return true;
    	 hidden=(String)attributes.get("hidden");
    	 type = (String)attributes.get("type-selfcontained");
         
     	 // A saved entry that lacks "type-selfcontained" or "hidden" counts as not
     	 // "yes" for that attribute.
     	 panel.setSelfContained("yes".equals(type));
    	 if(!"yes".equalsIgnoreCase(hidden))return true;
    	 // savedata also stores the client type in RunTimeContext, which
    	 // SaveDSCConfigurationAction later reads.
    	 panel.savedata();
    	 return false;
     }
     return true;
  }
}
