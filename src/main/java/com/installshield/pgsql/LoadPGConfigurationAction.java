/*
 * Wizard action that registers the "PGConfigurationService" custom service at build time. At run
 * time it passes that service the product's install location, user name, data directory and the
 * wizard, then has it load the configuration. Each value goes through the service's reflective
 * invokeMethod, naming a method with its parameter types and arguments. InitDatabasePanel reads
 * its settings back from the service under the same name.
 */
package com.installshield.pgsql;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

public class LoadPGConfigurationAction extends WizardAction
{
    /**
     * Bean path passed to the product service to look up the "absoluteInstallLocation" property.
     */
    private final String productURL = "/product.xml";

    /**
     * These defaults apply unless the bean properties, exposed by the matching BeanInfo, are set.
     */
    private String strUserName = "postgres";
    private String strDataDir = "/export/home/postgres";

    /**
     * Sets the UserName.
     *
     * @param user the UserName
     */
    public void setUserName(String user)
    {
        strUserName = user;
    }

    /**
     * Returns the UserName.
     *
     * @return the UserName
     */
    public String getUserName()
    {
        return strUserName;
    }

    public void setDataDir(String dir)
    {
        strDataDir = dir;
    }

    public String getDataDir()
    {
        return strDataDir;
    }

    /**
     * Builds the action.  Registers the PostgreSQL configuration service
     * and requests the product service.
     *
     * @param support the wizard build support
     */
    public void build(WizardBuilderSupport support)
    {
        try
        {
            // Registers the custom service by name and class, and requires the product service. A
            // failure is logged, not rethrown.
            super.build(support);
            //request a custom service
            support.putCustomService("PGConfigurationService", "com.installshield.pgsql.PGConfigurationService");
            //request a required service
            support.putRequiredService("productService");
        }
        catch(Exception e)
        {
            support.logEvent( this,
                                               "err",
                                               e );
        }
    }

    /**
     * Passes the install settings to the configuration service and loads
     * the PostgreSQL configuration.
     *
     * @param event the event causing the action execution
     */
    public void execute(WizardBeanEvent event)
    {
        try
        {
            ProductService pservice = (ProductService)getService("productService");
            String strTargetDir =
               (String) pservice.getProductBeanProperty(
                    productURL,
                    null,
                    "absoluteInstallLocation"
                );
            //set the parameters first
            Wizard wizard = getWizard();
            WizardServices services = wizard.getServices();
            GenericCustomService myService =
                (GenericCustomService)services.getService("PGConfigurationService");

            Object obj = null;
            // The one-element arrays are reused: each setter call reassigns the type and value
            // before invoking, matching a one-parameter signature.
            Class[] types = new Class[1];
            Object[] params = new Object[1];

            types[0] = Class.forName("java.lang.String");
            params[0] = strTargetDir;
            myService.invokeMethod("setTargetDir", types, params);

            types[0] = Class.forName("java.lang.String");
            params[0] = strUserName;
            myService.invokeMethod("setUserName", types, params);

            types[0] = Class.forName("java.lang.String");
            params[0] = strDataDir;
            myService.invokeMethod("setDataDir", types, params);

            types[0] = Class.forName("com.installshield.wizard.Wizard");
            params[0] = wizard;
            myService.invokeMethod("setWizard", types, params);

            // The result of loadConfiguration is not used.
            obj =  myService.invokeMethod("loadConfiguration", null, null);
        }
        catch( Exception e )
        {
            // Any failure in this sequence produces a single generic message, shown only when a
            // user interface is present.
            if( event.getUserInterface() != null )
            {
                event.getUserInterface().displayUserMessage("Error", "Error using PGConfigurationService.", 4);
            }
        }
    }
}
