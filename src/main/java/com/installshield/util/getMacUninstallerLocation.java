/*
 * Looks up the uninstaller archive bean in the product tree of /product.xml during execute and
 * stores its install location for getUninstallLocation to return. The getter gives null until
 * execute succeeds. Any failure, such as a failed cast or a missing bean, is wrapped and reported
 * to the wizard instead of being thrown.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.product.actions.UninstallerArchive;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class getMacUninstallerLocation extends WizardAction {

    private String m_uninstallLocation;

    public String getUninstallLocation(){
     return m_uninstallLocation;   
    }

    public void execute(WizardBeanEvent ev)
    {
        try
        {
            ProductService pservice = (ProductService) getService( "productService" );
            UninstallerArchive uninstallerArchive = 
                (UninstallerArchive) pservice.getProductTreeProperty("/product.xml", "uninstallerArchive" );
            m_uninstallLocation = uninstallerArchive.getInstallLocation();
        }
        
        catch (Exception e)
        {
            //report DS-Client exception   
            AsigraException ae = new AsigraException(e);
            ae.reportError(getWizard());
        }
    }


}
