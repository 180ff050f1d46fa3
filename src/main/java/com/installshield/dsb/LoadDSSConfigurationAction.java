/*
 * Loads the product's configuration at install time. It reads the product bean's absolute install
 * location, publishes it as the run-time install directory, and then calls loadConfiguration on
 * the DSSConfigurationService custom service. Any failure is logged and, when a user interface is
 * attached, also shown in a message.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

import java.util.ResourceBundle;

public class LoadDSSConfigurationAction extends WizardAction {

	/**
	 * Path of the bean in the product tree from which the install location is read.
	 */
	private final String productURL = "/product.xml";

	public void build(WizardBuilderSupport builder) {
	}

	public void execute(WizardBeanEvent event) {
		try {

			ProductService ps = (ProductService) getService("productService");
			
			String strTargetDir = (String) ps.getProductBeanProperty(productURL, null,  "absoluteInstallLocation");

			Wizard w = getWizard();
			WizardServices srvs = w.getServices();
			GenericCustomService myService = (GenericCustomService) srvs.getService("DSSConfigurationService");

			DebugPrinter.print("after get dss services  dir");

			// Stored before the service call, so the install directory is already set when
			// loadConfiguration runs.
			RunTimeContext.putInstallDir(strTargetDir);

			DebugPrinter.print("after load target dir");

			myService.invokeMethod("loadConfiguration", null, null);

			DebugPrinter.print(" load dssconfig OK ");

		} catch (Exception e) {
			DebugPrinter.print("error in load config action");
			DebugPrinter.print(e);

            // Silent runs have no user interface, so the error is only logged. Otherwise the
            // message ends with e.getMessage(), which appears as "null" when the exception has no
            // message.
            if(event.getUserInterface()!=null) {
                event.getUserInterface().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(), new StringBuffer().append(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errUsingConfigurationService")).toString()).append(e.getMessage()).toString(), 4);
            }
        }

	}
}
