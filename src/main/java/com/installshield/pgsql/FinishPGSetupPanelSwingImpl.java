/*
 * Graphical finish step. initialize builds the layout, loads the panel data and replays both
 * property changes, so propertyChanged sets the check box caption, mnemonic and state. The box
 * means start the service when the start option is shown, and reboot otherwise. Clicks update
 * bStartPostgres through actionPerformed. exiting acts on the final state: it reboots if the
 * reboot box is checked, then stores the start choice in the panel and runs the start script when
 * chosen.
 */
package com.installshield.pgsql;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

public class FinishPGSetupPanelSwingImpl extends DefaultSwingWizardPanelImpl
implements java.awt.event.ActionListener
{
    /**
     * Local start choice; propertyChanged forces it false when the box means reboot.
     */
    private boolean bStartPostgres;
    /**
     * Copied from the panel in propertyChanged; false switches the page to the reboot layout.
     */
    private boolean bShowStartPostgres;
    /* WIZARD PANEL LIFECYCLE */
    public void initialize(WizardBeanEvent event)
    {
        super.initialize(event);
        // Components must exist before the propertyChanged calls below, which use chkLaunchApp.
        initComponents();        
        getFinishPGSetupPanel().loadData();
        // Called directly for both names so the flags and check box follow the freshly loaded
        // panel.
        propertyChanged("ShowStartPostgres");
        propertyChanged("StartPostgres");
        // The calls above have just set the flag, so this test sees the loaded state.
        if ( !bShowStartPostgres )
        {
            jLabel1.setText("You need to reboot the computer for the new settings to take effect.");
            jLabel8.setText("The /etc/system file has been modified.");
        }
        chkLaunchApp.addActionListener(this);

    }
    /**
     * Builds one column in a GridBagLayout, ordered by gridy: 0 spacer, 1 Finish banner, 2 main
     * message, 3 script hint, 4 check box, 6 click-Finish line; the blank labels at 5 and 7 have
     * weighty 1 and take the spare height. jLabel5 and jLabel6 share rows 2 and 3 and carry no
     * text.
     */
    private void initComponents() 
    {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        chkLaunchApp = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        
        setLayout(new java.awt.GridBagLayout());

        // First we setup the generic label.
        jLabel1.setForeground(java.awt.Color.darkGray);
        jLabel1.setText("Setup is complete.  You may start using the PostgreSQL Database now.");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel1, gridBagConstraints);

        // Next the click finish label.
        jLabel2.setForeground(java.awt.Color.darkGray);
        jLabel2.setText("Click Finish to complete Setup.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel2, gridBagConstraints);

        // A label to fill up some vertical blank space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jLabel3, gridBagConstraints);

        // Another label to fill up some vertical blank space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jLabel4, gridBagConstraints);

        jLabel5.setForeground(java.awt.Color.darkGray);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel5, gridBagConstraints);

        jLabel6.setForeground(java.awt.Color.darkGray);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel6, gridBagConstraints);

        jLabel7.setBackground(new java.awt.Color(0, 102, 153));
        // Style 3 is bold plus italic (Font.BOLD 1 | Font.ITALIC 2).
        jLabel7.setFont(new java.awt.Font("Dialog", 3, 14));
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setText("Finish");
        jLabel7.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel7, gridBagConstraints);


        chkLaunchApp.setForeground(java.awt.Color.darkGray);
        // Starts checked; propertyChanged overwrites this during initialize.
        chkLaunchApp.setSelected(true);

        chkLaunchApp.setText("Start PostgreSQL Database service.");
        chkLaunchApp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLaunchAppActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        add(chkLaunchApp, gridBagConstraints);

        jLabel8.setForeground(java.awt.Color.darkGray);
        jLabel8.setText("You can use /etc/init.d/pgsql.sh to Start or Stop PostgreSQL DBMS.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel8, gridBagConstraints);

        jLabel9.setText("    ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jLabel9, gridBagConstraints);
    }

    private void chkLaunchAppActionPerformed(java.awt.event.ActionEvent evt) 
    {
        actionPerformed(evt);
    }

    /**
     * Reacts only to the two start properties: reads both from the panel and sets up the box.
     * Example: show=true and start=false give the start caption, mnemonic s, an unchecked box and
     * bStartPostgres=false. show=false gives the reboot caption, mnemonic r and a checked box,
     * with bStartPostgres forced false.
     */
    public void propertyChanged(String propertyName)
    {
        super.propertyChanged(propertyName);
        if ( propertyName.equals("ShowStartPostgres") || propertyName.equals("StartPostgres") )
        {
            //Special handing if the installer cannot launch PostgreSQL.
            String strCaption = "";
            bShowStartPostgres = getFinishPGSetupPanel().getShowStartPostgres();
            bStartPostgres = getFinishPGSetupPanel().getStartPostgres();
            if ( bShowStartPostgres )
            {
                strCaption = "Start the PostgreSQL Database service.";
                chkLaunchApp.setMnemonic( 's' );
                chkLaunchApp.setSelected(bStartPostgres);
            }
            else{
                strCaption = "Reboot the computer now.";
                chkLaunchApp.setMnemonic( 'r' );
                chkLaunchApp.setSelected( true );
            }
            chkLaunchApp.setText(strCaption);
            // When shown, the flag follows the box, which was just set from the panel.
            if ( !bShowStartPostgres )
                bStartPostgres = false;
            else
                bStartPostgres = chkLaunchApp.isSelected();
        }
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent)
    {
        getFinishPGSetupPanel().setPropertyNotification( false );
        // In reboot mode the box means reboot, so clicks leave bStartPostgres alone.
        if ( actionEvent.getSource() == chkLaunchApp && bShowStartPostgres )
            bStartPostgres = chkLaunchApp.isSelected();

        getFinishPGSetupPanel().setPropertyNotification( true );
    }

    /**
     * bStartPostgres is false whenever the box means reboot, so at most one of the two commands
     * below runs. The panel's StartPostgres is written only here.
     */
    public void exiting(WizardBeanEvent event)
    {
        if ( !bShowStartPostgres && chkLaunchApp.isSelected() )
        {
            try{
                // Shutdown with a 10-second grace period, no confirmation, to run state 6, which
                // reboots; waitFor blocks until the command returns.
                Process process = Runtime.getRuntime().exec("/etc/shutdown -g10 -y -i6");
                process.waitFor();
            }catch(java.io.IOException ioe){
                getWizard().getUI().displayUserMessage("Warning", "shutdown error." , 3);
            }catch(java.lang.InterruptedException ie){
                getWizard().getUI().displayUserMessage("Warning", "shutdown error." , 3);
            }
        }
        // Saved even when false, so the panel ends with the final choice.
        getFinishPGSetupPanel().setStartPostgres(bStartPostgres);
        if (bStartPostgres)
        {
            try{
                Process process = Runtime.getRuntime().exec("/etc/init.d/pgsql.sh start");
                process.waitFor();
            }catch(java.io.IOException ioe){
                getWizard().getUI().displayUserMessage("Warning", "Execute pgsql.sh error." , 3);
            }catch(java.lang.InterruptedException ie){
                getWizard().getUI().displayUserMessage("Warning", "Execute pgsql.sh error." , 3);
            }
        }
    }
    // Define the graphic components used
    private javax.swing.JCheckBox chkLaunchApp;
    /**
     * jLabel1 and jLabel8 are rewritten in reboot mode; jLabel3, jLabel4 and jLabel9 only fill
     * space.
     */
    private javax.swing.JLabel jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7, jLabel8, jLabel9;
    private FinishPGSetupPanel getFinishPGSetupPanel() 
    {
        return (FinishPGSetupPanel)getPanel();
    }
}
