/*
 * Saves the DS-System configuration. execute reads absoluteInstallLocation from the product bean
 * and puts it in RunTimeContext as the install directory. It then invokes saveConfiguration, with
 * no arguments, on the custom service registered as "DSSConfigurationService". The lookups follow
 * the same order as the load action, but this action returns early for some patch runs. Its error
 * dialog also leaves out the exception message.
 */
package com.installshield.dss;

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
        
        // The save is skipped only when both conditions hold: a patch is running and the system is
        // not installed. A non-patch run, or a patch over an installed system, still saves.
        if ((ProductBeanCondition.isPatch()) && (!ProductBeanCondition.isSystemInstalled ()))  return;

        try {
            //get absolute.install.location this property
            ProductService pservice = (ProductService)getService("productService");
            String strTargetDir = (String)pservice.getProductBeanProperty(productURL, null, "absoluteInstallLocation");          
            Wizard wizard = getWizard();
            WizardServices services = wizard.getServices();
            GenericCustomService myService = (GenericCustomService) services.getService("DSSConfigurationService");
            RunTimeContext.putInstallDir(strTargetDir);
           Object obj = null;
            obj = myService.invokeMethod("saveConfiguration", null, null);
        } catch (Exception e) {
            com.installshield.debug.DebugPrinter.print(e);
            // The exception is printed to the debug output first; the dialog appears only when a
            // user interface is attached.
            if (event.getUserInterface() != null) {
                event.getUserInterface().displayUserMessage(
                    new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(),
                   new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errUsingConfigurationService")).toString(),
                    4);    
            }
        }
	}

}
