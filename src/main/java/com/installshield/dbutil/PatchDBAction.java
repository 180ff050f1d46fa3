/*
 * Creates, recreates or patches the product database during installation, then localizes it and
 * records local storage. execute takes the DBParameter and any DBCliOperation from RunTimeContext,
 * builds an operation through DBFactory when none is stored, and stores the product install
 * location as the install dir. For non-Oracle types it creates a missing database, or converts an
 * existing one to Unicode and may recreate it: in RUNMODE 1 it prompts, and otherwise it follows
 * the recreate flag that PatchDBCondition can set. An empty database then receives the full script
 * and a non-empty one the patch, and database failures end the process.
 */
package com.installshield.dbutil;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraDBOperation.DBCliOperation;
import com.installshield.AsigraDBOperation.DBException;
import com.installshield.AsigraDBOperation.DBFactory;
import com.installshield.AsigraDBOperation.DBObject;
import com.installshield.AsigraDBOperation.DBOperException;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.util.ServiceScript;
import com.installshield.util.Util;
import com.installshield.util.conditions.NewInstallCondition;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.util.conditions.createDBCondition;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class PatchDBAction extends WizardAction
{
	private final String productURL = "/product.xml";

	private String DBName;
	private int DBType;
	private boolean bRecreateDB = false;

	public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
		} catch (Exception e ) {
			support.logEvent(this, "err", e);			
		}
	}
	public void execute(WizardBeanEvent event) {
		DebugPrinter.print("Now patch database ");		
		
		DebugPrinter.print ("DS-Sys installed: " + ProductBeanCondition.isSystemInstalled());
		// A patch run with neither the client nor the system installed has no database to touch,
		// so nothing is done.
		if ( ProductBeanCondition.isPatch() && !ProductBeanCondition.isClientInstalled() && !ProductBeanCondition.isSystemInstalled() ) {				
				return;				
		}		
		try
		{
			DBParameter dbp = (DBParameter)RunTimeContext.get(DBParameter.class);
			DBCliOperation dboper = RunTimeContext.getDBOperation();
			// When no operation is stored, one is built from the connection parameters.
			if (dboper == null)
			{
				DBObject o = DBFactory.getHandler(dbp);
				dboper = new DBCliOperation();
				dboper.setImpl(o);				
			}
			
			ProductService service = (ProductService)getService("productService");
			
				String productURL = "/product.xml";
				// The product's install location holds the scripts passed to executeScript,
				// patchDatabase and LocalizeDatabase below.
				String targetDir = (String)service.getProductBeanProperty(productURL, null, "absoluteInstallLocation");
				DebugPrinter.print("target Dir " + targetDir);
				
				RunTimeContext.putInstallDir(targetDir);
				DebugPrinter.print ("target dir " + targetDir);

			
			// Oracle skips creation, Unicode conversion and recreation; only the script or patch
			// step below runs.
			if ( !dbp.getType().equalsIgnoreCase("Oracle") ){
				//create database;
				if (!dboper.checkDBexist()) {
					CreateNewDB(dboper);					
				}
				else{
					DebugPrinter.print("before check recreate database ");
					//check unicode database;
					if ( !dboper.isUnicodeDatabase() ) {
						dboper.changeToUnicode(); 
					}
					//check recreate database;
					createDBCondition cdb = new createDBCondition();
					RunTimeContext.putDisplayName(resolveString("$P(displayName)"));
					DebugPrinter.print("execname=" + RunTimeContext.getExecName());
					// For the unixdsclient executable, a missing service script marks the run as a
					// new installation.
					if (RunTimeContext.getExecName().equals("unixdsclient"))
					{
						//check service script existence
            			ServiceScript ss = new ServiceScript(true);
            			String filename = ss.getServiceScript();
            			File file = new File(filename);
            			NewInstallCondition.setNewInstallation(!file.exists());
					}					
					if ( RunTimeContext.RUNMODE == 1 ){
						//ask the user whether to recreate a non-empty database
							if (!dboper.isDBEmpty() && cdb.evaluateTrueCondition()) {
								Object[] arg ={getDBName()};
                                try {							
                                    MessageFormat txtMessage = new MessageFormat(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("RECREATE_DB"));
                                    if ( Util.getUserResponse(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientDbLoginPanel.installer"), txtMessage.format(arg), getWizard(), getRecreateDB() ) ) {
                                        setRecreateDB ( true );
                                        ensureMakeDB ( dboper );
                                    }							
                                } catch(Exception e) {
                                    DebugPrinter.print ("for silent mode we can not set resouce bundle");
                                }
							}
					}
					
					// Outside RUNMODE 1 no prompt is shown, so the flag decides, for instance as
					// set by PatchDBCondition from saved options.
					if ( RunTimeContext.RUNMODE != 1 )
					{
						if ( getRecreateDB() ) {
							ensureMakeDB ( dboper );
						}
					}										
				}
			}
			
			//for ds-client
			//save hidden options into xml
			if (RunTimeContext.getExecName().equals("unixdsclient"))
			{
				// The recreate choice is saved under dsc31-db-installation, the node that
				// PatchDBCondition reads back on an automated run.
				Hashtable options = new Hashtable();
				options.put("hidden", "yes");		
				options.put("recreate-dsc-db", getRecreateDB() ? "yes" : "no");
				ParseInstallOptions.saveXmlNewObjects("dsc31-db-installation", options);
			}
			
			//create table;
			DebugPrinter.print ("before check empty");
			// This check runs after any recreation, so a recreated database gets the full script
			// instead of a patch.
			if (dboper.isDBEmpty() )
				dboper.executeScript(targetDir);
			else
				dboper.patchDatabase(targetDir);		

			//for translation
			dboper.LocalizeDatabase ( targetDir, (String) RunTimeContext.get("LANGUAGE_CODE"));			
			
			//for ds-client only; and if we specific path, then save it;
			String path = RunTimeContext.getLocalBuffer().trim();
			if ( !path.equals("") && RunTimeContext.getClientType() ) {
				DebugPrinter.print("path = " + path);
				dboper.setLocalStorage ( path );
			}			
		}
		catch (DBException e) {
			DebugPrinter.print(e);
			e.reportError(getWizard());
			System.exit(-1);
		}
		catch(Exception e) {
			DebugPrinter.print(e);			
            System.exit(-1);
        }		
	}
	
	/**
	 * Retries reCreateDatabase until it succeeds; each DBException shows its message with a retry
	 * prompt, and declining exits the process.
	 */
	private void ensureMakeDB ( DBCliOperation dboper ) {
		boolean done = false;
		while ( !done ) {
			try {
				dboper.reCreateDatabase();
				done = true;
			} catch (DBException e) {
				String errMsg = e.getMessage() + "\n" + ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("RE_TRY");
				if ( !Util.getUserResponse( ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientDbLoginPanel.installer"), errMsg, getWizard() ) ) {
					System.exit(-1);
				} else {
					done = false;
				}
				DebugPrinter.print(e);					
			}	
		}		
	}
	
	/**
	 * Same retry loop for createDatabase, but it catches only DBOperException; other exceptions
	 * reach the handlers in execute and exit.
	 */
	private void CreateNewDB ( DBCliOperation dboper ) {
		//create new database;
		boolean done = false;
		while ( !done )
		{
			try {
				DebugPrinter.print ("create New DS-System database");
				dboper.createDatabase();
				done = true;
			}
			catch (DBOperException e) {
				String errMsg = e.getMessage() + "\n" + ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("RE_TRY");
				if ( !Util.getUserResponse( ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientDbLoginPanel.installer"), errMsg, getWizard() ) ) {
					System.exit(-1);
				} else {
					done = false;
				}
				DebugPrinter.print(e);				
			}
		}		
	}	
	
	public String getDBName() {
		return DBName;
	}

	public int getDBType() {
		return DBType;
	}

	public void setDBName(String string) {
		DBName = string;
	}

	public void setDBType(int i) {
		DBType = i;
	}

	/**
	 * True when the user agreed to recreate, or when PatchDBCondition found recreate-dsc-db set to
	 * yes.
	 */
	public boolean getRecreateDB() {
		return bRecreateDB;
	}

	public void setRecreateDB(boolean b) {
		bRecreateDB = b;
	}

}
