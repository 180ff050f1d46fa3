package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraException.AsigraException;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanCondition;

import java.util.Hashtable;

/**
 * This class implements the wizard bean condition for
 * evaluating the DB login configuration.
 */
public class ClientDBLoginCondition extends WizardBeanCondition
{
	/**
	 * Counts passes through the install-mode branch. After the first pass the condition always
	 * returns true, so the options are loaded into the panel only once.
	 */
	private int reentry = 0;


	/**
	 * Returns the name of this class.
	 * @return the String name 
	 */
	public String defaultName() 
	{
		return "ClientDBLoginCondition";
	}


	/**
	 * Returns a description of  this class.
	 * @return a String description 
	 */
	public String describe() 
	{
		if(getEvaluate() == 1)
		return "It must be MANUAL_MODE";
		else
		return "It must be not MANUAL_MODE";
	}


	/**
	 * Indicates whether the wizard bean should be executed.
	 * When the install options contain DB parameters, they are loaded
	 * into the panel; if they are marked hidden and the panel can apply
	 * them by itself, the condition evaluates to <code>false</code> and
	 * the panel is skipped.
	 * @return <code>true</code> if the wizard bean should be executed,
	 * <code>false</code> otherwise
	 */
	protected boolean evaluateTrueCondition() 
	{
		int installMode = RunTimeContext.INSTALLMODE;
		
		// Bit 1 of INSTALLMODE gates option handling; with the bit clear, the panel is always
		// shown.
		if((installMode & 1 ) != 0) 
		{
			//avoid second pass for the same panel
			if(reentry > 0) return true;
			reentry++;
			
			try
			{
			
				// With no parameter node, the panel is shown without anything being preloaded.
				Hashtable attributes = ParseInstallOptions.parseNode("dsc17-pgsql-parameters");
				if (attributes == null) 
					return true;
				String hidden = (String)attributes.get("hidden");
				
				String type = (String)attributes.get("db-type");
				String hostname = (String)attributes.get("db-hostname");
				String username = (String)attributes.get("db-username");
				String password = (String)attributes.get("db-password");
				String dbport = (String)attributes.get("db-port");
				String dbhome = (String)attributes.get("db-home");
				
				// Only a non-empty password is decoded. If the attribute is absent, the trim call
				// throws, and the error goes to the catch below.
				if(!password.trim().equals(""))
					password = AsigraCodeAction.getDecodeStr(password);
				
				String autostart = (String)attributes.get("dsclient-autostart");
					
				// loadData runs first so that unspecified values come from the panel's existing
				// data before the option values overwrite them. saveData then stores the result.
				ClientDbLoginPanel dbpanel = (ClientDbLoginPanel) getWizardBean();
				dbpanel.loadData();
				DBParameter dbp = dbpanel.getDBParameter();
				
				dbp.setType(type);
				dbp.setHost(hostname);
				dbp.setLogin(username);
				dbp.setPass(password);
				dbp.setPassConfirm(password);
				dbp.setDBPort(dbport);
				dbp.setDBHome(dbhome);

				// Autostart stays on unless it is exactly "no", ignoring case.
				dbpanel.setStartAtBoot(!(autostart.equalsIgnoreCase("no")));

				dbpanel.saveData();

				//show the panel normally unless the parameters are hidden
				if(!hidden.equalsIgnoreCase("yes"))
					return true;

				//check values specified and make decision
				if(dbpanel.executeFromCondition())
					return false;

				// The panel is shown when it can't apply the hidden values by itself.
				return true;
				
			}
			catch (Exception e)
			{
				AsigraException ae =
					new com.installshield.AsigraException.AsigraException( e );
				// After an error is reported, control falls through to return true, so the panel
				// is still shown.
				ae.reportError( getWizardBean().getWizard() );			
			}

		}
		return true;
	}
}
