/*
 * Detects a SunOS host and performs the Solaris-specific install and uninstall work. That work
 * covers building an init script from a template and linking it into the rc directories, finding
 * required libraries and the DB2 JDBC jar from pkgparam output, and deleting scripts and package
 * registry directories at uninstall. Library lookups share a SysLibItemHolder fetched from
 * RunTimeContext: checkSysLib walks its required packages, and checkLib records each resolved
 * library path back into the holder's installed-package table. Shell steps run either through
 * Commander, which fills a StringBuffer with command output, or through Runtime.exec plus waitFor,
 * so each command finishes before the next starts.
 */
package com.installshield.util.PlatformChecker;

import com.installshield.AsigraException.AsigraException;
import com.installshield.AsigraException.LibNotExistException;
import com.installshield.AsigraProduct.AsigraUninstall;
import com.installshield.util.Commander;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

public class SolarisChecker extends Checker {
    /**
     * These directory defaults are static, so a setter call changes them for every instance.
     */
    private static String strGlibDir = "/usr/local";
    private static String strPgsqlDir = "/usr/local/pgsql";
    /**
     * Must end with a slash because preUninstall appends registry names directly to it.
     */
    private static String regLocation = "/var/sadm/pkg/";
    /**
     * Directory names under regLocation that preUninstall deletes one by one.
     */
    private String[] solarisRegister = {
        "DS-SYS", "DS-SYS_CORE_FILE", "DS_OPER", "DS_OPER_CORE",
        "DS_SYS_SQL_PATH"};
    private StringBuffer pkginfo;

    public SolarisChecker() {
    }

    public static String getGlibDir() { return strGlibDir; }
    public static void setGlibDir(String dir) { strGlibDir = dir; }
    public static String getPgsqlDir() { return strPgsqlDir; }
    public static void setPgsqlDir(String dir) { strPgsqlDir = dir; }

    /**
     * An AsigraException from uninstallLinkFile skips unInstallSystem entirely and is only
     * printed, not passed to the caller.
     */
    public void postUnInstall(AsigraUninstall uninstaller) {
        try {
            uninstallLinkFile();
            unInstallSystem();
        } catch (AsigraException e) {
            com.installshield.debug.DebugPrinter.print(e);
        }
    }

    /**
     * Returns true only when the uname output contains "SunOS"; any failure to run the command
     * counts as not Solaris instead of raising an error.
     */
    public boolean isThisChecker() {
        //find out the uname from system or command
        Commander com1 = new Commander();
        StringBuffer sb = new StringBuffer();
        com1.setCmd("/usr/bin/uname");
        try {
            com1.exec(sb);
            if (sb.toString().indexOf("SunOS") < 0)
                return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getOSName() {
        return "Solaris";
    }

    /**
     * A string shorter than 22 characters or a non-digit at that column raises an exception, which
     * reaches the caller wrapped in AsigraException.
     */
    public int getRunTimeLevel() throws AsigraException {
        try {
            Commander com1 = new Commander();
            StringBuffer sb = new StringBuffer();
            com1.setCmd("who -r");
            com1.exec(sb);
            String retData = sb.toString();
            int n = retData.indexOf("run-level");
            // the run level digit sits at a fixed column of the "who -r" output
            int level = Integer.parseInt(retData.substring(21, 22));
            return level;
        } catch (Exception e) {
            throw new AsigraException(e);
        }
    }

    /**
     * Only logs the call; no billing script is produced on this platform.
     */
    public void creatBillingScript(boolean bStartAtBoot) throws AsigraException {
        com.installshield.debug.DebugPrinter.print("Calling creatBillingScript()...");
    }

    /**
     * Writes /etc/init.d/dssys.sh from the dssys.txt template in the install directory, then
     * replaces its rc links: kill links always, start link only on request.
     */
    public void creatDsystemScript(boolean bStartAtBoot) throws AsigraException {
        String strS97dssys = "/etc/init.d/dssys.sh";

        try {
            Process processChmod;
            // Gives the owner read/write on init.d and each rc directory before the script is
            // written and the links are made there.
            processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw /etc/init.d");
            processChmod.waitFor();
            processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw /etc/rc3.d");
            processChmod.waitFor();
            processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw /etc/rc2.d");
            processChmod.waitFor();
            processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw /etc/rc1.d");
            processChmod.waitFor();
            processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw /etc/rc0.d");
            processChmod.waitFor();

            File scriptS97dssys = new File(strS97dssys);
            // An existing script gets owner read/write before it is reopened; when absent, opening
            // in "rw" mode creates it.
            if (scriptS97dssys.isFile() == true) {
                processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw " + strS97dssys);
                processChmod.waitFor();
            }

            RandomAccessFile fileTemplate = new RandomAccessFile(RunTimeContext.getInstallDir() + "/" + "dssys.txt", "r");
            RandomAccessFile fileS97dssys = new RandomAccessFile(strS97dssys, "rw");
            String strLineIn;
            String strLineOut;
            // Opening with "rw" does not truncate, so without this a shorter new script would keep
            // the tail of the old one.
            fileS97dssys.setLength(0L);
            for (strLineIn = fileTemplate.readLine();
                     strLineIn != null;
                     strLineIn = fileTemplate.readLine()) {
                // readLine drops the line terminator, so each templated line gets a newline
                // appended before it is written back as bytes.
                strLineOut = replaceItems(strLineIn);
                strLineOut += "\n";
                fileS97dssys.write(strLineOut.getBytes());
            }
            fileS97dssys.close();
            fileTemplate.close();
            // The execute bit is set only after the file is closed, once its content is complete.
            processChmod = Runtime.getRuntime().exec("/bin/chmod u+x " + strS97dssys);
            processChmod.waitFor();

            Process processRemoveCreate;
            // Old links are removed first so that ln does not fail on an existing target; exit
            // codes are not checked, so an absent link does not stop the sequence.
            processRemoveCreate = Runtime.getRuntime().exec("/bin/rm /etc/rc3.d/S97dssys");
            processRemoveCreate.waitFor();
            processRemoveCreate = Runtime.getRuntime().exec("/bin/rm /etc/rc2.d/K08dssys");
            processRemoveCreate.waitFor();
            processRemoveCreate = Runtime.getRuntime().exec("/bin/rm /etc/rc1.d/K08dssys");
            processRemoveCreate.waitFor();
            processRemoveCreate = Runtime.getRuntime().exec("/bin/rm /etc/rc0.d/K08dssys");
            processRemoveCreate.waitFor();
            // Plain ln makes hard links to the script; K08 kill links go into rc2.d, rc1.d and
            // rc0.d every time.
            processRemoveCreate = Runtime.getRuntime().exec("/bin/ln " + strS97dssys + " " + "/etc/rc2.d/K08dssys");
            processRemoveCreate.waitFor();
            processRemoveCreate = Runtime.getRuntime().exec("/bin/ln " + strS97dssys + " " + "/etc/rc1.d/K08dssys");
            processRemoveCreate.waitFor();
            processRemoveCreate = Runtime.getRuntime().exec("/bin/ln " + strS97dssys + " " + "/etc/rc0.d/K08dssys");
            processRemoveCreate.waitFor();
            // The S97 start link in rc3.d is created only when bStartAtBoot is true;
            // detectStartAtBoot later tests this same path.
            if (bStartAtBoot) {
                processRemoveCreate = Runtime.getRuntime().exec("/bin/ln " + strS97dssys + " " + "/etc/rc3.d/S97dssys");
                processRemoveCreate.waitFor();
            }
        } catch (Exception e) {
            // The error is printed and rethrown wrapped, so the caller sees every failure from any
            // chmod, file or link step.
            com.installshield.debug.DebugPrinter.print(e);
            throw new AsigraException(e);
        }
    }

    public void configSysLog() throws AsigraException {
        // Hands the Solaris daemon log path to the inherited doConfigSysLog.
        doConfigSysLog(getSysLogName());
    }

    public String getSysLogName() {
        String name = "/var/adm/daemons";
        return name;
    }

    public boolean detectStartAtBoot() {
        // Start-at-boot is inferred solely from the rc3.d link that creatDsystemScript makes when
        // bStartAtBoot is true.
        File f = new File("/etc/rc3.d/S97dssys");
        return f.exists();
    }

    public void creatClientcript(boolean bStartAtBoot) throws AsigraException {
        return;
    }

    public void installIcon(com.installshield.RedhatMenu.MenuOperatorAction menu) throws
            AsigraException {

    }

    public void unInstallIcon(com.installshield.RedhatMenu.MenuOperatorAction menu) throws
            AsigraException {

    }

    /**
     * Each required-package key maps to an ArrayList that checkLib resolves; any exception,
     * including a LibNotExistException from checkLib, is rewrapped keeping only its message.
     */
    public void checkSysLib() throws LibNotExistException {
        try {
            com.installshield.util.SysLibItemHolder sh = (com.installshield.util.SysLibItemHolder)com.installshield.util.RunTimeContext.get(class$("com.installshield.util.SysLibItemHolder"));
            Hashtable requiredPackage = sh.getRequiredPackage();

            for (Iterator i = requiredPackage.keySet().iterator(); i.hasNext(); ) {
                String key = (String) i.next();
                ArrayList l = (ArrayList) requiredPackage.get(key);
                checkLib(key, l);
            }
        } catch (Exception e) {
            throw new LibNotExistException(e.getMessage());
        }
    }

    /**
     * Queries the package with "pkgparam -v" and reads the BASEDIR, PRODNAME and PRODVERS lines of
     * KEY=VALUE output to build the library path.
     */
    private void checkLib(String key,ArrayList libs) throws LibNotExistException {
        try {
            //use pkg to find out if installed

            com.installshield.debug.DebugPrinter.print("libname =" + key);

            com.installshield.util.SysLibItemHolder sh = (com.installshield.util.SysLibItemHolder)com.installshield.util.RunTimeContext.get(class$("com.installshield.util.SysLibItemHolder"));
            Hashtable sysInstallPackage = sh.getSysInstalledPackage();

            Commander com1 = new Commander();
            String cmd = "pkgparam -v " + key;
            com1.setCmd(cmd);
            StringBuffer sb = new StringBuffer();
            com1.exec(sb);

            String buffer = sb.toString();
            String lines[] = buffer.split("\n");
            String baseDir = "";
            String proName = "";
            String ProVers = "";
            // More than one output line is taken as the package being installed; otherwise the
            // localized missing-library message is thrown with the package name appended.
            if (lines.length > 1) {
                for (int i = 0; i < lines.length; i++) {
                    // Lines whose name part is not one of the three parameters are ignored, and a
                    // later line with the same name overwrites an earlier one.
                    String v[] = lines[i].split("=");
                    com.installshield.debug.DebugPrinter.print("v=" + v[0]);
                    if (((String) v[0]).equals("BASEDIR")) {
                        baseDir = v[1];
                    } else if (((String) v[0]).equals("PRODNAME")) {
                        proName = v[1];
                    } else if (((String) v[0]).equals("PRODVERS")) {
                        ProVers = v[1];
                    }
                }

                // Only the first list entry is used, split on ";" into the file name (lib[0]) and
                // the key it is stored under (lib[1]); for example BASEDIR='/opt', PRODNAME='P',
                // PRODVERS='8' and "libx.so;libx.so" stores /opt/P/8/lib/libx.so under libx.so.
                String buf = (String) libs.get(0);
                String lib[] = buf.split(";");
                String srcFile = getConentStr(baseDir)+"/"+getConentStr(proName)+ "/" + getConentStr(ProVers) + "/lib/"+lib[0] ;

                sysInstallPackage.put(lib[1], srcFile);
            } else {
                String msg = new MnemonicString(ResourceBundle.getBundle(
                        "com/asigra/common/i18n/AsigraCommonStrings").
                        getString("_err_LibraryMissing")).toString();
                throw new LibNotExistException(msg + " " + key);
            }

        } catch (Exception e) {
            throw new LibNotExistException(e.getMessage());
        }
    }

    // strips the surrounding quote characters from a pkgparam value
    private String getConentStr(String s) {
        // Values of two characters or fewer come back unchanged; for example 'opt' in quotes, five
        // characters, becomes opt.
        if (s.length() > 2) {
            String s1 = s.substring(1, s.length() - 1);
            return s1;
        } else
            return s;
    }

    protected void unInstallClient() throws AsigraException {
    }

    protected void unInstallSystem() throws AsigraException {

        // The rc3.d start link is removed together with the kill links and the script.
        String scriptName[] = {
                "/etc/rc2.d/K08dssys","/etc/rc0.d/K08dssys",
                "/etc/rc1.d/K08dssys","/etc/rc3.d/S97dssys",
                "/etc/init.d/dssys.sh"};

        // Paths that do not exist are skipped, so running this with nothing installed does
        // nothing.
        for (int i = 0; i < scriptName.length; i++) {
            File f = new File(scriptName[i]);
            if (f.exists()) {
                f.delete();
            }
        }

    }

    /**
     * Each registry directory is deleted in its own try, so a failure is logged and the loop still
     * moves on to the rest.
     */
    public void preUninstall(AsigraUninstall uninstaller) {

        //remove the solaris package registry entries
        com.installshield.debug.DebugPrinter.print("for solaris pre unstaller");

        FileService f = (FileService) uninstaller.getFileService();
        for (int i = 0; i < solarisRegister.length; i++) {

            try {

                String filename = regLocation + solarisRegister[i];
                com.installshield.debug.DebugPrinter.print("/delete directory = "+filename);
                f.deleteDirectory(filename, false, true);

            } catch (com.installshield.wizard.service.ServiceException e) {
                com.installshield.debug.DebugPrinter.print(e);
            } catch (Exception e) {
                com.installshield.debug.DebugPrinter.print(e);
            }
        }
        return;
    }

    public boolean isInstallProduct(String platform) {
        // Match is case-insensitive, so "solaris" and "Solaris" are both accepted.
        if (platform.equalsIgnoreCase("SOLARIS"))
            return true;
        else
            return false;

    }

    public String getSysDefaultInstallation() {
        return "/opt/DS-System";
    }

    public String getBillingDefaultInstallation() {
        return "/opt/DS-Billing";
    }

    //move client to specigic dir for solaris
    public String getClientDefaultInstallation() {
        return "/opt/DS-Clinet";
    }

    public void buildIcon(com.installshield.RedhatMenu.MenuOperatorAction h,
                          com.installshield.product.ProductBuilderSupport s) {

    }

    /**
     * Only DB2 adds a required library (package db2cliv81, library libdb2.so.1); the PostgreSQL
     * branch fetches the holder but registers nothing.
     */
    public void putRequiredDBLib(String dbType) {
        if (dbType.equalsIgnoreCase("DB2")) {
            com.installshield.debug.DebugPrinter.print("Put Requied  DB2 Library");
            com.installshield.util.SysLibItemHolder sh = (com.installshield.util.SysLibItemHolder)com.installshield.util.RunTimeContext.get(class$("com.installshield.util.SysLibItemHolder"));
            sh.putRequiredLib("db2cliv81","libdb2.so.1","libdb2.so.1");
        } else if (dbType.equalsIgnoreCase("PostgreSQL")) {
             //put pgsql but not require pgsql which be installed
            com.installshield.util.SysLibItemHolder sh = (com.installshield.util.SysLibItemHolder)com.installshield.util.RunTimeContext.get(class$("com.installshield.util.SysLibItemHolder"));
        }
    }

    /**
     * Only DB2 is resolved, again from pkgparam output, to
     * BASEDIR/PRODNAME/PRODVERS/java/db2jcc.jar; returns the jar URL and the driver class name.
     */
    public String[] getJDBCDriver(String type) throws AsigraException {
        try {
            if (type.equalsIgnoreCase("DB2")) {
                String jdbcDb2PackageName = "db2jdbc81";
                String jdbcDB2DriverName = "db2jcc.jar";

                String cmd = "/usr/bin/pkgparam -v " + jdbcDb2PackageName;
                Commander com1 = new Commander();
                com1.setCmd(cmd);
                StringBuffer sb = new StringBuffer();
                com1.exec(sb);
                String lines[] = sb.toString().split("\n");
                String baseDir = "";
                String proName = "";
                String ProVers = "";

                if (lines.length > 1) {
                    for (int i = 0; i < lines.length; i++) {
                        String v[] = lines[i].split("=");
                        com.installshield.debug.DebugPrinter.print("v=" + v[0]);
                        if (((String) v[0]).equals("BASEDIR")) {
                            baseDir = v[1];
                        } else if (((String) v[0]).equals("PRODNAME")) {
                            proName = v[1];
                        } else if (((String) v[0]).equals("PRODVERS")) {
                            ProVers = v[1];
                        }
                    }

                    String srcFile = getConentStr(baseDir)+"/"+getConentStr(proName)+ "/" + getConentStr(ProVers) + "/java/"+jdbcDB2DriverName ;

                    File f = new File(srcFile);
                    // The localized error has its first "%" replaced with the expected jar path.
                    if (!f.exists()) {
                        String errMsg = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DB.Error.DB2Driver");
                        errMsg = errMsg.replaceFirst("%", srcFile);
                        throw new AsigraException(errMsg);
                    }

                    String[] driverInfo = new String[2];
                    // The jar:file:...!/ form addresses the root of the jar, for loading the
                    // driver class by URL.
                    driverInfo[0] = "jar:file:" + srcFile + "!/";
                    driverInfo[1] = "com.ibm.db2.jcc.DB2Driver";
                    return driverInfo;
                }
            }
        } catch (Exception e) {
            // The missing-jar AsigraException is also caught here and rethrown with its message
            // only.
            throw new AsigraException(e.getMessage());
        }
        // Non-DB2 types and a package with at most one output line both end here; the message must
        // contain a "%", which is replaced by the requested type.
        String msg = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings")
                .getString("CAN_NOT_FIND_JDBC_DRIVER");
        int i = msg.indexOf('%');
        msg = msg.substring(0, i) + type + msg.substring(i + 1);
        throw new AsigraException(msg);
    }

    /**
     * Reloads the CDE desktop actions and applications.
     */
    private void refreshDesktop() throws AsigraException {
        try {
            Process process = Runtime.getRuntime().exec(new String[] {
                    "/usr/dt/bin/dtaction", "ReloadActions"});
            // The timeout is the cde.desktop.timeout system property in seconds, default 30, so
            // 30000 ms; ReloadApps runs only if ReloadActions finished in time.
            if (monitorProcess( process, Long.getLong( "cde.desktop.timeout", 30 ).longValue() * 1000L ))
            {
                Process process1 = Runtime.getRuntime().exec( new String[] {
                        "/usr/dt/bin/dtaction", "ReloadApps"} );
                monitorProcess( process1, Long.getLong( "cde.desktop.timeout", 30 ).longValue() * 1000L );

            }
        }catch(Exception exception) {
            // Any failure becomes a fixed localized message; the cause itself is not carried
            // along.
            throw new AsigraException(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("Solaris.RefreshDesktop"));
        }

    }

    /**
     * Polls every 100 ms until the process exits or the deadline passes; wait needs this object's
     * monitor, which the synchronized modifier supplies. With a 30000 ms timeout that is at most
     * about 300 polls. Interrupts are swallowed and polling continues.
     */
    final synchronized boolean monitorProcess(Process process, long timeout) {
        boolean flag = true;
        if(System.getProperty("is.debug") != null)
            System.out.println("process timeout set to = " + timeout + " milliseconds.");
        long deadline = System.currentTimeMillis() + timeout;
        do
        {
            if(hasProcessEnded(process) || deadline <= System.currentTimeMillis())
                break;
            try
            {
                wait(100L);
            }
            catch(InterruptedException _ex) { }
        } while(true);
        // Checked again after the loop, since it may have ended on the deadline; a process still
        // running is destroyed and false is returned.
        if(!hasProcessEnded(process))
        {
            process.destroy();
            if(System.getProperty("is.debug") != null)
                System.out.println("process terminated after timeout.");
            flag = false;
        }
        return flag;
    }

    private boolean hasProcessEnded(Process process)
    {
        boolean flag;
        try
        {
            // exitValue throws IllegalThreadStateException while the process is still running, so
            // success here means it has exited.
            process.exitValue();
            flag = true;
        }
        catch(IllegalThreadStateException _ex)
        {
            flag = false;
        }
        return flag;
    }
    
    /**
     * Resolves the class used as the RunTimeContext key, converting ClassNotFoundException into an
     * unchecked NoClassDefFoundError.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
