/*
 * Swing implementation that clears the panel, maps the product name to a ProductType, builds the
 * Swing form of the matching prerequisite check and embeds its JPanel as the only child. It then
 * runs the check and copies the result onto the PrerequisitePanel for queryExit. The order
 * matters: initComponents creates the check that the start call and getDSPrerequisiteCheck use
 * afterwards.
 */
package com.installshield.util;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import ds.prerequisite.DSPrerequisite;
import ds.prerequisite.DSPrerequisiteCheck;
import ds.prerequisite.ProductType;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JPanel;

public class PrerequisitePanelSwingImpl extends DefaultSwingWizardPanelImpl
{
    public void initialize(WizardBeanEvent event)
    {
        super.initialize(event);

			    // Removes every child left by the base initialization so that only the check's
			    // panel is shown. Repeatedly removing index 0 works because each removal shifts
			    // the rest down.
			    while(getComponentCount() > 0) {
				    remove(getComponent(0));
			    }

                try
                {
                    // Uses the same case-insensitive mapping as the console form; an unknown name
                    // throws before any component is built, and the exception is only logged.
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

                    // Must precede the start call because it assigns prerequisite_check.
                    initComponents();

                    setBackground(Color.WHITE);

                    // Runs the check after its panel has been added, then stores its result on the
                    // wizard panel.
                    prerequisite_check.start();

                    ((PrerequisitePanel)getPanel()).setPrerequisiteResult(
                            getDSPrerequisiteCheck().getCheckResult());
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

    private PrerequisitePanel getPrerequisitePanel()
    {
        return (PrerequisitePanel)getPanel();
    }

    //--------------------variable declaration-----------------------------------
    private ProductType pType;
    private DSPrerequisiteCheck prerequisite_check = null;
    //--------------------variable declaration end-------------------------------


    private JPanel prerequisite_panel;

    /**
     * Places the check's panel in a single GridBagLayout cell that fills the whole area. If no
     * check exists for the type, nothing is added.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();

        // This panel should occupy the entire empty space in the WizardPanelImpl
        gridBagConstraints.gridwidth = 1;
        // BOTH fill with weights of 1.0 lets the one cell take all spare space horizontally and
        // vertically.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);

                String lang = Locale.getDefault().getLanguage();
                // The false argument requests the Swing form of the check, with its own JPanel.
                prerequisite_check = DSPrerequisite.getDSPrerequisiteCheck(pType, lang, false);

                if (prerequisite_check != null)
                {
                    prerequisite_panel = prerequisite_check.getPanel();

                    add(prerequisite_panel, gridBagConstraints);
                }
    }

}
