/*
 * Before uninstall on Mac OS X, force-stops the user GUI by writing a shell loop to a temporary
 * file and running it through Commander. On any other OS it does nothing.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;

/**
 * This is a simple wizard action.
 */
public class AsigraPreUninstall extends WizardAction {

	public AsigraPreUninstall() {
	}

	/**
	 * Execute is the method called to actually perform the work of the action.
	 */
	public void execute(WizardBeanEvent evt) {
		DebugPrinter.print("enter in asigracode execute method");
		try {
			SystemUtilService sservice = null;
			// The OS name comes from the wizard's system utility service, and any failure here is
			// logged, not shown.
			sservice = (SystemUtilService) getWizard().getServices().getService("systemUtilService");
			Properties p = sservice.getOSProperties();
			String osname = p.getProperty("os.name");
			DebugPrinter.print("osname=" + osname);
			if (osname.equalsIgnoreCase("Mac OS X")) {
				// ps lists every process with its full command line. The two greps keep java lines
				// that mention the jar, awk takes the PID column, and kill -9 ends each PID.
				String s="for pid in `ps -axewww |grep dsuser.jar | grep java | awk '{ print $1 }'`; do kill -9 $pid; done";
				DebugPrinter.print(s);
				Commander com= new Commander();
				// The command is written to a temporary script first and then executed from that
				// file.
				String  path=com.getTempFileName();
				com.writeComFile(s,path);
					com.execfile(path);
				
			}
		} catch (Exception ex) {
			DebugPrinter.print(ex);
			logEvent(this, "err", ex);
			return;
		}
	}
}
