/*
 * Console step for network settings: it loads the panel data, prints a table of two fixed port
 * numbers with localized labels, and then prompts for the system address, offering the current
 * primary address as the default. The answer is normalized so that each run of semicolons, colons,
 * commas, spaces or tabs becomes one semicolon, and the result goes to the panel's
 * UpdateSystemAddr.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYTable;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetParametersPanelConsoleImpl extends DefaultConsoleWizardPanelImpl{

	
	protected void consoleInteraction(TTYDisplay tty) {
		
		getNetParametersPanel().loadData();
		
		TTYTable portTable = new TTYTable();
		// The port numbers are literals shown for information; they are not read from the panel.
		portTable.addRow(new String[]{new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NetParametersPanel.dssOPort")).toString(), "4401"});
		portTable.addRow(new String[]{new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NetParametersPanel.dscAPort")).toString(), "4403"});
		portTable.setColSpacing( 3 );
		portTable.setColWeight( 2, 1 );
		portTable.setIndent( 3 );

		
		tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NetParametersPanel.portNumberDescription")).toString() + " ");
		tty.printTable( portTable );
		tty.printLine();
		
		String sysAddr= getNetParametersPanel().getPrimarySystemAddr();
		sysAddr = tty.prompt( new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NetParametersPanel.dssAddressDescription")).toString() + " ", sysAddr);
		
		// normalize address separators to ';'
		String regex = "[;:, \t]+";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(sysAddr);
		// The character class is greedy, so "a, b:c" becomes "a;b;c"; leading or trailing
		// separators become a single leading or trailing semicolon.
		String s = m.replaceAll(";").toString();
		
		getNetParametersPanel().UpdateSystemAddr(s);
		
		
	}

	private NetParametersPanel getNetParametersPanel() {
		return (NetParametersPanel) getPanel();
	}
	
}
