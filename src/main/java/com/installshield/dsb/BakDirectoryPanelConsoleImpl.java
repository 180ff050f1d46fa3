package com.installshield.dsb;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class BakDirectoryPanelConsoleImpl extends DefaultConsoleWizardPanelImpl{

    protected void consoleInteraction(TTYDisplay display){

        String strGroup;

        // initialize the panel with properties from the bean
	getBakDirectoryPanel().loadData();

        // display and get properties from console
        strGroup=getBakDirectoryPanel().getGroup();

        String bakDirCaption= new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("BakDirectoryPanel.accessGroup") ).toString();
        // Shows the loaded group as the default so pressing Enter keeps it; queryExit then creates
        // and saves whatever is set here.
        strGroup=display.prompt( bakDirCaption, strGroup );
	display.printLine();

        // update the bean with the panel properties
        getBakDirectoryPanel().setGroup(strGroup);

    }

    private BakDirectoryPanel getBakDirectoryPanel(){

	return (BakDirectoryPanel)getPanel();
    }
}
