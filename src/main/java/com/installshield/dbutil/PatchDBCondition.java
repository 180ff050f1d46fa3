/*
 * Wizard condition that, on automated installs, restores the database choices saved by
 * PatchDBAction; every path of evaluateTrueCondition returns true. On its first evaluation in
 * AUTO_MODE it reads the dsc31-db-installation node, sets RunTimeContext.RUNMODE from the hidden
 * option, and passes a yes for recreate-dsc-db to the attached PatchDBAction.
 */
package com.installshield.dbutil;

import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

public class PatchDBCondition extends WizardBeanCondition
{
	/**
	 * The saved installation options are read only on the first evaluation
	 */
	private int reentry = 0;
	
	public PatchDBCondition() {
		super();
	}
	
	public String defaultName() {
		return "PatchDBCondition";
	}

	public String describe() {
		if (getEvaluate() == 1 )
			return "It must be MANUAL_MODE";
		else
			return "It must be not MANUAL_MODE";
	}
	
	protected boolean evaluateTrueCondition() {
	    if((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0)
	    {
			// Later evaluations skip the reread, so RUNMODE and the recreate flag are set at most
			// once.
			if (reentry > 0)
				return true;
			reentry++;
	    	Hashtable attributes = ParseInstallOptions.parseNode("dsc31-db-installation");
	    	// When no saved node exists, RUNMODE and the recreate flag stay unchanged.
	    	if (attributes == null)
	    		return true;
	    	String hidden = (String) attributes.get("hidden");
	    	String recreatedb = (String) attributes.get("recreate-dsc-db");	    	
	        // A saved "hidden" value other than "yes" (or none) sets RUNMODE 1, which is interactive; "yes"
	        // sets RUNMODE 2.
	        if (!"yes".equalsIgnoreCase( hidden ) )
	        {
	        	RunTimeContext.RUNMODE = 1;        	
	        } else {
	        	RunTimeContext.RUNMODE = 2;
	        }
		        if ( "yes".equalsIgnoreCase( recreatedb ) ) {
				// The condition must be attached to a PatchDBAction, or this cast throws
				// ClassCastException.
				PatchDBAction patchaction = (PatchDBAction)getWizardBean();
				patchaction.setRecreateDB(true);
			}
	    }
		return true;
	}
}
