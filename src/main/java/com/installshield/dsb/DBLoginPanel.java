/*
 * Wizard panel that checks database settings held in RunTimeContext before the wizard moves on.
 * loadData fetches the shared PlatformCheck, DBParameter and BillingParameter objects. queryExit
 * checks that the database home holds the files expected for its type and asks the user whether to
 * continue if they are absent. It then validates the settings, creates a DBCliOperation, registers
 * it in RunTimeContext and checks the database version. Only when all of this succeeds does
 * saveData write the start-at-boot flag and the install directory back. getDefaultDBHome offers a
 * guessed home per database type.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.BillingParameter;
import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraDBOperation.DBCliOperation;
import com.installshield.AsigraDBOperation.DBFactory;
import com.installshield.AsigraDBOperation.DBFactoryException;
import com.installshield.AsigraDBOperation.DBObject;
import com.installshield.AsigraDBOperation.DBOperException;
import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.Util;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ResourceBundle;

public class DBLoginPanel extends WizardPanel {
    /**
     * Set by loadData; null until then, or if the context holds none.
     */
    DBParameter DBpara;
    PlatformCheck pcheck;
    BillingParameter sysp;

    /**
     * Defaults to true until loadData copies the value from PlatformCheck.
     */
    private boolean bStartAtBoot = true;

    /**
     * Assigned in queryExit before the version check, so it can be set even when queryExit returns
     * false.
     */
    DBCliOperation dboper;

    public DBLoginPanel()
    {
    }

    public void setStartAtBoot( boolean bStartAtBoot)
	{
		this.bStartAtBoot = bStartAtBoot;
		// Each call sends a "StartAtBoot" change notice, even when the value is unchanged.
		propertyChanged( "StartAtBoot" );
	}
    
    public DBParameter getDBParameter(){
    	return DBpara;
    }

	public boolean getStartAtBoot()
	{
		return bStartAtBoot;
	}

    /**
     * For Oracle, reads the oratab file; for DB2, returns a fixed path; for any other type, looks
     * for pg_dump on Linux and returns "" on SunOS. Returns "" when nothing is found or on any
     * exception.
     */
    public String getDefaultDBHome(String dbtype){
    	DebugPrinter.print("get default DBHome for DB: " + dbtype);
    	String dbhome = "";
    	try{
    		if(dbtype.equalsIgnoreCase("Oracle")){
    			String oratab = "";
    			if(System.getProperty("os.name").equalsIgnoreCase("SunOS"))
    				oratab = "/var/opt/oracle/oratab";
    			else
    				oratab = "/etc/oratab";
    			File f_ora = new File(oratab);
    			
    			if(f_ora.exists()){
    				BufferedReader in = new BufferedReader(new FileReader(oratab));
    				String line = "";
    				while(( line = in.readLine()) != null){
						String[] rez = line.split(":");
						// Only lines with at least three colon-separated fields and "*" as the
						// first field count, and the last such line wins. Example:
						// "*:/u01/app/oracle:N" gives "/u01/app/oracle".
						if(rez.length > 2 && rez[0].equalsIgnoreCase("*")){
							DebugPrinter.print(line);
							dbhome = rez[1].trim();
						}
    				}
    				in.close();
    			}
    		}else if(dbtype.equalsIgnoreCase("DB2")){
    			//hardcoded dbhome for default installation
				dbhome = "/opt/IBM/db2/V8.1";
    		}else {
    			//for Postgres
    			if(System.getProperty("os.name").equalsIgnoreCase("SunOS")){
    				//for solaris
    				dbhome ="";
    			}else{
    				//for linux
    				String[] hint = new String[]{"/usr/local/pgsql", "/usr", "/usr/local"};
    				// The first hint with bin/pg_dump wins, so the order of the array sets the
    				// priority.
    				for(int i = 0; i < hint.length; i++){
    					DebugPrinter.print("Checking: " + hint[i]);
    					File f_bin = new File(hint[i] + "/bin/pg_dump");
    					if(f_bin.exists()){
    						dbhome = hint[i];
    						break;
    					}
    				}
    			}
    		}
    	}catch(Exception ex){
    		DebugPrinter.print(ex);
    	}
    	DebugPrinter.print("DB Home: " + dbhome);
    	return dbhome;
	}
    
    public boolean queryExit(WizardBeanEvent event)
    {
    	RunTimeContext.RUNMODE = 1;
    	// a silent run has no front end to load the data
    	if (DBpara == null)
    		loadData();
		try{
	    	String dbhome = DBpara.getDBHome();
	    	
	    	// Ensures a trailing slash before file names are appended. Example:
	    	// "/opt/IBM/db2/V8.1" gives "/opt/IBM/db2/V8.1/bin/db2".
	    	if(!dbhome.endsWith("/")) dbhome = dbhome + "/";
			
	    	String progname = "";
	    	String libname = "";
	    	String dbtype = DBpara.getType();

			if(dbtype.equalsIgnoreCase("DB2")){
	    		progname = dbhome + "bin/db2";
	    		libname = dbhome + "lib/libdb2.so";
			}else if(dbtype.equalsIgnoreCase("Oracle")){
				if(System.getProperty("os.name").equalsIgnoreCase("SunOS")){
		    		progname = dbhome + "lib32/libocci.so.10.1";
		    		libname = dbhome + "lib32/libclntsh.so.10.1";
				}else{
		    		progname = dbhome + "lib/libocci.so.10.1";
		    		libname = dbhome + "lib/libclntsh.so.10.1";
				}
			}else {
				if(System.getProperty("os.name").equalsIgnoreCase("SunOS")){
		    		// "/" always exists, so the file check below always passes here without
		    		// probing anything.
		    		progname = "/";
		    		libname = "/";
				}else{
					progname = dbhome + "bin/pg_dump";
			    	libname = "/";
				}
			}
			
			File f_bin = new File(progname);
	    	File f_lib = new File(libname);
	    	
			// If both files exist, the settings are validated. Otherwise the user is asked:
			// declining returns false and keeps the wizard on this panel, while accepting
			// validates anyway.
			if(f_bin.exists() && f_lib.exists()){
				DBpara.validate();
			}else if(!Util.getUserResponse("Warning", ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("DatabaseHome.Invalid"), getWizard())){
	    		 return false;
	    	}else{
	    		DBpara.validate();
			}
			
   			// Registering the operation in RunTimeContext makes it available to other code that
   			// reads the context.
   			dboper = new DBCliOperation();
    		DBObject o = DBFactory.getHandler(DBpara);
    		dboper.setImpl(o);
    		RunTimeContext.putDBOperation(dboper);
    		
    		dboper.checkDBVersion();
    	}catch(DBOperException e){
    		e.reportError( getWizard() );
    		return false;
    	}catch(DBFactoryException e){
    		e.reportError( getWizard() );
    		return false;
    	}catch (Exception e){
    		DebugPrinter.print("Create DB Exception");
    		DebugPrinter.print(e);
    		return false;
    	}
    	
    	saveData();
    	
    	return true;
    }
    
    public void build( WizardBuilderSupport support )
    {
    }
    
    public DBCliOperation getDBOper(){
    	return dboper;
    }

    public void loadData()
    {
		try {
			// On failure an error is shown, but the fields set so far remain and any later ones
			// stay null.
			pcheck = (PlatformCheck)RunTimeContext.get(PlatformCheck.class);
			DBpara = (DBParameter)RunTimeContext.get(DBParameter.class);

			// A missing DBParameter is turned into an exception carrying a localized message, so
			// the user sees a clear error.
			if(DBpara == null) throw new Exception(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.Param.GetDB"));
		
			this.setStartAtBoot(pcheck.getStartAtBoot());
			
			sysp = (BillingParameter)RunTimeContext.get(BillingParameter.class);
			
		}catch(AsigraException e){
			e.reportError( getWizard() );    		
		}catch(Exception e){
			DebugPrinter.print(e);
			getWizard().getUI().displayUserMessage(
					ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error"),
					ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.Param"),
					4 );
		}

    }
    
    public void saveData()
    {
    	// Requires loadData to have set pcheck and sysp; if either is null, a NullPointerException
    	// is thrown here.
    	pcheck.setStartAtBoot(this.getStartAtBoot());
    	try{
    		// The dump path and the installation path are both set to the install directory.
    		sysp.setDumpPath(RunTimeContext.getInstallDir());
    		sysp.setInstallationPath(RunTimeContext.getInstallDir());
    	}catch(ParameterException e){
    		e.reportError( getWizard() );
    	}
    }
}
