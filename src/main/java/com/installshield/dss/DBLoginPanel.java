/*
 * Wizard panel that checks the database settings before the wizard moves on and keeps the
 * start-at-boot choice. loadData fetches the shared DBParameter and PlatformCheck objects from
 * RunTimeContext and copies the start-at-boot flag from PlatformCheck. queryExit checks that the
 * program and library expected under the database home exist, validates the parameters, builds a
 * DBCliOperation, registers it in RunTimeContext and checks the database version. Only when all of
 * that succeeds does saveData write the flag back to PlatformCheck. getDefaultDBHome proposes a
 * home directory for a given database type.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.DBParameter;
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

/** 
 * Panel for the database login settings.
 */
public class DBLoginPanel extends WizardPanel {
	DBParameter DBpara;
	PlatformCheck pcheck;
	/**
	 * Starts as true, and loadData replaces it with the value held by PlatformCheck.
	 */
	private boolean bStartAtBoot  = true;
	DBCliOperation dboper;
	
	public void setStartAtBoot(boolean start)
	{
		this.bStartAtBoot = start;
		// Fires StartAtBoot so that listeners see the new value.
		propertyChanged("StartAtBoot");
	}

	public boolean getStartAtBoot()
	{
		return this.bStartAtBoot;
	}
	public DBParameter getDBParameter(){ return DBpara;}
	public String getDefaultDBHome(String dbtype){
		DebugPrinter.print("get default DBHome for DB: " + dbtype);
		String dbhome="";
		try{			
			// For Oracle, the code reads oratab (under /var/opt/oracle on SunOS, /etc elsewhere)
			// and takes the second colon-separated field of each line that has at least three
			// fields and whose first field is *. The last such line wins, so a line
			// *:/u01/app/oracle:N gives /u01/app/oracle. A missing file leaves the home empty.
			if (dbtype.equalsIgnoreCase("Oracle")){
				String oratab ;
				if (System.getProperty("os.name").equalsIgnoreCase("SunOS")){
					oratab = "/var/opt/oracle/oratab";
				}else{
					oratab = "/etc/oratab";
				}
				File f_ora= new File(oratab);
				if (f_ora.exists()){
					BufferedReader in = new BufferedReader(new FileReader(oratab));
		            String line="";
		            while((line=in.readLine()) != null){
		                String[] rez=line.split(":");
		                if (rez.length>2){
		                    if(rez[0].equalsIgnoreCase("*")) {
		                    	DebugPrinter.print(line);
			                     dbhome=rez[1].trim();      
			                    }
		                }
		            }
		            in.close();
				}
			}else if(dbtype.equalsIgnoreCase("DB2")){
				dbhome = "/opt/IBM/db2/V8.1";
			}else if (!System.getProperty("os.name").equalsIgnoreCase("SunOS")){
				String[] hint={"/usr/local/pgsql", "/usr", "/usr/local"};
				for (int i=0; i< hint.length;i++){
					//check for pg_dump
					DebugPrinter.print("Checking: " + hint[i]);
					File f_bin = new File(hint[i] + "/bin/pg_dump");
					if (f_bin.exists()){
						dbhome=hint[i];
						break;
					}
				}
			}else dbhome="";
		}catch(Exception ex){DebugPrinter.print(ex);} 
		// After an exception, which is only logged, the method returns whatever dbhome held at
		// that point.
		DebugPrinter.print("DB Home: " + dbhome);
		return dbhome;
	}
	public boolean queryExit(WizardBeanEvent event) {
		RunTimeContext.RUNMODE = 1;
		// a silent run has no front end to load the data
		if (DBpara == null)
			loadData();
			
		try {
		  // If loadData failed, DBpara is still null and this line throws NullPointerException,
		  // which the last handler catches, so the panel refuses to exit.
		  String dbhome = DBpara.getDBHome();
		  // The trailing slash lets the relative paths below be appended directly.
		  if (!dbhome.endsWith("/")) dbhome += "/";
		  String dbtype = DBpara.getType();
		  String progname = "";
		  String libname ="";
		  if (dbtype.equalsIgnoreCase("DB2")){
        	  progname= dbhome + "bin/db2";
        	  libname = dbhome + "lib/libdb2.so";
		  }else if (dbtype.equalsIgnoreCase("Oracle")){
		    if (System.getProperty("os.name").equalsIgnoreCase("SunOS")){
	    		progname= dbhome + "lib32/libocci.so.10.1";
	    		libname = dbhome + "lib32/libclntsh.so.10.1";		    	
		    }else{
		    	progname= dbhome + "lib/libocci.so.10.1";
		    	libname = dbhome + "lib/libclntsh.so.10.1";
		    }
		  }else{
		    // On SunOS, types other than Oracle and DB2 check only /, so the file test passes
		    // wherever / exists; elsewhere pg_dump must exist under the home.
		    if (System.getProperty("os.name").equalsIgnoreCase("SunOS")){
		      progname = "/";
		      libname = "/";
		    }else{
			    progname= dbhome + "bin/pg_dump";
			    libname = "/";
		    }
		  }
		  File f_bin = new File (progname);
		  File f_lib = new File (libname);

	      // A missing program or library is not fatal by itself: the user is asked, and only a
	      // declined answer returns false.
	      if (!f_bin.exists() || !f_lib.exists()){
	    	  if (!Util.getUserResponse("Warning", ResourceBundle.
                  getBundle("com/asigra/common/i18n/AsigraCommonStrings").
                  getString("DatabaseHome.Invalid"), this.getWizard())) return(false);
	      }
		  
		  DBpara.validate();
		    
		  //create db connection here
		  dboper = new DBCliOperation();
		  // The DBCliOperation is registered in RunTimeContext before checkDBVersion runs, so it
		  // stays there and in dboper even when the version check throws.
		  DBObject o = DBFactory.getHandler(DBpara);
		  dboper.setImpl(o);
		  RunTimeContext.putDBOperation(dboper);
		  dboper.checkDBVersion();

		  
		}catch(DBOperException e){
			// Database and factory errors report themselves to the user, while other exceptions
			// are only logged. Every handler returns false, so saveData is skipped.
			e.reportError(this.getWizard());
			return(false);
		  }catch(DBFactoryException e){
			e.reportError(this.getWizard());
			return(false);
		  }catch (Exception e) {
			DebugPrinter.print("Create DB Exception");
			DebugPrinter.print (e);
		  	return(false);
		  }
		// This is reached only when every step above succeeded, so PlatformCheck gets the flag
		// only for accepted settings.
		this.saveData();
		return(true);
	}
	public void build(WizardBuilderSupport builder) {
	  
	}
	public DBCliOperation getDBOper(){return this.dboper;}
	
	  public void loadData(){
			try{
				pcheck = ((PlatformCheck)com.installshield.util.RunTimeContext.get(PlatformCheck.class));
				DBpara = ((DBParameter)com.installshield.util.RunTimeContext.get(DBParameter.class));
				// A missing DBParameter is raised as an exception so that it lands in the generic
				// handler below, which shows the generic parameter error. setStartAtBoot is then
				// skipped, and the flag keeps its earlier value.
				if (DBpara == null) 
					throw(new Exception(ResourceBundle.
						getBundle("com/asigra/common/i18n/AsigraCommonStrings").
						getString("Error.Param.GetDB")));
				this.setStartAtBoot(pcheck.getStartAtBoot());
			}catch(AsigraException e){
				e.reportError(this.getWizard());
			}catch(Exception ex){
			  DebugPrinter.print(ex);
			  this.getWizard().getUI().displayUserMessage(
                  ResourceBundle.
                  getBundle("com/asigra/common/i18n/AsigraCommonStrings").
                  getString("Error"), 
                  ResourceBundle.
                  getBundle("com/asigra/common/i18n/AsigraCommonStrings").
                  getString("Error.Param"), 
                  4);
			}
	  }
	  public void saveData(){
		// loadData must have set pcheck first; otherwise this throws NullPointerException.
		pcheck.setStartAtBoot(this.getStartAtBoot());
	  }	
}
