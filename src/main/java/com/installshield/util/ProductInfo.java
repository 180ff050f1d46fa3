package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.SwingWizardUI;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the product being set up, found once by dsc/DefaultLanguage (and ArchitectureChecker)
 * and read by later beans. All static, like RunTimeContext.
 */
public class ProductInfo {
    /**
     * Static, so the values are shared by every bean in the JVM. The defaults hold until the
     * detecting bean sets them.
     */
    private static String productName = "";
    private static String productInstallLocation = "";
    private static String language = "en";
    private static boolean servicePack = false;
    private static boolean uninstaller = false;

    public static String getProductName() {
        return productName;
    }

    public static void setProductName(String name) {
        productName = name;
    }

    public static String getProductInstallLocation() {
        return productInstallLocation;
    }

    public static void setProductInstallLocation(String loc) {
        productInstallLocation = loc;
    }

    public static boolean isServicePack() {
        return servicePack;
    }

    /**
     * This setter shares the getter's name: the boolean overload sets the flag, and the
     * no-argument one reads it.
     */
    public static void isServicePack(boolean b) {
        servicePack = b;
    }

    public static void isUninstaller(boolean b) {
        uninstaller = b;
    }

    /**
     * The setups come in German and English (see SetLanguagePanel): a German default locale gives
     * "de", anything else "en".
     */
    public static void initLanguage() {
        // Only the language part counts: de_DE, de_AT and de_CH all give "de", and fr_FR gives
        // "en".
        language = Locale.getDefault().getLanguage().equals("de") ? "de" : "en";
    }

    public static String getLanguage() {
        return language;
    }

    /**
     * True when a DS-Client is installed on this machine, that is its configuration file
     * /etc/dsclient.cfg exists.
     */
    public static boolean chk4dsclient() {
        return new File("/etc/dsclient.cfg").exists();
    }

    /**
     * Ends the running Java GUI of the given tool ("dsuser" runs dsuser.jar, "dsoper" dsoper.jar),
     * so the setup can replace its files, as the checkers' pre-install steps do for the services.
     */
    public static void chk4JavaTools(String tool) {
        try {
            Commander com = new Commander();
            String commandfile = com.getTempFileName();
            // Sends SIGKILL to every java process whose ps line contains tool + ".jar". The grep
            // matches substrings, so "xdsuser.jar" also matches "dsuser". grep -v grep drops the
            // grep commands themselves.
            com.writeComFile("for pid in `ps -ef | grep java | grep " + tool + ".jar | grep -v grep | awk '{ print $2 }'`; do kill -9 $pid; done", commandfile);
            com.execfile(commandfile, null);
        } catch (Exception e) {
            // Failures are only logged, and the setup goes on even if a process is still running.
            DebugPrinter.print(e);
        }
    }

    /**
     * An uninstaller or a service pack starts at this step, so there is nothing to go back to:
     * the Back button is disabled. Nothing to do without a Swing UI.
     */
    public static void setButtons(WizardBeanEvent event) {
        if ((uninstaller || servicePack) && event.getUserInterface() instanceof SwingWizardUI)
            ((SwingWizardUI)event.getUserInterface()).getNavigationController().back().setEnabled(false);
    }
}
