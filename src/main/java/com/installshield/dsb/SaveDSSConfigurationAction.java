/*
 * Saves the product's configuration. It publishes the product bean's absolute install location as
 * the run-time install directory and then calls saveConfiguration on the DSSConfigurationService
 * custom service. Failures are logged, and are reported to the user when a user interface is
 * attached.
 */
package com.installshield.dsb;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

import java.util.ResourceBundle;

public class SaveDSSConfigurationAction extends WizardAction {

	private final String productURL = "/product.xml";

	public void build(WizardBuilderSupport builder) {
	}

	public void execute(WizardBeanEvent event) {

		// A patch run on a machine where the system is not installed skips the save entirely;
		// every other combination goes on to save.
		if ((ProductBeanCondition.isPatch()) && !ProductBeanCondition.isSystemInstalled())
			return;

		try {
			
			ProductService ps = (ProductService) getService("productService");
			
			String strTargetDir = (String) ps.getProductBeanProperty(productURL, null,  "absoluteInstallLocation");

			Wizard w = getWizard();
			WizardServices srvs = w.getServices();
			GenericCustomService myService = (GenericCustomService) srvs.getService("DSSConfigurationService");

			// Set before the service call, in the same order as in the load action.
			RunTimeContext.putInstallDir(strTargetDir);

			Object obj = null;
			obj = myService.invokeMethod("saveConfiguration", null, null);
		} catch (Exception e) {
		    com.installshield.debug.DebugPrinter.print(e);
		    // Unlike the load action, the message shown here does not include the exception text;
		    // that text goes only to the debug log.
		    if(event.getUserInterface()!=null) {
                event.getUserInterface().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DSSConfigurationService.error")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DSSConfigurationService.errUsingConfigurationService")).toString(), 4);
            }
        }
	}
}
