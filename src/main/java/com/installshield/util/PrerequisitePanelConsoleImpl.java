/*
 * Console implementation that maps the panel's product name to a ProductType and obtains the
 * prerequisite check for that type and the default locale's language. It runs the check and stores
 * its result on the PrerequisitePanel, where queryExit acts on it.
 */
package com.installshield.util;

import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import ds.prerequisite.DSPrerequisite;
import ds.prerequisite.DSPrerequisiteCheck;
import ds.prerequisite.ProductType;

import java.util.Locale;

public class PrerequisitePanelConsoleImpl extends DefaultConsoleWizardPanelImpl
{

    protected void consoleInteraction(TTYDisplay tty)
    {
        try
        {
            // Names are compared case-insensitively. An unknown name sets TYPE_UNKNOWN and throws,
            // and the catch below logs it, leaving the panel result at its prior value.
            String pName = ((PrerequisitePanel)getPanel()).getProductName();
            if(pName.equalsIgnoreCase("billing"))
                pType = ProductType.TYPE_BILLING;
            else
            if(pName.equalsIgnoreCase("system"))
                pType = ProductType.TYPE_SYSTEM;
            else
            if(pName.equalsIgnoreCase("blm"))
                pType = ProductType.TYPE_BLM;
            else
            if(pName.equalsIgnoreCase("blm_export_counter"))
                pType = ProductType.TYPE_BLM_EXPORT_COUNTER;
            else
            if(pName.equalsIgnoreCase("client"))
                pType = ProductType.TYPE_CLIENT;
            else
            if(pName.equalsIgnoreCase("license"))
                pType = ProductType.TYPE_LICENSE;
            else
            if(pName.equalsIgnoreCase("webportal"))
            	pType = ProductType.TYPE_PORTAL;
            else if(pName.equalsIgnoreCase("java-user"))
            	pType = ProductType.TYPE_JAVA_USER;
            else
            {
                pType = ProductType.TYPE_UNKNOWN;
                throw new Exception(pName + " is not a valid asigra product name.");
            }

            String lang = Locale.getDefault().getLanguage();
            // The final true requests the console form of the check; the Swing implementation
            // passes false.
            prerequisite_check = DSPrerequisite.getDSPrerequisiteCheck(pType, lang, true);

            // With no check for the type, start is skipped and the panel keeps its default result
            // of 1 (success).
            if (prerequisite_check != null)
            {
                prerequisite_check.start();

                ((PrerequisitePanel)getPanel()).setPrerequisiteResult(
                        getDSPrerequisiteCheck().getCheckResult());
            }
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent (this, "err", e);
        }
    }
    
    public DSPrerequisiteCheck getDSPrerequisiteCheck()
    {
        return prerequisite_check;
    }
    
    //--------------------variable declaration-----------------------------------
    private ProductType pType;
    private DSPrerequisiteCheck prerequisite_check = null;
    //--------------------variable declaration end-------------------------------
}
