/*
 * Runs the text-console version of the generation-number panel. It loads the panel bean's data,
 * then asks three questions in order and writes each answer straight back to the bean. The
 * generation number is read as free text with the current value offered as the default, and two
 * yes/no menus set the skip-compression and auto-upgrade flags.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;

import java.util.ResourceBundle;

public class GenNumberParametersPanelConsoleImpl
	extends com.installshield.wizard.console.DefaultConsoleWizardPanelImpl
{
	protected void consoleInteraction(TTYDisplay display) {
		// Called before any getter so that the prompts start from the bean's loaded values.
		getGenNumberParametersPanel().loadData();
		String s = getGenNumberParametersPanel().getGenNumber();
		
		String message = new StringBuffer().append(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.genNumber")).toString()).append(" ").toString();
		// The answer is stored exactly as typed; nothing here checks that it is numeric or
		// non-empty.
		s = display.prompt(message, s);
		getGenNumberParametersPanel().setGenNumber(s);
		
		final TTYPrompt promptSC = new TTYPrompt();
		promptSC.setDescription(
				new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
						"GenNumberParametersPanel.skipCompression")).toString());
		promptSC.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
				"ClientCommonConsole.chooseOption")).toString());
		// Index 0 is YES and index 1 is NO. The same array is reused for the auto-upgrade prompt,
		// so both menus share this order.
		final String options[] = new String[2];
		options[0] = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
				"ClientCommonConsole.chooseOptionYES")).toString();
		options[1] = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
				"ClientCommonConsole.chooseOptionNO")).toString();
		promptSC.setOptions(options);
		promptSC.setPromptForOptionIndex(true);
		// Answers are 1-based option numbers, so the default 1 is YES and pressing enter sets the flag.
		promptSC.setDefaultValue(1);
		int result = display.promptInt(promptSC);
		// Only option 1 (YES) sets the flag; any other number, such as 2 for NO, clears it.
		getGenNumberParametersPanel().setSkipCompress(result==1);
		
		final TTYPrompt promptAU = new TTYPrompt();
		promptAU.setDescription(
				new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
						"GenNumberParametersPanel.allowAutoUpgrade")).toString());
		promptAU.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
				"ClientCommonConsole.chooseOption")).toString());
		promptAU.setOptions(options);
		promptAU.setPromptForOptionIndex(true);
		promptAU.setDefaultValue(1);
		result = display.promptInt(promptAU);
		getGenNumberParametersPanel().setAutoUpgrade(result==1);
	}

	private GenNumberParametersPanel getGenNumberParametersPanel() {
		return (GenNumberParametersPanel)getPanel();
	}
}
