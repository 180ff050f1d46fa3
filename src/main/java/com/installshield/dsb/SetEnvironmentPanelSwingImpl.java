/*
 * Swing form for the panel, with a text field and browse button for each of the GLib and
 * PostgreSQL directories in one GridBag column. initialize builds the components, has the panel
 * load its values from the service, then calls propertyChanged for both properties so the fields
 * show them. The browse buttons go through actionPerformed to file choosers that write a directory
 * into the field. On exit, the field text is trimmed and staged on the panel, whose queryExit then
 * commits and saves it.
 */
package com.installshield.dsb;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

public class SetEnvironmentPanelSwingImpl extends com.installshield.wizard.swing.DefaultSwingWizardPanelImpl implements ActionListener
{
	/**
	 * These are local copies of the property values, refreshed by propertyChanged and replaced by
	 * the browse dialogs. The browse dialogs use them as the chooser's starting directory.
	 */
	private String	strGlibDir = "";
	private String	strPgsqlDir = "";
	private static String TYPE_UNKNOWN = "Type Unknown";
	private static String HIDDEN_FILE = "Hidden File";

	public void initialize(WizardBeanEvent evt) {
		super.initialize(evt);
		
		// The components must exist before propertyChanged writes into the text fields below.
		initComponents();
		SetEnvironmentPanel  panel  = getSetEnvironmentPanel();
		panel.loadData();
		
		// The content pane gets a ColumnLayout, while the form itself uses the GridBagLayout set
		// in initComponents.
		getContentPane().setLayout(new ColumnLayout()); 
		this.btnBrowseGlib.addActionListener(this);
		this.btnBrowsePgsql.addActionListener(this);
		// Explicitly copies both loaded properties into the text fields.
		propertyChanged("GlibDir"); 
		propertyChanged("PgsqlDir"); 
		selectField("GlibDir");
		// Registered so that focusGained below can select the GLib field's text.
		registerFocusListener(this, this); 
	}

	/**
	 * Every component sits in column 1. The rows are 0 title, 2 description, 4 and 5 GLib label
	 * and field, 6 its browse button, 8 and 9 PostgreSQL label and field, and 10 its button. The
	 * empty jLabel3 in row 11 has weighty 1, so it absorbs the spare height and keeps the rows at
	 * the top.
	 */
	private void initComponents() {
        	java.awt.GridBagConstraints gridBagConstraints;
		txtGlibDir = new javax.swing.JTextField();
		btnBrowsePgsql = new javax.swing.JButton();
		txtPgsqlDir = new javax.swing.JTextField();
		btnBrowseGlib = new javax.swing.JButton();
		lblGlibDir = new javax.swing.JLabel();
		lblPgsqlDir = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		lblPanelTitle = new javax.swing.JLabel();
		lblPanelDescription = new javax.swing.JTextArea();
		
        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 5;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.WEST;
    	// weightx 1 lets the column widen with the panel.
    	gridBagConstraints.weightx = 1;
    	gridBagConstraints.insets = new Insets(2, 25, 2, 5);
    	add(txtGlibDir, gridBagConstraints);

		// Font style 0 is plain. The title's style 3 is bold italic and the description's style 1
		// is bold.
		this.btnBrowsePgsql.setFont(new Font("Dialog", 0, 12));
		this.btnBrowsePgsql.setText(new com.installshield.util.MnemonicString(
									ResourceBundle.getBundle(
									"com/asigra/dssystem/i18n/DSSystemStrings").getString(
									"SetEnvironmentPanel.browsePostgres")).toString());
        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 10;
    	gridBagConstraints.anchor = GridBagConstraints.EAST;
    	gridBagConstraints.insets = new Insets(2, 25, 2, 5);
    	add(btnBrowsePgsql, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 9;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.insets = new Insets(2, 25, 2, 5);
    	add(txtPgsqlDir, gridBagConstraints);
    
    	btnBrowseGlib.setFont(new Font("Dialog", 0, 12));
    	btnBrowseGlib.setText(new com.installshield.util.MnemonicString(
									ResourceBundle.getBundle(
									"com/asigra/dssystem/i18n/DSSystemStrings").getString(
									"SetEnvironmentPanel.browseGLIB")).toString());
        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 6;
    	gridBagConstraints.anchor = GridBagConstraints.EAST;
    	gridBagConstraints.insets = new Insets(2, 25, 2, 5);
    	add(btnBrowseGlib, gridBagConstraints);
    
    	lblGlibDir.setFont(new Font("Dialog", 0, 12));
    	// setLabelFor links the label to the field, so the label's mnemonic moves focus there.
    	lblGlibDir.setLabelFor(txtGlibDir);
    	lblGlibDir.setText(new com.installshield.util.MnemonicString(
									ResourceBundle.getBundle(
									"com/asigra/dssystem/i18n/DSSystemStrings").getString(
									"SetEnvironmentPanel.dirGLIB")).toString());
    
        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 4;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.insets = new Insets(5, 25, 3, 5);
    	add(lblGlibDir, gridBagConstraints);
    
    	lblPgsqlDir.setFont(new Font("Dialog", 0, 12));
    	lblPgsqlDir.setLabelFor(txtPgsqlDir);
    	lblPgsqlDir.setText(new com.installshield.util.MnemonicString(
									ResourceBundle.getBundle(
									"com/asigra/dssystem/i18n/DSSystemStrings").getString(
									"SetEnvironmentPanel.dirPostgrew")).toString());
        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 8;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.insets = new Insets(2, 25, 2, 5);
    	add(lblPgsqlDir, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 11;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weighty = 1;
    	add(jLabel3, gridBagConstraints);
    
    	lblPanelTitle.setBackground(new Color(0, 102, 153));
    	lblPanelTitle.setFont(new Font("Dialog", 3, 12));
    	lblPanelTitle.setForeground(new Color(255, 255, 255));
    	lblPanelTitle.setText(new com.installshield.util.MnemonicString(
									ResourceBundle.getBundle(
									"com/asigra/dssystem/i18n/DSSystemStrings").getString(
									"SetEnvironmentPanel.panelTitle")).toString());
    	// A JLabel paints its background colour only when opaque, so the blue title bar depends on
    	// this call.
    	lblPanelTitle.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.insets = new Insets(0, 3, 3, 3);
    	add(lblPanelTitle, gridBagConstraints);

    	lblPanelDescription.setBackground(new Color(204, 204, 204));
    	lblPanelDescription.setFont(new Font("Dialog", 1, 12));
    	lblPanelDescription.setForeground(java.awt.Color.darkGray);
    	lblPanelDescription.setText(new com.installshield.util.MnemonicString(
									ResourceBundle.getBundle(
									"com/asigra/dssystem/i18n/DSSystemStrings").getString(
									"SetEnvironmentPanel.panelDescription")).toString());
    	// The text area is disabled so it cannot be edited, and its disabled text colour is kept
    	// dark gray so it stays readable.
    	lblPanelDescription.setDisabledTextColor(java.awt.Color.darkGray);
    	lblPanelDescription.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.insets = new Insets(0, 3, 3, 3);
    	add(lblPanelDescription, gridBagConstraints);

    	}

	/**
	 * For GlibDir or PgsqlDir, re-reads the value from the panel into both the local copy and the
	 * field. Other names only reach the superclass.
	 */
	public void propertyChanged(String propertyName) {
		super.propertyChanged(propertyName);
		if (propertyName.equals("GlibDir")){
			strGlibDir = getSetEnvironmentPanel().getGlibDir();			
			this.txtGlibDir.setText(strGlibDir);
		}
		if (propertyName.equals("PgsqlDir")){
			strPgsqlDir = getSetEnvironmentPanel().getPgsqlDir();			
			this.txtPgsqlDir.setText(strPgsqlDir);
		}
	}

	/**
	 * Only the GLib field is required, and an empty PostgreSQL field is staged as "". Returning
	 * early leaves the panel's staged values as they were before.
	 */
	public void exiting(WizardBeanEvent evt) {			
		if (this.txtGlibDir.getText().length()<=0) {
			javax.swing.JOptionPane.showMessageDialog(this, 
									  new com.installshield.util.MnemonicString(
											ResourceBundle.getBundle(
											"com/asigra/dssystem/i18n/DSSystemStrings").getString(
											"SetEnvironmentPanel.errDirMissing")).toString(),
                                      new com.installshield.util.MnemonicString(
											ResourceBundle.getBundle(
											"com/asigra/dssystem/i18n/DSSystemStrings").getString(
											"SetEnvironmentPanel.panelWarning")).toString(),
                                      javax.swing.JOptionPane.WARNING_MESSAGE);	
			this.txtGlibDir.requestFocus();
			return;
		}
		
		// Trimming turns " /opt/glib " into "/opt/glib".
		getSetEnvironmentPanel().setUSGlibDir(this.txtGlibDir.getText().trim());
		getSetEnvironmentPanel().setUSPgsqlDir(this.txtPgsqlDir.getText().trim());
	}

	/**
	 * Focuses the named field and selects all of its text, so typing replaces it.
	 */
	public void selectField(String propertyName) {
		super.selectField(propertyName);
		if (propertyName.equals("GlibDir")){
			this.txtGlibDir.requestFocus();
			this.txtGlibDir.setSelectionStart(0);
			this.txtGlibDir.setSelectionEnd(this.txtGlibDir.getText().length());
		}
		if (propertyName.equals("PgsqlDir")){
			this.txtPgsqlDir.requestFocus();
			this.txtPgsqlDir.setSelectionStart(0);
			this.txtPgsqlDir.setSelectionEnd(this.txtPgsqlDir.getText().length());
		}		
	}

	private SetEnvironmentPanel getSetEnvironmentPanel() {
		return (SetEnvironmentPanel) getPanel();
	}

	public void focusGained(FocusEvent e) {
		if (e.getSource() == txtGlibDir)
            txtGlibDir.selectAll();
	}

	public void actionPerformed (ActionEvent actionEvent)
	{
        if(actionEvent.getSource()== btnBrowseGlib) {
        	 DoBrowseGlib();
        }
        else if(actionEvent.getSource() == btnBrowsePgsql) {
        	 DoBrowsePgsql();
        }
    }
	/**
	 * With the chooser in its default file mode, the user picks a file, and the directory being
	 * browsed is used with a trailing separator. For example, approving a file in /opt/glib gives
	 * "/opt/glib/". Only the local copy and the field change, and cancelling leaves both
	 * untouched.
	 */
	private void DoBrowseGlib() {
		//Create a file chooser
		final JFileChooser fc;
		if(this.strGlibDir !=""){
			fc = new JFileChooser(strGlibDir);
		}
		else {
			fc = new JFileChooser();
		}
		
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = new File("");
			String   strSeparator = File.separator;
			this.strGlibDir = fc.getCurrentDirectory() + strSeparator;
			txtGlibDir.setText(this.strGlibDir);
		}
		else {
			return;
		}


	}
	
	/**
	 * This mirrors DoBrowseGlib for the PostgreSQL directory, and the result reaches the panel
	 * only when exiting stages it.
	 */
	private void DoBrowsePgsql() {
		//Create a file chooser
		final JFileChooser fc;
		if(this.strPgsqlDir !=""){
			fc = new JFileChooser(strPgsqlDir);
		}
		else {
			fc = new JFileChooser();
		}

		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = new File("");
			String strSeparator = File.separator;
			this.strPgsqlDir = fc.getCurrentDirectory() + strSeparator;
			this.txtPgsqlDir.setText(this.strPgsqlDir);
		}
		else {
			return;
		}


		
	}
	
    /**
     * These are created in initComponents and stay null until initialize runs.
     */
    private javax.swing.JButton btnBrowseGlib;
    private javax.swing.JButton btnBrowsePgsql;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel lblGlibDir;
    private javax.swing.JTextArea lblPanelDescription;
    private javax.swing.JLabel lblPanelTitle;
    private javax.swing.JLabel lblPgsqlDir;
    private javax.swing.JTextField txtGlibDir;
    private javax.swing.JTextField txtPgsqlDir;
}
