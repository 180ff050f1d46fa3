/* Stand-in for the installer framework's AWT user interface; the runner here never selects it. */
package com.installshield.wizard.awt;

public abstract class AWTWizardUI implements com.installshield.wizard.WizardUI {
}
