package com.installshield.dsc;

import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

/**
 * In the mode where bit 0 of INSTALLMODE is set, the first evaluation applies the
 * dsc50-setup-complete options and may start the programs and hide the panel.
 */
public class StartClientCondition  extends WizardBeanCondition 
{
    private int	reentry = 0;

    public String defaultName()
    {
	return "StartClientCondition";
    }

    /**
     * Describes the condition for debug purposes.
     */
    public String describe()
    {
	if( getEvaluate() == 1 )

	    return "It must be MANUAL_MODE";
	else
	    return "It must be not MANUAL_MODE";
    }

    protected boolean evaluateTrueCondition()
    {

	// Outside this mode the condition is always true.
	if((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) !=0) {
	    // Only the first evaluation reads the options; every later one returns true, so the start
	    // runs at most once.
	    if (reentry > 0) return true;
	    reentry++;
	    Hashtable attrs = ParseInstallOptions.parseNode("dsc50-setup-complete");
	    // A missing node leaves the panel visible with its defaults; a node lacking one of the
	    // launch attributes throws NullPointerException, and one lacking hidden shows the panel.
	    if (attrs == null) return true;
	    String hidden = (String)attrs.get("hidden");
	    String launchuser = (String)attrs.get("launch-ds-user");
	    String launchclient = (String)attrs.get("launch-ds-client");
	    StartClientPanel clientPanel= (StartClientPanel)this.getWizardBean();
	    clientPanel.setStartClient(launchclient.equalsIgnoreCase("yes"));
	    clientPanel.setStartUser(launchuser.equalsIgnoreCase("yes"));
	    // With hidden set to yes, the options are saved and the programs started here, and false
	    // hides the panel.
	    if ("yes".equalsIgnoreCase(hidden)) {
		clientPanel.saveData();
		clientPanel.dostart();
		return false;
	    } else {
		return true;
	    }
	}
	return true;
    }
}
