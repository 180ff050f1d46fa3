/*
 * Console flow that collects database connection settings for the client panel and writes them
 * back into its DBParameter. After the panel loads its data, the user either keeps the host and
 * user read from configuration or types new values. Then the user gives a port and a home
 * directory, which the panel must validate. Start-at-boot is forced on for Darwin and asked about
 * otherwise. Finally each collected value is set on the DBParameter, and any ParameterException is
 * reported through the wizard.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.util.TTYTable;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

/**
 * ClientDbLoginPanelConsoleImpl Database LoginPanel for Console mode
 
 * Custom Panel for prompting data db parameters.

 */

public class ClientDbLoginPanelConsoleImpl extends DefaultConsoleWizardPanelImpl 
{
    
    protected void consoleInteraction(TTYDisplay tty) {

        super.consoleInteraction(tty);
        // Indents the panel's output by three.
        tty.setBaseIndent(3);
		
		((ClientDbLoginPanel)getClientDbLoginPanel()).loadData();
        // loadData runs first, and the values read from this DBParameter seed the defaults below.
        DBParameter dbp = ((ClientDbLoginPanel)getClientDbLoginPanel()).getDBParameter();
        
		// The current values act as defaults, and each branch below replaces only the ones it
		// prompts for.
		String dbHost = dbp.getHost();
		String password = dbp.getPass();
		String passconfirm = dbp.getPassConfirm();
		String dbUser = dbp.getLogin();
		int port = dbp.getDBPort();
		String dbhome = dbp.getDBHome();

		
		// With configured values, the database name, host and user are shown in a table and the
		// user is asked whether to keep them.
		if (dbp.isLoadFromCfg())
		{

            TTYTable dbTable = new TTYTable();
            dbTable.addRow(new String[] {
				(new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.dbName"))).toString(), "DS-Client"});
				
			dbTable.addRow(new String[] {
				(new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.dbHost"))).toString(), dbHost
			 });
            dbTable.addRow(new String[] {
				(new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.username"))).toString(), dbUser
			 });
            dbTable.setColSpacing(3);
            dbTable.setColWeight(2, 1);
            tty.printTable(dbTable);
            tty.printLine();
			
			
			TTYPrompt prompt = new TTYPrompt();
            prompt.setDescription((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.useConfiguredCredentials"))).toString());
			prompt.setText((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientCommonConsole.chooseOption"))).toString());
			prompt.setOptions(new String[] {
				(new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientCommonConsole.chooseOptionYES"))).toString(),
				(new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientCommonConsole.chooseOptionNO"))).toString()
			});
			// The answer is an option number, and the code treats 2 as the second option, No.
			prompt.setPromptForOptionIndex(true);
			prompt.setDefaultValue(1);
			int rez = tty.promptInt(prompt);
			// On No, only user, password and confirmation are asked again; the configured host is
			// kept.
			if (rez == 2)
			{
                 dbUser = tty.prompt((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.username"))).toString());
 				 password = tty.promptPassword((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.password"))).toString());
                 passconfirm = tty.promptPassword((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.confirm"))).toString());
			}
			 
		} else {
            
			// With nothing configured, host, user, password and confirmation are all typed in.
			DebugPrinter.print("should get password here");
			dbHost = tty.prompt((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.dbHost"))).toString());
			dbUser = tty.prompt((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.username"))).toString());
 			password = tty.promptPassword((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.password"))).toString());
            passconfirm = tty.promptPassword((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.confirm"))).toString());
		}

			
		// The port is limited to 1..65535 and defaults to the current value.
		port = tty.promptInt((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("DBLoginPanel.dbport"))).toString(),port,1,65535);
		// The home directory prompt repeats, each time offering the stored value as default, until
		// dbHomeValidate accepts the answer.
		do
		{
			dbhome = tty.prompt((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("DBLoginPanel.dbhome"))).toString(),dbp.getDBHome());
		} while (!((ClientDbLoginPanel)this.getClientDbLoginPanel()).dbHomeValidate(dbhome));
		
		///----------- Get OS Type------------
		PlatformCheck pcheck = (PlatformCheck)RunTimeContext.get(platformCheckClass == null
					? platformCheckClass = classForName ("com.installshield.util.PlatformCheck")
					: platformCheckClass);
		// The PlatformCheck is fetched from RunTimeContext by its class, which is loaded once into
		// platformCheckClass. The OS type is matched as a substring, so any type containing Darwin
		// turns start-at-boot on without asking.
		if (pcheck.getOSType().indexOf("Darwin") >= 0 )
		{
			((ClientDbLoginPanel)getClientDbLoginPanel()).setStartAtBoot(true);
		}
		else 
		{
			ConsoleChoice choice = new ConsoleChoice();
 			choice.setMultiSelect(false);
 			tty.printLine((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.autostart"))).toString());
 			tty.printLine("\n");
 			choice.setOptions(new String[] {
 			(new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientCommonConsole.chooseOptionYES"))).toString(),
 			(new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientCommonConsole.chooseOptionNO"))).toString() });
            // Yes or No is preselected from the panel's current start-at-boot value.
            if (((ClientDbLoginPanel)this.getClientDbLoginPanel()).getStartAtBoot())
            {
                choice.setSelected(0);
            } else {
                choice.setSelected(1);
            }
 			choice.consoleInteraction(tty);
            // Shifts the index to 1-based, so 1 means Yes. Anything else turns the option off,
            // including no selection, where -1 becomes 0.
            int s = choice.getSelectedIndex() + 1;
            if (s == 1) {
                ((ClientDbLoginPanel)this.getClientDbLoginPanel()).setStartAtBoot(true);
            } else {
			((ClientDbLoginPanel)this.getClientDbLoginPanel()).setStartAtBoot(false);
            }
		}
		///----------- Get OS Type------------

 	    try
		{
			// The setters run in order, so a ParameterException from one skips all the setters
			// after it.
			dbp.setHost(dbHost);
			DebugPrinter.print((new MnemonicString (ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString ("ClientDbLoginPanel.dbHost"))).toString()+dbHost);
			dbp.setPass(password);
			dbp.setPassConfirm(passconfirm);
			dbp.setLogin(dbUser);
			dbp.setDBHome(dbhome);
            // The port is stored back as a decimal string.
            dbp.setDBPort(""+port);
            
		}
		catch (ParameterException e)
		{
			// The error is shown through the wizard, and the method then returns normally.
			e.reportError(getWizard());
		}
		
		
    }
	
	private ClientDbLoginPanel getClientDbLoginPanel()
	{
		return (ClientDbLoginPanel)getPanel();
	}
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so callers need no checked-exception
	 * handling.
	 */
	static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
	
	/**
	 * Holds the cached PlatformCheck class, loaded on first use in consoleInteraction.
	 */
	static Class platformCheckClass;
}
