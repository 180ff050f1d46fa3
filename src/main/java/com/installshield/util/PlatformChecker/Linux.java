/*
 * Implements the Linux side of the installer's platform checker. It recognises the host by running
 * `uname -a`. It checks that required system libraries are present by querying rpm, caching the
 * full package list in a static buffer that all instances share. It writes init.d scripts from
 * templates in the install directory and registers them with chkconfig, or with update-rc.d when
 * the object is an UbuntuChecker. It also creates and removes launcher scripts and desktop menu
 * entries, and finds the JDBC driver jar. On uninstall, preUninstall drops registry entries and
 * postUnInstall removes the service script chosen by the uninstaller's type.
 */
package com.installshield.util.PlatformChecker;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraException.AsigraException;
import com.installshield.AsigraException.LibNotExistException;
import com.installshield.AsigraProduct.AsigraUninstall;
import com.installshield.RedhatMenu.MenuOperatorAction;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.Commander;
import com.installshield.util.FileUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.ProgressRender.ProgressRender;
import com.installshield.util.ProgressRender.ProgressRenderFactory;
import com.installshield.util.RunTimeContext;
import com.installshield.util.SysLibItemHolder;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

public class Linux extends Checker {
    private final String productURL = "/product.xml";
    /**
     * Output of `rpm -q -a`, cached for the whole process: the first getRPMOut call fills it and
     * every later checkSysLib run on any instance reuses it.
     */
    private static StringBuffer rmpOut = null;
    /**
     * Registry keys that uninstallSP2File looks up under the install directory and removes when
     * found.
     */
    private String[] SysSp2RegKey = {"a2c0c0e433a0de9d608c853d6b4047ab", "0c77aeaf60b6bc5f65e503a6700e2771"};

    /**
     * Log file path that configSysLog passes to the inherited doConfigSysLog.
     */
    public String getSysLogName() {
        return "/var/log/messages";
    }

    /**
     * Verifies each required package: getRPMOut fills the shared rpm listing (skipped for
     * UbuntuChecker), then checkLib runs once per package key. An empty package table checks
     * nothing; the first missing package or library throws LibNotExistException and stops the
     * loop.
     */
    public void checkSysLib() throws LibNotExistException {
        String key = "";
        ArrayList l = null;
        SysLibItemHolder sh = (SysLibItemHolder)RunTimeContext.get(SysLibItemHolder.class);
        Hashtable requiredPackage = sh.getRequiredPackage();

        l = new ArrayList();
        if (!(this instanceof UbuntuChecker)) {
            getRPMOut();
        }

        // checkLib sits in the update clause, so it runs after the body has loaded key and its
        // library list l, once per key.
        for(Iterator i = requiredPackage.keySet().iterator(); i.hasNext(); checkLib(rmpOut, key, l)) {
            key = (String)i.next();
            l = (ArrayList)requiredPackage.get(key);
        }

    }

    /**
     * True when the `uname -a` output contains "Linux"; any failure to run the command counts as
     * not Linux.
     */
    public boolean isThisChecker() {
        Commander com = new Commander();
        StringBuffer sb = new StringBuffer();
        com.setCmd("uname -a");

        try {
            com.exec(sb);
            return sb.toString().indexOf("Linux") < 0 ? false : true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getOSName() {
        return "Linux";
    }

    /**
     * Reads the current run level from `who -r` and supports single-digit levels only.
     */
    public int getRunTimeLevel() throws AsigraException {
        try {
            Commander com = new Commander();
            StringBuffer sb = new StringBuffer();
            com.setCmd("who -r");
            com.exec(sb);
            String retData = sb.toString();
            int rez = retData.indexOf("run-level");
            // the level digit follows "run-level "
            int level = retData.charAt(rez + 9 + 1) - 48;
            return level;
        } catch (Exception e) {
            throw new AsigraException(e);
        }
    }

    /**
     * Client, system and billing uninstalls differ only in which init.d script is deregistered
     * before uninstallLinkFile runs.
     */
    protected void unInstallClient(AsigraUninstall uninstaller) throws AsigraException {
        this.unInstallServiceScript("dsclient");
        this.uninstallLinkFile();
    }

    protected void unInstallSystem(AsigraUninstall uninstaller) throws AsigraException {
        this.unInstallServiceScript("dssys.sh");
        this.uninstallLinkFile();
    }

    protected void unInstallBilling(AsigraUninstall uninstaller) throws AsigraException {
        this.unInstallServiceScript("dsbilling.sh");
        this.uninstallLinkFile();
    }

    /**
     * Removes each registry entry named in SysSp2RegKey that exists for the install directory. A
     * ServiceException ends the loop at that key and is only printed, so uninstall continues.
     */
    private void uninstallSP2File(AsigraUninstall uninstaller) {
        RegistryService rservice = uninstaller.getRegistryService();

        try {
            for(int i = 0; i < this.SysSp2RegKey.length; ++i) {
                SoftwareObject sobj = rservice.getSoftwareObject(this.SysSp2RegKey[i], RunTimeContext.getInstallDir());
                if (sobj != null) {
                    rservice.removeSoftwareObject(sobj.getKey());
                }
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }

    }

    /**
     * Regenerates /etc/init.d/dssys.sh from dssys.txt in the install directory, passing each line
     * through replaceItems. It then makes the script executable and adds it to or removes it from
     * chkconfig according to bStartAtBoot. Any failure is logged and rethrown as AsigraException.
     */
    public void creatDsystemScript(boolean bStartAtBoot) throws AsigraException {
        String strS97dsclient = "/etc/init.d/dssys.sh";

        try {
            File scriptS97dsclient = new File(strS97dsclient);
            // An existing script gets owner read/write first so the "rw" open below can overwrite
            // it.
            if (scriptS97dsclient.isFile()) {
                Process processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw " + strS97dsclient);
                processChmod.waitFor();
            }

            RandomAccessFile fileTemplate = new RandomAccessFile(RunTimeContext.getInstallDir() + "/" + "dssys.txt", "r");
            RandomAccessFile fileS97dssys = new RandomAccessFile(strS97dsclient, "rw");
            // A "rw" open keeps old bytes, so truncating prevents a longer earlier script from
            // leaving trailing content after the new lines.
            fileS97dssys.setLength(0L);

            for(String strLineIn = fileTemplate.readLine(); strLineIn != null; strLineIn = fileTemplate.readLine()) {
                String strLineOut = this.replaceItems(strLineIn);
                // Every line, including the last, ends with "\n" whatever terminator the template
                // used.
                strLineOut = strLineOut + "\n";
                fileS97dssys.write(strLineOut.getBytes());
            }

            fileS97dssys.close();
            fileTemplate.close();
            // Executable permission is set only after both files are closed, so chkconfig sees the
            // complete script.
            Process processChmod = Runtime.getRuntime().exec("/bin/chmod u+x " + strS97dsclient);
            processChmod.waitFor();
            if (bStartAtBoot) {
                Process processRemoveCreate = Runtime.getRuntime().exec("/sbin/chkconfig --add dssys.sh");
                processRemoveCreate.waitFor();
            } else {
                Process processRemoveCreate = Runtime.getRuntime().exec("/sbin/chkconfig --del dssys.sh");
                processRemoveCreate.waitFor();
            }

        } catch (Exception e) {
            DebugPrinter.print(e);
            throw new AsigraException(e);
        }
    }

    /**
     * Same steps as creatDsystemScript, but for dsbilling.sh from dsbilling.txt, using
     * dsbilling_replaceItems for the placeholders.
     */
    public void creatBillingScript(boolean bStartAtBoot) throws AsigraException {
        String strS97dsclient = "/etc/init.d/dsbilling.sh";

        try {
            File scriptS97dsclient = new File(strS97dsclient);
            if (scriptS97dsclient.isFile()) {
                Process processChmod = Runtime.getRuntime().exec("/bin/chmod u+rw " + strS97dsclient);
                processChmod.waitFor();
            }

            RandomAccessFile fileTemplate = new RandomAccessFile(RunTimeContext.getInstallDir() + "/" + "dsbilling.txt", "r");
            RandomAccessFile fileS97dssys = new RandomAccessFile(strS97dsclient, "rw");
            fileS97dssys.setLength(0L);

            for(String strLineIn = fileTemplate.readLine(); strLineIn != null; strLineIn = fileTemplate.readLine()) {
                String strLineOut = this.dsbilling_replaceItems(strLineIn);
                strLineOut = strLineOut + "\n";
                fileS97dssys.write(strLineOut.getBytes());
            }

            fileS97dssys.close();
            fileTemplate.close();
            Process processChmod = Runtime.getRuntime().exec("/bin/chmod u+x " + strS97dsclient);
            processChmod.waitFor();
            if (bStartAtBoot) {
                Process processRemoveCreate = Runtime.getRuntime().exec("/sbin/chkconfig --add dsbilling.sh");
                processRemoveCreate.waitFor();
            } else {
                Process processRemoveCreate = Runtime.getRuntime().exec("/sbin/chkconfig --del dsbilling.sh");
                processRemoveCreate.waitFor();
            }

        } catch (Exception e) {
            DebugPrinter.print(e);
            throw new AsigraException(e);
        }
    }

    public void configSysLog() throws AsigraException {
        this.doConfigSysLog(this.getSysLogName());
    }

    /**
     * Reports whether the inherited startScript is enabled at boot. A missing script counts as
     * enabled (true); otherwise the result is true only when "3:on" appears after the first
     * character of the `chkconfig --list` output.
     */
    public boolean detectStartAtBoot() throws AsigraException {
        try {
            File f = new File("/etc/init.d/" + this.startScript);
            if (!f.exists()) {
                return true;
            } else {
                Commander com = new Commander();
                com.setCmd("/sbin/chkconfig --list " + this.startScript);
                StringBuffer sb = new StringBuffer();
                com.exec(sb);
                String rez = sb.toString();
                DebugPrinter.print(rez);
                return rez.indexOf("3:on") <= 0 ? false : true;
            }
        } catch (Exception e) {
            DebugPrinter.print(e);
            throw new AsigraException(e);
        }
    }

    /**
     * Builds /etc/init.d/dsclient from dsclient.txt, expanding placeholders line by line, then
     * registers or disables it for boot. UbuntuChecker uses update-rc.d and every other checker
     * uses chkconfig.
     */
    public void creatClientcript(boolean bStartAtBoot) throws AsigraException {
        DebugPrinter.print("Printer start at boot" + bStartAtBoot);
        String strS97dsclient = "/etc/init.d/dsclient";

        try {
            String strCurrDir = RunTimeContext.getInstallDir();
            File scriptS97dsclient = new File(strS97dsclient);
            if (scriptS97dsclient.isFile()) {
                Process processChmod = Runtime.getRuntime().exec("chmod u+rw " + strS97dsclient);
                processChmod.waitFor();
            }

            RandomAccessFile fileTemplate = new RandomAccessFile(RunTimeContext.getInstallDir() + "/" + "dsclient.txt", "r");
            RandomAccessFile fileS97dssys = new RandomAccessFile(strS97dsclient, "rw");
            fileS97dssys.setLength(0L);

            for(String strLineIn = fileTemplate.readLine(); strLineIn != null; strLineIn = fileTemplate.readLine()) {
                String strLineOut = strLineIn;
                int nIndex;
                // A line containing the dependency marker is replaced as a whole by
                // getClientSettings(); the substitutions below still run on that result.
                if ((nIndex = strLineOut.indexOf("$REPLACE(dependency)")) >= 0) {
                    strLineOut = this.getClientSettings();
                }

                // expand every install directory placeholder
                while((nIndex = strLineOut.indexOf("d$(dsc_install)")) >= 0) {
                    String strHeader = strLineOut.substring(0, nIndex);
                    String strFooter;
                    // 15 is the length of "d$(dsc_install)". Example: with install dir /opt/x, "cd
                    // d$(dsc_install)/bin" becomes "cd /opt/x/bin".
                    if (strLineOut.length() > nIndex + 15) {
                        strFooter = strLineOut.substring(nIndex + 15);
                    } else {
                        strFooter = "";
                    }

                    strLineOut = strHeader + strCurrDir + strFooter;
                }

                // The database home is read again for each template line; it supplies the value
                // for the d$(db_dir) marker.
                DBParameter dbp = (DBParameter)RunTimeContext.get(DBParameter.class);
                String strDbDir = dbp.getDBHome() + "/lib";
                DebugPrinter.print("dbhome=" + strDbDir);

                // expand every database library directory placeholder
                while((nIndex = strLineOut.indexOf("d$(db_dir)")) >= 0) {
                    String strHeader1 = strLineOut.substring(0, nIndex);
                    String strFooter1;
                    // 10 is the length of "d$(db_dir)". Example: with DB home /db,
                    // "LD=d$(db_dir):x" becomes "LD=/db/lib:x".
                    if (strLineOut.length() > nIndex + 10) {
                        strFooter1 = strLineOut.substring(nIndex + 10);
                    } else {
                        strFooter1 = "";
                    }

                    strLineOut = strHeader1 + strDbDir + strFooter1;
                }

                // Only the first "./unixdsclient" (14 characters) gets a language flag. Example:
                // "./unixdsclient start" with code en becomes "./unixdsclient --lang en start".
                if ((nIndex = strLineOut.indexOf("./unixdsclient")) >= 0) {
                    String languageCode = (String)RunTimeContext.get("LANGUAGE_CODE");
                    String strHeader2 = strLineOut.substring(0, nIndex + 14);
                    String strFooter2;
                    if (strLineOut.length() > nIndex + 14) {
                        strFooter2 = strLineOut.substring(nIndex + 14);
                    } else {
                        strFooter2 = "";
                    }

                    strLineOut = strHeader2 + " --lang " + languageCode + strFooter2;
                }

                strLineOut = strLineOut + "\n";
                fileS97dssys.write(strLineOut.getBytes());
            }

            fileS97dssys.close();
            fileTemplate.close();
            Process processChmod = Runtime.getRuntime().exec("chmod u+x " + strS97dsclient);
            processChmod.waitFor();
            if (bStartAtBoot) {
                DebugPrinter.print("add dsclient");
                if (this instanceof UbuntuChecker) {
                    // The service starts at sequence 99 in run levels 2, 3 and 5 and stops at 20
                    // in levels 0, 1 and 6.
                    Process processRemoveCreate = Runtime.getRuntime().exec("/usr/sbin/update-rc.d dsclient start 99 2 3 5 . stop 20 0 1 6 .");
                    processRemoveCreate.waitFor();
                } else {
                    Process processRemoveCreate = Runtime.getRuntime().exec("/sbin/chkconfig --add dsclient");
                    processRemoveCreate.waitFor();
                    // After --add, the service is switched on explicitly for run levels 3 and 5.
                    processRemoveCreate = Runtime.getRuntime().exec("/sbin/chkconfig --level 35 dsclient on");
                    processRemoveCreate.waitFor();
                }
            } else {
                DebugPrinter.print("delete dsclient ");
                if (this instanceof UbuntuChecker) {
                    Process processRemoveCreate = Runtime.getRuntime().exec("/usr/sbin/update-rc.d -f dsclient remove");
                    processRemoveCreate.waitFor();
                } else {
                    // Disabling switches the service off in levels 0, 1, 2, 3, 5 and 6 but leaves
                    // it registered with chkconfig.
                    Process processRemoveCreate = Runtime.getRuntime().exec("/sbin/chkconfig --level 012356 dsclient off");
                    processRemoveCreate.waitFor();
                }
            }

        } catch (Exception e) {
            DebugPrinter.print(e);
            throw new AsigraException(e);
        }
    }

    /**
     * Creates the launcher shell script, copies the icon resource into the install directory, then
     * writes a desktop entry that points at both.
     */
    public void installIcon(MenuOperatorAction menu) throws AsigraException {
        try {
            String targetDir = RunTimeContext.getInstallDir();
            DebugPrinter.print(menu.getScriptName());
            this.createShellScript(menu.getScriptName(), targetDir, menu.getTargetName());

            String iconName = menu.getIcon();
            // 47 is '/'. substring keeps the slash, so "img/app.png" gives "/app.png" and
            // targetDir + fileName forms a valid path. An icon name with no '/' makes
            // substring(-1) throw, which surfaces as AsigraException.
            int i = iconName.lastIndexOf(47);
            String fileName = iconName.substring(i);
            String StorageName = menu.getBeanId() + "/linux/" + menu.getIcon();
            // The icon is loaded as a resource under the bean id, then "/linux/", then the icon
            // path.
            URL iconFile = menu.getResource(StorageName);
            FileOutputStream out = new FileOutputStream(targetDir + fileName);
            InputStream in = iconFile.openStream();
            FileUtils.copy(in, out);
            in.close();
            out.close();
            DebugPrinter.print("After copy file");
            this.createDesktopFile(menu.getName(), menu.getDirName(), targetDir + "/" + menu.getScriptName(), targetDir + fileName, menu.getName());
        } catch (Exception e) {
            throw new AsigraException(e);
        }
    }

    /**
     * Deletes the launcher script and the .desktop entry when they exist. All errors are
     * swallowed, so icon cleanup never fails the uninstall.
     */
    public void unInstallIcon(MenuOperatorAction menu) throws AsigraException {
        try {
            DebugPrinter.print("uninstall menuOperator for generlinux");
            String targetDir = RunTimeContext.getInstallDir();
            FileService fileService = menu.getFileService();
            File f = new File(targetDir + "/" + menu.getScriptName());
            if (f.exists()) {
                fileService.deleteFile(targetDir + "/" + menu.getScriptName());
            }

            String menuDir = "/usr/share/gnome/apps/" + menu.getDirName();
            DebugPrinter.print(menuDir);
            f = new File(menuDir + "/" + menu.getName() + ".desktop");
            if (f.exists()) {
                fileService.deleteFile(menuDir + "/" + menu.getName() + ".desktop");
            }

            DebugPrinter.print(menuDir + "/" + menu.getName() + ".desktop");
            f = new File(menuDir);
            if (f.exists()) {
                ;
            }
        } catch (Exception e) {
            DebugPrinter.print(e);
        } catch (Throwable t) {
        }

    }

    /**
     * Writes a launcher that changes into targetDir and runs targetName, both quoted so paths with
     * spaces work, then makes it executable.
     */
    protected void createShellScript(String filename, String targetDir, String targetName) throws Exception {
        DebugPrinter.print("scriptname=" + filename);
        File absFile = new File(targetDir + "/" + filename);
        BufferedWriter out = new BufferedWriter(new FileWriter(absFile));
        out.write("#!/bin/sh\n");
        out.write("cd \"" + targetDir + "\"\n");
        out.write("\"" + targetName + "\"\n");
        out.close();
        String file = targetDir + "/" + filename;
        StringBuffer output = new StringBuffer();
        Commander com = new Commander("chmod 755 " + file);
        String commandfile = com.getTempFileName();
        // chmod runs from a command file with the path quoted, so a targetDir containing spaces
        // still works.
        com.writeComFile("chmod 755 \"" + file + "\"", commandfile);
        com.execfile(commandfile, output);
    }

    /**
     * Writes the menu entry under /usr/share/gnome/apps/dirname. Exec is quoted to allow spaces,
     * and Terminal=0 keeps the launch out of a terminal window.
     */
    protected void createDesktopFile(String filename, String dirname, String shellName, String iconName, String disName) throws IOException {
        String dirName = "/usr/share/gnome/apps/" + dirname;
        File baseDir = new File("/usr/share/gnome/apps");
        // File.mkdir creates one level only, so the base directory must exist before the
        // subdirectory below can be made.
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }

        DebugPrinter.print("dirName =" + dirName);
        File dir = new File(dirName);
        if (!dir.exists()) {
            dir.mkdir();
        }

        String absName = dirName + "/" + filename + ".desktop";
        DebugPrinter.print("shellName = " + shellName);
        DebugPrinter.print("absName = " + absName);
        BufferedWriter out = new BufferedWriter(new FileWriter(absName));
        out.write("[Desktop Entry]\n");
        out.write("Encoding=UTF-8\n");
        out.write("Name=" + disName + "\n");
        out.write("Comment=\n");
        out.write("Exec=\"" + shellName + "\"\n");
        out.write("Icon=" + iconName + "\n");
        out.write("Terminal=0\n");
        out.write("Type=Application\n");
        out.close();
    }

    /**
     * Returns the first line of the rpm listing that contains key anywhere. Example: key "foo"
     * matches "foo-1.2-3". With no match it throws the localised package-missing message followed
     * by the key.
     */
    protected String grepLib(StringBuffer out, String key) throws LibNotExistException {
        String[] s = out.toString().split("\n");

        for(int i = 0; i < s.length; ++i) {
            if (s[i].lastIndexOf(key) >= 0) {
                return s[i];
            }
        }

        throw new LibNotExistException((new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_PackageMissing"))).toString() + " " + key);
    }

    /**
     * Finds the installed package matching key, lists its files with `rpm -q -l`, and checks each
     * entry of l against that list. Each entry is split on ';': part 0 is a file-name fragment and
     * each later part is a key that receives the matched path in the installed-package table.
     */
    private void checkLib(StringBuffer out, String key, ArrayList l) throws LibNotExistException {
        SysLibItemHolder sh = (SysLibItemHolder)RunTimeContext.get(SysLibItemHolder.class);
        Hashtable sysInstallPackage = sh.getSysInstalledPackage();
        String libName = this.grepLib(out, key);
        DebugPrinter.print(libName);
        Commander com = new Commander();
        com.setCmd("rpm -q -l " + libName);
        StringBuffer fileList = new StringBuffer();

        try {
            com.exec2(fileList);
        } catch (Exception e) {
            throw new LibNotExistException(e.getMessage());
        }

        String rez = fileList.toString();
        String[] r = rez.split("\n");
        boolean found = false;
        String absName = "";
        String lfile = "";

        // Example: entry "libx.so.1;libx.so.1" with listed file "/usr/lib/libx.so.1" stores
        // libx.so.1 -> /usr/lib/libx.so.1. An entry with no ';' is verified but stores nothing.
        for(int i = 0; i < l.size(); ++i) {
            String[] lib = ((String)l.get(i)).split(";");
            lfile = lib[0];
            DebugPrinter.print(" lfile =" + lfile);
            int j = 0;

            // This loop runs once per entry. It scans for the first listed file containing lfile,
            // throws if none does, and otherwise records the path and breaks.
            while(true) {
                if (j < r.length) {
                    if (r[j].lastIndexOf(lfile) < 0) {
                        ++j;
                        continue;
                    }

                    absName = r[j];
                    found = true;
                }

                if (!found) {
                    throw new LibNotExistException((new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_LibraryMissing"))).toString() + " " + lfile);
                }

                // found is reset so the next entry must find its own match.
                found = false;

                for(int x = 1; x < lib.length; ++x) {
                    sysInstallPackage.put(lib[x], absName);
                }
                break;
            }
        }

    }

    /**
     * Runs `rpm -q -a` only while the shared cache is null, showing a progress display from the
     * current display mode during the query. A failure becomes LibNotExistException carrying the
     * original message.
     */
    private void getRPMOut() throws LibNotExistException {
        if (rmpOut == null) {
            rmpOut = new StringBuffer();
            Commander com = new Commander();
            com.setCmd("rpm -q -a ");

            try {
                String dMode = RunTimeContext.getDisplayMode();
                ProgressRender prender = ProgressRenderFactory.getRender(dMode);
                prender.setTitle(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("CheckLib.Title"));
                prender.start(false);
                prender.setMessage(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("CheckLib.Message"));
                com.exec2(rmpOut);
                prender.Complete();
            } catch (Exception e) {
                throw new LibNotExistException(e.getMessage());
            }
        }

    }

    /**
     * chkconfig deregistration and removal of the init.d file run together as one command file in
     * a newly created temporary file. A false result from execfile is reported with the command output.
     */
    private void unInstallServiceScript(String scriptname) throws AsigraException {
        try {
            Commander cmd = new Commander();
            String cmdline = "/sbin/chkconfig --del " + scriptname + "\n";
            cmdline = cmdline + "rm /etc/init.d/" + scriptname + "\n";
            String delfile = cmd.getTempFileName();
            cmd.writeComFile(cmdline, delfile);
            StringBuffer Result = new StringBuffer();
            boolean rez = cmd.execfile(delfile, Result);
            new File(delfile).delete();
            // This exception is thrown inside the try, so the catch below rewraps it and keeps
            // only its message.
            if (!rez) {
                throw new AsigraException(Result.toString());
            }
        } catch (Exception e) {
            throw new AsigraException(e.getMessage());
        }
    }

    public void preUninstall(AsigraUninstall uninstaller) {
        this.uninstallSP2File(uninstaller);
    }

    /**
     * Errors from the chosen uninstall path are only printed, so this method never throws
     * AsigraException.
     */
    public void postUnInstall(AsigraUninstall uninstaller) {
        try {
            // The type selects the system, billing or (any other type) client path.
            if (uninstaller.getType().equalsIgnoreCase("dssystem")) {
                DebugPrinter.print("uninstall system");
                this.unInstallSystem(uninstaller);
            } else if (uninstaller.getType().equalsIgnoreCase("dsbilling")) {
                this.unInstallBilling(uninstaller);
            } else {
                this.unInstallClient(uninstaller);
            }
        } catch (AsigraException e) {
            DebugPrinter.print(e);
        }

    }

    /**
     * Case-insensitive match on "linux" only.
     */
    public boolean isInstallProduct(String platform) {
        return platform.equalsIgnoreCase("linux") ? true : false;
    }

    public String getSysDefaultInstallation() {
        return "/opt/CloudBackup/DS-System";
    }

    public String getBillingDefaultInstallation() {
        return "/opt/CloudBackup/DS-Billing";
    }

    public String getClientDefaultInstallation() {
        return "/opt/CloudBackup/DS-Client";
    }

    public void buildIcon(MenuOperatorAction h, ProductBuilderSupport support) {
        h.linuxBuild(support);
    }

    /**
     * For DB2, registers five library requirements from two packages in the shared
     * SysLibItemHolder.
     */
    public void putRequiredDBLib(String dbType) {
        if (dbType.equalsIgnoreCase("DB2")) {
            SysLibItemHolder sh = (SysLibItemHolder)RunTimeContext.get(SysLibItemHolder.class);
            sh.putRequiredLib("IBM_db2cliv81-8.1.0-0", "libdb2.so.1", "libdb2.so.1");
            sh.putRequiredLib("IBM_db2cliv81-8.1.0-0", "libcxa.so.1", "libcxa.so.1");
            sh.putRequiredLib("IBM_db2icut81-8.1.0-0", "libicui18n.so.20", "libicui18n.so.20");
            sh.putRequiredLib("IBM_db2icut81-8.1.0-0", "libicuuc.so.20", "libicuuc.so.20");
            sh.putRequiredLib("IBM_db2icut81-8.1.0-0", "libicudt20l.so", "libicudt20l.so");
        } else if (dbType.equalsIgnoreCase("PostgreSQL")) {
            SysLibItemHolder sh = (SysLibItemHolder)RunTimeContext.get(SysLibItemHolder.class);
        }

    }

    /**
     * For type DB2, locates the driver jar by listing the package's files with rpm. It returns a
     * jar URL and the driver class name, as in "jar:file:/p/db2jcc.jar!/" and
     * "com.ibm.db2.jcc.DB2Driver".
     */
    public String[] getJDBCDriver(String type) throws AsigraException {
        String jdbcDB2PackageName = "IBM_db2jdbc81-8.1.0-0";
        String jdbcDB2DriverName = "db2jcc.jar";
        String[] driverInfo = new String[2];

        try {
            if (type.equalsIgnoreCase("DB2")) {
                Commander com = new Commander();
                com.setCmd("rpm -q -l  " + jdbcDB2PackageName);
                DebugPrinter.print("rpm -q -l  " + jdbcDB2PackageName);
                StringBuffer out = new StringBuffer();
                com.exec(out);
                String buf = out.toString();
                String[] rez = buf.split("\n");
                // A listing of fewer than three lines is treated as the package not being
                // installed.
                if (rez.length < 3) {
                    throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("CAN_NOT_FIND_DB2_DRIVER") + jdbcDB2DriverName);
                }

                for(int i = 0; i < rez.length; ++i) {
                    // The jar name must appear after the first character, which holds for absolute
                    // paths starting with '/'.
                    if (rez[i].indexOf(jdbcDB2DriverName) > 0) {
                        File f = new File(rez[i]);
                        DebugPrinter.print("DB2 JDBC driver file is " + rez[i]);
                        if (!f.exists()) {
                            throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("CAN_NOT_FIND_DB2_DRIVER") + jdbcDB2DriverName);
                        }

                        driverInfo[0] = "jar:file:" + rez[i] + "!/";
                        driverInfo[1] = "com.ibm.db2.jcc.DB2Driver";
                        return driverInfo;
                    }
                }
            }
        } catch (Exception e) {
            throw new AsigraException(e.getMessage());
        }

        // Reached for any type other than DB2, and for DB2 when no listed file contains the jar
        // name.
        String msg = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("CAN_NOT_FIND_JDBC_DRIVER");
        // substitute the '%' placeholder with the database type
        int i = msg.indexOf(37);
        msg = msg.substring(0, i) + type + msg.substring(i + 1);
        throw new AsigraException(msg);
    }
}
