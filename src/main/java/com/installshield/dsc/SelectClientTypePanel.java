/*
 * Holds the choice between a self-contained client and a normal client. savedata runs when the
 * panel is left, and SelectClientTypeCondition also calls it for hidden auto-mode entries. It
 * pushes the choice to RunTimeContext and records a hidden "dsc12-dsclient-type" options entry,
 * which the condition reads back.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.util.Hashtable;

public class SelectClientTypePanel extends WizardPanel
{

    boolean isSelfContained = false;
    
    public boolean queryExit(WizardBeanEvent evt)
    {
    	savedata();
        // Leaving the panel is never blocked; the choice is saved first.
        return true;
    }
    
    public void setSelfContained(boolean b){
    	this.isSelfContained = b;
    }
    
    public boolean isSelfContained(){
    	return isSelfContained;
    }
    
    public void savedata()
    {
    	DebugPrinter.print("isSelfContained = " + isSelfContained);
    	RunTimeContext.setClientType(isSelfContained);
		 Hashtable attributes = new Hashtable();
		 attributes.put("hidden","yes");
		 attributes.put("type-selfcontained", isSelfContained()?"yes":"no");
		 ParseInstallOptions.saveXmlNewObjects("dsc12-dsclient-type",attributes);
    }

}
