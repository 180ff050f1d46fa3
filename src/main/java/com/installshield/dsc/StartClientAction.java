/*
 * Runs only when the wizard has no user interface, and then starts the client service if the
 * client-installed flag is set. When a UI is present, it only logs the UI's name.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.Commander;
import com.installshield.util.ServiceScript;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;

/** 
 * Wizard action that, in silent mode, starts the DS-Client service
 * when the client has been installed.
 */
public class StartClientAction extends WizardAction {
	/**
	 * Both flags default to true and are set through the bean accessors below.
	 */
	private boolean bClientInstalled = true;
	private boolean bUserInstalled = true;


	public boolean isClientInstalled() {
		return bClientInstalled;
	}

	public void setClientInstalled(boolean bClientInstalled) {
		this.bClientInstalled = bClientInstalled;
	}

	public boolean isUserInstalled() {
		return bUserInstalled;
	}

	public void setUserInstalled(boolean bUserInstalled) {
		this.bUserInstalled = bUserInstalled;
	}

	public void build(WizardBuilderSupport support) {
	}

	public void execute(WizardBeanEvent event) {
		
		// no user interface means silent mode
		WizardUI ui = event.getUserInterface();
		// A null UI from the event is taken as silent mode.
		if(ui != null){
			DebugPrinter.print("name = " + ui.getName());
		}else{
			DebugPrinter.print("wizardui == null, it is silent mode");
			ServiceScript ss = new ServiceScript(true);
			try{
				if (isClientInstalled()){	
					Commander com = new Commander();
					DebugPrinter.print("Start Client ");
					com.setCmd(ss.getStartServiceScript());
					DebugPrinter.print(ss.getStartServiceScript());
					// The start script runs through Commander. Any exception from building the
					// script or running it is caught below and logged, so the wizard continues.
					com.exec(null, false);
					
				}
			}
			catch (Exception e){
				DebugPrinter.print(e);
			}

		}

	}

}
