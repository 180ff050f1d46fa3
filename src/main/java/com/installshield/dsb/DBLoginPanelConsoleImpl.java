/*
 * Runs the console version of the database login step. It loads the panel's stored database
 * parameters. If those values came from the configuration file, it prints them. If not, it prompts
 * for host, port, user and password, offering defaults. It then asks for the database home and
 * whether to start at boot, and writes every answer back into the same DBParameter object and into
 * the panel. So the setters at the end run only after all prompting is done.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class DBLoginPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
	protected void consoleInteraction(TTYDisplay tty) {
		super.consoleInteraction(tty);
		DBLoginPanel panel = (DBLoginPanel) getPanel();
		// loadData must run before getDBParameter so that the parameter object holds the stored
		// values, which seed both the printed summary and the prompt defaults.
		panel.loadData();
		DBParameter dbp = panel.getDBParameter();

		String dbtype = dbp.getType();	
		String dbtype_cap = (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbType"))).toString();
		String dbhost = dbp.getHost();
		String dbinst = dbp.getInstance();
		String dbnode = dbp.getRemoteNode();
		String dbuser = dbp.getLogin();
		// The password and its confirmation both start from the stored password, so when nothing
		// is prompted the two values written back still match.
		String dbpass = dbp.getPass();
		String dbpass1 = dbp.getPass();
		String dbhome = dbp.getDBHome();
		// The port is held as an Integer so it can be range-checked, replaced by a default and
		// passed to promptInt. It is turned back into a string only when stored with setDBPort.
		Integer dbport = new Integer(dbp.getDBPort());
		// Values loaded from the configuration file are only shown, never edited. The user is
		// prompted only when the values were not loaded that way.
		if ( dbp.isLoadFromCfg() )
		{
			tty.printLine();
			tty.printLine(dbtype_cap + " " + dbtype);
			tty.printLine();

			// The type comparison ignores case, so "db2" or "ORACLE" pick the same branches. Any
			// other type, including PostgreSQL, falls through to the last branch.
			if ( dbtype.equalsIgnoreCase("DB2") )
			{
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.db2Authentication")).toString());
				tty.printLine();
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.instanceName")).toString() + " " + dbinst);
				// Node and user are printed only when a node name is stored, that is, for a remote
				// DB2 setup.
				if (dbnode.length() > 0)
				{
					tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.node")).toString() + " " + dbnode);
					tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.user")).toString() + " " + dbuser);
				}
			}
			else if ( dbtype.equalsIgnoreCase("Oracle") ) 
			{
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.OracleAuthentication")).toString());
				tty.printLine();
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString() + " " + dbhost);
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.connectString")).toString() + " " + dbinst);
				tty.printLine("Port: " + dbport);
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString() + " " + dbuser);				
			}
			else 
			{
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresAuthentication")).toString());
				tty.printLine();
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString() + " " + dbhost);
				tty.printLine("Port: " + dbport);
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString() + " " + dbuser);
			}
			tty.printLine();
		}
		else 
		{
			// With no values from the configuration file, the type is set to PostgreSQL here. The
			// branch below is therefore chosen by this value rather than by the stored type, and
			// setType later saves PostgreSQL.
			dbtype = "PostgreSQL";
			if ( dbtype.equalsIgnoreCase("DB2") )
			{
				tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.db2Authentication")).toString());
				tty.printLine();
				
				ConsoleChoice choice = new ConsoleChoice();
				choice.setMultiSelect(false);
				choice.setOptions( new String[]{ "Local", "Remote" } );
				choice.setSelected(0);
				choice.consoleInteraction(tty);
				int SelectedTemp = choice.getSelectedIndex();

				dbinst = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.instanceName"))).toString(), dbinst );
				if ( SelectedTemp > 0 ) 
				{
					dbnode = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.node"))).toString(), dbnode );
					dbuser = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.user"))).toString(), dbuser );
				}
				else
				{
					dbnode = dbuser = ""; 
				}
				dbpass = tty.promptPassword((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password"))).toString() );
				dbpass1 = tty.promptPassword( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm"))).toString());
			}
			else if ( dbtype.equalsIgnoreCase("Oracle") ) 
			{
				tty.printLine((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.OracleAuthentication"))).toString());
				tty.printLine();
				if (dbhost.trim().length() < 1) dbhost = "127.0.0.1";
				if (dbinst.trim().length() < 1) dbinst = "orcl";
				if (dbport.intValue() <= 0  || dbport.intValue() > 65536) dbport = new Integer(1521);
				dbhost = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname"))).toString(), dbhost );
				dbport = new Integer(tty.promptInt("Port: ", dbport.intValue(), 1, 65536));
				dbinst = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.connectString"))).toString(), dbinst );
				dbuser = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername"))).toString(), dbuser );
				dbpass = tty.promptPassword((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password"))).toString() );
				dbpass1 = tty.promptPassword( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm"))).toString() );
			}
			else 
			{
				tty.printLine((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresAuthentication"))).toString());
				tty.printLine();
				// A blank host or user and an out-of-range port are replaced by PostgreSQL
				// defaults before prompting, so they appear as the suggested answers. For example,
				// a stored port of 0 fails the check and 5432 is offered instead.
				if (dbhost.trim().length() < 1) dbhost = "127.0.0.1";
				if (dbuser.trim().length() < 1) dbuser = "postgres";
				if (dbport.intValue() <= 0  || dbport.intValue() > 65536) dbport = new Integer(5432);
				dbhost = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname"))).toString(), dbhost );
				dbport = new Integer(tty.promptInt("Port: ", dbport.intValue(), 1, 65536));
				dbuser = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername"))).toString(), dbuser );
				dbpass = tty.promptPassword((new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password"))).toString() );
				dbpass1 = tty.promptPassword( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm"))).toString() );
			}
			tty.printLine();
		}
		
		// ask DB home
		if ( dbhome.trim().length() < 1 )  dbhome = panel.getDefaultDBHome(dbtype);
		// On SunOS with PostgreSQL the home is not asked for and is stored as an empty string.
		// Every other combination is prompted.
		if ( (System.getProperty("os.name").equalsIgnoreCase("SunOS"))  && ( dbtype.equalsIgnoreCase("PostgreSQL")))
		{
			dbhome = "";
		}
		else
		{
			dbhome = tty.prompt("Database Home: ", dbhome );
		}
		// ask Start at boot
		tty.printLine();
		// The start-at-boot default is the localized No. It becomes the localized Yes when the
		// panel already has the flag set. The question text itself comes from the DSBillingStrings
		// bundle, not from the bundle that supplies the answers.
		String bStart = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo").toString();
		if (panel.getStartAtBoot())  bStart = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes").toString();
		bStart = tty.prompt((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.startAtBoot"))).toString(), bStart);
		tty.printLine();

		try
		{
			// The setters run in this order inside one try block. If one throws
			// ParameterException, the values set before it stay stored, the later values and the
			// start-at-boot flag are left unchanged, and the error is reported to the wizard.
			dbp.setType(dbtype);
			dbp.setInstance(dbinst);
			dbp.setRemoteNode(dbnode);
			dbp.setHost(dbhost);
			dbp.setLogin(dbuser);
			dbp.setDBPort(dbport.toString());
			dbp.setPass(dbpass);
			dbp.setPassConfirm(dbpass1);
			dbp.setDBHome(dbhome);
			// Remote mode is derived from the node alone: a node of only spaces trims to empty and
			// counts as local.
			dbp.setSelectedRemote(dbnode.trim().length() > 0);
			// The reply counts as yes for "Yes", "Y" or the localized yes, in any letter case. Any
			// other text turns start at boot off.
			if (bStart.equalsIgnoreCase("Yes") || bStart.equalsIgnoreCase("Y") || bStart.equalsIgnoreCase( ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes").toString() ) )
			{
				panel.setStartAtBoot(true);
			}
			else
			{
				panel.setStartAtBoot(false);
			}
		}		
		catch(ParameterException ex)
		{
			ex.reportError(this.getWizard());
		}
	}
}
