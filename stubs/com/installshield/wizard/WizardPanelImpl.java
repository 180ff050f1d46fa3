/* Stand-in for the installer framework's marker of a panel's front end. */
package com.installshield.wizard;

public interface WizardPanelImpl {
}
