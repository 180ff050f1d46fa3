/*
 * Wizard panel exposing two port numbers held in a shared NetParameter object. loadData fetches
 * that object from the runtime context, keyed by its class. The two getters read from it, so they
 * need loadData to have succeeded first or they throw NullPointerException. queryExit writes both
 * ports back through their setters and always allows leaving.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.NetParameter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.util.ResourceBundle;

/*
 * Wizard panel showing the DS-Client and DS-System port numbers.
 */
public class TCPIPParametersPanel extends WizardPanel {
	NetParameter netParameter;
	static Class class$com$installshield$AsigraConfigFiePharse$NetParameter;

	/**
	 * Returns getCliPort; getDSOPort below returns getOperPort.
	 */
	public String getDSSPort() 
	{
		return netParameter.getCliPort();
	}
	public String getDSOPort() 
	{
		return netParameter.getOperPort();
	}

/**
 * Any exception from the setters is dropped, so exit is never blocked.
 */
public boolean queryExit( WizardBeanEvent evt ) 
{
	try {
		netParameter.setCliPort(netParameter.getCliPort());
		netParameter.setOperPort(netParameter.getOperPort());
	}
	catch(Exception e) {
	}
	return true;
}
public void build(WizardBuilderSupport builder) {
}


public void loadData() {
	try {
		// The Class key is resolved by name once and cached in the static field; on failure the
		// exception's message is shown to the user and netParameter keeps its previous value.
		netParameter = (NetParameter)RunTimeContext.get( class$com$installshield$AsigraConfigFiePharse$NetParameter == null ? class$com$installshield$AsigraConfigFiePharse$NetParameter = class$("com.installshield.AsigraConfigFiePharse.NetParameter") : class$com$installshield$AsigraConfigFiePharse$NetParameter );
	} catch ( Exception e ){
		// an error occurred while getting the network parameters;
		// handle the exception
		DebugPrinter.print( e );
		// display an error to the user
		getWizard().getUI().displayUserMessage((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error"))).toString(),e.getMessage(),4);
	}
}

public TCPIPParametersPanel() {
	super();

	/* Set description text, if any */
	setDescription("");
}
static Class class$(String className) {
    try{
        return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
