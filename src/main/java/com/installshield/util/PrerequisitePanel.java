/*
 * Wizard panel that holds the product name and the outcome of a prerequisite check, which its
 * Swing or console implementation stores through setPrerequisiteResult. When the user leaves after
 * a failed check, queryExit asks whether to continue and ends the process on refusal. For the
 * client product it records hidden="yes" under the dsc00-run-prerequisite-check option node, which
 * PrerequisitePanelCondition reads in automatic mode, hiding the panel unless hidden is "no".
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardPanelImpl;

import java.util.Hashtable;
import java.util.ResourceBundle;

public class PrerequisitePanel extends WizardPanel
{
    private String productName;

    public String getProductName()
    {
        return productName;
    }
    public void setProductName(String name)
    {
        productName = name;
    }

    //1 represents successful result,
    //0 represents failed result.
    private int result = 1;
    /**
     * Expected to be 1 for success or 0 for failure; only 0 triggers the warning in queryExit.
     */
    public void setPrerequisiteResult(int val)
    {
        result = val;
    }
    public int getPrerequisiteResult()
    {
        return result;
    }

    /**
     * The warning applies only with the Swing or console implementation and a result of 0. A yes
     * answer returns true at once, skipping the client save, and a no answer exits with status -1.
     * Any exception, such as a null product name, is logged, and the panel still lets the wizard
     * move on.
     */
    public boolean queryExit(WizardBeanEvent ev)
    {
        boolean bFlag = false;

        try
        {
            int prereRet = 1;

            WizardPanelImpl prerequisitePanel = getWizardPanelImpl();
            if (prerequisitePanel != null)
            {
                if (prerequisitePanel instanceof PrerequisitePanelSwingImpl
                 || prerequisitePanel instanceof PrerequisitePanelConsoleImpl)
                {
                    bFlag = true;
                }

                if (bFlag)
                {
                    if (result == 0)
                    {
                        if (Util.getUserResponse(
                            ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_Warning_Caption"),
                            ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("PrerequisitePanel.warning"),
                            this.getWizard()))
                        {
                            return true;
                        }
                        else
                        {
                            System.exit(-1);
                        }
                    }
                }
            }

            if (productName.equalsIgnoreCase("client"))
            {
                saveToXML();
            }
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent (this, "err", e);
        }

        return true;
    }

    private void saveToXML()
    {
        Hashtable table = new Hashtable();

        DebugPrinter.print("now we save to XML");

        //now save to option file.
        table.put("hidden", "yes");
        // Writes the attribute table under the option node the condition class reads back.
        ParseInstallOptions.saveXmlNewObjects("dsc00-run-prerequisite-check", table);
    }
}
