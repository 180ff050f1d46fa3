package com.installshield.util;

import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

/**
 * Console implementation of the authorization panel.
 */
public class AsigraAuthPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

}
