/*
 * Console view of the finish panel. Each consoleInteraction reloads the panel state and then
 * branches on the two show flags into four disjoint cases. On the first entry it prints
 * descriptions and shows a yes/no prompt whose default depends on the case. On yes, it starts the
 * service through an init script and/or the operator GUI through a generated temporary shell
 * script. On later entries it only reprints the outcome from the start flags stored on the panel,
 * which the first pass writes back before returning.
 */
package com.installshield.dss;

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

public class FinishSetupPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

	/**
	 * Local copies of the panel state, refreshed at the top of every consoleInteraction call.
	 */
	private boolean bStartSystem;
	private boolean bStartOperator;
	private boolean bShowStartSystem;
	private boolean bShowStartOperator;
	private boolean bDSSStoppedByInstallation;
	private boolean bDSOChoosen;
	private boolean bDSSScriptPresent;


	protected void consoleInteraction(TTYDisplay display) {

		// loadData must run first, because the show, chosen and stopped flags read below come from
		// what it computes.
		getFinishSetupPanel().loadData();
		String strCaption = "";
		
		bDSOChoosen = getFinishSetupPanel().isDSOChoosen();
		
		bDSSStoppedByInstallation = getFinishSetupPanel().getDSSStoppedByInstallation();
		bShowStartSystem = getFinishSetupPanel().getShowStartSystem();
		bShowStartOperator = getFinishSetupPanel().getShowStartOperator();
		bDSSScriptPresent = getFinishSetupPanel().isDSSScriptPresent();
		
		// Revisit path: no prompt and no launch, only messages based on the start flags the first
		// pass stored on the panel.
		if (!bFirstEntry)
		{
			bStartOperator = getFinishSetupPanel().getStartOperator();
			bStartSystem = getFinishSetupPanel().getStartSystem();
	
			// Both offered: print the description, the log-file note if the system was chosen, and
			// the launched text if system start was recorded.
			if (bShowStartSystem&&bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.panelDescription")).toString());

				if (getFinishSetupPanel().isDSSChoosen())
				{
					// The daemon info file path fills argument 0 of the localized pattern through
					// MessageFormat.
					Object[] args = {getFinishSetupPanel().getDaemonInfoFile()};
					MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.additionalDescription")).toString()); 
					display.printLine(theMsg.format(args));
					display.printLine();
				}


				if (bStartSystem)
					display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.applicationLaunched")).toString());
			}
			
			if (bShowStartSystem&&!bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.panelDescription")).toString());
				
				if (getFinishSetupPanel().isDSSChoosen())
				{
					Object[] args = {getFinishSetupPanel().getDaemonInfoFile()};
					MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.additionalDescription")).toString()); 
					display.printLine(theMsg.format(args));
					display.printLine();
				}
				if (bStartSystem)
					display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.serviceLaunched")).toString());
			}
	
			
			// Only the operator offered: print setup-complete, plus the GUI-launched text if
			// operator start was recorded.
			if (!bShowStartSystem&&bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.setupComplete")).toString());
				if (bStartOperator)
					display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.guiLaunched")).toString());
					
			}
			
			if (!bShowStartSystem&&!bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.setupComplete")).toString());
			}
			

		}
		else
		{
			// A single prompt object is shared by the cases; each case that prompts sets its own
			// text, options and default.
			TTYPrompt p = new TTYPrompt();
			// we are on the first entry of this panel

			if (bShowStartSystem&&bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.panelDescription")).toString());

				if (getFinishSetupPanel().isDSSChoosen())
				{
					Object[] args = {getFinishSetupPanel().getDaemonInfoFile()};
					MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.additionalDescription")).toString()); 
					display.printLine(theMsg.format(args));
					display.printLine();
				}

			// Here strCaption is replaced, while the single-component cases append with +=;
			// because strCaption starts empty, both produce just the localized question.
			strCaption = 	new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.askLaunch")).toString();
			
			p.setText(strCaption); 
			p.setOptions(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo")).toString()});
			
			// The default is Yes when the installation stopped the service or the operator was
			// chosen, and No otherwise.
			if (bDSSStoppedByInstallation || bDSOChoosen)
				p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes")).toString());
			else
				p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo")).toString());
				
			p.setIgnoreCase(true);
			}

			if (bShowStartSystem&&!bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.panelDescription")).toString());

				if (getFinishSetupPanel().isDSSChoosen())
				{
					Object[] args = {getFinishSetupPanel().getDaemonInfoFile()};
					MessageFormat theMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.additionalDescription")).toString()); 
					display.printLine(theMsg.format(args));
					display.printLine();
				}

				strCaption += 	new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.askLaunchService")).toString();
				p.setText(strCaption); 
				p.setOptions(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo")).toString()});
				// Example: script present and service not stopped by the installation gives a No
				// default; a missing script or a stopped service gives Yes.
				if (bDSSScriptPresent && !bDSSStoppedByInstallation)
					p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo")).toString());
				else
					p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes")).toString());
				p.setIgnoreCase(true);
			}
			
			if (!bShowStartSystem&&bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.setupComplete")).toString());
				
				strCaption += 	new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.askLaunchGUI")).toString();
				p.setText(strCaption); 
				p.setOptions(new String[] {new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo")).toString()});
				p.setDefaultValue(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes")).toString());
				p.setIgnoreCase(true);
			}
	
			// With nothing offered, no prompt is shown and the answer is forced to No, so both
			// start flags end false.
			String theAnswer = "";
			if (!bShowStartSystem&&!bShowStartOperator)
			{
				display.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.setupComplete")).toString());
				theAnswer = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerNo")).toString();
			}
			else
			{
				theAnswer = display.prompt(p);
			}
			
			// Cleared before any launch, so a later visit takes the revisit path even if launching
			// fails.
			bFirstEntry = false;
			
			// Compared ignoring case against the localized Yes text; any other answer is treated
			// as No.
			if (theAnswer.compareToIgnoreCase(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.answerYes")).toString())==0)
			{
				// Yes launches exactly what was offered: with only the system offered, only the
				// service starts.
				bStartSystem = bShowStartSystem;
				bStartOperator = bShowStartOperator;
				
				try {
					
					// The install directory becomes the working directory inside the generated
					// operator script.
					String strTargetDir = RunTimeContext.getInstallDir();
					
					if(bStartSystem) 
					{ 
						String strS97dssys = ("/etc/init.d/dssys.sh"); 
						// The single-string exec splits on whitespace into the script path and
						// "start", and the process is not waited on.
						Runtime.getRuntime().exec(strS97dssys + " start"); 
					} 
					
					if (bStartOperator) 
					{ 
						String operScript = null; 
						try { 
							// The temporary script goes to the default temp directory. It changes
							// to the install directory, starts the operator binary in the
							// background and exits.
							File scriptDSOLaunchScript = File.createTempFile(".dsoper", ".sh"); 
							operScript = scriptDSOLaunchScript.getAbsolutePath(); 
							RandomAccessFile fileDSOLaunchScript = new RandomAccessFile(scriptDSOLaunchScript, "rw"); fileDSOLaunchScript.setLength(0); 
							String lines = "#!/bin/sh\n" + "cd \"" + strTargetDir + "\"\n" + "./DS-Operator.bin &\n" + "exit $?\n"; 
							// getBytes uses the platform default charset, so the install path is
							// written in that encoding.
							fileDSOLaunchScript.write(lines.getBytes());
							fileDSOLaunchScript.close(); 
							// Waiting for chmod u+x ensures the script is executable before the
							// exec below runs it.
							if(scriptDSOLaunchScript.isFile()) 
							{ 
								//Exists, must make sure that we can execute it
								Process processChmod = Runtime.getRuntime().exec(new String[] {"chmod", "u+x", operScript}); processChmod.waitFor(); 
							} 
						}catch (FileNotFoundException fnfe){ 
							display.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.errCannotOpenFile")).toString()); 
						}catch (SecurityException se){ 
							display.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.errRWAccessDenied")).toString()); 
						}catch (IOException ioe){ 
							display.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.errRW")).toString()); 
						}catch (InterruptedException ie){ 
							/*do nothing*/} 
						// operScript stays null only when createTempFile itself failed; after any
						// later failure the path is set and exec is still attempted.
						if (operScript != null) 
							Runtime.getRuntime().exec(new String[] {operScript}); 
						} 
					} catch (IOException ioe){
						display.printMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.errStartingApplication")).toString()); 
					} 
				}
				else
				{
					// Any non-Yes answer records that neither component was started.
					bStartSystem = false;
					bStartOperator = false;
				}

	
			// Written back so that the revisit path and other readers of the panel see the
			// first-pass decision.
			getFinishSetupPanel().setStartOperator(bStartOperator);
			getFinishSetupPanel().setStartSystem(bStartSystem);
		}

	}

	/**
	 * The cast requires the panel behind this view to be a FinishSetupPanel; any other panel type
	 * throws ClassCastException.
	 */
	private FinishSetupPanel getFinishSetupPanel() {
		return (FinishSetupPanel) getPanel();
	}
	/**
	 * Stays true until the first prompt pass finishes; kept per view instance.
	 */
	private boolean bFirstEntry = true;
}
