/*
 * Asks on a text console for the install directory, but only when no service script exists yet.
 * When the script exists, it reports the current destination as the place being upgraded. The
 * panel's destination is the default answer, with "/" used when that destination is blank. Texts
 * come from two resource bundles, and the title takes the product display name as its argument.
 */
package com.installshield.dss;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.io.File;
import java.util.ResourceBundle;

public class TargetDirectoryPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

    protected void consoleInteraction(TTYDisplay ttyDisplay) {
    	TargetDirectoryPanel dp = (TargetDirectoryPanel)getPanel();

        String destination = dp.getDestination();
        // A blank or whitespace-only destination falls back to "/". The destination must not be
        // null, since trim is called on it.
        if(destination.trim().length() <= 0)
            destination = "/";

        // Resolved once and passed as the argument of the title string below.
        String productName = resolveString("$P(displayName)");

    	// Panel description
	    ttyDisplay.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.panelDescription")).toString());
	    ttyDisplay.printLine();

        // Title
        ttyDisplay.printLine(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","DestinationPanel.ote1Title", new String[] {
        	                                                                                                                                    productName
        	                                                                                                                                   }));
        ttyDisplay.printLine();

        // Important statement
        ttyDisplay.printLine(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","DestinationPanel.consolePrompt")+".");
        ttyDisplay.printLine();

        // Prompt for a new Target Directory.
        String destinationCaption = MnemonicString.stripMn((resolveString(((TargetDirectoryPanel)getPanel()).getDestinationCaption())));

        /* Only prompt when no service script is installed yet; otherwise the existing location is upgraded */
        File scriptFile = new File("/etc/init.d/dssys.sh");
        if (!scriptFile.exists()) {        
        	// The prompt offers the current destination as its default, and the answer is stored
        	// back on the panel. This branch is the only place where the panel's destination
        	// changes.
        	destination = ttyDisplay.prompt(destinationCaption, destination);
        	dp.setDestination(destination);
		} else {
	        // In this branch the panel's destination is left exactly as it was read at the start.
	        ttyDisplay.printLine("Installer will upgrade DS-System in:  " + destination);
		}
    }

    private TargetDirectoryPanel getDP() {
        return (TargetDirectoryPanel)getPanel();
    } 
}
