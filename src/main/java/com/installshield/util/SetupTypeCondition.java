/*
 * Decides which setup type the SetupTypePanel preselects, and what value this condition reports,
 * by one of three paths. For a service pack it takes the type from RunTimeContext, deactivates the
 * unused component bean through the product service and always reports false. In auto mode it
 * reads the component choices from the install options, deactivates unselected beans and reports
 * false only when the options ask to hide. Otherwise it preselects the RunTimeContext type and
 * trims the panel's list. The reentry counter makes the last two paths do their work only on the
 * first evaluation.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.wizardbeans.SetupTypePanel;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;
import java.util.ResourceBundle;

public class SetupTypeCondition extends WizardBeanCondition {

    /**
     * Once this is above zero, the auto-mode and default paths return true at once, so bean
     * deactivation and list trimming run once per instance. The service-pack path never changes
     * it.
     */
    private int reentry = 0;

    public String defaultName() {
        return "SetupTypeCondition";
    }

    public String describe() {
        String desc = "";

        if (getEvaluate() == 1) {
            desc = "It must be MANUAL_MODE";
        } else {
            desc = "It must be not MANUAL_MODE";
        }
        return desc;
    }

    protected boolean evaluateTrueCondition() {

        String PRODUCT_URL = "/product.xml";
        DebugPrinter.print("now we evaluate what kind of installation it is");

        // Assumes the condition is attached to a SetupTypePanel; any other bean fails this cast.
        SetupTypePanel tp = (SetupTypePanel) this.getWizardBean();

        String setuptype = "";
        if (ProductInfo.isServicePack()) {
            // service pack: select the setup type from the runtime context
            // and deactivate the component that is not part of it
            setuptype = RunTimeContext.getSetupType();
            DebugPrinter.print("setupType = " + setuptype);
            try {
                ProductService ps = (ProductService) getWizardBean().getServices().getService("productService");

                // TYP keeps both component beans active, while DSC deactivates beanDSUser and DSU
                // deactivates beanDSClient.
                if (setuptype.equals("TYP")) {

                    tp.setSelectedSetupTypeId("TYP");
                } else if (setuptype.equals("DSC")) {
                    // client only: deactivate the user bean
                    ps.setProductBeanProperty(PRODUCT_URL, "beanDSUser", "active", new Boolean(false));
                    tp.setSelectedSetupTypeId("DSC");
                } else if (setuptype.equals("DSU")) {
                    ps.setProductBeanProperty(PRODUCT_URL, "beanDSClient", "active", new Boolean(false));
                    tp.setSelectedSetupTypeId("DSU");
                } else { //this is an error,
                    //we exit the installation now
                    DebugPrinter.print("it is an error, exit now");
                    // An unknown setup type ends the JVM with status -1 rather than reporting
                    // through the wizard, and so does any exception from the service calls.
                    System.exit(-1);
                }

            } catch (Exception ce) {
                System.exit(-1);
            }
            return (false);
        }

        // components are taken from the install options
        if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0) {
            if (reentry > 0) {
                return (true);
            }

            reentry++;
            try {
                Hashtable htTable = ParseInstallOptions.parseNode("dsc11-select-components");
                // With no options node there is nothing to apply, so the condition reports true
                // and keeps the defaults.
                if (htTable == null) {
                    return true;
                }

                String hidden = (String) htTable.get("hidden");
                String bClient = (String) htTable.get("select-ds-client");
                String bUser = (String) htTable.get("select-ds-user");
                DebugPrinter.print("now we check what will be installed");

                DebugPrinter.print("dsclient = " + bClient + ", dsuser = " + bUser);
                // A missing select entry makes this throw a NullPointerException, which the
                // generic catch below turns into true.
                if (bClient.equalsIgnoreCase("yes") == false && bUser.equalsIgnoreCase("yes") == false) {
                    // neither component is selected
                    DebugPrinter.print("nothing is installed");
                    String s = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("setuptype.error");
                    throw new AsigraException(s);

                }
                ProductService ps = (ProductService) getWizardBean().getServices().getService("productService");
                // The check above rules out both being unselected, so at most one of these two
                // blocks runs.
                if (bClient.equalsIgnoreCase("yes") == false) {
                    // client not selected: deactivate the client bean and select DSU
                    ps.setProductBeanProperty(PRODUCT_URL, "beanDSClient", "active", new Boolean(false));
                    tp.setSelectedSetupTypeId("DSU");
                }
                if (bUser.equalsIgnoreCase("yes") == false) {
                    // user not selected: deactivate the user bean and select DSC
                    ps.setProductBeanProperty(PRODUCT_URL, "beanDSUser", "active", new Boolean(false));
                    tp.setSelectedSetupTypeId("DSC");
                }
                if (hidden.equalsIgnoreCase("yes")) {
                    //we should hide
                    return false;
                }
                return true;
            } catch (AsigraException ae) {
                // Shows the localized no-components message through the wizard, then still reports
                // true.
                ae.reportError(getWizardBean().getWizard());
                return true;
            } catch (Exception e) {
                return true;
            } // no, we will not report any error here
        }

		
		// otherwise use the setup type from the runtime context
        if (reentry > 0) {
            return (true);
        }

        reentry++;
        setuptype = RunTimeContext.getSetupType();
        // Any other type changes nothing and reports true. DSC removes index 2 before selecting,
        // and DSU selects before removing index 1; each removes once, so both indices refer to the
        // untrimmed list.
        if (setuptype.equals("TYP")) {
            tp.setSelectedSetupTypeId("TYP");
            return (false);
        } else {
            if (setuptype.equals("DSC")) {
                tp.removeSetupTypeAt(2);
                tp.setSelectedSetupTypeId("DSC");
            } else if (setuptype.equals("DSU")) {
                tp.setSelectedSetupTypeId("DSU");
                tp.removeSetupTypeAt(1);
            }
        }
        return (true);
    }

}
