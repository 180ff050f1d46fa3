/*
 * Keeps the PostgreSQL setup settings of a wizard (service user, data folder, install folder,
 * start at boot) in fields that the wizard reads and sets, and acts on them through shell
 * commands. loadConfiguration fills the fields from an existing /etc/init.d/pgsql.sh by running
 * grep. If the cluster's PG_VERSION is below 8.1, it calls dumpOldDatabase, which dumps each
 * database with the old binaries, stops the old server and renames its data folder.
 * saveConfiguration rewrites the init script from the pgsql.txt template under strTargetDir and
 * relinks it into the rc folders. restoreOldDatabase replays the dumps named in dbList, so it does
 * work only after dumpOldDatabase has run on the same object. Exceptions caught in these methods
 * are shown as warnings through theWizard, so setWizard has to run first.
 */
package com.installshield.pgsql;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.custom.AbstractCustomService;
import com.installshield.wizard.service.custom.CustomServiceImplementor;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;

public class PGConfigurationService
	extends AbstractCustomService
	implements CustomServiceImplementor 
{
	// define here all the user configurable parameters of the service
	
	private String strUserName  = "postgres";
	/**
	 * Parent of the cluster folder rather than the cluster itself: dumpOldDatabase moves
	 * strOldDataDir + "/data", and loadConfiguration strips "/data" from PGDATA before storing it
	 * here.
	 */
	private String strDataDir   = "/export/home/postgres";
	/**
	 * Snapshot of strDataDir taken at the end of loadConfiguration, so dumps and restores still
	 * find the old location after setDataDir changes strDataDir.
	 */
	private String strOldDataDir= "/export/home/postgres";
	/**
	 * Used only to build the path of the pgsql.txt template.
	 */
	private String strSeparator = File.separator;
	/**
	 * New install folder: saveConfiguration reads pgsql.txt from here and substitutes it into the
	 * script, and restoreOldDatabase runs pg_restore from its bin folder.
	 */
	private String strTargetDir = "/usr/local/pgsql";
	/**
	 * Old install folder taken from the HOME= line of the existing script; pg_dump is run from its
	 * bin folder because the old cluster needs the old binaries.
	 */
	private String strOldTargetDir = "/usr/local/pgsql";
	/**
	 * Only stored and returned here; no shown method acts on it.
	 */
	private boolean bStartPG    = false;
	/**
	 * Decides whether saveConfiguration creates the /etc/rc3.d/S96pgsql link; the other rc links
	 * are made either way.
	 */
	private boolean bStartAtBoot = true;
	/**
	 * Set by loadConfiguration; when false, the grep steps are skipped and the fields keep their
	 * defaults or setter values.
	 */
	private boolean bPGScriptPresent = false;
	
	/**
	 * Target of every warning shown from a catch block here; left null, the catch itself would
	 * fail.
	 */
	private Wizard theWizard;
	
	private boolean bRunLevel3 = false;
	private boolean bPGStoppedByInstallation = false;
	private boolean bModifiedSystem = false;
	private boolean bNeedUpgrade = false;
	
	public boolean isRunLevel3() {
	    return bRunLevel3;
    }
	public void setWizard(Wizard wizard) {
		theWizard = wizard;
	}
	public boolean getStartAtBoot() {
		return bStartAtBoot;
	}
	/**
	 * A null argument throws NullPointerException from booleanValue.
	 */
	public void setStartAtBoot(Boolean start) {
		bStartAtBoot = start.booleanValue();
	}
	public boolean getNeedUpgrade() {
		return bNeedUpgrade;
	}
	public boolean getStartPG() {
		return bStartPG;
	}
	public void setStartPG(Boolean start) {
		bStartPG = start.booleanValue();
	}
	public boolean isPGStoppedByInstallation() {
	    return bPGStoppedByInstallation;
    }
    public void setUserName(String user) {
		strUserName = user;
	}
	public String getUserName() {
		return strUserName;
	}
    public String getName() {
        return "PGConfiguration";
    }
    public String getTargetDir() {
        return strTargetDir;
    }
    /**
     * SavePGConfigurationAction calls this by name through the custom service's invokeMethod, so
     * its name and single String parameter must stay as they are.
     */
    public void setTargetDir(String dir) {
        strTargetDir = dir;
    }
    public String getDataDir() {
        return strDataDir;
    }
    public void setDataDir(String dir) {
        strDataDir = dir;
    }
    public boolean getModifiedSystem() {
        return bModifiedSystem;
    }
    public void setModifiedSystem(boolean modify) {
        bModifiedSystem = modify;
    }
	/**
	 * Detects the run level, reads the current settings from the /etc/init.d/pgsql.sh script
	 * and dumps the old databases when an upgrade is needed.
	 */
	public void loadConfiguration() 
	{
		String strLine;
		InputStream input;

		try {
		    Process processDetectRunLevel; 
		    processDetectRunLevel = Runtime.getRuntime().exec("who -r");
            processDetectRunLevel.waitFor();
            InputStream retDataStream = processDetectRunLevel.getInputStream();
            // The output is read in one call, sized by available(), after the process has exited.
            int nBytes = retDataStream.available();
            byte[] bytes = new byte[nBytes];
            retDataStream.read(bytes, 0, nBytes);
            String retData = new String(bytes);
            // An output shorter than 22 characters makes substring throw; the catch shows a
            // warning and bRunLevel3 keeps its previous value, false by default.
            bRunLevel3 = (retData.substring(21, 22).compareTo("3") == 0);
		} catch(Exception ex) {
		    theWizard.getUI().displayUserMessage("Warning", "Exception: " + ex, 3);
		}
		
		// check if the pgsql.sh script is already present
		File filePGexe = new File("/etc/init.d/pgsql.sh");
		if( filePGexe.exists() && filePGexe.isFile() )
		{
		    bPGScriptPresent = true;
		} else {
			bPGScriptPresent = false;
		}
		// detect start at boot feature
		File fileStartStopScript = new File("/etc/rc3.d/S96pgsql");
		// With the boot link present the flag is true; without it, a fresh system with no script
		// gets true, but an existing script with no link gets false.
		if( fileStartStopScript.exists() && fileStartStopScript.isFile() )
		{
		    bStartAtBoot = true;
		} else {
			bStartAtBoot   = !bPGScriptPresent;
		}
		
		// get the PGDATA directory (data directory), the user name and the install directory
		if( bPGScriptPresent )
		{
			try {
				// The value after the first '=' is trimmed, so
				// "PGDATA=/export/home/postgres/data\n" gives "/export/home/postgres/data", and
				// strDataDir becomes "/export/home/postgres".
				Process process = Runtime.getRuntime().exec("grep PGDATA= /etc/init.d/pgsql.sh");
				process.waitFor();
				input = process.getInputStream();
				int nBytes = input.available();
				byte[] bytes = new byte[nBytes];
				input.read(bytes, 0, nBytes);
				strLine = new String( bytes );
				if( strLine != "" ) 
				{
					int idx = strLine.indexOf("=");
					// idx > 0 requires at least one character before '=', so an output starting
					// with '=' is ignored.
					if( idx > 0 )
					{
						String strTitle = strLine.substring( 0, idx ).trim();
						// PG parameter
						String value = strLine.substring( idx + 1, strLine.length() ).trim();
						// path of the PG_VERSION file inside the data directory
						String strPGVersion = value + "/PG_VERSION";
						// drop the trailing '/data' (5 characters) - just for the dialog
						if( value.length() > 5 )
						    strDataDir = value.substring(0, value.length() - 5);
						// now proceed and detect the PG version
						File filePG = new File(strPGVersion);
						// A first line of PG_VERSION that is not a number makes parseDouble throw,
						// which skips the LOGNAME and HOME reads below because they share this try
						// block.
						if( filePG.exists() )
						{
						    RandomAccessFile filePGVer = new RandomAccessFile(strPGVersion, "r");
						    strLine = filePGVer.readLine();
						    // Compared as numbers: "7.4" and "8.0" are below 8.1, "10" is not.
						    if( strLine != null && Double.parseDouble(strLine) < 8.1 )
						        bNeedUpgrade = true;
						}
					}
				}
				
				// The LOGNAME value becomes the user for the JDBC connections and for the -U
				// option of pg_dump and pg_restore.
				process = Runtime.getRuntime().exec("grep LOGNAME= /etc/init.d/pgsql.sh");
				process.waitFor();
				input = process.getInputStream();
				nBytes = input.available();
				bytes = new byte[nBytes];
				input.read(bytes, 0, nBytes);
				strLine = new String( bytes );
				if( strLine != "" ) 
				{
					int idx = strLine.indexOf("=");
					if( idx > 0 )
					{
					    String strTitle = strLine.substring( 0, idx ).trim();
					    // PG parameter
					    String value = strLine.substring( idx + 1, strLine.length() ).trim();
						strUserName = value;
					}
				}
				
				// The HOME value is kept as the old install folder, which is the source of the
				// pg_dump binary.
				process = Runtime.getRuntime().exec("grep HOME= /etc/init.d/pgsql.sh");
				process.waitFor();
				input = process.getInputStream();
				nBytes = input.available();
				bytes = new byte[nBytes];
				input.read(bytes, 0, nBytes);
				strLine = new String( bytes );
				if( strLine != "" ) 
				{
					int idx = strLine.indexOf("=");
					if( idx > 0 )
					{
					    String strTitle = strLine.substring( 0, idx ).trim();
					    // PG parameter
					    String value = strLine.substring( idx + 1, strLine.length() ).trim();
						strOldTargetDir = value;
					}
				}
			   
			} catch(Exception ex) {
			    theWizard.getUI().displayUserMessage("Warning", "Exception: " + ex, 3);
			}
		}
		
		// save old data dir
		strOldDataDir = strDataDir;
		
		// The dump runs here, before saveConfiguration rewrites pgsql.sh, so the check, start and
		// stop calls in dumpOldDatabase still drive the old server.
		if( bNeedUpgrade )
		    dumpOldDatabase();
	}	
	/**
	 * Writes the /etc/init.d/pgsql.sh script from the pgsql.txt template and
	 * recreates the links in the rc folders.
	 */	
	public void saveConfiguration() 
	{	    
		// The rc entries made below are hard links to this file (ln without -s), so they share its
		// content and its execute bit.
		String strS96pgsql = "/etc/init.d/pgsql.sh";
		
		// replace the /etc/init.d/pgsql.sh file with new one
		try { 
		    // make the init.d and rc* folders accessible
			Process processChmod; 
			// Each command is waited for and its three streams closed before the next one starts,
			// so the folders are writable before any file in them is touched.
			processChmod = Runtime.getRuntime().exec("chmod u+rw /etc/init.d");
			processChmod.waitFor();
	        processChmod.getOutputStream().close();
	        processChmod.getInputStream().close();
	        processChmod.getErrorStream().close();
	        processChmod = Runtime.getRuntime().exec("chmod u+rw /etc/rc3.d");
	        processChmod.waitFor();
            processChmod.getOutputStream().close();
            processChmod.getInputStream().close();
            processChmod.getErrorStream().close();
	        processChmod = Runtime.getRuntime().exec("chmod u+rw /etc/rc2.d");
            processChmod.waitFor();
            processChmod.getOutputStream().close();
            processChmod.getInputStream().close();
            processChmod.getErrorStream().close();
            processChmod = Runtime.getRuntime().exec("chmod u+rw /etc/rc1.d");
            processChmod.waitFor();
            processChmod.getOutputStream().close();
            processChmod.getInputStream().close();
            processChmod.getErrorStream().close();
            processChmod = Runtime.getRuntime().exec("chmod u+rw /etc/rc0.d");
            processChmod.waitFor();
            processChmod.getOutputStream().close();
            processChmod.getInputStream().close();
            processChmod.getErrorStream().close();
            // make an existing script writable
            File scriptS96pgsql = new File(strS96pgsql);
            if( scriptS96pgsql.isFile() )
            {
                processChmod = Runtime.getRuntime().exec("chmod u+rw " + strS96pgsql);
                processChmod.waitFor();
                processChmod.getOutputStream().close();
                processChmod.getInputStream().close();
                processChmod.getErrorStream().close();
            }
            // fill in the placeholders of the template
			RandomAccessFile fileTemplate = new RandomAccessFile(strTargetDir + strSeparator + 
                    "pgsql.txt", "r");
			RandomAccessFile fileS96pgsql = new RandomAccessFile(strS96pgsql, "rw");
			// Mode "rw" does not truncate an existing file; without setLength(0), a shorter new
			// script would keep the tail of the old one.
			fileS96pgsql.setLength(0);
			String strLineIn = fileTemplate.readLine();
			String strHeader;
			String strFooter;	
			String strLineOut;
			int nIndex;
			while( strLineIn != null )
			{
				strLineOut = strLineIn;
				// first replace the string d$(pgsql_install)
				nIndex = strLineOut.indexOf("d$(pgsql_install)");
				// indexOf rescans from the start of the rewritten line, so every occurrence is
				// replaced; 17 is the length of "d$(pgsql_install)". For example, "cd
				// d$(pgsql_install)/bin" with strTargetDir "/usr/local/pgsql" becomes "cd
				// /usr/local/pgsql/bin".
				while( nIndex >= 0 )
				{
					strHeader = strLineOut.substring( 0, nIndex );
					// When the token ends the line, the footer is empty, so the value is appended
					// with nothing after it.
					if( strLineOut.length() > ( nIndex + 17 ) )
					{
						strFooter = strLineOut.substring( nIndex + 17 );
					}
					else
					{
						strFooter = "";
					}
					strLineOut = strHeader + strTargetDir + strFooter;
					nIndex = strLineOut.indexOf("d$(pgsql_install)");
				}
				// then (user)
				nIndex = strLineOut.indexOf("u$(pgsql_user)");
				// Same scheme for "u$(pgsql_user)", whose length is 14.
				while( nIndex >= 0 )
				{
					strHeader = strLineOut.substring( 0, nIndex );
					if( strLineOut.length() > ( nIndex + 14 ) )
					{
						strFooter = strLineOut.substring( nIndex + 14 );
					}
					else
					{
						strFooter = "";
					}
					strLineOut = strHeader + strUserName + strFooter;
					nIndex = strLineOut.indexOf("u$(pgsql_user)");
				}
				// data of data directory
				nIndex = strLineOut.indexOf("d$(pgsql_data)");
				// Same scheme for "d$(pgsql_data)", also 14 long; it is replaced by strDataDir,
				// the parent folder, not by strDataDir + "/data".
				while( nIndex >= 0 )
				{
					strHeader = strLineOut.substring( 0, nIndex );
					if( strLineOut.length() > ( nIndex + 14 ) )
					{
						strFooter = strLineOut.substring( nIndex + 14 );
					}
					else
					{
						strFooter = "";
					}
					strLineOut = strHeader + strDataDir + strFooter;
					nIndex = strLineOut.indexOf("d$(pgsql_data)");
				}
				// write to S96pgsql
				strLineOut = strLineOut + "\n";
				fileS96pgsql.write(strLineOut.getBytes());
				strLineIn = fileTemplate.readLine();
			}
			fileS96pgsql.close();
			fileTemplate.close();
			
			// The execute bit is set on the script itself, and the hard links created next share
			// it.
			processChmod = Runtime.getRuntime().exec("chmod u+x " + strS96pgsql );
			processChmod.waitFor();
            processChmod.getOutputStream().close();
            processChmod.getInputStream().close();
            processChmod.getErrorStream().close();

			// delete the old links and create new ones
			// rm /etc/rc3.d/S96pgsql
			Process processRemoveCreate;
			// Old links are removed first because ln fails if the target exists; exit codes are
			// not read, so an absent link does not stop the sequence.
			processRemoveCreate = Runtime.getRuntime().exec("rm /etc/rc3.d/S96pgsql");
			processRemoveCreate.waitFor();
			processRemoveCreate.getOutputStream().close();
            processRemoveCreate.getInputStream().close();
            processRemoveCreate.getErrorStream().close();
			// rm /etc/rc2.d/K09pgsql /etc/rc1.d/K09pgsql /etc/rc0.d/K09pgsql 
			processRemoveCreate = Runtime.getRuntime().exec("rm /etc/rc2.d/K09pgsql /etc/rc1.d/K09pgsql /etc/rc0.d/K09pgsql");
			processRemoveCreate.waitFor();
			processRemoveCreate.getOutputStream().close();
            processRemoveCreate.getInputStream().close();
            processRemoveCreate.getErrorStream().close();
			// ln /etc/init.d/pgsql.sh /etc/rc2.d/K09pgsql
			processRemoveCreate = Runtime.getRuntime().exec("ln " + strS96pgsql + " /etc/rc2.d/K09pgsql");		
			processRemoveCreate.waitFor();
			processRemoveCreate.getOutputStream().close();
            processRemoveCreate.getInputStream().close();
            processRemoveCreate.getErrorStream().close();			
			// ln /etc/init.d/pgsql.sh /etc/rc1.d/K09pgsql
			processRemoveCreate = Runtime.getRuntime().exec("ln " + strS96pgsql + " /etc/rc1.d/K09pgsql");		
			processRemoveCreate.waitFor();
			processRemoveCreate.getOutputStream().close();
            processRemoveCreate.getInputStream().close();
            processRemoveCreate.getErrorStream().close();			
			// ln /etc/init.d/pgsql.sh /etc/rc0.d/K09pgsql
			processRemoveCreate = Runtime.getRuntime().exec("ln " + strS96pgsql + " /etc/rc0.d/K09pgsql");		
			processRemoveCreate.waitFor();
			processRemoveCreate.getOutputStream().close();
            processRemoveCreate.getInputStream().close();
            processRemoveCreate.getErrorStream().close();			
			// and finally ln /etc/init.d/pgsql.sh /etc/rc3.d/S96pgsql				
			if( bStartAtBoot )
			{
			    processRemoveCreate = Runtime.getRuntime().exec("ln " + strS96pgsql + " /etc/rc3.d/S96pgsql");		
			    processRemoveCreate.waitFor();
			    processRemoveCreate.getOutputStream().close();
	            processRemoveCreate.getInputStream().close();	            processRemoveCreate.getErrorStream().close();			
			}
		} catch(Exception ex) {
		    // Steps after the one that threw are skipped, so the script or the links may be left
		    // half done.
		    theWizard.getUI().displayUserMessage("Warning", "Exception: " + ex, 3);
		}
	}
	
	/**
	 * Requires strUserName and strOldTargetDir from loadConfiguration; each database is dumped to
	 * strOldDataDir/<name>.dmp, for example "/export/home/postgres/sales.dmp", which lies outside
	 * the data folder that is moved at the end.
	 */
	public void dumpOldDatabase() {
		try {
			
			Process processUpgrade;
			processUpgrade = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh check");
			// A nonzero exit from "check" is taken to mean the server is not running, so it is
			// started before the JDBC listing.
			if (processUpgrade.waitFor() != 0) {
				processUpgrade.getOutputStream().close();
	            processUpgrade.getInputStream().close();
	            processUpgrade.getErrorStream().close();
				/* start old postgres daemon */
				processUpgrade = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh start");
				processUpgrade.waitFor();
				processUpgrade.getOutputStream().close();
	            processUpgrade.getInputStream().close();
	            processUpgrade.getErrorStream().close();			
			}
			/* get list of databases */
			PostgreSQL psql = new PostgreSQL();
			ArrayList dbList1 = psql.getDatabaseList(strUserName);
			
			Iterator it = dbList1.iterator();
			// dbList is emptied and refilled with the fresh names, so a second call does not
			// append duplicates.
			dbList.clear();
			while (it.hasNext()) {
				dbList.add(it.next());
			}	
			
			/* export databases */
			it = dbList.iterator();
			while (it.hasNext()) {
				String dbname = it.next().toString();
				String sql = strOldTargetDir + "/bin/pg_dump -Fc -U" + strUserName;
				sql += " -f " + strOldDataDir + "/" + dbname + ".dmp ";
				sql += dbname;
				System.out.println("Dumping database: " + sql);
				processUpgrade = Runtime.getRuntime().exec(sql);
				processUpgrade.waitFor();
				processUpgrade.getOutputStream().close();
	            processUpgrade.getInputStream().close();
	            processUpgrade.getErrorStream().close();
			}
			
			/* stop the old postgres daemon */
			processUpgrade = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh stop");
			processUpgrade.waitFor();
			processUpgrade.getOutputStream().close();
	        processUpgrade.getInputStream().close();
	        processUpgrade.getErrorStream().close();			
			
			/* move the data dir to data.old */
			processUpgrade = Runtime.getRuntime().exec("/bin/mv " + strOldDataDir + "/data " + strOldDataDir + "/data.old");
			processUpgrade.waitFor();
			processUpgrade.getOutputStream().close();
	        processUpgrade.getInputStream().close();
	        processUpgrade.getErrorStream().close();
		} catch(Exception ex) {
		    theWizard.getUI().displayUserMessage("Warning", "Exception: " + ex, 3);
		}
	}
	
	/**
	 * Restores into whatever server pgsql.sh starts at this point; after saveConfiguration, that
	 * script points at strTargetDir.
	 */
	public void restoreOldDatabase() {
		
		// Returns early when no dump has filled dbList on this object, or when the old server
		// listed no databases.
		if (dbList.size() <= 0) {
			return;
		}
		
		try {
			Process processUpgrade;
			processUpgrade = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh check");
			if (processUpgrade.waitFor() != 0) {
				processUpgrade.getOutputStream().close();
	            processUpgrade.getInputStream().close();
	            processUpgrade.getErrorStream().close();
				/* start postgres daemon */
				processUpgrade = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh start");
				processUpgrade.waitFor();
				processUpgrade.getOutputStream().close();
	            processUpgrade.getInputStream().close();
	            processUpgrade.getErrorStream().close();			
			}

			PostgreSQL psql = new PostgreSQL();		
			
			/* create databases and restore from backup */
			Iterator it = dbList.iterator();
			
			while (it.hasNext()) {
				String dbname = it.next().toString();
				// createDatabase drops an existing database of the same name first, so each
				// restore goes into a new, empty database.
				psql.createDatabase(strUserName, dbname);
				
				/* restore from backup */
				String sql = strTargetDir + "/bin/pg_restore -Fc -U" + strUserName;
				sql += " -d " + dbname;
				sql += " ";
				sql += strOldDataDir + "/" + dbname + ".dmp";
				System.out.println("Restore database: " + sql);
				processUpgrade = Runtime.getRuntime().exec(sql);
				processUpgrade.waitFor();
				processUpgrade.getOutputStream().close();
	            processUpgrade.getInputStream().close();
	            processUpgrade.getErrorStream().close();
			}
			/* stop the postgres daemon */
			processUpgrade = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh stop");
			processUpgrade.waitFor();
			processUpgrade.getOutputStream().close();
	        processUpgrade.getInputStream().close();
	        processUpgrade.getErrorStream().close();
		} catch(Exception ex) {
		    theWizard.getUI().displayUserMessage("Warning", "Exception: " + ex, 3);
		}
	}	
	
	/**
	 * Names listed by dumpOldDatabase and replayed by restoreOldDatabase; it is the only state
	 * carried between the two calls.
	 */
	private ArrayList dbList = new ArrayList();		
}
