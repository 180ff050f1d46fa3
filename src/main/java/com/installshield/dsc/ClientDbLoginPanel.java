/*
 * Wizard panel that fills in database connection settings from the shared runtime context and
 * checks the chosen database home. It makes sure the database exists and then publishes the
 * database operation object for later panels. loadData reads the shared DBParameter and
 * PlatformCheck and applies defaults. queryExit validates them, creates the database when it is
 * missing, stores the parameter and operation object back into RunTimeContext, and then calls
 * saveData to record the settings as install options. loadData must run before queryExit or
 * saveData, because both use the dbp and pcheck fields it sets.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraDBOperation.DBCliOperation;
import com.installshield.AsigraDBOperation.DBFactory;
import com.installshield.AsigraDBOperation.DBFactoryException;
import com.installshield.AsigraDBOperation.DBObject;
import com.installshield.AsigraDBOperation.DBOperException;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.MnemonicString;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.io.File;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class ClientDbLoginPanel extends WizardPanel
{
	/**
	 * Start-at-boot choice for the client service. It defaults to true, is overwritten in
	 * loadData, and saveData copies it into pcheck and the saved options.
	 */
	private boolean bStartAtBoot = true;
	private boolean bGotLoginName = false;
	PlatformCheck pcheck;
	/**
	 * Connection settings shared through RunTimeContext; they stay null until loadData fetches
	 * them.
	 */
	private DBParameter dbp ;
	public void setStartAtBoot(boolean value)
	{
		bStartAtBoot = value;
		// Notifies listeners of the "StartAtBoot" property so the change is visible to the wizard.
		propertyChanged("StartAtBoot");
	}
	public boolean getStartAtBoot()
	{
		return bStartAtBoot;
	}

	/**
	 * Runs the same steps as queryExit but shows no error dialogs: validation, factory and
	 * database errors propagate to the caller. It returns false only when the user declines the
	 * database-home warning.
	 */
	public boolean executeFromCondition() throws Exception
	{
		dbp.validate();
		boolean dbHomeok = dbHomeValidate(dbp.getDBHome());
		if(!dbHomeok)
			return false;
		DBCliOperation dboper = new DBCliOperation();
		DBObject o = DBFactory.getHandler(dbp);
		dboper.setImpl(o);
		// Creates the database only when checkDBexist reports it missing, so an existing database
		// is reused as it is.
		if(! dboper.checkDBexist())
			dboper.createDatabase();
		RunTimeContext.putDBOperation(dboper);
		return true;
	}

	/**
	 * Looks for bin/pg_dump under the given home. If the tool is absent, the user gets a Warning
	 * prompt, and false is returned only when they decline; answering yes lets an unusual home
	 * through.
	 */
	public boolean dbHomeValidate(String dbhome)
	{
		File file = new File(dbhome+"/bin/pg_dump");
		if (!file.exists())
		{
			if(!com.installshield.util.Util.getUserResponse("Warning",ResourceBundle.getBundle("com/asigra/common/i18n/"+"AsigraCommonStrings").getString("DatabaseHome.Invalid"),getWizard()))
				return false;
		}
		else
              com.installshield.debug.DebugPrinter.print("os = "+com.installshield.util.RunTimeContext.getOSName());
		return true;
	}

	public boolean queryExit(WizardBeanEvent evt)
	{
		com.installshield.debug.DebugPrinter.print("enter into queryExit\n");
		// Sets the global run mode to 1 before any check, so it stays set even when this method
		// returns false.
		RunTimeContext.RUNMODE = 1;

		try
		{
			dbp.validate();
			boolean dbHomeok = dbHomeValidate(dbp.getDBHome());
			if(!dbHomeok)
				return false;
			DBCliOperation dboper = new DBCliOperation();
			DBObject o = DBFactory.getHandler(dbp);
			dboper.setImpl(o);
			if(! dboper.checkDBexist())
			{
				// If creation fails, the error is reported, the user is told to create the
				// database manually, and the wizard exits with status 1.
				try
				{
					dboper.createDatabase();
				}
				catch(DBOperException des)
				{
					des.reportError(getWizard());
					getWizard().getUI().displayUserMessage(ResourceBundle.getBundle("com/asigra/dsclient/i18n/"+"DSClientStrings").getString("Error"), ResourceBundle.getBundle("com/asigra/dsclient/i18n/"+"DSClientStrings").getString("CLI_CREATE_DB_MANULY"), 4);
					getWizard().exit(1);
				}
			}
			// Publishes the parameters and the operation only once the database exists.
			// CreateClientDbPanel then finds this operation in the context instead of building its
			// own.
			RunTimeContext.put(dbp);
			RunTimeContext.putDBOperation(dboper);
			saveData();
			return true;
		}
		catch(DBOperException de)
		{
			de.reportError(getWizard());
			return false;
		}
		catch(DBFactoryException dfe)
		{
			dfe.reportError(getWizard());
			return false;
		}
		catch (Exception e)
		{
			// Any other exception is only logged and falls through to the final return false,
			// which keeps the user on this panel.
			com.installshield.debug.DebugPrinter.print(e);
		}

		return false;
	}

	public void build(WizardBuilderSupport builder)
	{
	}

	public void loadData()
	{
		try
		{
			pcheck = (PlatformCheck)RunTimeContext.get(com.installshield.util.PlatformCheck.class);
			dbp = (DBParameter)RunTimeContext.get(com.installshield.AsigraConfigFiePharse.DBParameter.class);
			// An empty type means nothing was configured, so the defaults are PostgreSQL on
			// 127.0.0.1.
			if(dbp.getType().equals(""))
			{
				dbp.setType("PostgreSQL");
				dbp.setHost("127.0.0.1");
			}
			// Port 0 means unset, so PostgreSQL gets its standard port 5432; the type check here
			// ignores case.
			if(dbp.getType().equalsIgnoreCase("PostgreSQL") && dbp.getDBPort() == 0)
				dbp.setDBPort("5432");
			// Covers a configured type that has no host.
			if(dbp.getHost().equals(""))
				dbp.setHost("127.0.0.1");
			// The presence of the /etc/init.d/dsclient script decides the start-at-boot value.
			// Without the script, boot start is forced on; with it, the value comes from pcheck.
			File f = new File("/etc/init.d/dsclient");
			if(!f.exists())
			{

				pcheck.getStartAtBoot();
				this.setStartAtBoot(true);
			}
			else
				this.setStartAtBoot(pcheck.getStartAtBoot());
		}
		catch (Exception e)
		{
			// Any failure while loading, such as a missing context entry, shows an error dialog
			// and leaves only the defaults applied up to that point.
			getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/"+"DSClientStrings").getString("ClientDbLoginPanel.error")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/"+"DSClientStrings").getString("DSClientConfigService.errUsingDSCConfigService")).toString(), 4);
			com.installshield.debug.DebugPrinter.print( e );
		}
	}

	/**
	 * Copies start-at-boot into pcheck and writes the connection settings as a hidden
	 * "dsc17-pgsql-parameters" options object. It needs pcheck and dbp to have been set by
	 * loadData.
	 */
	public void saveData()
	{
		com.installshield.debug.DebugPrinter.print("startAtBoot"+getStartAtBoot());
		pcheck.setStartAtBoot(getStartAtBoot());
		DBParameter dbParam = dbp;
		Hashtable attributes = new Hashtable();
		attributes.put("hidden", "yes");
		attributes.put("db-type", dbParam.getType());
		attributes.put("db-hostname", dbParam.getHost());
		attributes.put("db-username", dbParam.getLogin());
		// An empty password is stored as an empty string; any other password is passed through
		// getEncodeStr first.
		if (dbParam.getPass().equals(""))
			attributes.put("db-password", "");
		else
			attributes.put("db-password", AsigraCodeAction.getEncodeStr(dbParam.getPass()));
		// Turns the int port into text, so 5432 becomes "5432".
		attributes.put("db-port", ""+dbParam.getDBPort());
		attributes.put("db-home", dbParam.getDBHome());
		if (getStartAtBoot())
			attributes.put("dsclient-autostart", "yes");
		else
			attributes.put("dsclient-autostart", "no");

		ParseInstallOptions.saveXmlNewObjects("dsc17-pgsql-parameters", attributes);
	}

	/**
	 * Checks four fixed directories in order and returns the first one containing bin/pg_dump. It
	 * returns "" when none matches or when the type is not exactly "PostgreSQL"; this check is
	 * case-sensitive, unlike the one in loadData.
	 */
	public String getDefaultDBHome(String s)
	{
		String s1 = "";
		if(s.equals("PostgreSQL"))
		{
			String as[] = {
				"/Library/PostgreSQL8", "/usr/local/pgsql", "/usr", "/usr/local"
			};
			for(int i = 0; i < as.length; i++)
			{
				com.installshield.debug.DebugPrinter.print("Checking: " + as[i]);
				File file = new File(as[i] + "/bin/pg_dump");
				if(file.exists())
				{
					s1 = as[i];
					break;
				}
			}

		}
		return s1;
	}

	public ClientDbLoginPanel()
	{

		setDescription("");
	}
	public com.installshield.AsigraConfigFiePharse.DBParameter getDBParameter()
	{
		return dbp;
	}
}
