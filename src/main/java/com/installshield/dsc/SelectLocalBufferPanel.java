/*
 * Holds the chosen local buffer directory, and checks and stores it when the wizard leaves the
 * step or when SelectLocalBufferCondition saves it in automatic mode. saveData accepts an empty
 * path without checks. Otherwise a missing path is created (after asking the user, except in
 * automatic mode), and an existing path must be a directory. On success the path goes to
 * RunTimeContext and is written to the install options under dsc19-local-storage with hidden set
 * to yes.
 */
package com.installshield.dsc;

import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.util.Util;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * The user can select the local buffer directory.
 */
public class SelectLocalBufferPanel extends WizardPanel {
    /**
     * Starts empty, which saveData stores as is without touching the file system.
     */
    private String localbuffer="";

    /**
     * Validate the wizard panel when the user tries to move on.
     * @param evt com.installshield.wizard.WizardBeanEvent
     */
    public boolean queryExit(WizardBeanEvent evt) {
        // The step's result is exactly saveData's, so directory creation and saving happen on each
        // attempt to move on.
        return saveData();
    }

    /**
     * Check the local buffer directory, creating it if needed, and save it
     * to the context and the install options.
     */
    public boolean saveData() {
        if (!localbuffer.equals("")) {
            File file = new File(localbuffer);
            if (!file.exists()) {
                String title = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.pathnotfound");
                String message = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.create");
                boolean ret = true;
                // In automatic mode the prompt is skipped and creation counts as approved.
                if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE) != 0) {
                    ret=true;
                } else {
                    ret = Util.getUserResponse( title, message, getWizard() );
                }
                // If the user declines, nothing is created or saved and false is returned.
                if (!ret) {
                    return false;
                }
                // mkdirs also creates missing parent directories; if it fails, the absolute path
                // is reported and nothing is saved.
                if (!file.mkdirs()) {
                    String error = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.error");
                    MessageFormat messageFormat =
                        new MessageFormat(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.mkdirfailure"));
                    Object[] args = { file.getAbsolutePath() };
                    getWizard().getUI().displayUserMessage(error, messageFormat.format( args ), 4);
                    return false;
                }
            } else {
                // An existing path that is not a directory, such as a plain file, is rejected the
                // same way.
                if (! file.isDirectory() ) {
                    String error = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.error");
                    MessageFormat messageFormat =
                        new MessageFormat(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.isnotdir"));
                    Object[] args = { file.getAbsolutePath() };
                    getWizard().getUI().displayUserMessage(error, messageFormat.format( args ), 4);
                    return false;
                }
            }
        }
        // This point is reached with an empty path or a usable directory. Storing hidden as yes
        // means a later automatic run that reads this node in SelectLocalBufferCondition can skip
        // the panel, provided saveData succeeds again.
        RunTimeContext.setLocalBuffer(localbuffer);
        Hashtable t = new Hashtable();
        t.put("hidden", "yes");
        t.put("local-storage-path", localbuffer);
        ParseInstallOptions.saveXmlNewObjects("dsc19-local-storage", t);
        return true;
    }

    /**
     * Returns the local-buffer.
     * @return java.lang.String
     */
    public java.lang.String getLocalBuffer() {
        return localbuffer;
    }

    /**
     * Sets the localbuffer property value.
     * @param localbuffer The new value for the property.
     */
    public void setLocalBuffer(java.lang.String localbuffer) {
        this.localbuffer = localbuffer;
    }
}
