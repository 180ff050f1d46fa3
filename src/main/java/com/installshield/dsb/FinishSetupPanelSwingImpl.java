/*
 * Swing view of the setup wizard's finish panel: it builds a single column with a title, two
 * descriptions, one launch check box and a start message, then reads flags from the
 * FinishSetupPanel bean to set the check box's caption, mnemonic, default tick and visibility.
 * propertyChanged and actionPerformed both write bStartSystem and bStartOperator, and exiting
 * reads them to run the service start script, write and run a temporary launcher script for the
 * GUI, or both. exiting then copies the two flags back into the bean. initialize must run before
 * any property or action handling, because it creates every component those handlers touch.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class FinishSetupPanelSwingImpl extends com.installshield.wizard.swing.DefaultSwingWizardPanelImpl implements java.awt.event.ActionListener
{
    /**
     * Whether exiting runs the service init script; true only when the start-system option is
     * shown and the check box is ticked, or false after initialize finds no billing script.
     */
    private boolean bStartSystem;
    /**
     * Whether exiting writes and runs the GUI launcher script; derived like bStartSystem but from
     * the start-operator show flag.
     */
    private boolean bStartOperator;
    /**
     * Cached copies of the bean's flags, refreshed together in propertyChanged each time one of
     * the five watched properties changes.
     */
    private boolean bShowStartSystem;
    private boolean bShowStartOperator;
    private boolean bDSSStoppedByInstallation;
    private boolean bDSOChoosen;
    private boolean bDSSScriptPresent;
    private javax.swing.JCheckBox chkLaunchApp;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JTextArea l_Msg;
    private javax.swing.JTextArea lblPanelDescription;
    private javax.swing.JTextArea lblPanelDescription2;

    public FinishSetupPanelSwingImpl()
	{
	super();
    }

    public void initialize(com.installshield.wizard.WizardBeanEvent event)
	{
	    super.initialize(event);
	    // Components are created here, before the mnemonic setup below and before loadData, so the
	    // check box and text areas already exist when they are configured or updated.
	    this.initComponents();
	    // accessible description and mnemonic of the launch check box
	    MnemonicString launchMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startOperatorAndService"));
	    chkLaunchApp.getAccessibleContext().setAccessibleDescription(launchMn.toString());
	    // The mnemonic is applied only when the resource string marks one, otherwise the check box
	    // keeps none.
	    if (launchMn.isMnemonicSpecified())
		chkLaunchApp.setMnemonic(launchMn.getMnemonicChar());
					
	    getFinishSetupPanel().loadData();

	    PlatformCheck pcheck = (PlatformCheck) RunTimeContext.get(PlatformCheck.class);
	    // When no billing script is present, the service start is switched off and the message
	    // describing it is hidden.
	    if (!pcheck.isBillingScriptPresent("dsbilling"))
		{
		    bStartSystem = false;
		    l_Msg.setVisible(false);
		}

	    getContentPane().setLayout(new ColumnLayout());
	    // This listener runs alongside the anonymous one added in initComponents; only this one
	    // recomputes the start flags on each toggle.
	    chkLaunchApp.addActionListener(this);
	}
    
    /**
     * Lays the components out in one GridBagLayout column by gridy: 0 title, 1 bold description, 2
     * second description, 3 check box, 4 start message, 5 finish text, 6 an empty filler label.
     */
    private void initComponents() {
		jLabel2 = new javax.swing.JLabel();
		l_Msg = new javax.swing.JTextArea();
		jLabel4 = new javax.swing.JLabel();
		jLabel7 = new javax.swing.JLabel();
		chkLaunchApp = new javax.swing.JCheckBox();
		lblPanelDescription = new javax.swing.JTextArea();
		lblPanelDescription2 = new javax.swing.JTextArea();
		
		setLayout(new java.awt.GridBagLayout());
		
		jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel2.setText(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.finishDescription").toString());
		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 5;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new java.awt.Insets(5,5,5,5);
		add(jLabel2, gridBagConstraints1);
		
		// Background and disabled-text colour are the same grey, and focus is turned off, so the
		// read-only text area reads as a plain label rather than an input field.
		l_Msg.setBackground(new java.awt.Color(204, 204, 204));
		l_Msg.setEditable(false);
		l_Msg.setLineWrap(true);
		l_Msg.setText(java.util.ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startDescription").toString());
		l_Msg.setWrapStyleWord(true);
		l_Msg.setDisabledTextColor(new java.awt.Color(204, 204, 204));
		l_Msg.setFocusable(false);
		// Minimum, maximum and preferred sizes are all 376 by 15, so the layout cannot resize this
		// message.
		l_Msg.setMaximumSize(new java.awt.Dimension(376, 15));
		l_Msg.setMinimumSize(new java.awt.Dimension(376, 15));
		l_Msg.setPreferredSize(new java.awt.Dimension(376, 15));
		l_Msg.setRequestFocusEnabled(false);
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		add(l_Msg, gridBagConstraints1);
		
		// jLabel4 has no text; with weighty 1.0 it shares spare vertical space with the start
		// message, so rows 0 to 3 are not stretched.
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 6;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		add(jLabel4, gridBagConstraints1);
		
		jLabel7.setBackground(new java.awt.Color(0, 102, 153));
		jLabel7.setFont(new java.awt.Font("Dialog", 3, 12));
		jLabel7.setForeground(new java.awt.Color(255, 255, 255));
		jLabel7.setText(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.panelTitle").toString());
		jLabel7.setOpaque(true);
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(3,3,3,3);
		add(jLabel7, gridBagConstraints1);
		
		chkLaunchApp.setFont(new java.awt.Font("Dialog", 0, 12));
		// Ticked by default; propertyChanged may later change this based on the bean's flags.
		chkLaunchApp.setSelected(true);
		chkLaunchApp.setText(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startOperatorAndService").toString());
		chkLaunchApp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkLaunchAppActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		add(chkLaunchApp, gridBagConstraints1);
		
		lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
		lblPanelDescription.setEditable(false);
		lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
		lblPanelDescription.setLineWrap(true);
		lblPanelDescription.setRows(2);
		lblPanelDescription.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.panelDescription"))).toString());
		lblPanelDescription.setWrapStyleWord(true);
		lblPanelDescription.setDisabledTextColor(new java.awt.Color(204, 204, 204));
		lblPanelDescription.setFocusable(false);
		lblPanelDescription.setRequestFocusEnabled(false);
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new java.awt.Insets(3,3,3,3);
		add(lblPanelDescription, gridBagConstraints1);
		
		lblPanelDescription2.setBackground(new java.awt.Color(204, 204, 204));
		lblPanelDescription2.setEditable(false);
		lblPanelDescription2.setLineWrap(true);
		// Left empty here; propertyChanged fills it when the DaemonInfoFile property arrives and
		// DSS is chosen.
		lblPanelDescription2.setRows(3);
		lblPanelDescription2.setWrapStyleWord(true);
		lblPanelDescription2.setDisabledTextColor(new java.awt.Color(204, 204, 204));
		lblPanelDescription2.setFocusable(false);
		lblPanelDescription2.setRequestFocusEnabled(false);
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new java.awt.Insets(3,3,3,3);
		add(lblPanelDescription2, gridBagConstraints1);
		
    }
    
    private void chkLaunchAppActionPerformed(java.awt.event.ActionEvent evt)
	{
    	}
    
    /**
     * Called every time a property of the panel object changes. Keeps the
     * launch check box and the descriptions in sync with the panel's
     * properties.
     */
    public void propertyChanged(String propName)
	{
	    super.propertyChanged(propName);
	    
	    // Any of these five properties triggers a full reload of all five flags, so the outcome
	    // does not depend on which of them changed or in what order.
	    if(propName.equals("ShowStartSystem") || propName.equals("ShowStartOperator") || propName.equals("DSOChoosen") || propName.equals("DSSScriptPresent") || propName.equals("DSSStoppedByInstallation"))
		{
		    String strCaption = "";
		    bDSOChoosen = getFinishSetupPanel().isDSOChoosen();
		    bDSSStoppedByInstallation = getFinishSetupPanel().getDSSStoppedByInstallation();
		    bShowStartSystem = getFinishSetupPanel().getShowStartSystem();
		    bShowStartOperator = getFinishSetupPanel().getShowStartOperator();
		    bDSSScriptPresent = getFinishSetupPanel().isDSSScriptPresent();
		    // With only the service shown, the box is ticked when no DSS script exists or the
		    // installation stopped DSS; for example, script present and DSS not stopped gives
		    // !true || false, so the box is unticked.
		    if (bShowStartSystem && !bShowStartOperator)
			{
			    strCaption = (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startService"))).toString();
			    MnemonicString launchMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startService"));
			    chkLaunchApp.getAccessibleContext().setAccessibleDescription(launchMn.toString());
			    if (launchMn.isMnemonicSpecified())
				chkLaunchApp.setMnemonic(launchMn.getMnemonicChar());
			    chkLaunchApp.setSelected(!bDSSScriptPresent || bDSSStoppedByInstallation);
			}
		    // With only the operator shown, the main description also switches to the
		    // setup-complete text and the box is always ticked.
		    if (!bShowStartSystem && bShowStartOperator)
			{
			    lblPanelDescription.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.setupComplete"))).toString());
			    strCaption = (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startOperator"))).toString();
			    MnemonicString launchMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startOperator"));
			    chkLaunchApp.getAccessibleContext().setAccessibleDescription(launchMn.toString());
			    if (launchMn.isMnemonicSpecified())
				chkLaunchApp.setMnemonic(launchMn.getMnemonicChar());
			    chkLaunchApp.setSelected(true);
			}
		    // With both shown, the box is ticked if the installation stopped DSS or the DSO
		    // component was chosen.
		    if (bShowStartSystem && bShowStartOperator)
			{
			    strCaption = (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startOperatorAndService"))).toString();
			    MnemonicString launchMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.startOperatorAndService"));
			    chkLaunchApp.getAccessibleContext().setAccessibleDescription(launchMn.toString());
			    if (launchMn.isMnemonicSpecified())
				chkLaunchApp.setMnemonic(launchMn.getMnemonicChar());
			    chkLaunchApp.setSelected(bDSSStoppedByInstallation || bDSOChoosen);
			}

		    // Runs for every case; when neither option is shown, strCaption stays empty and the
		    // box is hidden just below.
		    chkLaunchApp.setText(strCaption);
		    if (!bShowStartSystem && !bShowStartOperator)
			{
			    chkLaunchApp.setVisible(false);
			    bStartSystem = false;
			    bStartOperator = false;
			}
		    else
			{
			    // Each flag needs its show flag and the tick; for example, service shown, operator
			    // hidden and box ticked gives bStartSystem true and bStartOperator false.
			    bStartSystem = bShowStartSystem && chkLaunchApp.isSelected();
			    bStartOperator = bShowStartOperator && chkLaunchApp.isSelected();
			}
		}

	    if (propName.equals("DaemonInfoFile"))
		{
		    // The second description is filled only when DSS is chosen; the daemon info file is
		    // passed to MessageFormat as argument 0 of the resource pattern.
		    if ((getFinishSetupPanel().isDSSChoosen()))
			{
			    Object[] args = {getFinishSetupPanel().getDaemonInfoFile()};
			    MessageFormat theMsg = new MessageFormat((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.additionalDescription"))).toString());
			    lblPanelDescription2.setText(theMsg.format(args));
			}
		}
	}

    public void actionPerformed(ActionEvent actionEvent)
	{
	    // Bean property notification is off during the recalculation and is turned back on
	    // afterwards, whatever the event source.
	    getFinishSetupPanel().setPropertyNotification(false);
		
	    if (actionEvent.getSource() == chkLaunchApp)
		{
		    // The show flags are read fresh from the bean instead of the cached fields, so the
		    // result matches the bean's current state.
		    bStartSystem = getFinishSetupPanel().getShowStartSystem() && chkLaunchApp.isSelected();
		    bStartOperator = getFinishSetupPanel().getShowStartOperator() && chkLaunchApp.isSelected();
		}
	
	    getFinishSetupPanel().setPropertyNotification(true);
    }

    /**
     * Called when the panel is exiting.
     */
    public void exiting(WizardBeanEvent e)
	{
	    try
		{
		    // The install directory is built into the launcher script, which changes into it
		    // before running the GUI.
		    String strTargetDir = RunTimeContext.getInstallDir();
		    if (bStartSystem)
			{
			    DebugPrinter.print("begin start DS-Billing");
			    String strS97dssys = "/etc/init.d/dsbilling.sh";
			    // The init script is started with the argument "start" and is not waited for; an
			    // IOException here skips the GUI launch and goes to the outer error dialog.
			    Runtime.getRuntime().exec(strS97dssys + " start");
			}
		    if (bStartOperator)
			{
			    String billingScript = null;
			    // write a launcher script that starts the GUI from the install directory
			    try
				{
				    Process processChmod;
				    // createTempFile makes an empty file with a unique name in the default temp
				    // directory, so runs cannot overwrite each other's launcher.
				    File scriptDSOLaunchScript = File.createTempFile("dsbillinggui", ".sh");
				    billingScript = scriptDSOLaunchScript.getAbsolutePath();
				    if (scriptDSOLaunchScript.isFile())
					{
					    // The owner gets read and write permission, and the code waits for chmod
					    // to finish before the file is opened for writing.
					    processChmod = Runtime.getRuntime().exec(new String[] {"/bin/chmod", "u+rw", billingScript});
					    processChmod.waitFor();
					}
				    RandomAccessFile fileDSOLaunchScript = new RandomAccessFile(billingScript, "rw");
				    // The file is truncated to zero length before the script text is written.
				    fileDSOLaunchScript.setLength(0);
				    // Both path parts are quoted so an install directory with spaces still works;
				    // the trailing & runs the GUI in the background so the script exits at once.
				    String lines = 
					"#!/bin/sh\n" +
					"cd \"" + strTargetDir + "\"\n" +
					"\"" + strTargetDir + "/billinggui.bin\" &\n" +
					"exit $?\n";
				    fileDSOLaunchScript.write(lines.getBytes());
				    fileDSOLaunchScript.close();
				    if (scriptDSOLaunchScript.isFile())
					{
					    // The execute bit is set only after the file is closed, and the code waits
					    // for chmod so the exec below finds a runnable file.
					    processChmod = Runtime.getRuntime().exec(new String[] {"/bin/chmod", "u+x", billingScript});
					    processChmod.waitFor();
					}
				}
			    catch (FileNotFoundException exc)
				{
				    // Each failure in writing the script shows a warning dialog and execution then
				    // continues.
				    JOptionPane.showMessageDialog(null,
								  (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errCannotOpenFile"))).toString(), (new MnemonicString(ResourceBundle.getBundle(
																																																 "com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.warning"))).toString(), javax.swing.JOptionPane.WARNING_MESSAGE);
				}
			    catch (SecurityException exc)
				{
				    JOptionPane.showMessageDialog(null,
								  (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errRWAccessDenied"))).toString(), (new MnemonicString(ResourceBundle.getBundle(
																																																	"com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.warning"))).toString(), javax.swing.JOptionPane.WARNING_MESSAGE);
				}
			    catch (IOException exc)
				{
				    JOptionPane.showMessageDialog(null,
								  (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errRW"))).toString(), (new MnemonicString(ResourceBundle.getBundle(
																																																		"com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.warning"))).toString(), javax.swing.JOptionPane.WARNING_MESSAGE);
				}
			    catch (InterruptedException exc)
				{
				}
			    DebugPrinter.print("Now will launch ds-billing gui");
			    // Launch is attempted only if createTempFile succeeded and set billingScript.
			    if (billingScript != null)
				Runtime.getRuntime().exec(new String[] {billingScript});
			}	
		}
	    catch (IOException exc)
		{
		    // Covers the IOException from starting the init script or from executing the launcher
		    // script.
		    JOptionPane.showMessageDialog(
						  this,
						  (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.errStartingApplication"))).toString(),
						  (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("FinishPanel.warning"))).toString(),
						  JOptionPane.ERROR_MESSAGE);
		}
	    // The flags are written back to the bean after the launch attempts, even if one of them
	    // failed.
	    getFinishSetupPanel().setStartOperator(bStartOperator);
	    getFinishSetupPanel().setStartSystem(bStartSystem);
    }

    /**
     * Gets the panel associated with the GUI panel.
     */
    private FinishSetupPanel getFinishSetupPanel()
	{
	    // Casts the panel bean; this requires that getPanel returns a FinishSetupPanel, or a
	    // ClassCastException is thrown.
	    return (FinishSetupPanel) getPanel();
	}
}
