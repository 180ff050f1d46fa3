/*
 * Holds the state of the PostgreSQL template-database step of the installer wizard and, when the
 * user leaves the step, runs the shell scripts that dump, remove and re-initialise the database
 * files. loadData pulls the run level, stop state, data directory, user name and upgrade flag from
 * the "PGConfigurationService" custom service, then sets bDBExist by checking the disk for a
 * "data" subdirectory. The console and Swing front ends call loadData, read the flags through the
 * getters, and write the user's recreate and dump choices back through setCreateDB and
 * setNeedDump. queryExit then acts on those flags and, for an upgrade, has the service restore the
 * old databases through saveData. Because queryExit returns true on every path, failures are
 * reported to the user but never keep them on the panel.
 */
package com.installshield.pgsql;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

import java.io.File;

/**
 * The InitDatabasePanel is a custom panel used by the PostgreSQL install
 * to create the PostgreSQL template database.
 */
public class InitDatabasePanel extends WizardPanel
{
    // backends...
    private boolean bDBExist = false;
    private boolean bNeedDump = false;
    private boolean bCreateDB = false;
    private boolean bNeedUpgrade = false;
    /**
     * Filled only by loadData from the configuration service; the setter also reports the change
     * as a bean property.
     */
    private boolean bPGStoppedByInstallation;
    /**
     * Set only by loadData; there is no setter, so it keeps its default of false until loadData
     * has run.
     */
    private boolean bRunLevel3;

    // properties...
    private String strUserName;
    /**
     * Parent of the database directory; loadData and queryExit both append "/data" to it, so "/pg"
     * means "/pg/data".
     */
    private String strDataDir;

    public boolean isRunLevel3()
    {
      return bRunLevel3;
    }

    public void setPGStoppedByInstallation(boolean stopped)
    {
      bPGStoppedByInstallation = stopped;
      propertyChanged("PGStoppedByInstallation");
    }

    public boolean getPGStoppedByInstallation()
    {
      return bPGStoppedByInstallation;
    }

    public String getUserName()
    {
        return strUserName;
    }

    public void setUserName(String user)
    {
        strUserName = user;
        propertyChanged("UserName");
    }

    public String getDataDir()
    {
        return strDataDir;
    }

    public void setDataDir(String dir)
    {
        strDataDir = dir;
        propertyChanged("DataDir");
    }

    public boolean getDBExist()
    {
        return bDBExist;
    }

    public void setDBExist(boolean bValue)
    {
        bDBExist = bValue;
    }

    public boolean getNeedDump()
    {
        return bNeedDump;
    }

    public void setNeedDump(boolean bValue)
    {
        bNeedDump = bValue;
    }

    public boolean getCreateDB()
    {
        return bCreateDB;
    }

    public void setCreateDB(boolean bValue)
    {
        bCreateDB = bValue;
    }

    public boolean getNeedUpgrade()
    {
      	return bNeedUpgrade;
    }

    /**
     * The dump, remove and init steps run only when the user chose to recreate or no data
     * directory was found. For example, bDBExist true with bCreateDB false skips them all, leaving
     * only the possible upgrade restore.
     */
    public boolean queryExit(WizardBeanEvent event )
    {
        if (bCreateDB || !bDBExist)
        {
            try
            {
                // A nonzero dump status throws, which jumps to the catch and skips both the
                // removal and the init. Existing data is therefore never deleted after a failed
                // dump.
                if(bNeedDump)
                {
                    Process process =
                        Runtime.getRuntime().exec(
                            "/etc/init.d/pgsql.sh dump");
                    // waitFor blocks until the script ends, so the dump is complete before
                    // anything is removed.
                    int dumpStatus = process.waitFor();
                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();
                    if (dumpStatus != 0)
                        throw new Exception(
                            "PostgreSQL database dump failed with exit status " + dumpStatus);
                }

                // Existing data is removed before init runs. The exit status of rm is not read, so
                // init runs whatever it returns.
                if(bDBExist)
                {
                    // pass the path as one argument so a data dir with spaces stays intact
                    Process process =
                        Runtime.getRuntime().exec(
                            new String[] { "rm", "-r", strDataDir + "/data" });
                    process.waitFor();
                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();
                }

                Process initProcess =
                    Runtime.getRuntime().exec(
                        "/etc/init.d/pgsql.sh init");
                // Exit status 0 gives the success message; any other status gives a warning, and
                // the step still counts as finished.
                if (initProcess.waitFor() == 0)
                {
                    getWizard().getUI().displayUserMessage(
                        "Create Template Database",
                        "PostgreSQL Template Database was created successfully.",
                        1
                    );
                }
                else
                {
                    getWizard().getUI().displayUserMessage(
                        "Warning",
                        "Errors during PostgreSQL Template Database creation.",
                        3
                    );
                }
                initProcess.getOutputStream().close();
                initProcess.getInputStream().close();
                initProcess.getErrorStream().close();
            }
            catch (Exception ex)
            {
                // Any exception, including the dump-status one built above, is shown as its
                // toString text.
                getWizard().getUI().displayUserMessage(
                    "Error",
                    "" + ex,
                    4
                );
            }
        }

        // The restore runs whether or not the create branch ran or succeeded.
        if( bNeedUpgrade )
        {
            saveData();
        }

      return true;
    }

    public void build(WizardBuilderSupport support)
    {
    }

    /**
     * The service calls run in a fixed order inside one try block. A null Boolean result throws on
     * unboxing, and any failure skips the remaining calls and the disk check, so bDBExist keeps
     * its previous value.
     */
    public void loadData()
    {
        try
        {
            Wizard wizard = getWizard();
            WizardServices services = wizard.getServices();
            GenericCustomService myService =
                (GenericCustomService)services.getService("PGConfigurationService");

            Object obj = null;

            obj = myService.invokeMethod("isRunLevel3", null, null);
            bRunLevel3 = ((Boolean)obj).booleanValue();

            obj =  myService.invokeMethod("isPGStoppedByInstallation", null, null);
            Boolean bPGStopped = (Boolean)obj;
            setPGStoppedByInstallation(bPGStopped.booleanValue());

            obj =  myService.invokeMethod("getDataDir", null, null);
            setDataDir((String)obj);

            obj =  myService.invokeMethod("getUserName", null, null);
            setUserName((String)obj);

            obj =  myService.invokeMethod("getNeedUpgrade", null, null);
            bNeedUpgrade = ((Boolean)obj).booleanValue();

            // For a data dir of "/pg" this tests "/pg/data". A null data dir concatenates to the
            // relative path "null/data".
            File dirData = new File(strDataDir + "/data");
            if(dirData.exists())
                bDBExist = true;
            else
                bDBExist = false;
        }
        catch(Exception ex)
        {
            getWizard().getUI().displayUserMessage(
            "Error",
            "" + ex,
            4 );
        }
    }

    /**
     * In this code it is called only from queryExit when an upgrade is needed. Failures are shown
     * to the user and not rethrown.
     */
    public void saveData()
    {
        try
        {
            Wizard wizard = getWizard();
            WizardServices services = wizard.getServices();
            GenericCustomService myService =
                (GenericCustomService)services.getService("PGConfigurationService");
            myService.invokeMethod( "restoreOldDatabase", null, null );
        }
        catch( Exception ex )
        {
            getWizard().getUI().displayUserMessage(
            "Error",
            "" + ex,
            4 );
        }
    }

    /**
     * Creates a new InitDatabasePanel.
     */
    public InitDatabasePanel()
    {
        super();

        // set the panel's localized description
        setDescription( "" );
    }
}
