/*
 * Runs the disk space panel in console mode. It loads the stored thresholds into the panel, prints
 * the buffer and local storage levels as two tables and asks whether to keep them. Choosing the
 * second option prompts for each level as free text. Either way, the five values are then written
 * back to the panel through its setters. Nothing is checked here, so bad input surfaces only when
 * the panel's saveData runs.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.util.TTYTable;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

/**
 * Implementation of the Disk Space Check parameters panel for console mode.
 */
public class DiskSpaceCheckParamPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

	/**
	 * Gets console input.
	 *
	 * @param tty the TTYDisplay to use for display.
	 */

	protected void consoleInteraction(TTYDisplay tty) {

		// Must come first, because the getters below return only what loadData has set from the
		// stored parameters.
		getDiskSpaceCheckPanel().loadData();
		super.consoleInteraction(tty);
		tty.setBaseIndent(3);
		// These locals hold the loaded display strings and are replaced only if new values are
		// entered.
		String bufferWarning = getDiskSpaceCheckPanel().getUBWarn();
		String bufferEmergency = getDiskSpaceCheckPanel().getUBEmer();
		String bufferStop = getDiskSpaceCheckPanel().getUBStop();
		String localWarning = getDiskSpaceCheckPanel().getLSWarn();
		String localEmergency = getDiskSpaceCheckPanel().getLSEmer();

		TTYTable bufferLevelsTable = new TTYTable();
		bufferLevelsTable.setColSpacing(3);
		bufferLevelsTable.setColWeight(2, 1);
		bufferLevelsTable.setIndent(3);

		// Each row pairs a localized label, followed by a percent sign, with its current value.
		bufferLevelsTable.addRow(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning2")).toString()+"(%)", bufferWarning});
		bufferLevelsTable.addRow(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency2")).toString()+"(%)", bufferEmergency});
		bufferLevelsTable.addRow(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelStop2")).toString()+"(%)", bufferStop});

		TTYTable localStorageLevelsTable = new TTYTable();
		localStorageLevelsTable.setColSpacing(3);
		localStorageLevelsTable.setColWeight(2, 1);
		localStorageLevelsTable.setIndent(3);

		localStorageLevelsTable.addRow(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning3")).toString()+"(%)", localWarning});
		localStorageLevelsTable.addRow(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency3")).toString()+"(%)", localEmergency});

		tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.bufferSpaceDescription")).toString());
		tty.printTable(bufferLevelsTable);
		tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.localStorageDescription")).toString());
		tty.printTable(localStorageLevelsTable);

		tty.printLine();

		TTYPrompt prompt = new TTYPrompt();
		prompt.setDescription(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.useConfiguredValues")).toString());
		prompt.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOption")).toString());
		prompt.setOptions(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionNO")).toString()});
		prompt.setPromptForOptionIndex(true);
		// The code treats 2, the second listed option, as a request for new values; the default 1
		// and any other result keep the loaded ones.
		prompt.setDefaultValue(1);

		int rez = tty.promptInt(prompt);
		DebugPrinter.print("rez="+rez);

		if (rez == 2) {
			// new config values
			tty.printLine();

			tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.bufferSpaceDescription")).toString());

			// Input is kept exactly as typed. The panel later parses it with a default-locale
			// NumberFormat, so the locale's decimal separator must be used.
			bufferWarning = tty.prompt("\t"+new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning2")).toString()+"(%)"+"\t\t");
			bufferEmergency = tty.prompt("\t"+new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency2")).toString()+"(%)"+"\t");
			bufferStop = tty.prompt("\t"+new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelStop2")).toString()+"(%)"+"\t");

			tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.localStorageDescription")).toString());

			localWarning = tty.prompt("\t"+new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning3")).toString()+"(%)"+"\t\t");
			// No stop level is asked for local storage, because the panel always checks that group
			// against a zero stop.
			localEmergency = tty.prompt("\t"+new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency3")).toString()+"(%)"+"\t");
		}

		DebugPrinter.print("console save data");


		// The values are written back even when the loaded ones were kept, so a following saveData
		// sees a complete set.
		getDiskSpaceCheckPanel().setUBWarn(bufferWarning);
		getDiskSpaceCheckPanel().setUBEmer(bufferEmergency);
		getDiskSpaceCheckPanel().setUBStop(bufferStop);
		getDiskSpaceCheckPanel().setLSWarn(localWarning);
		getDiskSpaceCheckPanel().setLSEmer(localEmergency);
	}

	/**
	 * Casts the wizard panel that this console view renders; the cast fails if it is not a
	 * DiskSpaceCheckParamPanel.
	 */
	private DiskSpaceCheckParamPanel getDiskSpaceCheckPanel() {
		return (DiskSpaceCheckParamPanel) getPanel();
	}

}
