/*
 * Loads the DS-System configuration during an install. execute reads the product bean property
 * absoluteInstallLocation through the product service and stores it with
 * RunTimeContext.putInstallDir. It then looks up the custom service registered as
 * "DSSConfigurationService" and invokes its loadConfiguration method. The install directory is
 * stored before that call, which passes no arguments of its own. Any exception along the way is
 * printed and, when a user interface exists, shown to the user.
 */
package com.installshield.dss;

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
	 * Product bean URL handed to getProductBeanProperty to read the install location.
	 */
	private final String productURL = "/product.xml";
    
	public void build(WizardBuilderSupport builder) {
	}

	public void execute(WizardBeanEvent event) {
        try {
            //get absolute.install.location this property
            ProductService pservice = (ProductService)getService("productService");
            String strTargetDir = (String)pservice.getProductBeanProperty(productURL, null, "absoluteInstallLocation");          
            Wizard wizard = getWizard();
            WizardServices services = wizard.getServices();
            GenericCustomService myService = (GenericCustomService) services.getService("DSSConfigurationService");
            DebugPrinter.print("after get dss services  dir");
            RunTimeContext.putInstallDir(strTargetDir);
            DebugPrinter.print("after load target dir");
            // Invoked by method name with null arguments; the returned value is ignored.
            myService.invokeMethod("loadConfiguration",null,null);
            DebugPrinter.print(" load dssconfig OK ");
        } catch (Exception e) {
            DebugPrinter.print("error in load config action");
            DebugPrinter.print(e);
            if (event.getUserInterface() != null) {
                // The message body appends e.getMessage() to the localized text; for an exception
                // without a message, StringBuffer.append adds the word "null".
                event.getUserInterface().displayUserMessage(   
                    new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(),
                    new StringBuffer().append(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errUsingConfigurationService")).toString()).append(e.getMessage()).toString(),
					4);
            }
        }
	}  
}
