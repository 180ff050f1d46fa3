/*
 * Exposes the billing service port and billing GUI port of a BillingNetParameter object that
 * loadData fetches from RunTimeContext. Both getters read through to that object, so loadData must
 * succeed before they are called, otherwise dereferencing the null field throws
 * NullPointerException.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.BillingNetParameter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.ResourceBundle;

/**
 * Panel exposing the billing service and billing GUI ports of the BillingNetParameter held in
 * RunTimeContext.
 */
public class TCPIPParametersPanel extends com.installshield.wizard.WizardPanel
{

	/**
	 * Assigned only by loadData.
	 */
	BillingNetParameter npara ;
	public String getDSSPort() {
		return npara.getBillingPort(); 
	}

	public String getDSOPort() {
		return npara.getBillingGuiPort();
	}
	
	/**
	 * Writes each port back with its own current value. Any exception, including one from a
	 * missing object, is swallowed, so this method always returns true.
	 */
	public boolean queryExit(com.installshield.wizard.WizardBeanEvent evt)
	{
        try {
			npara.setBillingPort (npara.getBillingPort() ); 
			npara.setBillingGuiPort (npara.getBillingGuiPort());
		} catch (Exception e) {}
		return true;
	}

	public void build(WizardBuilderSupport support) {
		 
	}
	public void loadData(){
		try {			
			// The BillingNetParameter class is resolved once and cached in the static field. A failure
			// shows the exception's own message.
			npara = (BillingNetParameter) RunTimeContext.get (netParameterClass == null ? (netParameterClass = classForName ("com.installshield.AsigraConfigFiePharse.BillingNetParameter")) : netParameterClass);
		}catch(Exception e) {
			DebugPrinter.print(e);
			getWizard().getUI().displayUserMessage(
					new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings").getString(
							"DSSConfigurationService.error")).toString(),
					e.getMessage(),
					4);
		}
	}

    public TCPIPParametersPanel() {
		this.setDescription ("");
    }

	static Class netParameterClass;

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError so the lookup fits inside the
	 * caching expression in loadData.
	 */
	static Class classForName (String className) {
	try {
		return Class.forName (className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError (e.getMessage());
		}
	}
}
