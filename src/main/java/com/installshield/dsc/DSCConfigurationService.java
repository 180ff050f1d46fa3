/*
 * Custom wizard service that loads and saves the client configuration file /etc/dsclient.cfg.
 * loadConfiguration first registers a PlatformCheck in RunTimeContext. It then has a CfgSorter
 * parse the file into the parameter classes listed in paraType, seeds the database name and
 * password confirmation, and runs the platform pre-install step. saveConfiguration writes the file
 * back and runs the post-install steps of the sorter and the platform check, so it relies on
 * loadConfiguration having set cfgSorter and pcheck. Configuration errors are reported through the
 * wizard; other exceptions are rethrown as RuntimeException.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CfgSorter;
import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraException.AsigraException;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.SysLibItemHolder;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.custom.AbstractCustomService;
import com.installshield.wizard.service.custom.CustomServiceImplementor;

public class DSCConfigurationService extends AbstractCustomService
    implements CustomServiceImplementor {
    Wizard theWizard;
    private CfgSorter cfgSorter;
    PlatformCheck pcheck;
    private String cfgFile = "/etc/dsclient.cfg";
    private String DBName = "dsclient";
    /**
     * Parameter classes handed to CfgSorter. Each is resolved by name the first time and kept in
     * the static fields below. A class that cannot be found raises NoClassDefFoundError when the
     * service is constructed.
     */
    private Class[] paraType = new Class[] {
            cliParameterClass == null ? 
                    (cliParameterClass =
                    classForName("com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter")) : cliParameterClass,
                    compressParameterClass == null ? 
                    (compressParameterClass =
                    classForName("com.installshield.AsigraConfigFiePharse.CliParameter.CompressParameter")) : compressParameterClass,
                    dbParameterClass == null ? 
                    (dbParameterClass =
                    classForName("com.installshield.AsigraConfigFiePharse.DBParameter")) : dbParameterClass,
                    notificationParameterClass == null ? 
                    (notificationParameterClass =
                    classForName("com.installshield.AsigraConfigFiePharse.CliParameter.NotificationParameter")) : notificationParameterClass,
                    encryptionKeyParameterClass == null ? 
                    (encryptionKeyParameterClass =
                    classForName("com.installshield.AsigraConfigFiePharse.CliParameter.EncryptionKeyParameter")) : encryptionKeyParameterClass,
                    brandingParameterClass == null ? 
                    (brandingParameterClass =
                    classForName("com.installshield.AsigraConfigFiePharse.BrandingParameter.BrandingParameter")) : brandingParameterClass,
       };
    static Class cliParameterClass, compressParameterClass, dbParameterClass, notificationParameterClass,
                 encryptionKeyParameterClass, brandingParameterClass;

    public void setWizard(Wizard w) {
        theWizard = w;
    }

    public void loadConfiguration() {
        try {

            // The PlatformCheck goes into the context before parsing, so panels such as
            // ClientDbLoginPanel can fetch it later.
            pcheck = new PlatformCheck("dsclient");

            com.installshield.debug.DebugPrinter.print("Finish load create checker");
            com.installshield.util.RunTimeContext.put(pcheck);
            cfgSorter = new CfgSorter(cfgFile, paraType);

            // Order matters: parse the file, then seed the database defaults, then run the
            // platform pre-install step.
            cfgSorter.sorter();
            this.setInitParameter();
            pcheck.preInstall();
        } catch (AsigraException ce) {
            com.installshield.debug.DebugPrinter.print("Finish load Configuration");
            ce.reportError(theWizard);
        } catch (Exception e) {
            com.installshield.debug.DebugPrinter.print("Error in load config");
            com.installshield.debug.DebugPrinter.print(e);
            throw new RuntimeException(e);
        }
    }


    public void saveConfiguration() {

        try {
            // Writing the file comes before both post-install steps, so a failure in writeCfg
            // skips both.
            cfgSorter.writeCfg();
            cfgSorter.postInstall();
            pcheck.postInstall();

        } catch (AsigraException ce) {
            com.installshield.debug.DebugPrinter.print(ce);
            ce.reportError(theWizard);
        } catch (Exception e) {
            com.installshield.debug.DebugPrinter.print(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the database name to "dsclient" and copies the current password into its confirmation
     * so the two match. It also registers a new SysLibItemHolder in the context.
     */
    private void setInitParameter() {
        try {
            DBParameter dbp = (DBParameter) RunTimeContext.get(DBParameter.class);
            dbp.setDBName(DBName);
            String pass = dbp.getPass();
            dbp.setPassConfirm(pass);
            SysLibItemHolder sh = new SysLibItemHolder();
            RunTimeContext.put(sh);
        } catch (ParameterException pe) {
            pe.reportError(theWizard);
        }
    }

    public static void main(String args[]) {
        new DSCConfigurationService();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can be called
     * from field initializers without handling a checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
