/*
 * Wizard action that registers the configuration custom service at build time. When run, it hands
 * the running wizard to that service through reflection, so the service can report its errors
 * through the wizard. Failures are printed for debugging and, when a user interface is attached,
 * also shown to the user as a message.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

import java.util.ResourceBundle;

public class DSSConfigurationAction extends WizardAction {
	private final String productURL = "/product.xml";
	
	public void build(WizardBuilderSupport support) {
		try 
		{
			super.build(support);
			// Registers the implementation class under the service name that execute later looks
			// up, so the two name strings must stay identical.
			support.putCustomService("DSSConfigurationService", "com.installshield.dsb.DSSConfigurationService");
			support.putRequiredService("productService");
		} 
		catch (Exception e) 
		{
			support.logEvent(this, "err", e);
		}

	}
	
	/**
	* Called when bean is activated.
	*/
	public void execute(WizardBeanEvent event) {
		try {
			ProductService pservice = (ProductService)getService("productService");

			Wizard wizard = this.getWizard();
			WizardServices services = wizard.getServices();
			// Custom services are reached through GenericCustomService, so their methods are
			// called by name, with an array of parameter types and an array of arguments.
			GenericCustomService myService =  (GenericCustomService)services.getService("DSSConfigurationService");
			
			Object obj = null;
			Class[] types = new Class[1];
			Object[] params = new Object[1];
			// The parameter type array must match the Wizard type declared by setWizard for the
			// reflective lookup to find that method.
			types[0] = Class.forName("com.installshield.wizard.Wizard");
			params[0] = wizard;
			myService.invokeMethod("setWizard", types, params);
		}catch(Exception e){
			DebugPrinter.print(e);
			// A message is shown only when a user interface is attached. Without one, the failure
			// is only printed.
			if (event.getUserInterface() != null) 
			{
				event.getUserInterface().displayUserMessage(
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error"))).toString(),
				(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errUsingConfigurationService"))).toString() + e.getMessage(),
				4);
			}
		}
	}
}
