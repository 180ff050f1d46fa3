/*
 * Wizard action that ties the wizard to the DS-System configuration service. At build time it
 * registers the service implementation under the name DSSConfigurationService and declares
 * productService as required. At run time it looks that service up and passes it the running
 * wizard by calling setWizard through the generic invokeMethod.
 */
package com.installshield.dss;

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

    public DSSConfigurationAction() {
    }

    /**
     * A build failure is logged as an event rather than thrown, so the rest of the build goes on.
     */
    public void build(WizardBuilderSupport builder) {
        try {
            super.build(builder);

            builder.putCustomService("DSSConfigurationService", "com.installshield.dss.DSSConfigurationService");
            builder.putRequiredService("productService");
        } catch (Exception e) {
            builder.logEvent(this, "err", e);
        }
    }

    public void execute(WizardBeanEvent evt) {
        try {
            ProductService pservice = (ProductService)getService("productService");

            //Load Wizard info to DSSConfigurationService class
            Wizard wizard = getWizard();
            WizardServices services = wizard.getServices();
            GenericCustomService myService = (GenericCustomService)services.getService("DSSConfigurationService");
            Object dc = null;

            // The type and argument arrays must match the setWizard(Wizard) signature for
            // invokeMethod to reach that method.
            Class[] types = new Class[1];
            Object[] params = new Object[1];

            types[0] = Class.forName("com.installshield.wizard.Wizard");
            params[0] = wizard;

            myService.invokeMethod("setWizard", types, params);
        } catch (Exception e) {
            // Every failure is printed for debugging. It is shown to the user only when the event
            // carries a user interface, with the exception message appended to the localized text.
            com.installshield.debug.DebugPrinter.print(e); 
            if (evt.getUserInterface() != null) {
                evt.getUserInterface().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(), new StringBuffer().append(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errUsingConfigurationService")).toString()).append(e.getMessage()).toString(), 4);
            }
        }
    }
}
