/*
 * Holds the DS-System configuration state between wizard steps. setWizard supplies the wizard used
 * to report errors. loadConfiguration creates a platform checker and puts it in RunTimeContext,
 * parses /etc/dssys.cfg with CfgSorter against six parameter classes, then seeds the database name
 * and password confirmation. saveConfiguration writes the file and runs the post-install steps of
 * the sorter and then the checker. It uses objects created only in loadConfiguration, so that
 * method must run first.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.CfgSorter;
import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.SysLibItemHolder;
import com.installshield.util.PlatformChecker.SolarisChecker;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.custom.AbstractCustomService;
import com.installshield.wizard.service.custom.CustomServiceImplementor;

public class DSSConfigurationService extends AbstractCustomService implements CustomServiceImplementor {
    /**
     * Stays null until setWizard is called, and is handed as is to every reportError call below.
     */
    Wizard theWizard;
    private CfgSorter cfgSorter;
    PlatformCheck pcheck;
    private String cfgFile = "/etc/dssys.cfg";
    private String DBName = "dssystem";

    /**
     * Built when the service is constructed, so a class missing here fails construction with
     * NoClassDefFoundError. The resolved classes are cached in the static fields below.
     */
    private Class[] paraType = {
        (sysParameterClass == null) ? (sysParameterClass = loadClassByName("com.installshield.AsigraConfigFiePharse.SysParameter")) : sysParameterClass,
        (dbParameterClass == null) ? (dbParameterClass = loadClassByName("com.installshield.AsigraConfigFiePharse.DBParameter")) : dbParameterClass,
        (storageParameterClass == null) ? (storageParameterClass = loadClassByName("com.installshield.AsigraConfigFiePharse.StorageParamter")) : storageParameterClass,
        (netParameterClass == null) ? (netParameterClass = loadClassByName("com.installshield.AsigraConfigFiePharse.NetParameter")) : netParameterClass,
        (brandingParameterClass == null) ? (brandingParameterClass = loadClassByName("com.installshield.AsigraConfigFiePharse.BrandingParameter.BrandingParameter")) : brandingParameterClass,
        (obsoleteParameterClass == null) ? (obsoleteParameterClass = loadClassByName("com.installshield.AsigraConfigFiePharse.ObsoleteParameter")) : obsoleteParameterClass
    };

    public DSSConfigurationService() {
    }

    public void setWizard(Wizard wizard) {
        theWizard = wizard;
    }

    // The GLib and PostgreSQL directories are kept by the Solaris checker, which holds their defaults.
    public String getGlibDir() { return SolarisChecker.getGlibDir(); }
    public void setGlibDir(String dir) { SolarisChecker.setGlibDir(dir); }
    public String getPgsqlDir() { return SolarisChecker.getPgsqlDir(); }
    public void setPgsqlDir(String dir) { SolarisChecker.setPgsqlDir(dir); }

    public void loadConfiguration() {
        try {
            // The checker goes into RunTimeContext before the file is parsed.
            pcheck = new PlatformCheck("dssystem");

            com.installshield.debug.DebugPrinter.print("Finish load create checker");

            RunTimeContext.put(pcheck);

            cfgSorter = new CfgSorter(cfgFile, paraType);

            cfgSorter.sorter();
            // Runs only after sorter() succeeds, because it reads the DBParameter back from
            // RunTimeContext.
            setInitParameter();

        } catch (AsigraException e) {
            com.installshield.debug.DebugPrinter.print("Finish load Configuration");
            com.installshield.debug.DebugPrinter.print(e);
            // Asigra errors are reported through the wizard and loading returns normally. Any
            // other exception is printed and rethrown unchecked.
            e.reportError(theWizard);
        } catch (Exception ex) {
            com.installshield.debug.DebugPrinter.print("Error in load config");
            com.installshield.debug.DebugPrinter.print(ex);
            throw new RuntimeException(ex);
        }

    }

    public void saveConfiguration() {
        try {
            // Writes the file first, then runs the sorter's post-install step and then the
            // checker's. An AsigraException from any step skips the steps after it.
            cfgSorter.writeCfg();
            cfgSorter.postInstall();

            pcheck.postInstall();
        } catch (AsigraException ex) {
            com.installshield.debug.DebugPrinter.print(ex.getMessage());
            com.installshield.debug.DebugPrinter.print(ex);
            ex.reportError(theWizard);
        }
    }

    private void setInitParameter() {
        try {
            // The DBParameter is fetched from RunTimeContext by its class.
            DBParameter dbp = (DBParameter) RunTimeContext.get((dbParameterClass == null) ? (dbParameterClass = loadClassByName("com.installshield.AsigraConfigFiePharse.DBParameter")) : dbParameterClass);

            dbp.setDBName(DBName);
            String pass = dbp.getPass();

            // The confirmation is set to the stored password, so the two start out equal.
            dbp.setPassConfirm(pass);

            // Register the system library item holder
            SysLibItemHolder sh = new SysLibItemHolder();

            // Registered only if both DBParameter setters above succeed. A ParameterException
            // skips it.
            RunTimeContext.put(sh);
        } catch (ParameterException ex) {
            ex.reportError(theWizard);
        }
    }

    static Class sysParameterClass;
    static Class dbParameterClass;
    static Class storageParameterClass;
    static Class netParameterClass;
    static Class brandingParameterClass;
    static Class obsoleteParameterClass;

    static Class loadClassByName(String className) {
        //Load a class by name.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
