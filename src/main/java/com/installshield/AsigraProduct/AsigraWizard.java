/*
 * Empty WizardAction subclass used as the base of the pre-install action.
 */
package com.installshield.AsigraProduct;

import com.installshield.wizard.WizardAction;

public class AsigraWizard extends WizardAction {

}
