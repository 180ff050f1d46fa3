/*
 * Acts only when the wizard event has no user interface, which the code treats as silent mode. In
 * that case it creates a PlatformCheck with "dsclient" and asks it to kill the "unixdsclient"
 * process. With a user interface present, it logs the UI's name and returns without doing anything
 * else. Any exception from the kill is swallowed, so the wizard carries on.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;

/**
 * Kills the running DS-Client process when the wizard runs in silent mode.
 */

public class StopServiceAction
    extends WizardAction
{
  public StopServiceAction() {
  }


  public void build(WizardBuilderSupport support)
  {
  }

  public void execute(WizardBeanEvent evt)
  {
      WizardUI wizardUI = evt.getUserInterface();
      if (wizardUI != null) {
          DebugPrinter.print("name = " + wizardUI.getName());
          return ;
      }
      else {
          DebugPrinter.print( "wizardui == null, it is silent mode");
      }



    String temp = "dsclient";

    try {
        PlatformCheck pch = new PlatformCheck(temp);
        pch.killProcess("unixdsclient");
    }
    catch(Exception e){
        // ignored
    }
  }
}
