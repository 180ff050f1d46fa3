/*
 * Shows and edits the database login settings of the DB login panel on a text console. It loads
 * the panel's data, reads the DBParameter, and then takes one of two routes. If the values came
 * from the configuration file, it only prints them in a layout that depends on the database type.
 * Otherwise it prompts for them, filling in defaults where fields are blank. Both routes then ask
 * for the database home and the start-at-boot answer, and write every value back to the
 * DBParameter and the panel.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class DBLoginPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

    protected void consoleInteraction(TTYDisplay tty) {
        // The superclass interaction runs first, so its output comes before the database prompts.
        super.consoleInteraction(tty);

        DBLoginPanel panel = (DBLoginPanel) getPanel();
        // Called before the parameter object is fetched, so every field read below is read after
        // the panel has loaded its data.
        panel.loadData();

        DBParameter dbp = panel.getDBParameter();
        String dbtype = dbp.getType();
        String dbtype_cap= new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbType")).toString();

        String dbhost = dbp.getHost();
        String dbinst = dbp.getInstance();
        String dbnode = dbp.getRemoteNode();
        String dbuser = dbp.getLogin();
        // Password and confirmation both start as the stored password. On the display-only route
        // they are written back unchanged and equal.
        String dbpass = dbp.getPass();
        String dbpass1 = dbp.getPass();
        String dbhome = dbp.getDBHome();

        // Boxed so a prompted port can replace it. It is written back as text through toString at
        // the end.
        Integer dbport = new Integer(dbp.getDBPort());

        // Loaded values are only displayed here, never prompted. The lines printed depend on the
        // type, compared without regard to case.
        if (dbp.isLoadFromCfg()) {
            tty.printLine();
            tty.printLine(dbtype_cap+" " + dbtype);
            tty.printLine();

            if (dbtype.equalsIgnoreCase("DB2") || dbtype.equalsIgnoreCase("DB2")) {
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.db2Authentication")).toString());
                tty.printLine();
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.instanceName")).toString()+" " + dbinst);

                // Node and user are printed only when a node is set. A setup without a node shows
                // just the instance name.
                if (dbnode.length() > 0) {
                    tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.node")).toString()+" " + dbnode);
                    tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.user")).toString()+" " + dbuser);
                }
            } else if (dbtype.equalsIgnoreCase("Oracle") ) {
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.OracleAuthentication")).toString());
                tty.printLine();
                // The Oracle layout reuses the PostgreSQL host and username labels, and the
                // instance field is shown as the connect string.
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString()+" " + dbhost);
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.connectString")).toString()+" " + dbinst);
                tty.printLine("Port: " + dbport);
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString()+" " + dbuser);
            } else {
                // Any type other than DB2 or Oracle gets the PostgreSQL layout.
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresAuthentication")).toString());
                tty.printLine();
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString()+" " + dbhost);
                tty.printLine("Port: " + dbport);
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString()+" " + dbuser);
            }

            tty.printLine();
        } else {
            // With nothing loaded from the configuration, the type is set to PostgreSQL before the
            // branches below pick the prompts.
            dbtype = "PostgreSQL";
            if (dbtype.equalsIgnoreCase("DB2") ) {

                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.db2Authentication")).toString());
                tty.printLine();

                ConsoleChoice choice = new ConsoleChoice();

                choice.setMultiSelect(false);

                String choices[] = { "Local", "Remote" };
                choice.setOptions(choices);
                choice.setSelected(0);

                choice.consoleInteraction(tty);

                // Index 0 is Local and 1 is Remote. Remote adds node and user prompts, while Local
                // blanks both, which later stores the setup as not remote.
                int DB2selected = choice.getSelectedIndex();

                dbinst = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.instanceName")).toString(), dbinst);

                if (DB2selected > 0) {
                    dbnode = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.node")).toString(), dbnode);
                    dbuser = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.user")).toString(), dbuser);

                } else {
                    dbnode = "";
                    dbuser = "";
                }

                // Password and confirmation are read separately and both are stored at the end.
                // They are not compared in this method.
                dbpass = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password")).toString());
                dbpass1 = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm")).toString());
            } else if (dbtype.equalsIgnoreCase("Oracle")) {
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.OracleAuthentication")).toString());
                tty.printLine();
                // Blank or whitespace-only values get Oracle defaults before prompting, so each
                // prompt offers the default. For example, an empty connect string becomes orcl,
                // and a stored port of 0 or 70000 becomes 1521.
                if (dbhost.trim().length() < 1) {
                    dbhost = "127.0.0.1";
                }
                if (dbinst.trim().length() < 1) {
                    dbinst = "orcl";
                }
                if (dbport.intValue() <= 0 || dbport.intValue() > 65536) {
                    dbport = new Integer(1521);
                }

                dbhost = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString(), dbhost);

                // The current port is offered as the default, with 1 and 65536 passed as the
                // bounds of the answer.
                dbport = new Integer(tty.promptInt("Port: ", dbport.intValue(), 1, 65536));

                dbinst = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.connectString")).toString(), dbinst);

                dbuser = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString(), dbuser);

                dbpass = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password")).toString());
                dbpass1 = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm")).toString());

            } else {
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresAuthentication")).toString());
                tty.printLine();

                if (dbhost.trim().length() < 1) {
                    dbhost = "127.0.0.1";
                }
                if (dbuser.trim().length() < 1) {
                    dbuser = "postgres";
                }
                if (dbport.intValue() <= 0 || dbport.intValue() > 65536) {
                    dbport = new Integer(5432);
                }

                dbhost = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString(), dbhost);

                dbport = new Integer(tty.promptInt("Port: ", dbport.intValue(), 1, 65536));

                dbuser = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString(), dbuser);

                dbpass = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password")).toString());
                dbpass1 = tty.promptPassword(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm")).toString());
            }
            tty.printLine();
        }
        // Runs after the type is final, so a blank home gets the panel's default for the type
        // actually used.
        if (dbhome.trim().length() < 1) {
            dbhome = panel.getDefaultDBHome(dbtype);
        }

        // PostgreSQL on Solaris takes no database home; everywhere else ask for it
	    if (((System.getProperty("os.name")).equalsIgnoreCase("SunOS")) && (dbtype.equalsIgnoreCase("PostgreSQL"))) {
            dbhome="";
        }
        else {
              dbhome = tty.prompt("Database Home: ", dbhome);
        }

        tty.printLine();

        // The default answer mirrors the current start-at-boot flag, using the localized no or yes
        // text.
        String bStart = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo").toString();

        if (panel.getStartAtBoot()) {
            bStart = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes").toString();
        }
        bStart = tty.prompt(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.startAtBoot")).toString(), bStart);

        tty.printLine();

        // Setters run in this order. If one throws ParameterException, the remaining setters and
        // the start-at-boot update are skipped, and the error is reported to the wizard.
        try {
            dbp.setType(dbtype);
            dbp.setInstance(dbinst);
            dbp.setRemoteNode(dbnode);
            dbp.setHost(dbhost);
            dbp.setLogin(dbuser);
	    dbp.setDBPort(dbport.toString());
            dbp.setPass(dbpass);
            dbp.setPassConfirm(dbpass1);
            dbp.setDBHome(dbhome);
            // Remote mode follows the node: any non-blank node marks the setup remote, and an
            // empty or whitespace-only node marks it local.
            dbp.setSelectedRemote(dbnode.trim().length() > 0);

            // Yes or Y in any case, or the localized yes text, turns start at boot on. Every other
            // answer turns it off.
            if (bStart.equalsIgnoreCase("Yes") || bStart.equalsIgnoreCase("Y") || bStart.equalsIgnoreCase(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes").toString())) {
                panel.setStartAtBoot(true);
            } else {
                panel.setStartAtBoot(false);
            }
        } catch (ParameterException ex) {
            ex.reportError(getWizard());
        }
    }
}
