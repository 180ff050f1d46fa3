/*
 * Shared base for platform-specific installer helpers: subclasses supply OS details through the
 * abstract methods, while the concrete methods detect an existing installation from its init
 * script, fill $REPLACE(key) placeholders in init-script templates, stop running services, link
 * system libraries and adjust the syslog configuration. The is...Exist checks read the install
 * directory out of an existing /etc/init.d script, or fall back to the subclass default, and store
 * it in RunTimeContext along with the new-install flag. Later steps such as replaceItems,
 * linkSysLib, uninstallLinkFile and createUserScript read that directory back from RunTimeContext.
 * linkSysLib records each symlink it makes in a list file that uninstallLinkFile later consumes.
 * The static bFirstCheck flag and startScript are shared by every instance.
 */
package com.installshield.util.PlatformChecker;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraException.AsigraException;
import com.installshield.AsigraException.LibNotExistException;
import com.installshield.AsigraProduct.AsigraUninstall;
import com.installshield.RedhatMenu.MenuOperatorAction;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.Commander;
import com.installshield.util.RunTimeContext;
import com.installshield.util.ServiceScript;
import com.installshield.util.SysLibItemHolder;
import com.installshield.util.conditions.NewInstallCondition;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class Checker {
    /**
     * Static, so shared across all Checker instances; isScriptExist and isBillingScriptExist store
     * the install directory and new-install flag only while it is true and then clear it, and each
     * constructor call sets it back to true.
     */
    protected static boolean bFirstCheck = true;
    /**
     * Name of the list file kept directly under the install directory; linkSysLib writes one
     * symlink path per line into it and uninstallLinkFile reads those paths back to delete them.
     */
    protected String linkFileList = "sysliblist";
    public Checker() {
        bFirstCheck = true;
    }

    /**
     * Platform-specific steps that each concrete subclass provides; the shared methods below fall
     * back to getSysDefaultInstallation, getBillingDefaultInstallation and
     * getClientDefaultInstallation when no existing init script gives a directory.
     */
    public abstract String getOSName();
    public abstract int  getRunTimeLevel() throws AsigraException;
    public abstract void creatDsystemScript(boolean createLink)throws AsigraException;
    public abstract void creatClientcript(boolean createLink)throws AsigraException;
    public abstract void creatBillingScript(boolean createLink)throws AsigraException;
    public abstract boolean isThisChecker();
    public abstract void configSysLog() throws AsigraException;
    public abstract String getSysLogName();
    public abstract boolean detectStartAtBoot() throws AsigraException;
    public abstract void installIcon(MenuOperatorAction action)throws AsigraException;
    public abstract void unInstallIcon(MenuOperatorAction action)throws AsigraException;

    public abstract void checkSysLib() throws LibNotExistException ;
    public abstract void preUninstall(AsigraUninstall un);
    public abstract void postUnInstall(AsigraUninstall un);
    public abstract boolean isInstallProduct(String productName);
    public abstract String getSysDefaultInstallation();
    public abstract String getBillingDefaultInstallation();
    public abstract String getClientDefaultInstallation();
    public abstract void buildIcon(MenuOperatorAction action,ProductBuilderSupport builproduct)  ;
    public abstract void putRequiredDBLib(String libName);
    /**
     * Writes a one-line launcher into dsuser.bin under the install directory that starts
     * dsuser.jar with the bundled _jvm, using a 20 MB initial and 200 MB maximum heap; for install
     * dir /opt/x the file holds "/opt/x/_jvm/bin/java -Xms20m -Xmx200m -jar /opt/x/dsuser.jar".
     */
    public void createUserScript()  {
		String target_dir=(String)RunTimeContext.getInstallDir();
		String dsuser=target_dir+"/"+"_jvm/bin/java -Xms20m -Xmx200m -jar "+target_dir+"/dsuser.jar";
		String filename=target_dir+"/"+"dsuser.bin";
		BufferedWriter bfd=null;
        // Any exception while opening or writing is caught and dropped; the finally block still
        // closes the writer when it was opened, which flushes the buffered text.
        try {
        	bfd=new BufferedWriter(new FileWriter(filename));
			bfd.write(dsuser);
		} catch (Exception e) {
		}finally {
        	if(bfd!=null)
        		try {
					bfd.close();
				} catch (IOException e1) {
				}
        }

	}
    // Deletes every file listed in the link list, then the list itself
    protected void uninstallLinkFile() {
        String fileName =RunTimeContext.getInstallDir()+"/"+linkFileList;
        String line="";
        try {
            BufferedReader fin = new BufferedReader(new FileReader(fileName));
            // Each line is taken as a full path to a link; paths that no longer exist are skipped.
            while ((line = fin.readLine())!=null){
                File f = new File(line);
                if (f.exists()) {
                    f.delete();
                }
            }
            // The list file is removed only after its entries have been processed, because its
            // lines drive the loop above.
            File linkfile = new File(fileName);
          if (linkfile.exists()) {
              linkfile.delete();
          }
        } catch (IOException ex) {
            // A missing list file raises FileNotFoundException, an IOException, so it ends up
            // here: nothing is deleted and only a debug print occurs.
            DebugPrinter.print(ex);
        }
    }

	/**
	 * Static, so one value is shared by all instances through the setter and getter below.
	 */
	protected static String startScript;

    public static void setStartScript(String s){
    	startScript=s;
    }

    public static String getStartScript(){
    	return startScript;
    }

    /**
     * Recognises only "dsbilling", case-insensitively; any other name returns false with no side
     * effects. It reports whether /etc/init.d/dsbilling.sh exists and takes the install directory
     * from that script's DSSHOME_DIR= line, or from getBillingDefaultInstallation when the script
     * is absent or has no such line.
     */
    public boolean isBillingScriptExist(String name){
        if (name.equalsIgnoreCase("dsbilling")) {
            boolean bExist = false;
            String script = "/etc/init.d/dsbilling.sh";
            String install_dir = getBillingDefaultInstallation();
            try {
				File f = new File(script);
				bExist = f.exists();
				if (bExist) {
					FileReader inF = new FileReader(script);
					BufferedReader inBuff = new BufferedReader(inF);
					String line = "";
					while ((line = inBuff.readLine()) != null) {
						int idx = line.indexOf("DSSHOME_DIR=");
						if (idx >= 0) {
							// The semicolon is searched from the start of the line; with none, the
							// value runs to the end of the line.
							int idx1 = line.indexOf(";");
							if (idx1 < 0) {
								idx1 = line.length();
							}

							// 12 is the length of "DSSHOME_DIR=". For the line
							// DSSHOME_DIR="/opt/dsbill"; export DSSHOME_DIR the semicolon is at
							// 25, so substring(12, 25) gives "/opt/dsbill" with its quotes, which
							// the steps below strip.
							install_dir = line.substring(idx + 12, idx1);
							;
							break;
						}
					}
					inBuff.close();
					inF.close();
				}
			} catch (Exception e) {
				DebugPrinter.print(e);
			}
            DebugPrinter.print(install_dir);
            // At most one leading and one trailing double quote are removed.
            if (install_dir.startsWith("\"")) {
                install_dir = install_dir.substring(1, install_dir.length());
            }
            if (install_dir.endsWith("\"")) {
                install_dir = install_dir.substring(0, install_dir.length() - 1);
            }
			// Only the first check after construction writes to RunTimeContext; a missing script
			// marks the run as a new installation.
			if (bFirstCheck) {
				bFirstCheck=false;
				RunTimeContext.putInstallDir(install_dir);
				NewInstallCondition.setNewInstallation(!(bExist));
            }
            return bExist;
        }

        return false;
    }
    /**
     * Same procedure as isBillingScriptExist, for "dssystem", reading /etc/init.d/dssys.sh and
     * falling back to getSysDefaultInstallation. Both methods share bFirstCheck, so whichever runs
     * first after construction is the one whose directory is stored.
     */
    public boolean isScriptExist(String name){
        if (name.equalsIgnoreCase("dssystem")) {
            boolean bExist = false;
            String script = "/etc/init.d/dssys.sh";
            String install_dir = getSysDefaultInstallation();
            try {
				File f = new File(script);
				bExist = f.exists();
				if (bExist) {
					FileReader inF = new FileReader(script);
					BufferedReader inBuff = new BufferedReader(inF);
					String line = "";
					while ((line = inBuff.readLine()) != null) {
						int idx = line.indexOf("DSSHOME_DIR=");
						if (idx >= 0) {
							int idx1 = line.indexOf(";");
							if (idx1 < 0) {
								idx1 = line.length();
							}
							install_dir = line.substring(idx + 12, idx1);
							;
							break;
						}
					}
					inBuff.close();
					inF.close();
				}
			} catch (Exception e) {
				DebugPrinter.print(e);
			}
            DebugPrinter.print(install_dir);
            if (install_dir.startsWith("\"")) {
                install_dir = install_dir.substring(1, install_dir.length());
            }
            if (install_dir.endsWith("\"")) {
                install_dir = install_dir.substring(0, install_dir.length() - 1);
            }
            if (bFirstCheck) {
            	bFirstCheck=false;
                RunTimeContext.putInstallDir(install_dir);
                NewInstallCondition.setNewInstallation(!(bExist));
            }
            return bExist;
        }

        return false;
    }
    /**
     * Handles "dsclient" only; the script path comes from ServiceScript rather than a fixed path,
     * and the directory falls back to getClientDefaultInstallation.
     */
    public boolean isCliScriptExist(String name){
        if (name.equalsIgnoreCase("dsclient")) {
            boolean bExist = false;
            ServiceScript ss = new ServiceScript(true);
            String script = ss.getServiceScript();
            DebugPrinter.print("script =" +script);
            String install_dir = getClientDefaultInstallation();
            try {
				File f = new File(script);
				bExist = f.exists();
				if (bExist) {
					FileReader inF = new FileReader(script);
					BufferedReader inBuff = new BufferedReader(inF);
					String line = "";
					while ((line = inBuff.readLine()) != null) {
						// Each line is checked for DSCHOME_DIR= before DSSHOME_DIR=; both prefixes
						// are 12 characters, so the same offset works, and the first line holding
						// either one ends the scan.
						int idx = line.indexOf("DSCHOME_DIR=");
						if (idx >= 0) {
							int idx1 = line.indexOf(";");
							if (idx1 < 0) {
								idx1 = line.length();
							}

							install_dir = line.substring(idx + 12, idx1);
							;
							break;
						}
						idx = line.indexOf("DSSHOME_DIR=");
						if (idx >= 0) {
							int idx1 = line.indexOf(";");
							if (idx1 < 0) {
								idx1 = line.length();
							}

							install_dir = line.substring(idx + 12, idx1);
							;
							break;
						}
					}
					inBuff.close();
					inF.close();
				}
			} catch (Exception e) {
				DebugPrinter.print(e);
			}
            DebugPrinter.print(install_dir);
            if (install_dir.startsWith("\"")) {
                install_dir = install_dir.substring(1, install_dir.length());
            }
            if (install_dir.endsWith("\"")) {
                install_dir = install_dir.substring(0, install_dir.length() - 1);
            }
                // Unlike the other two checks, this stores the directory and new-install flag on
                // every call, without consulting or clearing bFirstCheck.
                RunTimeContext.putInstallDir(install_dir);
                NewInstallCondition.setNewInstallation(!(bExist));
            return bExist;
        }

        return false;
    }
    /**
     * Only "dsoper" is recognised; it counts as installed when DS-Operator.bin is present in the
     * install directory currently held by RunTimeContext.
     */
    public boolean isModExist(String name){
        if (name.equalsIgnoreCase("dsoper")) {
            File f = new File(RunTimeContext.getInstallDir() +"/DS-Operator.bin");
            return f.exists() ;
        }

        return false ;
    }
     /**
      * Makes sure daemon-facility messages at info level are logged to a file. When
      * /etc/syslog.conf already holds a matching rule the file is left unchanged; otherwise a
      * daemon.info rule pointing at the given path is appended and syslogd is told to reload.
      */
     public void doConfigSysLog(String strDaemonInfoFile) throws AsigraException {
         try {
              boolean bDaemonInfoFile = false;
              RandomAccessFile fileSysLogConf = new RandomAccessFile("/etc/syslog.conf", "r");
              String strLineIn = fileSysLogConf.readLine();
              int nIndex = 0;
              while ( strLineIn != null ){
                   // Within each line the patterns are tried in order daemon.info, daemon.*,
                   // *.info, *.*, and the first line that matches any of them ends the scan.
                   if ( (nIndex = strLineIn.indexOf("daemon.info")) >= 0 ){
                        nIndex = strLineIn.indexOf("/");
                        // The log path is taken from the first slash to the end of the line, e.g.
                        // "daemon.info   /var/log/messages" gives "/var/log/messages".
                        strDaemonInfoFile = strLineIn.substring(nIndex);
                        strDaemonInfoFile.trim();
                        bDaemonInfoFile = true;
                        break;
                   }
                   if ( (nIndex = strLineIn.indexOf("daemon.*")) >= 0 ){
                        nIndex = strLineIn.indexOf("/");
                        strDaemonInfoFile = strLineIn.substring(nIndex);
                        strDaemonInfoFile.trim();
                        bDaemonInfoFile = true;
                        break;
                   }
                   if ( (nIndex = strLineIn.indexOf("*.info")) >= 0 ){
                        nIndex = strLineIn.indexOf("/");
                        strDaemonInfoFile = strLineIn.substring(nIndex);
                        strDaemonInfoFile.trim();
                        bDaemonInfoFile = true;
                        break;
                   }
                   if ( (nIndex = strLineIn.indexOf("*.*")) >= 0 ){
                        nIndex = strLineIn.indexOf("/");
                        strDaemonInfoFile = strLineIn.substring(nIndex);
                        strDaemonInfoFile.trim();
                        bDaemonInfoFile = true;
                        break;
                   }
                   strLineIn = fileSysLogConf.readLine();
              }
              fileSysLogConf.close();
              if ( bDaemonInfoFile == false ){
                   // The original is renamed with an external mv and then copied back line by line
                   // into a new /etc/syslog.conf; waitFor makes sure the rename has finished
                   // before the old file is opened.
                   Process processRenameFile = Runtime.getRuntime().exec("mv /etc/syslog.conf " +"/etc/syslog.conf.old");
                   processRenameFile.waitFor();
                   RandomAccessFile fileSysLogConfOld = new RandomAccessFile("/etc/syslog.conf.old", "r");
                   fileSysLogConf = new RandomAccessFile("/etc/syslog.conf", "rw");
                   strLineIn = fileSysLogConfOld.readLine();
                   String strLineOut = null;
                   while ( strLineIn != null ){
                        strLineOut = strLineIn;
                        strLineOut += "\n";
                        fileSysLogConf.write(strLineOut.getBytes());
                        strLineIn = fileSysLogConfOld.readLine();
                   }
                   // The appended rule is separated from the path by tabs and uses the path passed
                   // in by the caller.
                   strLineOut = "daemon.info\t\t\t\t\t" + strDaemonInfoFile + "\n";
                   fileSysLogConf.write(strLineOut.getBytes());
                   fileSysLogConf.close();
                   fileSysLogConfOld.close();
                   Process processDeleteOldFile = Runtime.getRuntime().exec("rm /etc/syslog.conf.old" );
                   processDeleteOldFile.waitFor();
                   // touch creates the target log file so it exists before syslogd reopens its
                   // outputs.
                   Process processCreateFile = Runtime.getRuntime().exec("touch " + strDaemonInfoFile);
                   processCreateFile.waitFor();
                   // SIGHUP makes syslogd reread its configuration without a full restart.
                   Process processRestart = Runtime.getRuntime().exec("pkill -HUP syslogd");
                   processRestart.waitFor();
              }
         }  catch ( FileNotFoundException fe ) {
         }  catch ( Exception e ) {
        	 throw new AsigraException(e);
         }
    }

    // Substitutes the $REPLACE(key) placeholders of a script template
    public String replaceItems(String s){
        StringBuffer data = new StringBuffer(s);
    	int idx;
		// "$REPLACE(" is 9 characters, so the key starts at idx + 9 and ends at the next ')'. For
		// "$REPLACE(install_dir)" the key is install_dir, and the whole span through the ')' is
		// swapped for the value.
		while ((idx = data.indexOf("$REPLACE(")) >= 0) {
			int idx2 = data.indexOf(")", idx);
			String key = data.substring(idx + 9, idx2);
			// On Linux the header depends on whether the release file at the path below exists: a
			// chkconfig-style header if it does, an INIT INFO block if not. Other systems get only
			// the ulimit lines.
			if (key.equalsIgnoreCase("dependency")) {
				String new_string = "";
				if (System.getProperty("os.name").equalsIgnoreCase("Linux")) {

					File f = new File("/etc/redhat-release");
					if (f.exists()) {
						new_string = "" + '\n';
						new_string = new_string + "# chkconfig: 35 97 20" + '\n';
						new_string = new_string + "# description: ASIGRA DS-System Daemon" + '\n';
					} else {
						new_string = "" + '\n';
						new_string = new_string + "### BEGIN INIT INFO" + '\n';
						new_string = new_string + "# Provides:        dssys.sh" + '\n';
						new_string = new_string + "# Required-Start: $local_fs $remote_fs $network $syslog cron" + '\n';
						new_string = new_string + "# Required-Stop:" + '\n';
						new_string = new_string + "# Default-Start: 3 5" + '\n';
						new_string = new_string + "# Default-Stop: 0 1 2 6" + '\n';
						new_string = new_string + "# Description: ASIGRA DS-System Daemon" + '\n';
						new_string = new_string + "### END INIT INFO" + '\n';
					}
					// The trailing "#" plus the newline added next leaves an empty comment line
					// before the ulimit commands.
					new_string = new_string + "#";
				}
				new_string = new_string + '\n';
				// The generated script lifts the core-file size limit and sets the stack limit to
				// 1024, which the shell reads in kilobytes.
				new_string = new_string + "ulimit -c unlimited" + '\n';
				new_string = new_string + "ulimit -s 1024" + '\n';
				data.replace(idx, idx2 + 1, new_string);
			}
			if(key.equalsIgnoreCase("install_dir")){
				data.replace(idx, idx2 + 1, RunTimeContext.getInstallDir());
			}
			if (key.equalsIgnoreCase("install_language")) {
				data.replace(idx, idx2 + 1, (String) RunTimeContext.get("LANGUAGE_CODE"));
			}
			if (key.equalsIgnoreCase("install_dbhome")) {
				// The database settings come from the DBParameter stored in RunTimeContext; the
				// two named types each get their own home variable. Any other type gets PGHOME,
				// e.g. home /opt/pg gives "PGHOME=/opt/pg;export PGHOME", while on SunOS it gets
				// an empty string.
				DBParameter dbp = (DBParameter) RunTimeContext.get(DBParameter.class);
				String dbhome = dbp.getDBHome();
				if (dbp.getType().equalsIgnoreCase("Oracle")) {
					dbhome = "ORACLE_HOME=" + dbhome + ";" + "export ORACLE_HOME";
				}else if(dbp.getType().equalsIgnoreCase("DB2")){
					dbhome = "DB2HOME=" + dbhome + ";" + "export DB2HOME";
				}else {
					if (System.getProperty("os.name").equalsIgnoreCase("SunOS") ) {
						dbhome = "";
					}else{
						dbhome = "PGHOME=" + dbhome + ";" + "export PGHOME";
					}
				}
				data.replace(idx, idx2 + 1, dbhome);

			}
			// Expands to a reference such as $PGHOME/bin, which only resolves in the generated
			// script if the install_dbhome line that exports that variable appears earlier.
			if (key.equalsIgnoreCase("install_dbdump")) {
				DBParameter dbp = (DBParameter) RunTimeContext.get(DBParameter.class);
				String dbhome = "";
				if (dbp.getType().equalsIgnoreCase("Oracle")) {
					dbhome =  "$ORACLE_HOME/bin";
				}else if(dbp.getType().equalsIgnoreCase("DB2")){
					dbhome = "$DB2HOME/bin";
				}else {
					if (System.getProperty("os.name").equalsIgnoreCase("SunOS") ) {
						dbhome = "";
					}else{
						dbhome = "$PGHOME/bin";
					}
				}
				data.replace(idx, idx2 + 1, dbhome);
			}

			// Library directory of the chosen database, again written in terms of the variable
			// exported for install_dbhome; the first type uses lib32 on SunOS.
			if (key.equalsIgnoreCase("install_lib")) {
				DBParameter dbp = (DBParameter) RunTimeContext.get(DBParameter.class);
				String dblib ="";
				if (dbp.getType().equalsIgnoreCase("Oracle")) {
					if(System.getProperty("os.name").equalsIgnoreCase("SunOS")){
						dblib = "$ORACLE_HOME/lib32";
					}else{
						dblib = "$ORACLE_HOME/lib";
					}
				}else if (dbp.getType().equalsIgnoreCase("DB2")) {
						dblib = "$DB2HOME/lib";
				}else {
					if (System.getProperty("os.name").equalsIgnoreCase("SunOS") ) {
						dblib = "";
					}else{
						dblib = "$PGHOME/lib";
					}
				}
				data.replace(idx, idx2 + 1, dblib);
			}
		}
		return data.toString();
    }

    /**
     * Same substitution loop as replaceItems, with header text naming the billing daemon and
     * dsbilling.sh; it handles dependency, install_dir, install_language, install_dbhome and
     * install_lib, with no install_dbdump key.
     */
    public String dsbilling_replaceItems(String s){
		StringBuffer data = new StringBuffer(s);
		int idx;
		while ((idx = data.indexOf("$REPLACE(")) >= 0) {
			int idx2 = data.indexOf(")", idx);
			String key = data.substring(idx + 9, idx2);
			if (key.equalsIgnoreCase("dependency")) {
				String new_string = "";
				if (System.getProperty("os.name").equalsIgnoreCase("Linux")) {

					File f = new File("/etc/redhat-release");
					if (f.exists()) {
						new_string = "" + '\n';
						new_string = new_string + "# chkconfig: 35 97 20" + '\n';
						new_string = new_string + "# description: ASIGRA DS-Billing Daemon" + '\n';
					} else {
						new_string = "" + '\n';
						new_string = new_string + "### BEGIN INIT INFO" + '\n';
						new_string = new_string + "# Provides:        dsbilling.sh" + '\n';
						new_string = new_string + "# Required-Start: $local_fs $remote_fs $network $syslog cron" + '\n';
						new_string = new_string + "# Required-Stop:" + '\n';
						new_string = new_string + "# Default-Start: 3 5" + '\n';
						new_string = new_string + "# Default-Stop: 0 1 2 6" + '\n';
						new_string = new_string + "# Description: ASIGRA DS-Billing Daemon" + '\n';
						new_string = new_string + "### END INIT INFO" + '\n';
					}
					new_string = new_string + "#";
				}
				new_string = new_string + '\n';
				new_string = new_string + "ulimit -c unlimited" + '\n';
				new_string = new_string + "ulimit -s 1024" + '\n';
				data.replace(idx, idx2 + 1, new_string);
			}
			if (key.equalsIgnoreCase("install_dir")) {
				data.replace(idx, idx2 + 1, RunTimeContext.getInstallDir());
			}
			if (key.equalsIgnoreCase("install_language")) {
				data.replace(idx, idx2 + 1, (String) RunTimeContext.get("LANGUAGE_CODE"));
			}
			if (key.equalsIgnoreCase("install_dbhome")) {
				DBParameter dbp = (DBParameter) RunTimeContext.get(DBParameter.class);
				String dbhome = dbp.getDBHome();
				if (dbp.getType().equalsIgnoreCase("Oracle")) {
					dbhome = "ORACLE_HOME=" + dbhome + ";" + "export ORACLE_HOME";
				} else if (dbp.getType().equalsIgnoreCase("DB2")) {
					dbhome = "DB2HOME=" + dbhome + ";" + "export DB2HOME";
				} else {
					if (System.getProperty("os.name").equalsIgnoreCase("SunOS")) {
						dbhome = "";
					} else {
						dbhome = "PGHOME=" + dbhome + ";" + "export PGHOME";
					}
				}
				data.replace(idx, idx2 + 1, dbhome);

			}
			if (key.equalsIgnoreCase("install_lib")) {
				DBParameter dbp = (DBParameter) RunTimeContext.get(DBParameter.class);
				String dblib = "";
				if (dbp.getType().equalsIgnoreCase("Oracle")) {
					if (System.getProperty("os.name").equalsIgnoreCase("SunOS")) {
						dblib = "$ORACLE_HOME/lib32";
					} else {
						dblib = "$ORACLE_HOME/lib";
					}
				} else if (dbp.getType().equalsIgnoreCase("DB2")) {
					dblib = "$DB2HOME/lib";
				} else {
					if (System.getProperty("os.name").equalsIgnoreCase("SunOS")) {
						dblib = "";
					} else {
						dblib = "$PGHOME/lib";
					}
				}
				data.replace(idx, idx2 + 1, dblib);
			}
		}
		return data.toString();
	}
    /**
     * Kills with -9 every process whose ps line contains the name. The command is written to a
     * new temporary file with a generated name on each call, and run from there so the shell
     * can expand the backquote pipeline.
     */
    protected void kill(String processName){
    	try {
			Commander com = new Commander();
			// awk prints the second ps column, the PID, and xargs joins the PIDs onto one line.
			// Matches for PIDs 101 and 202 therefore produce "kill -9 101 202".
			String cmd = "kill -9 `ps -ef | grep "+processName+"| awk {'print $2'} | xargs`";
			StringBuffer out = new StringBuffer();
			String tmpfile = com.getTempFileName();
			com.writeComFile(cmd,tmpfile);
			com.execfile(tmpfile,out);
			// The temporary command file is deleted once it has run; the command's output is only
			// logged.
			new File(tmpfile).delete();
			DebugPrinter.print(out.toString());
		} catch (Exception e) {
			DebugPrinter.print(e);
		}
    }
	/**
	 * Runs "/etc/init.d/<scriptName> stop" when that script exists and returns quietly when it
	 * does not; any error is only logged, so callers carry on.
	 */
	protected void doStopServices(String scriptName){
		try {
			String fullName = "/etc/init.d/"+scriptName;
			Commander com = new Commander();
			File f = new File(fullName);
			DebugPrinter.print(fullName);
			if (!f.exists()) {
				return ;
			}
			String cmd = fullName+"  stop" ;
			com.setCmd(cmd);
			StringBuffer out = new StringBuffer();
			com.exec(out);
			DebugPrinter.print(out.toString());
		} catch (Exception e) {
			DebugPrinter.print(e);
		}
	}

	/**
	 * Before a client install, the dsuser processes are killed and the client service is stopped
	 * so files in use can be replaced.
	 */
	public void preCliInstall(){
    	kill("dsuser");
	    doStopServices("dsclient");
    }
	/**
	 * Before a system install, the process running dsoper.jar is killed and the dssys.sh service
	 * is stopped.
	 */
	public void preSysInstall(){
		kill("dsoper.jar");
		doStopServices("dssys.sh");
	}

	/**
	 * Before a billing install, the billinggui.jar process is killed and the dsbilling.sh service
	 * is stopped.
	 */
	public void preBillingInstall(){
		kill("billinggui.jar");
		doStopServices("dsbilling.sh");
	}
	/**
	 * Creates one symlink in the install directory for each entry of the SysLibItemHolder table,
	 * where the key is the link name and the value is the absolute library path. Each link path is
	 * also written to the list file so uninstallLinkFile can remove it later.
	 */
	public  void linkSysLib()throws AsigraException {
		try {
			
	        DebugPrinter.print("link file ");
	        String targetDirName =RunTimeContext.getInstallDir()+"/"+linkFileList;
	        // FileWriter without append truncates the list, so it holds only the links made by the
	        // latest call.
	        BufferedWriter fout = new BufferedWriter(new FileWriter(targetDirName));
	        SysLibItemHolder sh = (SysLibItemHolder)RunTimeContext.get(SysLibItemHolder.class);
	        Hashtable sysInstalledPackage = sh.getSysInstalledPackage();
	        // Hashtable iteration order is unspecified, so the list lines follow no set order.
	        Iterator i = sysInstalledPackage.keySet().iterator();
	        String key = "";
	        String absName = "";
	        Commander com=new Commander();
	        while (i.hasNext()){
	            key = (String)i.next();
	            absName = (String) sysInstalledPackage.get(key);
	            // For key libfoo.so and value /usr/lib/libfoo.so with install dir /opt/ds this
	            // runs "ln -s /usr/lib/libfoo.so /opt/ds/libfoo.so" and records
	            // "/opt/ds/libfoo.so".
	            com.setCmd("ln -s " + absName+" "+RunTimeContext.getInstallDir()+"/"+key);
	            fout.write(RunTimeContext.getInstallDir()+"/"+key+"\n");
	            StringBuffer out=new StringBuffer();
	            com.exec(out);
	        }

	        fout.close();
		}catch(Exception e){
			// Any failure, including a missing SysLibItemHolder in RunTimeContext, is wrapped in
			// AsigraException.
			throw new AsigraException(e);
		}
	}
    // get all the jar we need to the product
    public abstract String[] getJDBCDriver(String strDBname) throws AsigraException;
    /**
     * Any name other than "dssystem", "dsclient" or "unixdsclient" stops the billing service. Returns the exit
     * code of the script, or 3 if it could not be run.
     */
    public int killProcess(String cmd){
    	int state = 0;
    	DebugPrinter.print("now we kill it");
		try {
			String command = "";
			if(cmd.equalsIgnoreCase("dssystem")){
				command = "/etc/init.d/dssys.sh stop";
			}else if(cmd.equalsIgnoreCase("dsclient") || cmd.equalsIgnoreCase("unixdsclient")){
				command = "/etc/init.d/dsclient stop";
			}else {
				command = "/etc/init.d/dsbilling.sh stop";
			}
			DebugPrinter.print("command = "+command);
			Process process=Runtime.getRuntime().exec(command);
			// waitFor blocks until the stop script ends and gives its exit status, which becomes
			// the return value; the streams are closed and the process destroyed afterwards.
			state=process.waitFor();
			process.getOutputStream().close();
			process.getInputStream().close();
			process.getErrorStream().close();
			process.destroy();
		}catch (Exception e) {
			// Any exception, such as the script failing to start, is reported as 3 instead of
			// being thrown.
			state = 3;
		}
    	return state;
	}

	/**
	 * Builds the header block for the client init script; on systems other than Linux it returns
	 * an empty string.
	 */
	public String getClientSettings(){
		String new_string = "";
		if (System.getProperty("os.name").equalsIgnoreCase("Linux")) {
			File f = new File("/etc/redhat-release");
			if (f.exists()) {
				new_string = ""+'\n';
				// In the chkconfig header, "35 97 20" means runlevels 3 and 5, start priority 97
				// and stop priority 20.
				new_string = new_string+"# chkconfig: 35 97 20"+'\n';
				new_string = new_string+"# description: Asigra DS-Client"+'\n';
			}else{
				new_string = ""+'\n';
				new_string = new_string+"### BEGIN INIT INFO"+'\n';
				new_string = new_string+"# Provides: Asigra DS-Client"+'\n';
				// The INIT INFO block declares that the client needs remote filesystems, syslog,
				// time, cron and postgresql started first, and that it starts in runlevels 3 and
				// 5.
				new_string = new_string+"# Required-Start: $remote_fs $syslog $time cron postgresql"+'\n';
				new_string = new_string+"# Required-Stop:"+'\n';
				new_string = new_string+"# Default-Start: 3 5"+'\n';
				new_string = new_string+"# Default-Stop: 0 1 2 6"+'\n';
				new_string = new_string+"# Description: Start the dsclient"+'\n';
				new_string = new_string+"### END INIT INFO"+'\n';
			}
		}
		return new_string;
	}
}
