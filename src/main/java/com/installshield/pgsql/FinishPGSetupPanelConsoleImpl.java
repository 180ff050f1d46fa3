/*
 * Text-mode finish step: it reloads the panel data, then either asks whether to start the database
 * service or, when no start is offered, tells the user to restart the machine. The answer is
 * written back to the panel's StartPostgres property. On yes, the start script is run and waited
 * for; a failed launch shows a warning and the step still completes.
 */
package com.installshield.pgsql;

import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.io.IOException;

public class FinishPGSetupPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    private boolean bStartPostgres;
    private boolean bShowStartPostgres;

    protected void consoleInteraction(TTYDisplay tty) 
    {
        // loadData must run first so the show flag reflects the service's answers.
        getFinishPGSetupPanel().loadData();
        bStartPostgres = getFinishPGSetupPanel().getStartPostgres();
        bShowStartPostgres = getFinishPGSetupPanel().getShowStartPostgres();
        if ( bShowStartPostgres )
        {
            tty.printLine("Setup is complete.  You may start using PostgreSQL now.");
            TTYPrompt p = new TTYPrompt();            
            String strCaption = "Do you want to start PostgreSQL Database service?";
            p.setText(strCaption);
            // Four accepted answers, matched ignoring case; only yes and y count as agreement.
            p.setOptions( new String[] { "yes", "y", "no", "n" } );
            // The default is only the text shown; the stored flag is set below from the answer.
            if ( bStartPostgres )
                p.setDefaultValue( "Yes" );
            else         
                p.setDefaultValue( "No" );            
            p.setIgnoreCase( true );
            String theAnswer = "";
            theAnswer = tty.prompt( p );
            // Any answer other than yes or y clears the flag.
            bStartPostgres = theAnswer.compareToIgnoreCase("yes") == 0 || theAnswer.compareToIgnoreCase("y") == 0;
        }
        else
        {
            tty.printLine("Setup has changed /etc/system. You need to restart the machine.");
            // After a system change the service is never started from here.
            bStartPostgres = false;
        }
        // Saved before the script runs, so the panel keeps the choice even if the launch fails.
        getFinishPGSetupPanel().setStartPostgres(bStartPostgres);
        if (bStartPostgres)
        {
            try{
                Process process = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh start");
                // Blocks until the script exits; its exit code is not checked.
                process.waitFor();
            }catch(IOException ioe){
                getWizard().getUI().displayUserMessage("Warning", "Execute pgsql.sh error." , 3);
            }catch(java.lang.InterruptedException ie){
                getWizard().getUI().displayUserMessage("Warning", "Execute pgsql.sh error." , 3);
            }
        }
    }
    
    
    private FinishPGSetupPanel getFinishPGSetupPanel() 
    {
        return (FinishPGSetupPanel) getPanel();
    }
}
