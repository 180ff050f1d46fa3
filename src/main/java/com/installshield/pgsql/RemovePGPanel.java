package com.installshield.pgsql;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RemovePGPanel extends WizardPanel {
	
	/**
	 * Blocks leaving the panel only when the stop command exits with status 1; other failures are
	 * reported but still let the user go on.
	 */
	public boolean queryExit(WizardBeanEvent evt) {
		/* check if PostgreSQL daemon is running */
		try {
			File fileStartStopScript = new File("/etc/init.d/pgsql.sh");
			if( fileStartStopScript.exists() && fileStartStopScript.isFile() )
			{
				Process process = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh check");
				// A nonzero "check" status is taken to mean the daemon is not running.
				if( process.waitFor() != 0 )
				{
					return true;
				}
				/* pgsql daemon is running, try to stop it */
				Process processStopDaemon = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh stop");
				if( processStopDaemon.waitFor() == 1 ) 
				{
					/* visualize a message box here */
					getWizard().getUI().displayUserMessage("Warning", "Setup cannot stop the PostgreSQL daemon while the DS-System daemon is running.", 
							3);
					return false;
				}
			}
		} catch ( FileNotFoundException ex ) {
			// /etc/init.d/pgsql.sh file not found
		} catch ( SecurityException se ) {
			/* visualize a message box here */
			getWizard().getUI().displayUserMessage("Warning", "Execution access denied ('pgsql.sh' file).", 
					3);
		} catch( IOException ioe ) {
			/* visualize a message box here */
			getWizard().getUI().displayUserMessage("Warning", "Execution error / access denied ('pgsql.sh' file).", 
					3);
		} catch( InterruptedException ie ) {
			// not too much we may do here
			return true;
		}

		return true;
	}
	public RemovePGPanel() {
		setDescription("");
	}
	
	public void build(WizardBuilderSupport builder) {		
	}	

	public void loadData() {
	}
	
	public void saveData() {
	}	
}
