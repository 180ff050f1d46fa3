/*
 * Text-console front end for InitDatabasePanel. It loads the panel's data and copies the flags
 * into local fields. If a data directory exists, it asks two yes/no questions and writes both
 * answers back to the panel; otherwise it only prints what the next step will do. The panel's
 * queryExit later acts on the flags this leaves behind.
 */
package com.installshield.pgsql;

import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class InitDatabasePanelConsoleImpl extends DefaultConsoleWizardPanelImpl
{

    // backends...
    private boolean bDBExist = false;
    private boolean bNeedDump = false;
    private boolean bCreateDB = false;
    private boolean bNeedUpgrade = false;
    private String strDataDir;
    private String strUserName;

    protected void consoleInteraction( TTYDisplay tty )
    {
        // loadData must run first so the getters below return values fresh from the service and
        // the disk.
        getInitDatabasePanel().loadData();
        strDataDir = getInitDatabasePanel().getDataDir();
        strUserName =  getInitDatabasePanel().getUserName();
        bDBExist = getInitDatabasePanel().getDBExist();
        bNeedDump = getInitDatabasePanel().getNeedDump();
        bCreateDB = getInitDatabasePanel().getCreateDB();
        bNeedUpgrade = getInitDatabasePanel().getNeedUpgrade();

        if(bDBExist)
        {
            tty.printLine("Setup has detected existing PostgreSQL databases in the Data directory.");
            tty.printLine();

            String strCaption = "Do you want to re-create PostgreSQL template database?";

            TTYPrompt p = new TTYPrompt();
            p.setText( strCaption );
            // Full and short answers are both accepted with case ignored, so the "Yes" and "No"
            // defaults match options under the case-insensitive comparison.
            p.setOptions( new String[]{ "yes", "y", "no", "n" } );
            p.setIgnoreCase( true );
            if(bCreateDB)
                p.setDefaultValue( "Yes" );
            else
                p.setDefaultValue( "No" );

            // Only "yes" or "y", in any case, sets the flag; every other accepted answer counts as
            // no.
            String strAnswer = tty.prompt( p );

            if( (strAnswer.compareToIgnoreCase("yes")==0)
                || (strAnswer.compareToIgnoreCase("y")==0) )
            {
                bCreateDB = true;
            }
            else
                bCreateDB = false;

            // The dump question is asked even after a "no" to recreating. queryExit skips the dump
            // anyway when data exists and bCreateDB is false.
            strCaption = "Do you want to dump the existing PostgreSQL databases?";

            // The same prompt object is reused, so the options and case setting carry over and
            // only the text and default change.
            p.setText( strCaption );
            if(bNeedDump)
                p.setDefaultValue( "Yes" );
            else
                p.setDefaultValue( "No" );

            strAnswer = tty.prompt( p );

            if( (strAnswer.compareToIgnoreCase("yes")==0)
                || (strAnswer.compareToIgnoreCase("y")==0) )
            {
                bNeedDump = true;
            }
            else
                bNeedDump = false;

            // Flags are written back only in this branch. With no data directory, queryExit
            // initialises anyway because bDBExist is false.
            getInitDatabasePanel().setNeedDump( bNeedDump );
            getInitDatabasePanel().setCreateDB( bCreateDB );
        }
        else
        {
            // The upgrade message appears only when no data directory was found.
            if( bNeedUpgrade )
            {
                tty.printLine(
                    "Setup has detected the old version of PostgreSQL databases." );
                tty.printLine();

                tty.printLine("Click Next to upgrade old PostgreSQL databases.");
            }
            else
            {
                tty.printLine("Setup did not detect existing PostgreSQL databases in the Data directory.");
                tty.printLine();

                tty.printLine("Click Next to start creating the PostgreSQL Template Database.");
            }
        }
    }

    /**
     * The cast assumes the panel this implementation is attached to is an InitDatabasePanel.
     */
    private InitDatabasePanel getInitDatabasePanel()
    {
        return (InitDatabasePanel)getPanel();
    }
}
