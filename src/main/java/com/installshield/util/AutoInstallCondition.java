package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

/**
 * This <code>WizardBeanCondition</code> returns true or false based on the
 * "hidden" attribute of the configured install option element.
 */
public class AutoInstallCondition extends WizardBeanCondition {

	private String element="";
	private int reentry = 0;
	
	

	/**
	 * Specify the element name that is used to evaluate this condition.
	 */
	public void setElement(String ele) {
		element = ele;
	}

	/**
	 * Return the element name used to evaluate this condition.
	 */
	public String getElement() {
		return element;
	}

	/**
	 * This method should return the default moniker of this bean. This moniker
	 * will be used in the graphical design tree of a wizard development tool.
	 */
	public String defaultName() {
		return "AutoInstallCondition";
	}

	/**
	 * This method should return a description of the condition that is used in a
	 * wizard development tool.
	 */
	public String describe() {
		if (getEvaluate() == 1) {
			return "It must be MANUAL_MODE";
		}
		return "It must be not MANUAL_MODE";
	}

	/**
	 * This method should return true or false. A "true" value indicates that
	 * the condition has been met. (use getEvaluate() to determine the value of
	 * the bean's evaluate property)
	 */
	protected boolean evaluateTrueCondition() {
		// Bit 1 of INSTALLMODE is the manual mode flag; outside manual mode the condition is
		// always true.
		if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0) {
			// Only the first evaluation in manual mode reads the options; later ones always return
			// true.
			if (reentry > 0) {
				return true;
			}
			reentry ++;
			DebugPrinter.print("this is ok");
		    Hashtable attributes= ParseInstallOptions.parseNode(element);
		    // A missing element counts as not hidden.
		    if(null ==attributes)
	      		return true;
		    String hidden =(String)attributes.get("hidden");
		    DebugPrinter.print("hidden = "+hidden);
		    // A missing "hidden" attribute counts as not hidden.
		    if (!"yes".equalsIgnoreCase(hidden))
		        return true;
		    return false;
		}
		return true;
	}
}
