/*
 * Builds and drives the last wizard page, which offers one checkbox to start the service, the
 * operator application, or both, and launches the chosen ones when the page is left. initialize
 * builds the widgets and asks the panel bean to load its data. propertyChanged then reads the
 * bean's flags whenever one of them is announced, picks the checkbox caption, mnemonic and default
 * tick, and derives bStartSystem and bStartOperator. actionPerformed recomputes those two flags
 * when the user toggles the box. exiting acts on them: it runs the service start command, writes
 * and runs a small shell script that starts the operator from the install directory, and stores
 * both flags back on the bean.
 */
package com.installshield.dss;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class FinishSetupPanelSwingImpl extends DefaultSwingWizardPanelImpl implements ActionListener {
    /**
     * What exiting will launch. Each is true only when its matching show flag is set and the
     * checkbox is ticked, as derived in propertyChanged and actionPerformed.
     */
    private boolean bStartSystem;
    private boolean bStartOperator;
    /**
     * Copies of the bean's show flags, refreshed in propertyChanged; which of them are set decides
     * the caption the single checkbox gets.
     */
    private boolean bShowStartSystem;
    private boolean bShowStartOperator;

    /**
     * Further bean flags read in propertyChanged; they only decide whether the checkbox starts out
     * ticked.
     */
    private boolean bDSSStoppedByInstallation;
    private boolean bDSOChoosen;
    private boolean bDSSScriptPresent;

    /**
     * One checkbox stands for the service, the operator or both at once, so its caption, mnemonic
     * and tick are rewritten whenever the show flags change.
     */
    private javax.swing.JCheckBox chkLaunchApp;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    /**
     * Hidden in initialize when the platform check finds no script named dssystem.
     */
    private javax.swing.JTextArea l_Msg;
    private javax.swing.JTextArea lblPanelDescription;
    private javax.swing.JTextArea lblPanelDescription2;

    public FinishSetupPanelSwingImpl() {
        super();
    }

    /**
     * Builds the widgets first, because the mnemonic, visibility and listener steps below all act
     * on components created by initComponents.
     */
    public void initialize(WizardBeanEvent evt) {
        super.initialize(evt);
        initComponents();

        // The accessible description uses MnemonicString's text, and a mnemonic key is set only
        // when isMnemonicSpecified reports one.
        MnemonicString launchMn = new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.startOperatorAndService" ) );
        chkLaunchApp.getAccessibleContext().setAccessibleDescription( launchMn.toString() );
        if ( launchMn.isMnemonicSpecified() ){
            chkLaunchApp.setMnemonic( launchMn.getMnemonicChar() );
        }

        // The flags that propertyChanged reads later come from this bean, so its data is loaded
        // here.
        getFinishSetupPanel().loadData();

        PlatformCheck pcheck=(PlatformCheck) RunTimeContext.get( PlatformCheck.class );
        // Without the dssystem script the service is not started and its message is hidden;
        // propertyChanged can still set bStartSystem again later from the show flag and the
        // checkbox.
        if( !pcheck.isScriptPresent( "dssystem" ) ){
            bStartSystem =false;
            l_Msg.setVisible(false);
        }

        // The content pane gets a ColumnLayout, while initComponents gives the panel itself a
        // GridBagLayout.
        getContentPane().setLayout(new ColumnLayout());

        // Registered in addition to the anonymous listener from initComponents, so a toggle runs
        // both; only this one updates the start flags.
        chkLaunchApp.addActionListener( this );
    }

    /**
     * Lays the page out in a single GridBag column: title in row 0, the two descriptions in rows 1
     * and 2, the checkbox in row 3, the start message in row 4, the finish text in row 5 and the
     * empty jLabel4 in row 6. Rows 4 and 6 carry weighty 1 and so share the spare height.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jLabel2 = new javax.swing.JLabel();
        l_Msg = new javax.swing.JTextArea();
        jLabel4 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        chkLaunchApp = new javax.swing.JCheckBox();
        lblPanelDescription = new javax.swing.JTextArea();
        lblPanelDescription2 = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.finishDescription").toString());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel2, gridBagConstraints);

        l_Msg.setBackground(new java.awt.Color(204, 204, 204));
        l_Msg.setEditable(false);
        l_Msg.setLineWrap(true);
        l_Msg.setText(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.startDescription").toString());
        l_Msg.setWrapStyleWord(true);
        l_Msg.setDisabledTextColor(new java.awt.Color(204, 204, 204));
        l_Msg.setFocusable(false);
        // Minimum, preferred and maximum sizes are all 376 by 15, so the layout cannot stretch the
        // message beyond that.
        l_Msg.setMaximumSize(new java.awt.Dimension(376, 15));
        l_Msg.setMinimumSize(new java.awt.Dimension(376, 15));
        l_Msg.setPreferredSize(new java.awt.Dimension(376, 15));
        l_Msg.setRequestFocusEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(l_Msg, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jLabel4, gridBagConstraints);

        jLabel7.setBackground(new java.awt.Color(0, 102, 153));
        jLabel7.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setText(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.panelTitle").toString());
        jLabel7.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel7, gridBagConstraints);

        chkLaunchApp.setFont(new java.awt.Font("Dialog", 0, 12));
        // Ticked by default; each branch of propertyChanged overwrites this tick for its own case.
        chkLaunchApp.setSelected(true);
        chkLaunchApp.setText(ResourceBundle.getBundle( "com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.startOperatorAndService").toString());
        chkLaunchApp.addActionListener(new java.awt.event.ActionListener() {
                                           public void actionPerformed(java.awt.event.ActionEvent evt) {
                                               chkLaunchAppActionPerformed(evt);
                                           }
                                       });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        add(chkLaunchApp, gridBagConstraints);

        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(2);
        lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("FinishPanel.panelDescription")).toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setFocusable(false);
        lblPanelDescription.setRequestFocusEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(lblPanelDescription, gridBagConstraints);

        lblPanelDescription2.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription2.setEditable(false);
        lblPanelDescription2.setLineWrap(true);
        lblPanelDescription2.setRows(3);
        lblPanelDescription2.setWrapStyleWord(true);
        lblPanelDescription2.setDisabledTextColor(new java.awt.Color(204, 204, 204));
        lblPanelDescription2.setFocusable(false);
        lblPanelDescription2.setRequestFocusEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(lblPanelDescription2, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Empty handler; the flag updates for the checkbox happen in actionPerformed.
     */
    private void chkLaunchAppActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkLaunchAppActionPerformed
    }//GEN-LAST:event_chkLaunchAppActionPerformed

    /**
     * Keeps the checkbox and the start flags in step with the bean, and fills the second
     * description once the daemon info file is known.
     */
    public void propertyChanged( String name ) {
        super.propertyChanged( name );
        // Any one of the five names triggers a re-read of all five bean flags together, so the
        // outcome does not depend on which property changed or in what order they arrive.
        if( name.equals( "ShowStartSystem" ) || name.equals( "ShowStartOperator" ) || //and all of others so that to update labels of checkboxes
                name.equals( "DSOChoosen" ) || name.equals( "DSSScriptPresent" ) ||
                name.equals( "DSSStoppedByInstallation" )) {
            // Stays empty when neither show flag is set; the checkbox is then hidden, so its blank
            // caption is never seen.
            String strCaption = "";

            bDSOChoosen= getFinishSetupPanel().isDSOChoosen();
            bDSSStoppedByInstallation=getFinishSetupPanel().getDSSStoppedByInstallation();
            bShowStartSystem= getFinishSetupPanel().getShowStartSystem();
            bShowStartOperator=getFinishSetupPanel().getShowStartOperator();
            bDSSScriptPresent= getFinishSetupPanel().isDSSScriptPresent();

            // Service only. For example, with the script present and the service not stopped by
            // the installation, the box ends up unticked, and bStartSystem below becomes false.
            if( bShowStartSystem && !bShowStartOperator ){
                strCaption = (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString("FinishPanel.startService") )).toString() ;
                MnemonicString launchMn = new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.startService" ) );
                chkLaunchApp.getAccessibleContext().setAccessibleDescription( launchMn.toString() );
                if ( launchMn.isMnemonicSpecified() ){
                    chkLaunchApp.setMnemonic( launchMn.getMnemonicChar() );
                }
                // Check the box if we've stopped the service by installation
                //    or if the service script is not present
                chkLaunchApp.setSelected( !bDSSScriptPresent || bDSSStoppedByInstallation );
            }
            // Operator only. The main description is replaced with the setup-complete text, and
            // the box is always ticked.
            if( !bShowStartSystem && bShowStartOperator ){
                lblPanelDescription.setText( (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings" ) ).getString("FinishPanel.setupComplete" ) ) ).toString() );
                strCaption = (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString("FinishPanel.startOperator") ) ).toString();
                MnemonicString launchMn = new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.startOperator" ) );
                chkLaunchApp.getAccessibleContext().setAccessibleDescription( launchMn.toString() );
                if ( launchMn.isMnemonicSpecified() ){
                    chkLaunchApp.setMnemonic( launchMn.getMnemonicChar() );
                }
                chkLaunchApp.setSelected( true );
            }
            // Both shown. The box is ticked when the installation stopped the service or when DSO
            // was chosen; with both false it starts unticked.
            if( bShowStartSystem && bShowStartOperator ) {
                strCaption = (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString("FinishPanel.startOperatorAndService") ) ).toString();
                MnemonicString launchMn = new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.startOperatorAndService" ) );
                chkLaunchApp.getAccessibleContext().setAccessibleDescription( launchMn.toString() );
                if ( launchMn.isMnemonicSpecified() ){
                    chkLaunchApp.setMnemonic( launchMn.getMnemonicChar() );
                }
                // Check the box if we've stopped the service by installation
                //   or if DSO was selected to be installed.
                chkLaunchApp.setSelected( bDSSStoppedByInstallation || bDSOChoosen );
            }
            chkLaunchApp.setText( strCaption );

            // Nothing to offer, so the checkbox is hidden and both flags are cleared, whatever the
            // checkbox state is.
            if( !bShowStartSystem && !bShowStartOperator ){
                chkLaunchApp.setVisible(false);
                bStartSystem = false;
                bStartOperator =false;
            }else{
                // Example: ShowStartSystem true, ShowStartOperator false and the box ticked give
                // bStartSystem true and bStartOperator false.
                bStartSystem = bShowStartSystem && chkLaunchApp.isSelected();
                bStartOperator =bShowStartOperator &&  chkLaunchApp.isSelected();
            }
        }

        // Only acted on when DSS is chosen; the daemon info file value is the sole format argument
        // for the additional description text.
        if( name.equals( "DaemonInfoFile" ) && getFinishSetupPanel().isDSSChoosen() ){
            Object theArgs[] = { getFinishSetupPanel().getDaemonInfoFile() };
            MessageFormat theMsg = new MessageFormat( (new MnemonicString( (ResourceBundle.getBundle( "com/asigra/dssystem/i18n/DSSystemStrings" )).getString( "FinishPanel.additionalDescription" ) ) ).toString() );
            lblPanelDescription2.setText(theMsg.format(theArgs));
        }
    }

    /**
     * Property notification on the bean is switched off while the flags are recomputed from the
     * current tick, then switched back on.
     */
    public void actionPerformed( ActionEvent a ){
        getFinishSetupPanel().setPropertyNotification( false );

        if ( a.getSource() == chkLaunchApp ) {
            bStartSystem = getFinishSetupPanel().getShowStartSystem() &&  chkLaunchApp.isSelected();
            bStartOperator = getFinishSetupPanel().getShowStartOperator() &&  chkLaunchApp.isSelected();
        }
        getFinishSetupPanel().setPropertyNotification( true );
    }

    /**
     * Starts whatever the flags select, then records both flags on the bean. Any error is reported
     * in a dialog, and the flags are still stored afterwards.
     */
    public void exiting( WizardBeanEvent evt ){
        StringBuffer sb;
        try{
            // Read here although only the operator script uses it; the script changes to this
            // directory before starting the binary.
            String strTargetDir=RunTimeContext.getInstallDir();

            if( bStartSystem ){
                String strS97dssys;

                DebugPrinter.print("begin start DS-System");
                strS97dssys="/etc/init.d/dssys.sh";
                sb=new StringBuffer( strS97dssys );
                sb.append(" start");
                // Runs the service script with the argument start and does not wait for it to
                // finish.
                Runtime.getRuntime().exec(sb.toString());
            }
            if( bStartOperator ){
                String operScript = null;
                String lines;
                try
                {
                    File scriptDSOLaunchScript;

                    // A fresh file in the default temporary directory; its absolute path is kept
                    // in operScript and is later run as the command.
                    scriptDSOLaunchScript = File.createTempFile(".dsoper", ".sh");
                    operScript = scriptDSOLaunchScript.getAbsolutePath();

                    if (scriptDSOLaunchScript.isFile()){
                        Process processChmod;
                        // Owner read and write are granted and awaited before the file is opened
                        // for writing.
                        processChmod = Runtime.getRuntime().exec(new String[] { "/bin/chmod", "u+rw", operScript });
                        processChmod.waitFor();
                    }

                    RandomAccessFile fileDSOLaunchScript = new RandomAccessFile( operScript ,"rw");

                    // Clears the file before the new script text is written.
                    fileDSOLaunchScript.setLength( 0 );

                    // The script changes to the quoted install directory, starts DS-Operator.bin
                    // in the background and exits with $?.
                    sb=new StringBuffer( "#!/bin/sh\n" );
                    sb.append( "cd \"");
                    sb.append(strTargetDir);
                    sb.append("\"\n");
                    sb.append( "./DS-Operator.bin &\n" );
                    sb.append( "exit $?\n" );
                    lines=sb.toString();
                    fileDSOLaunchScript.write( lines.getBytes() );

                    fileDSOLaunchScript.close();

                    if (scriptDSOLaunchScript.isFile()){
                        Process processChmod;
                        // The execute bit is added only after the text is written and the file
                        // closed, and the chmod is awaited so the script can run at once.
                        processChmod = Runtime.getRuntime().exec(new String[] { "/bin/chmod", "u+x", operScript });
                        processChmod.waitFor();
                    }

                }
                catch( FileNotFoundException e ){
                    // FileNotFoundException is caught before IOException because it is the
                    // narrower type; each case shows its own warning text.
                    JOptionPane.showMessageDialog( null,  (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.errCannotOpenFile" ) )).toString(),  (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.warning" ) )).toString(), JOptionPane.WARNING_MESSAGE );
                }
                catch( SecurityException e ){
                    JOptionPane.showMessageDialog( null,  (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.errRWAccessDenied" ) )).toString(),  (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.warning" ) )).toString(), JOptionPane.WARNING_MESSAGE );
                }
                catch( IOException e ){
                    JOptionPane.showMessageDialog( null,  (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.errRW" ) )).toString() , (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.warning" ) )).toString() , JOptionPane.WARNING_MESSAGE );
                } catch (InterruptedException e1) {
                }

                // operScript is set as soon as the temporary file exists, so the script is still
                // run when a later step in the block threw.
                if (operScript != null) {
                    Runtime.getRuntime().exec(new String[] { operScript });
                }

            }

        }
        catch(IOException e){
            // Covers IOException from the two exec calls that launch the service and the operator
            // script, which the inner handlers do not catch.
            JOptionPane.showMessageDialog( this,  (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.errStartingApplication" ) )).toString() , (new MnemonicString( (ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")).getString( "FinishPanel.warning" ) )).toString() , JOptionPane.ERROR_MESSAGE);
        }
        // The flags are stored whether or not either launch succeeded.
        getFinishSetupPanel().setStartOperator( bStartOperator );
        getFinishSetupPanel().setStartSystem( bStartSystem );
    }

    /**
     * Casts the generic wizard panel to FinishSetupPanel, the bean whose flags and settings this
     * page reads and writes.
     */
    private FinishSetupPanel getFinishSetupPanel() {
        return (FinishSetupPanel) getPanel();
    }

}
