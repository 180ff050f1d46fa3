/*
 * Custom service behind the configuration action. loadConfiguration creates the platform checker
 * and publishes it in RunTimeContext. It then reads and sorts the billing configuration file using
 * the billing, database and network parameter classes, and seeds the database parameter.
 * saveConfiguration writes the file and runs the post-install steps, using the objects
 * loadConfiguration stored, so it must be called after loadConfiguration. setWizard should be
 * called first so that errors can be reported to a wizard.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.BillingNetParameter;
import com.installshield.AsigraConfigFiePharse.BillingParameter;
import com.installshield.AsigraConfigFiePharse.CfgSorter;
import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.SysLibItemHolder;
import com.installshield.util.PlatformChecker.SolarisChecker;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.custom.AbstractCustomService;
import com.installshield.wizard.service.custom.CustomServiceImplementor;

public class DSSConfigurationService extends AbstractCustomService implements CustomServiceImplementor {

	Wizard theWizard;
	private CfgSorter cfgSorter;
	PlatformCheck pcheck;
	private String cfgFile = "/etc/dsbilling.cfg";
	private String DBName = "dsbilling";
	/**
	 * Parameter classes handed to CfgSorter together with the configuration file path.
	 */
	private Class		[] paraType = {BillingParameter.class, DBParameter.class, BillingNetParameter.class };	

	public DSSConfigurationService() {
	}

	public void setWizard(Wizard wizard)
	{
		this.theWizard = wizard;
	}

	// The GLib and PostgreSQL directories are kept by the Solaris checker, which holds their defaults.
	public String getGlibDir() { return SolarisChecker.getGlibDir(); }
	public void setGlibDir(String dir) { SolarisChecker.setGlibDir(dir); }
	public String getPgsqlDir() { return SolarisChecker.getPgsqlDir(); }
	public void setPgsqlDir(String dir) { SolarisChecker.setPgsqlDir(dir); }


	public void loadConfiguration ()
	{
		try
		{
			pcheck = new PlatformCheck("dsbilling");
			DebugPrinter.print("Finish load create checker for dsbilling");
			// Published in RunTimeContext so other code can fetch it by class, the same way
			// setInitParameter fetches DBParameter.
			RunTimeContext.put(pcheck);
			cfgSorter = new CfgSorter( cfgFile, paraType);
			cfgSorter.sorter();
			setInitParameter();
		}
		catch(AsigraException e)
		{
			DebugPrinter.print("Finish load Configuration for dsbilling");
			DebugPrinter.print(e);
			// Known Asigra errors are reported to the wizard and loading ends without rethrowing.
			// Any other exception is wrapped in a RuntimeException and passed to the caller.
			e.reportError(this.theWizard );
		}
		catch(Exception ex)
		{
			DebugPrinter.print("Error in load config for dsbilling");
			DebugPrinter.print(ex);
			throw new RuntimeException(ex);
		}
	}

	public void saveConfiguration()
	{
		try
		{
			// Writes the configuration file before the sorter's and the checker's post-install
			// steps. An AsigraException from any of these skips the remaining steps and is
			// reported to the wizard.
			cfgSorter.writeCfg();
			cfgSorter.postInstall();
			pcheck.postInstall();
		}
		catch(AsigraException e)
		{
			DebugPrinter.print(e.getMessage());
			DebugPrinter.print(e);
			e.reportError(this.theWizard );
		}
	}

	private void setInitParameter()
	{
		try
		{
			// Fetches the DBParameter by class from RunTimeContext, so one must already have been
			// placed there. Its database name is then set to the fixed name.
			DBParameter dbp = (DBParameter)RunTimeContext.get(DBParameter.class);
			dbp.setDBName(DBName);
			String pass = dbp.getPass();	//just for save, coz, setPassConfirm will check this
			dbp.setPassConfirm(pass);

			SysLibItemHolder sh = new SysLibItemHolder();
			// A new library holder is published in RunTimeContext for later lookup by type.
			RunTimeContext.put(sh);
		}
		catch(ParameterException pex)
		{
			pex.reportError(this.theWizard);
			// A ParameterException returns before the library holder is created or published.
			return;
		}
	}
}
