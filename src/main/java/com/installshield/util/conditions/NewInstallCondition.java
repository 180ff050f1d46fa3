/*
 * Base for conditions sharing one static new-install flag, which setNewInstallation writes and
 * subclasses read through isNewInstallation.
 */
package com.installshield.util.conditions;

import com.installshield.wizard.WizardBeanCondition;

public abstract class NewInstallCondition extends WizardBeanCondition {

	protected static boolean newInstall = false;
	public static void   setNewInstallation ( boolean b ){
		newInstall = b;
	}
	protected boolean isNewInstallation(){
		return newInstall ;
	}
	
	protected abstract boolean evaluateTrueCondition() ;

	public abstract String defaultName();

	public abstract String describe();

}
