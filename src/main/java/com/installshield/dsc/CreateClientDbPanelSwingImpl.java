/*
 * Swing step for the client database: it lays out a title, two read-only description areas and a
 * "replace database" checkbox in a single GridBagLayout column. initialize fills these from the
 * panel's loaded state, the checkbox events keep bCreateDB in step with the box, and exiting hands
 * bCreateDB to the panel through setCreate. When the panel reports a new database, only an info
 * text is shown and the checkbox is hidden.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class CreateClientDbPanelSwingImpl extends DefaultSwingWizardPanelImpl implements ActionListener
{
 	private boolean bDSSChoosen = false;
 	private boolean bDSSStoppedByInstallation = false;
 	private boolean bRunLevel3 = false;
 	private boolean bDBExist = false;
 	private boolean bNeedDump = false; 
	private boolean bCreateDB = false; 
    private javax.swing.JCheckBox chk_Create;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JTextArea lblPanelDescription;
    private javax.swing.JTextArea lblPanelDescription2;
  
/**
 * Called when this panel is initialized.
 */
public void initialize(WizardBeanEvent event) 
{
 // initComponents must run before the lines below, which use the widgets it creates.
 super.initialize(event);
 initComponents();
    
 // Matches the text areas to the panel background, replacing the gray set in initComponents.
 lblPanelDescription.setBackground(getBackground());
 lblPanelDescription2.setBackground(getBackground());
 // The same resource text labels the checkbox in initComponents. Here it feeds the accessible
 // description, and its mnemonic character is applied only when the string specifies one.
 MnemonicString replaceDBMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("CreateClientDbPanel.replaceDB"));
 chk_Create.getAccessibleContext().setAccessibleDescription(replaceDBMn.toString());
 if(replaceDBMn.isMnemonicSpecified())
 	chk_Create.setMnemonic(replaceDBMn.getMnemonicChar());
 // Must run before the isNewDB, isDBExist and related reads below.
 getCreateDatabasePanel().loadData();
 // On this early return bCreateDB keeps its current value (false on a fresh instance), and exiting
 // passes that value to setCreate.
 if(getCreateDatabasePanel().isNewDB()==true)
 {
 	lblPanelDescription.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("CreateClientDbPanel.infoCreatedDB"));
 	lblPanelDescription2.setText("");
 	chk_Create.setVisible(false);
 	return;
 }

 bDSSStoppedByInstallation = getCreateDatabasePanel().getDSSStoppedByInstallation();
 bRunLevel3 = getCreateDatabasePanel().isRunLevel3();
 bDBExist = getCreateDatabasePanel().isDBExist();
 // With an existing database, the warning replaces the description and the box starts unchecked,
 // so leaving without touching it requests no new database.
 if(bDBExist == true)
 {
	bCreateDB = false;
 	lblPanelDescription.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
       getString("CreateClientDbPanel.wrnExistingDB"));
 	lblPanelDescription2.setText("");
 }
 else
 {
	// With no database, the box ends up checked but disabled, so the user cannot clear it and
	// exiting passes true.
	bCreateDB = true;
 }
 
 // the replace option can only be changed when a database already exists
 chk_Create.setEnabled(bDBExist);
 // Overrides the checked state given in initComponents, so the shown state always matches
 // bCreateDB.
 chk_Create.setSelected(bCreateDB);
}

 /**
  * Builds all widgets and stacks them in column 0 by gridy: title 0, two descriptions 1 and 2,
  * empty labels 3 and 4, checkbox 5, and jLabel4 at 7. Only jLabel4 has weighty 1.0 with BOTH
  * fill, so it takes up spare vertical space and keeps the other rows packed at the top.
  */
 private void initComponents()
 {
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        chk_Create = new javax.swing.JCheckBox();
        lblPanelDescription = new javax.swing.JTextArea();
        lblPanelDescription2 = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(jLabel4, gridBagConstraints1);

        jLabel5.setForeground(java.awt.Color.darkGray);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints1.weightx = 1.0;
        add(jLabel5, gridBagConstraints1);

        jLabel6.setForeground(java.awt.Color.darkGray);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints1.weightx = 1.0;
        add(jLabel6, gridBagConstraints1);

        jLabel7.setBackground(new java.awt.Color(0, 102, 153));
        // Style 3 is Font.BOLD plus Font.ITALIC (1 + 2).
        jLabel7.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));

        jLabel7.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
			getString("CreateClientDbPanel.panelTitle"));

        jLabel7.setOpaque(true);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel7, gridBagConstraints1);

        chk_Create.setForeground(java.awt.Color.darkGray);

        // Only a starting state; initialize resets it from bCreateDB.
        chk_Create.setSelected(true);
        chk_Create.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
                getString("CreateClientDbPanel.replaceDB")).toString());

        // Selection changes are routed through chk_CreateActionPerformed into this class's
        // actionPerformed.
        chk_Create.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                chk_CreateActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The 30-pixel left inset indents the checkbox under the description text.
        gridBagConstraints1.insets = new java.awt.Insets(10, 30, 0, 0);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        add(chk_Create, gridBagConstraints1);

        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        // Style 1 is Font.BOLD.
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setForeground(java.awt.Color.darkGray);
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(3);
        lblPanelDescription.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
			getString("CreateClientDbPanel.panelDescription"));
        lblPanelDescription.setWrapStyleWord(true);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblPanelDescription, gridBagConstraints1);

        lblPanelDescription2.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription2.setEditable(false);
        lblPanelDescription2.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription2.setForeground(java.awt.Color.darkGray);
        lblPanelDescription2.setLineWrap(true);
        lblPanelDescription2.setRows(3);
        lblPanelDescription2.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
			getString("CreateClientDbPanel.panelDescription2"));
        lblPanelDescription2.setWrapStyleWord(true);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblPanelDescription2, gridBagConstraints1);

    }

    private void chk_CreateActionPerformed(java.awt.event.ActionEvent evt)
    {
    		actionPerformed(evt);
    }

/**
 * Called when the value of a property is changed by the wizard.
 */
public void propertyChanged(String propertyName) 
{
 super.propertyChanged(propertyName);
}

public void actionPerformed(ActionEvent actionEvent)
{
    // Only events from the checkbox change bCreateDB; any other source is ignored.
    if (actionEvent.getSource() == chk_Create)
    {
        
		if(chk_Create.isSelected() == true)
		{
			bCreateDB = true;	
		}
		else
		{
			bCreateDB = false;
		}
    }
}

/**
 * Called when the panel is exiting.
 */
public void exiting(WizardBeanEvent event)
{
	// This is the only place the Swing choice reaches the panel, so a change made to the checkbox
	// counts only once the panel exits.
	getCreateDatabasePanel().setCreate(bCreateDB);
}

/**
 * Helper method to return the typed panel.
 */
private CreateClientDbPanel getCreateDatabasePanel() 
{
	return (CreateClientDbPanel) getPanel();
}
}
