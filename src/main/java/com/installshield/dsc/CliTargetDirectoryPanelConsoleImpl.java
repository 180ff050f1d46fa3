/*
 * Runs the destination panel on a text console: it prints the panel title and prompt, then either
 * asks for the install directory or, when an existing installation is detected, reports an
 * upgrade. The answer is turned into an absolute path and stored on the panel, whose queryExit
 * validates it.
 */
package com.installshield.dsc;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.ProductInfo;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.io.File;
import java.util.ResourceBundle;

public class CliTargetDirectoryPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

    protected void consoleInteraction(TTYDisplay tty) {

        CliTargetDirectoryPanel panel = (CliTargetDirectoryPanel)getPanel();

        String destination = panel.getDestination();
        // A blank stored destination is replaced by "/" so the prompt always offers a default.
        if (destination.trim().length() == 0) destination = "/";

        String productName = (String)resolveString("$P(displayName)");

        //----------------------------
        // display panel banner/title
        //----------------------------
        tty.printLine(new MnemonicString(ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("TargetDirectoryPanel.panelDescription")).toString());
        tty.printLine();
        tty.printLine(LocalizedStringResolver.resolve("com.installshield." +
            "product.i18n.ProductResources", "DestinationPanel.ote1Title",
            new String[] { productName }));
        tty.printLine();
        tty.printLine(LocalizedStringResolver.resolve("com.installshield." +
            "product.i18n.ProductResources", "DestinationPanel.consolePrompt")
            + ".");
        tty.printLine();

        //----------------------------
        // prompt for destination dir
        //----------------------------
        String destinationCaption = MnemonicString.stripMn(resolveString(
            ((CliTargetDirectoryPanel)getPanel()).getDestinationCaption()));

        final File initScript = new File("/etc/init.d/dsclient");		// init script of an existing installation
        // Reads the location that ArchitectureChecker's getProductInstallLocation stores in
        // ProductInfo.
        final String userPath = ProductInfo.getProductInstallLocation().toString(); // Installation directory path
        final String userFile = userPath + File.separator + "dsuser.jar"; // dsuser.jar in the installation directory
        final File userJarFile = new File(userFile);

	// If init file or jar exist, don't ask where to install.
        // Assume this is an upgrade, set destination to existing location.
        // Otherwise ask where to install
        if (!initScript.exists() && !userJarFile.exists()) {

            // An empty reply keeps the offered default; getAbsolutePath then resolves a relative
            // reply against the working directory, so "dsc" run from /root becomes /root/dsc.
            destination = tty.prompt(destinationCaption, destination);
            File destinationFile = new File(destination);
        	panel.setDestination(destinationFile.getAbsolutePath());
	} else { 
		 // In the upgrade case the panel's destination is left as queryEnter loaded it from the
		 // product tree.
		 tty.printLine("Installer will upgrade DS-Client in:  " + destination); 
	}
    }
    private CliTargetDirectoryPanel getDP() {
        return (CliTargetDirectoryPanel)getPanel();
    }
}
