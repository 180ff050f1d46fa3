package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

/**
 * Decides whether the network parameters panel is shown; returning false skips it once the system
 * address from the install options has been applied.
 */
public class NetParametersCondition
    extends WizardBeanCondition {

		// the condition is evaluated only once; later calls return true
		private int reentry = 0;
    /**
     * Return the default name for the wizard bean.
     */
    public String defaultName() {
        return "NetParametersCondition";
    }
    /**
     * Return a description of the evaluation that will help the
     * builder understand the evaluation.
     */
    public String describe() {
        if (getEvaluate() == 1) {
            return "It must be MANUAL_MODE";
        }
        else
            return "It must be not MANUAL_MODE";
    }
    /**
     * Custom condition code.
     * Returns false only when the system address from the install options
     * is valid and the panel is marked hidden.
     * @return The condition result.
     */
    protected boolean evaluateTrueCondition() {
			// Only the first evaluation reads the install options; every later call shows the
			// panel.
			if(reentry > 0)
				return true;
			reentry ++;
			DebugPrinter.print("in NetParameterCondition");
			// Only bit 1 of the install mode is tested; without it, or without the
			// "dsc14-ds-system-address" node, the panel is shown.
			if ( (RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0)
			{
				DebugPrinter.print("it is automode");
				Hashtable attributes = ParseInstallOptions.parseNode("dsc14-ds-system-address");
				if(attributes==null) return true;
				String hidden = (String) attributes.get("hidden");
				String address = (String) attributes.get("dss-address");
				DebugPrinter.print("hidden = "+hidden);
				DebugPrinter.print("dssaddress = "+address);
				NetParametersPanel netpanel = (NetParametersPanel)getWizardBean();
				netpanel.loadData();
				netpanel.UpdateSystemAddr(address);
				// An address that fails to save keeps the panel visible so it can be corrected.
				boolean ret = netpanel.saveData();
				if(!ret) //means system address is not valid
					return true;
				// The panel is hidden only when a valid address was saved and "hidden" is "yes".
				if(!"yes".equalsIgnoreCase(hidden))
					return true;
				else
					return false;
				
			}
			else
				return true;
    }
}
