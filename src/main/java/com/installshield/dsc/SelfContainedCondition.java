package com.installshield.dsc;

import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

/**
 *  if it is MANUAL_MODE return true;  else return false;
 */
public class SelfContainedCondition extends WizardBeanCondition 
{
	/**
	* Returns the default name of the bean.  Override this method
	* to provide a specific name for the bean in cases where the
	* name is not explicitly set by the user.
	*/
	public String defaultName()
	{
		return "SelfContainedCondition";
	}

	/**
	* Describes the condition for debug purposes.
	*/
	public String describe()
	{
		// A value of 1 from getEvaluate selects the MANUAL_MODE wording; any other value selects
		// the negated wording.
		if( getEvaluate() == 1 )
		return "It must be MANUAL_MODE";
		
		return "It must be not MANUAL_MODE";
	}
	
	/**
	* Evaluates to true or false.
	*/
	protected boolean evaluateTrueCondition()
	{
		// True exactly when RunTimeContext.getClientType() returns false.
		return  !RunTimeContext.getClientType();
	}
}
