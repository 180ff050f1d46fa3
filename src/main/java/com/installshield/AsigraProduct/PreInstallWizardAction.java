/*
 * Runs the pre-install checks inside the progress renderer. It takes the PlatformCheck stored in
 * RunTimeContext under its class, starts progress, calls preInstall and ends progress.
 */
package com.installshield.AsigraProduct;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.WizardBeanEvent;

public class PreInstallWizardAction extends AsigraWizard{
 	static Class class$com$installshield$util$PlatformCheck;
    
 	public void execute(WizardBeanEvent event){
		// Expects an earlier step to have placed a PlatformCheck in RunTimeContext under this
		// class key; the key is cached in the static field after the first run.
		PlatformCheck pcheck = (PlatformCheck)RunTimeContext.get(class$com$installshield$util$PlatformCheck == null ? (class$com$installshield$util$PlatformCheck = loadClass("com.installshield.util.PlatformCheck")) : class$com$installshield$util$PlatformCheck);
		ProgressRenderer prender = this.getProgressRenderer();
		DebugPrinter.print("excute preinstall");
		prender.startProgress();
		pcheck.preInstall();
    		isSynchronous();
    		prender.endProgress();
	}
    	
    	
 	static  Class loadClass(String className) {
		try {
	    		return Class.forName(className);
		} catch (ClassNotFoundException e) {
	    		throw new NoClassDefFoundError(e.getMessage());
		}
    	}
}
