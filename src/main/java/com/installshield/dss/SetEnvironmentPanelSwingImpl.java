/*
 * Swing view of the directory panel: two text fields with browse buttons for the GLib and
 * PostgreSQL directories. On initialize it builds the components, asks the panel to load its
 * stored values and copies them into the fields through propertyChanged. Browse buttons fill a
 * field from a file chooser. On exiting, the trimmed field texts go to the panel's user-entry
 * setters, and the panel's queryExit then copies them into its saved properties. The local string
 * fields mirror what was last loaded or browsed and seed each chooser's start directory.
 */
package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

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

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/*
 * Swing implementation of the SetEnvironmentPanel.
 */
public class SetEnvironmentPanelSwingImpl extends DefaultSwingWizardPanelImpl implements ActionListener {
	/**
	 * Last value loaded from the panel or chosen by browsing; it is the start directory for the
	 * matching chooser.
	 */
	private String strGlibDir = "";
	private String strPgsqlDir = "";
	private static String TYPE_UNKNOWN = "Type Unknown";
    private static String HIDDEN_FILE = "Hidden File";
    
    private JButton btnBrowseGlib;
    private JButton btnBrowsePgsql;
    private JLabel jLabel3;
    private JLabel lblGlibDir;
    private JTextArea lblPanelDescription;
    private JLabel lblPanelTitle;
    private JLabel lblPgsqlDir;
    private JTextField txtGlibDir;
    private JTextField txtPgsqlDir;    

public void initialize(WizardBeanEvent evt) {
	super.initialize( evt );

	// initComponents must run before the propertyChanged calls below, which write into txtGlibDir
	// and txtPgsqlDir and would throw on a null field.
	initComponents();
	
	// Pulls the saved directories from the configuration service into the panel before they are
	// copied into the fields.
	getSetEnvironmentPanel().loadData();
	getContentPane().setLayout(new ColumnLayout());
	
	// register the events
	btnBrowseGlib.addActionListener(this);
	btnBrowsePgsql.addActionListener(this);

    // Copies the panel's freshly loaded values into the text fields and the local mirrors.
    propertyChanged( "GlibDir" );
    propertyChanged( "PgsqlDir" );
    
    // select initial input area
    selectField( "GlibDir" );  	
    
    registerFocusListener( this, this );
}

    private void initComponents() {                                        
       
        txtGlibDir = new JTextField();
        btnBrowsePgsql = new JButton();
        txtPgsqlDir = new JTextField();
        btnBrowseGlib = new JButton();
        lblGlibDir = new JLabel();
        lblPgsqlDir = new JLabel();
        jLabel3 = new JLabel();
        lblPanelTitle = new JLabel();
        lblPanelDescription = new JTextArea();

	// configure layout
	setLayout( new GridBagLayout() );
	// Everything sits in grid column 1; rows run 0 title, 2 description, 4 to 6 GLib label, field
	// and browse button, 8 to 10 the same for PostgreSQL, and 11 an empty filler label.
	GridBagConstraints gridBagConstraints;

   
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        // The left inset of 25 indents the inputs relative to the title, whose side insets are 3;
        // weightx 1.0 lets the field take the extra width.
        gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
        add(txtGlibDir, gridBagConstraints);

        btnBrowsePgsql.setFont(new java.awt.Font("Dialog", 0, 12));
        btnBrowsePgsql.setText( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.browsePostgres"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        // Anchored east and not filled, so the button keeps its preferred size at the right, under
        // its field.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
        add(btnBrowsePgsql, gridBagConstraints);      

        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
        add(txtPgsqlDir, gridBagConstraints);    

        btnBrowseGlib.setFont(new java.awt.Font("Dialog", 0, 12));
        btnBrowseGlib.setText( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.browseGLIB"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
        add(btnBrowseGlib, gridBagConstraints);


        
        lblGlibDir.setFont(new java.awt.Font("Dialog", 0, 12));
        lblGlibDir.setLabelFor(txtGlibDir);
        lblGlibDir.setText( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.dirGLIB"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 25, 3, 5);
        add(lblGlibDir, gridBagConstraints);
        
        lblPgsqlDir.setFont(new java.awt.Font("Dialog", 0, 12));
        lblPgsqlDir.setLabelFor(txtPgsqlDir);
        lblPgsqlDir.setText( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.dirPostgrew"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
        add(lblPgsqlDir, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // weighty 1.0 on this empty label gives it all spare vertical space, keeping the other
        // rows packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(jLabel3, gridBagConstraints);

        lblPanelTitle.setBackground(new java.awt.Color(0, 102, 153));
        // Style 3 is Font.BOLD | Font.ITALIC; the setOpaque call below is needed for a JLabel to
        // paint its background colour.
        lblPanelTitle.setFont(new java.awt.Font("Dialog", 3, 12));
        lblPanelTitle.setForeground(new java.awt.Color(255, 255, 255));
        lblPanelTitle.setText( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.panelTitle"))).toString());
        lblPanelTitle.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        add(lblPanelTitle, gridBagConstraints);

        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setForeground(java.awt.Color.darkGray);
        lblPanelDescription.setText( (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.panelDescription"))).toString());
        lblPanelDescription.setDisabledTextColor(java.awt.Color.darkGray);
        // Disabling makes the description read-only; the disabled text colour is set to the same
        // dark grey so the text does not render faded.
        lblPanelDescription.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        add(lblPanelDescription, gridBagConstraints);

    }                           
	
	
/**
 * Refreshes one field and its mirror from the panel; names other than GlibDir and PgsqlDir only
 * reach the superclass.
 */
public void propertyChanged(String propertyName) {
	super.propertyChanged(propertyName);
	
	if (propertyName.equals("GlibDir")) {
		strGlibDir = getSetEnvironmentPanel().getGlibDir();
	    txtGlibDir.setText(strGlibDir);		
	}
	if (propertyName.equals("PgsqlDir")) {
		strPgsqlDir = getSetEnvironmentPanel().getPgsqlDir();
	    txtPgsqlDir.setText(strPgsqlDir);		
	}
}

/**
 * Hands the entered text to the panel for its queryExit. An empty GLib field shows a warning,
 * refocuses the field and stores nothing, so the panel keeps its previous user-entry values. The
 * length check runs before trimming: a field of three spaces passes here and is stored as an empty
 * string, which the panel's queryExit then rejects.
 */
public void exiting( WizardBeanEvent evt )
 {
	if(txtGlibDir.getText().length()<=0) {
		JOptionPane.showMessageDialog(this, (new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.errDirMissing"))).toString(),
					(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("SetEnvironmentPanel.panelWarning"))).toString(),
				JOptionPane.WARNING_MESSAGE);
		txtGlibDir.requestFocus();
		return;
	}
	getSetEnvironmentPanel().setUSGlibDir(txtGlibDir.getText().trim());
	getSetEnvironmentPanel().setUSPgsqlDir(txtPgsqlDir.getText().trim());
 }
 
 /**
  * Focuses the named field and selects its whole text, so typing replaces it.
  */
 public void selectField(String propertyName) {
    super.selectField( propertyName );

    if ( propertyName.equals("GlibDir") ) {
        txtGlibDir.requestFocus();
	txtGlibDir.setSelectionStart( 0 );
	txtGlibDir.setSelectionEnd( txtGlibDir.getText().length() );
    }
    if ( propertyName.equals("PgsqlDir") ) {
        txtPgsqlDir.requestFocus();
	txtPgsqlDir.setSelectionStart( 0 );
	txtPgsqlDir.setSelectionEnd( txtPgsqlDir.getText().length() );
    }    
}


private SetEnvironmentPanel getSetEnvironmentPanel() {
	return (SetEnvironmentPanel) getPanel();
}


/**
 * Only the GLib field gets select-all on focus; the PostgreSQL field keeps its caret.
 */
public void focusGained(FocusEvent evt) {
	if (evt.getSource()==txtGlibDir)
		txtGlibDir.selectAll();
}


/**
 * Routes clicks by source; both buttons were registered in initialize.
 */
public void actionPerformed( ActionEvent evt )  {
	if (evt.getSource()==btnBrowseGlib) {
		DoBrowseGlib();
	}
	else if (evt.getSource()==btnBrowsePgsql) {
		DoBrowsePgsql();
	}
}
	/**
	 * On approval, stores the directory the chooser was showing, not the selected entry, with a
	 * trailing separator: browsing inside /opt/glib gives "/opt/glib/" on Unix. Only the field and
	 * the local mirror change; the panel receives the value at exiting.
	 */
	private void DoBrowseGlib() {
		JFileChooser chooser;
		if(strGlibDir!="")
			chooser = new JFileChooser( strGlibDir );
		else
			chooser = new JFileChooser();
		int returnVal = chooser.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			File fle=new File("");
			// separator is static on File, so the empty-path instance only serves as a way to
			// reach it.
			String strSeparator = fle.separator;
			strGlibDir = chooser.getCurrentDirectory() + strSeparator;
			txtGlibDir.setText(strGlibDir);		
		}
	}	
	/**
	 * Works like DoBrowseGlib, for the PostgreSQL field and mirror.
	 */
	private void DoBrowsePgsql() {
		JFileChooser chooser;
		if(strPgsqlDir!="")
			chooser = new JFileChooser( strPgsqlDir );
		else
			chooser = new JFileChooser();
		int returnVal = chooser.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			File fle=new File("");
			String strSeparator = fle.separator;
			strPgsqlDir = chooser.getCurrentDirectory() + strSeparator;
			txtPgsqlDir.setText(strPgsqlDir);		
		}
	}	
}
