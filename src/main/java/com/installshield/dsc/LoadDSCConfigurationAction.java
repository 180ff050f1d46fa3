/*
 * Loads the saved configuration from the product's install location. build registers
 * DSCConfigurationService as a custom service by class name and declares productService as
 * required. execute reads absoluteInstallLocation of the product bean at /product.xml, stores it
 * in RunTimeContext, and then invokes loadConfiguration on the custom service. Any failure is
 * logged and, when a user interface exists, shown as an error dialog.
 */
package com.installshield.dsc;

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

public class LoadDSCConfigurationAction
    extends WizardAction {

    /**
     * Bean path passed to productService to find the product whose install location is read.
     */
    private final String productURL = "/product.xml";

    public LoadDSCConfigurationAction() {
    }

    /**
     * builds the custom service providers (if any), and define associated properties.
     *
     * @param support the builder support
     */
    public void build(WizardBuilderSupport support) {
        try {
            super.build(support);
            // Registration failures are logged to the builder rather than rethrown.
            support.putCustomService("DSCConfigurationService", "com.installshield.dsc.DSCConfigurationService");
            support.putRequiredService("productService");
        }
        catch (Exception e) {
            support.logEvent(this, "err", e);
        }
    }

    /**
     * Loads the DSC configuration from the install location.
     */
    public void execute(WizardBeanEvent event) {
		try
		{
			ProductService pservice = (ProductService)getService("productService");
			String strTargetDir = (String)pservice.getProductBeanProperty(productURL, null, "absoluteInstallLocation");

			Wizard wizard = getWizard();
			WizardServices services = wizard.getServices();
			GenericCustomService myService = (GenericCustomService)
				services.getService("DSCConfigurationService");
			// Stored before loadConfiguration is invoked, so the directory is already in
			// RunTimeContext when that call runs.
			RunTimeContext.putInstallDir(strTargetDir);
			myService.invokeMethod("loadConfiguration",
								null,
								null);
		}catch(Exception e) {
			DebugPrinter.print(e);
			// Without a user interface, such as in a silent run, the failure is only logged.
			if (event.getUserInterface() != null) {
				event.getUserInterface().displayUserMessage((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientConfigService.error"))).toString(), (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientConfigService.errLoadingConfig"))).toString(), 4);
			}
		}
     }
}
