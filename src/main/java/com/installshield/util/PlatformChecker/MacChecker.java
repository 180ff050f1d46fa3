package com.installshield.util.PlatformChecker;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraException.AsigraException;
import com.installshield.AsigraException.LibNotExistException;
import com.installshield.AsigraProduct.AsigraUninstall;
import com.installshield.RedhatMenu.MenuOperatorAction;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.RunTimeContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ResourceBundle;

/**
 * Mac OS X checker. Only DS-Client is set up on this platform; its service is the StartupItem
 * /Library/StartupItems/DSClient (the path ServiceScript uses on Darwin), and its menu folder is
 * made by util/CreateMenu and removed by util/DeleteMenu.
 */
public class MacChecker extends Checker {
    private static String startupItem = "/Library/StartupItems/DSClient";

    public MacChecker() {
    }

    /**
     * The JVM reports "Mac OS X" (newer ones "Darwin") as os.name on this platform.
     */
    public boolean isThisChecker() {
        String os = System.getProperty("os.name");
        // Exact, case-sensitive comparison of os.name.
        return os.equals("Mac OS X") || os.equals("Darwin");
    }

    /**
     * Callers compare this with "Darwin" (CliParameter, CompressParameter, ClientDbLoginPanel).
     */
    public String getOSName() {
        return "Darwin";
    }

    /**
     * Mac OS X has no SysV run levels; a running system is in the multi-user state that run level
     * 3 stands for on the other platforms.
     */
    public int getRunTimeLevel() throws AsigraException {
        return 3;
    }

    public void creatDsystemScript(boolean bStartAtBoot) throws AsigraException {
        // DS-System and DS-Billing cannot be set up here. Both fail with the localized
        // unsupported-platform message.
        throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.Unsupported.Platform"));
    }

    public void creatBillingScript(boolean bStartAtBoot) throws AsigraException {
        throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.Unsupported.Platform"));
    }

    /**
     * Writes the StartupItem script from the dsclient.txt template in the install directory,
     * expanded as Linux.creatClientcript does. StartupParameters.plist, which makes the system
     * start the item at boot, is written only when bStartAtBoot is set and removed otherwise.
     */
    public void creatClientcript(boolean bStartAtBoot) throws AsigraException {
        try {
            String installDir = RunTimeContext.getInstallDir();
            // mkdirs returns false when the folder already exists, and the result is ignored. A
            // folder that cannot be made surfaces as an exception from the FileWriter below.
            new File(startupItem).mkdirs();
            BufferedReader in = new BufferedReader(new FileReader(installDir + "/dsclient.txt"));
            FileWriter out = new FileWriter(startupItem + "/DSClient");
            String dbDir = ((DBParameter)RunTimeContext.get(DBParameter.class)).getDBHome() + "/lib";
            // A line containing "$REPLACE(dependency)" is replaced whole by getClientSettings().
            // Then "d$(dsc_install)" becomes the install directory and "d$(db_dir)" becomes DB
            // home plus "/lib", for example /opt/db gives /opt/db/lib. Both replacements apply to
            // the inserted settings too.
            for (String line = in.readLine(); line != null; line = in.readLine())
                out.write((line.indexOf("$REPLACE(dependency)") >= 0 ? getClientSettings() : line).replace("d$(dsc_install)", installDir).replace("d$(db_dir)", dbDir) + "\n");
            in.close();
            out.close();
            // waitFor makes the mode change finish before the method goes on.
            Runtime.getRuntime().exec("chmod 755 " + startupItem + "/DSClient").waitFor();

            File plist = new File(startupItem + "/StartupParameters.plist");
            if (bStartAtBoot) {
                // Written in the ASCII property-list form that a StartupItem reads.
                out = new FileWriter(plist);
                out.write("{\n  Description = \"DS-Client\";\n  Provides = (\"DSClient\");\n  Requires = (\"Network\");\n}\n");
                out.close();
            } else {
                // delete returns false when there is no plist, which already is the wanted state.
                plist.delete();
            }
        } catch (Exception e) {
            DebugPrinter.print(e);
            // Every failure, a missing dsclient.txt included, becomes an AsigraException wrapping
            // the cause.
            throw new AsigraException(e);
        }
    }

    public void configSysLog() throws AsigraException {
        doConfigSysLog(getSysLogName());
    }

    public String getSysLogName() {
        return "/var/log/system.log";
    }

    /**
     * A missing StartupItem counts as start-at-boot, the default for a fresh install; otherwise
     * the item starts at boot when its StartupParameters.plist is there.
     */
    public boolean detectStartAtBoot() throws AsigraException {
        if (!new File(startupItem).exists())
            return true;
        return new File(startupItem + "/StartupParameters.plist").exists();
    }

    // The Applications folder is made by util/CreateMenu, not by the product action.
    public void installIcon(MenuOperatorAction action) throws AsigraException {
    }

    // The Applications folder is removed by util/DeleteMenu.
    public void unInstallIcon(MenuOperatorAction action) throws AsigraException {
    }

    public void buildIcon(MenuOperatorAction action, ProductBuilderSupport support) {
    }

    // No system package is required on Mac OS X: putRequiredDBLib adds none.
    public void checkSysLib() throws LibNotExistException {
    }

    public void putRequiredDBLib(String libName) {
    }

    // No registry entries of an older release to remove on this platform.
    public void preUninstall(AsigraUninstall un) {
    }

    /**
     * Removes the StartupItem and the library links recorded at install time.
     */
    public void postUnInstall(AsigraUninstall un) {
        // Order matters: File.delete removes only empty directories, so both files must go before
        // the folder.
        new File(startupItem + "/StartupParameters.plist").delete();
        new File(startupItem + "/DSClient").delete();
        new File(startupItem).delete();
        uninstallLinkFile();
    }

    public boolean isInstallProduct(String platform) {
        // Case-insensitive, so "darwin" matches too.
        return platform.equalsIgnoreCase("Darwin");
    }

    public String getSysDefaultInstallation() {
        // All three products share the /opt/CloudBackup layout, though only DS-Client is set up on
        // this platform.
        return "/opt/CloudBackup/DS-System";
    }

    public String getBillingDefaultInstallation() {
        return "/opt/CloudBackup/DS-Billing";
    }

    public String getClientDefaultInstallation() {
        return "/opt/CloudBackup/DS-Client";
    }

    /**
     * No JDBC driver is looked up on this platform; the message names the requested type in place
     * of its '%'.
     */
    public String[] getJDBCDriver(String type) throws AsigraException {
        String msg = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("CAN_NOT_FIND_JDBC_DRIVER");
        // Only the first '%' is replaced, for example "No JDBC driver for %." with type "postgres"
        // gives "No JDBC driver for postgres.". Without a '%', indexOf gives -1 and substring
        // throws StringIndexOutOfBoundsException.
        int i = msg.indexOf('%');
        throw new AsigraException(msg.substring(0, i) + type + msg.substring(i + 1));
    }
}
