/*
 * Console version of the local buffer step: it prompts with the current path as the default and
 * stores the trimmed reply back in SelectLocalBufferPanel.
 */
package com.installshield.dsc;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class SelectLocalBufferPanelConsoleImpl extends DefaultConsoleWizardPanelImpl
{
    protected void consoleInteraction( TTYDisplay tty )
    {
        String bakDirCaption = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SetLocalStorage.Title");
        String bakDir = getSelectLocalBufferPanel().getLocalBuffer();
        // A null path is offered as an empty default, so the prompt always has a string.
        if ( bakDir == null )
            bakDir = "";
        String defaultDir = bakDir;
        bakDir = tty.prompt(bakDirCaption, defaultDir);
        // Trimming drops surrounding spaces, so a blank reply becomes the empty path, which
        // saveData accepts without checks.
        getSelectLocalBufferPanel().setLocalBuffer( bakDir.trim() );
    }

    /**
    * This method returns this panel's custom panel.
    *
    * @return selectLocalBufferPanel GUI panel
    */
    private SelectLocalBufferPanel getSelectLocalBufferPanel()
    {
        return (SelectLocalBufferPanel) getPanel();
    }
}
