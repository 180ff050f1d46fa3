/*
 * Console version of the finish panel. Each entry calls `loadData` on the panel bean and copies
 * its flags, then picks one of four cases from the two show flags. On the first entry it asks
 * yes/no, except when both options are hidden, where the answer is taken as no. A yes starts the
 * service script, or writes and runs a temporary shell script that starts the GUI from the install
 * directory, or both. Later entries only print the outcome using the stored start flags. The final
 * choice is written back through `setStartOperator` and `setStartSystem`.
 */
package com.installshield.dsb;

import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Console-mode interface for FinishSetupPanel.
 *
 */
public class FinishSetupPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    /**
     * These copies of the bean's flags are refreshed on every call to `consoleInteraction`.
     */
    private boolean bStartSystem;
    private boolean bStartOperator;
    private boolean bShowStartSystem;
    private boolean bShowStartOperator;
    private boolean bDSSStoppedByInstallation;
    private boolean bDSOChoosen;
    private boolean bDSSScriptPresent;

    /** 
     * Display a message to the user, ask the user a question, etc.
     */    
    protected void consoleInteraction(TTYDisplay tty) {
        
        // call loadData to refresh settings
        getFinishSetupPanel().loadData();

	// Prompt text set by whichever branch applies; it stays empty when neither option is shown.
	String strCaption="";

        bDSOChoosen = getFinishSetupPanel().isDSOChoosen();
        bDSSStoppedByInstallation = getFinishSetupPanel().getDSSStoppedByInstallation();
	bShowStartSystem = getFinishSetupPanel().getShowStartSystem();
	bShowStartOperator = getFinishSetupPanel().getShowStartOperator();
        bDSSScriptPresent = getFinishSetupPanel().isDSSScriptPresent();

	// After the first answer, re-entering the panel prints a summary from the stored start flags
	// and never prompts or launches again.
	if( !bFirstEntry )
	{
	    bStartOperator = getFinishSetupPanel().getStartOperator();
	    bStartSystem = getFinishSetupPanel().getStartSystem();

            // The four branches on the two show flags are mutually exclusive, so exactly one
            // summary is printed.
            if ( bShowStartSystem && bShowStartOperator)
            {
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.panelDescription")).toString());
                
                // `isDSSChoosen` is read straight from the bean. The daemon info file fills
                // argument {0} of the localized pattern.
                if ( getFinishSetupPanel().isDSSChoosen() ) {
                    Object[] args = { getFinishSetupPanel().getDaemonInfoFile() };
                    MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.additionalDescription")).toString());
                    tty.printLine(theMsg.format(args));
                    tty.printLine();
                }
                
                // The "application launched" line is printed only if the stored answer started the
                // service.
                if( bStartSystem )
                    tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.applicationLaunched")).toString());
		
            }
	    if ( bShowStartSystem && !bShowStartOperator)
            {
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.panelDescription")).toString());
                
                if ( getFinishSetupPanel().isDSSChoosen() ) {
                    Object[] args = { getFinishSetupPanel().getDaemonInfoFile() };
                    MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.additionalDescription")).toString());
                    tty.printLine(theMsg.format(args));
                    tty.printLine();
                }
                
                if( bStartSystem )
                    tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.serviceLaunched")).toString());
            }
	    if ( !bShowStartSystem && bShowStartOperator)
            {
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.setupComplete")).toString());
                
                if( bStartOperator )
                    tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.guiLaunched")).toString());
		
            }
            if ( !bShowStartSystem && !bShowStartOperator)
                tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.setupComplete")).toString());
            
	    // Returning here leaves the bean's start flags as they were.
	    return;
	}

	// Configured by at most one of the three branches below, and not used when both options are
	// hidden.
	TTYPrompt p = new TTYPrompt();

	if( bShowStartSystem && bShowStartOperator )
	{
             tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.panelDescription")).toString());
                
             if ( getFinishSetupPanel().isDSSChoosen() ) {
                 Object[] args = { getFinishSetupPanel().getDaemonInfoFile() };
                 MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.additionalDescription")).toString());
                 tty.printLine(theMsg.format(args));
                 tty.printLine();
             }
             
	     strCaption = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.askLaunch")).toString();

             p.setText(strCaption);
	     p.setOptions(new String[]{
		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerYes")).toString(),
		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerNo")).toString()});

            // The default is yes when the daemon was stopped by the installation or the GUI was
            // chosen. Example: neither holds, so the default is no.
            if ( bDSSStoppedByInstallation || bDSOChoosen )
                 p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerYes")).toString() );
            else
                 p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerNo")).toString() );
	
             p.setIgnoreCase(true);
	}

	if( bShowStartSystem && !bShowStartOperator )
	{
            tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.panelDescription")).toString());
                
            if ( getFinishSetupPanel().isDSSChoosen() ) {
                Object[] args = { getFinishSetupPanel().getDaemonInfoFile() };
                MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.additionalDescription")).toString());
                tty.printLine(theMsg.format(args));
                tty.printLine();
            }
            
	    strCaption = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.askLaunchService")).toString();

            p.setText(strCaption);
	    p.setOptions(new String[]{
		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerYes")).toString(),
		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerNo")).toString()});

            // Example: script present and not stopped by installation gives a default of no; every
            // other combination gives yes.
            if ( bDSSScriptPresent && !bDSSStoppedByInstallation )
                p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerNo")).toString() );
            else
                p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerYes")).toString() );
	
                p.setIgnoreCase(true);
	}

	if( !bShowStartSystem && bShowStartOperator )
	{
            tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.setupComplete")).toString());
            strCaption = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.askLaunchGUI")).toString();

            p.setText(strCaption);
	    p.setOptions(new String[]{
		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerYes")).toString(),
		new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerNo")).toString()});
	    // When only the GUI is offered, the default is always yes.
	    p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerYes")).toString() );
	    p.setIgnoreCase(true);
	}

	String theAnswer = "";
	// With nothing offered, no prompt is shown and the answer is forced to the localized no, so
	// both start flags end up false.
	if( !bShowStartSystem && !bShowStartOperator )
        {
            tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.setupComplete")).toString());
            theAnswer = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerNo")).toString();
        }
	else
	    theAnswer = tty.prompt(p);

	// Cleared before any launch, so a later entry takes the summary path instead of starting
	// processes again.
	bFirstEntry = false;
	// Only a case-insensitive match with the localized yes counts as yes; any other answer is
	// treated as no.
	if( theAnswer.compareToIgnoreCase(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.answerYes")).toString()) == 0 )
	{
            // Yes starts exactly what was offered. Example: service only gives `bStartSystem` true
            // and `bStartOperator` false.
            bStartSystem = bShowStartSystem;
            bStartOperator = bShowStartOperator;

            try
            {
                // The install directory becomes the working directory written into the GUI launch
                // script.
                String strTargetDir = RunTimeContext.getInstallDir();

                if(bStartSystem) {
                    final String strS97dssys = "/etc/init.d/dsbilling.sh";
                    // The single command string is split on whitespace, so the script runs with
                    // the argument "start", and the call does not wait for it to finish.
                    Runtime.getRuntime().exec(strS97dssys + " start");
                }

                if(bStartOperator)
                {
                    File scriptDSOLaunchScript = null;

                    try {
                        // Creates the script in the default temp directory. `setLength(0)`
                        // truncates the file before writing.
                        scriptDSOLaunchScript = File.createTempFile(".dsoper", ".sh");
                        RandomAccessFile fileDSOLaunchScript = new RandomAccessFile(scriptDSOLaunchScript,"rw");
                        fileDSOLaunchScript.setLength(0);
                        // The script changes to the quoted install directory, starts
                        // `billinggui.bin` in the background and exits.
                        final String lines="#!/bin/sh\ncd \""+strTargetDir+"\"\n"+ "./billinggui.bin &\n"+"exit $?\n";
                        fileDSOLaunchScript.write(lines.getBytes());
                        fileDSOLaunchScript.close();
                        if (scriptDSOLaunchScript.isFile()) {
                            // Waits for `chmod` so that the script is executable before the exec
                            // below.
                            Process processChmod = Runtime.getRuntime().exec(new String[] {"chmod", "u+x", scriptDSOLaunchScript.getPath()});
                            processChmod.waitFor();
                        }
                    } catch (FileNotFoundException e) {
                        // Each failure prints a localized message, and an interrupted `chmod` is
                        // ignored silently.
                        tty.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errCannotOpenFile")).toString());
                    } catch (SecurityException e) {
                        tty.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errRWAccessDenied")).toString());
                    } catch (IOException e) {
                        tty.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errRW")).toString());
                    }	catch (InterruptedException e) {
                    }

                    // The path is null only if temp file creation failed. After any later failure
                    // the script is still executed, and an exec error goes to the outer catch.
                    if (scriptDSOLaunchScript != null)
                        Runtime.getRuntime().exec(new String[] {scriptDSOLaunchScript.getPath()});
                }                
            }
            catch (IOException ex1) {
                // Catches exec failures from either the service start or the GUI script.
                tty.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errStartingApplication")).toString());
            }
        }
	else
	{
	    // No answer leaves both components unstarted.
	    bStartSystem = false;
	    bStartOperator = false;
	}
	// Stores the outcome on the bean, which the summary path reads on later entries. These two
	// setters fire no `propertyChanged`.
	getFinishSetupPanel().setStartOperator(bStartOperator);
	getFinishSetupPanel().setStartSystem(bStartSystem);

    }

    /**
     * Gets the Panel bean as a FinishSetupPanel.
     */
    private FinishSetupPanel getFinishSetupPanel() {
        // The panel bean must be a `FinishSetupPanel`; otherwise the cast throws
        // `ClassCastException`.
        return (FinishSetupPanel)getPanel();
    }

    /**
     * True for each new instance until the first answer is processed.
     */
    private boolean bFirstEntry = true;
}
