/*
 * Runs the destination step of a console install. It shows the localized description, title and
 * prompt text. It then either asks for the target directory and stores the answer on the panel
 * bean, or, when the init script already exists, only reports the existing path.
 */
package com.installshield.dsb;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

/**
 * Console-mode implementation for the TargetDirectoryPanel.
 *
 */

public class TargetDirectoryPanelConsoleImpl extends DefaultConsoleWizardPanelImpl 
{

   /**
     * Prints out the panel information for Console Mode
     */ 
    protected void consoleInteraction(TTYDisplay ttyDisplay) 
    {
        TargetDirectoryPanel panel = (TargetDirectoryPanel)getPanel();            
        String path = panel.getDestination();
        
        // A blank or whitespace-only destination falls back to the root directory, so the prompt
        // always offers a non-empty default.
        if (path.trim().length() == 0)
            path = "/";
           
        String mainProductName = resolveString("$P(displayName)");
                
        ttyDisplay.printLine(
          new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString( "TargetDirectoryPanel.panelDescription" )).toString()
        );

        ttyDisplay.printLine();

        // The resolved display name is passed as the single argument substituted into the
        // localized title.
        ttyDisplay.printLine(
          LocalizedStringResolver.resolve(
            "com.installshield.product.i18n.ProductResources",
            "DestinationPanel.ote1Title",
            new String[] { mainProductName })
        );

        ttyDisplay.printLine();
            
        ttyDisplay.printLine(
          new StringBuffer()
            .append(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "DestinationPanel.consolePrompt"))
            .append(".").toString()
        );
        
        ttyDisplay.printLine();
        
       
        // stripMn removes the mnemonic marker so the caption prints as plain text.
        String destinationCaption = MnemonicString.stripMn(resolveString( ((TargetDirectoryPanel) getPanel()).getDestinationCaption() ));
                
        java.io.File initScriptFile = new java.io.File("/etc/init.d/dsbilling.sh");
        
        //ask the user for the destination directory only for new installations
        //for upgrades, do not ask for the path, just continue the installation
        if( !initScriptFile.exists() )
        {
            path = ttyDisplay.prompt(destinationCaption, path);
            panel.setDestination(path);
        }
        else //inform the user about the path for the upgrade 
        {
            ttyDisplay.printLine( 
                new StringBuffer()
                    .append("Installer will upgrade DS-Billing in: ")
                    .append(" ")
                    .append(path)
                    .toString() 
            );
        }
    }

    private TargetDirectoryPanel getDP()
    {
        return (TargetDirectoryPanel)getPanel();
    }

}
