/*
 * Swing front end for InitDatabasePanel. initialize builds the components, loads the panel's data,
 * then sets the label texts and checkbox visibility from the flags. actionPerformed keeps the dump
 * checkbox and the dump-file label in step with the recreate checkbox. exiting copies the checkbox
 * states back into the panel, but only when a data directory exists. The local fields mirror the
 * panel's flags only between these calls; the panel's own values are what queryExit uses.
 */
package com.installshield.pgsql;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class InitDatabasePanelSwingImpl extends DefaultSwingWizardPanelImpl implements ActionListener
{

    // backends...
    private boolean bDBExist = false;
    private boolean bNeedDump = false;
    private boolean bCreateDB = false;
    private boolean bNeedUpgrade = false;
    private String strDataDir;
    private String strUserName;

    // components.
    private JCheckBox chk_Create;
    private JLabel l_DumpFile;
    private JCheckBox chk_Dump;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel2;
    private JLabel jLabel3;

    /**
     * The components must exist before their texts are set, and loadData must run before the flags
     * are read.
     */
    public void initialize( WizardBeanEvent event )
    {
        // pre-build the UI components...
        super.initialize( event );
        initComponents();

        getInitDatabasePanel().loadData();
        strDataDir = getInitDatabasePanel().getDataDir();
        strUserName =  getInitDatabasePanel().getUserName();
        bDBExist = getInitDatabasePanel().getDBExist();
        bNeedDump = getInitDatabasePanel().getNeedDump();
        bCreateDB = getInitDatabasePanel().getCreateDB();
        bNeedUpgrade = getInitDatabasePanel().getNeedUpgrade();

        // When both flags are set, the data-directory branch below runs later and overwrites all
        // three message labels.
        if( bNeedUpgrade )
        {
            jLabel1.setText(
                "Setup has detected the old version of PostgreSQL databases.");
            jLabel2.setText(
                "Click Next to upgrade old PostgreSQL databases.");
            jLabel3.setText("");
        }

        if(bDBExist)
        {
            jLabel1.setText("Setup has detected existing PostgreSQL databases in the Data directory.");
            jLabel2.setText("");
            jLabel3.setText("");

            // With a data dir of "/pg" this shows "Dump File: /pg/db.dmp". The path is display
            // text only and is not passed on anywhere here.
            l_DumpFile.setText("Dump File: " + strDataDir + "/db.dmp" );
        }

        // The recreate checkbox is shown and enabled only when a data directory exists; its
        // initial state comes from the panel's bCreateDB.
        chk_Create.setEnabled(bDBExist);
        chk_Create.setSelected(bCreateDB);
        chk_Create.setVisible(bDBExist);

        // The dump checkbox is visible only when recreate is chosen, and the file label only when
        // dump is chosen. The panel starts with both flags false, so on first entry both are
        // hidden.
        chk_Dump.setEnabled(bCreateDB);
        chk_Dump.setSelected(bNeedDump);
        chk_Dump.setVisible(bCreateDB);

        l_DumpFile.setVisible( bNeedDump );
    }

    /**
     * Lays out a single-column GridBagLayout: a spacer in row 0, the title banner in row 1, the
     * messages in rows 2 and 3, the two checkboxes in rows 5 and 6, the dump-file label in row 7,
     * and a weighted filler in row 8.
     */
    private void initComponents()
    {
        jLabel1 = new JLabel();
        l_DumpFile = new JLabel();
        jLabel7 = new JLabel();
        chk_Create = new JCheckBox();
        chk_Dump = new JCheckBox();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        jLabel4 = new JLabel();

        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        jLabel1.setForeground(Color.darkGray);
        jLabel1.setText("Setup did not detect existing PostgreSQL databases in the Data directory.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);
        add(jLabel1, gridBagConstraints);

        l_DumpFile.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The left insets of 30, 50 and 60 on the recreate checkbox, dump checkbox and this label
        // indent each one under the item above it.
        gridBagConstraints.insets = new Insets(10, 60, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(l_DumpFile, gridBagConstraints);

        jLabel7.setBackground(new Color(0, 102, 153));
        jLabel7.setFont(new Font("Dialog", 3, 14));
        jLabel7.setForeground(new Color(255, 255, 255));
        jLabel7.setText("Create PostgreSQL Template Database");
        jLabel7.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel7, gridBagConstraints);

        chk_Create.setForeground(Color.darkGray);
        // This initial selection is replaced in initialize by the panel's flag.
        chk_Create.setSelected(true);
        chk_Create.setText("Recreate PostgreSQL Template Database");
        // The anonymous listeners forward to actionPerformed, which tells the two checkboxes apart
        // by event source.
        chk_Create.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chk_CreateActionPerformed(evt);
                }
            }
        );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(chk_Create, gridBagConstraints);

        chk_Dump.setForeground(Color.darkGray);
        chk_Dump.setSelected(true);
        chk_Dump.setText("Dump all existing PostgreSQL Databases");
        chk_Dump.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chk_DumpActionPerformed(evt);
                }
            }
        );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 50, 0, 0);
        add(chk_Dump, gridBagConstraints);

        jLabel2.setForeground(Color.darkGray);
        jLabel2.setText("Click Next to start creating the PostgreSQL Template Database."); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);
        add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);
        add(jLabel3, gridBagConstraints);

        jLabel5.setText("    ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // An empty label with weight 1.0 in both directions takes the spare space, pushing the
        // other rows to the top.
        add(jLabel4, gridBagConstraints);
    }

    private void chk_DumpActionPerformed(java.awt.event.ActionEvent evt)
    {
        actionPerformed( evt );
    }

    private void chk_CreateActionPerformed(java.awt.event.ActionEvent evt)
    {
        actionPerformed( evt );
    }

    public void propertyChanged(String propertyName)
    {
        super.propertyChanged(propertyName);
    }


    /**
     * Clearing recreate also clears bNeedDump. For example, with dump checked, unchecking recreate
     * hides the dump checkbox and deselects it; checking recreate again shows it unchecked.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        if(actionEvent.getSource()==chk_Create)
        {
            if(chk_Create.isSelected())
            {
                bCreateDB = true;
                chk_Dump.setEnabled(bCreateDB);
                chk_Dump.setSelected(bNeedDump);
                chk_Dump.setVisible(bCreateDB);
            }
            else
            {
                bCreateDB = false;

                bNeedDump = false;
                chk_Dump.setEnabled(bCreateDB);
                chk_Dump.setSelected(bNeedDump);
                chk_Dump.setVisible(bCreateDB);

                l_DumpFile.setVisible( bNeedDump );
            }
        }

        if(actionEvent.getSource()==chk_Dump)
        {
            if(chk_Dump.isSelected())
            {
                bNeedDump = true;
                l_DumpFile.setVisible( bNeedDump );
            }
            else
            {
                bNeedDump = false;
                l_DumpFile.setVisible( bNeedDump );
            }
        }
    }

    /**
     * The flags are read from the checkboxes rather than the fields. Because unchecking recreate
     * also deselects dump, a cleared recreate always yields a false dump. Nothing is written when
     * no data directory exists.
     */
    public void exiting(WizardBeanEvent event)
    {
        if(bDBExist)
        {
            if(chk_Create.isSelected())
                bCreateDB = true;
            else
                bCreateDB = false;

            if(chk_Dump.isSelected())
                bNeedDump = true;
            else
                bNeedDump = false;

            getInitDatabasePanel().setCreateDB(bCreateDB);
            getInitDatabasePanel().setNeedDump(bNeedDump);
        }
    }

    private InitDatabasePanel getInitDatabasePanel()
    {
        return (InitDatabasePanel)getPanel();
    }
}
