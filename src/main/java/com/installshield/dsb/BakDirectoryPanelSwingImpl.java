/*
 * Swing front end for a wizard panel where the user enters an access group, with a directory
 * chooser that builds a backup path. On first entry, initialize builds the widgets, has the panel
 * load its data and fills the text field with the panel's group. propertyChanged keeps the field
 * in step when the panel's Group changes. exiting copies the field back into the panel.
 * actionPerformed turns a chosen directory into a path ending in "root" and a separator, kept in
 * strBakDir.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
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
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class BakDirectoryPanelSwingImpl extends DefaultSwingWizardPanelImpl
implements ActionListener
{
	/**
	 * Start path for the directory chooser. After each approved choice it becomes the chosen
	 * directory plus "root" and a separator.
	 */
	private String strBakDir = "/bak/";
	/**
	 * Group value last read from the panel in initialize or written back to it in exiting.
	 */
	private String strGroup;

	private JLabel jLabel2;
	private JLabel jLabel4;
	private JLabel lblAccessGroup;
	private JTextArea lblPanelDescription;
	private JTextField txtGroup;

	/**
	 * Called on the first entry to this panel by the wizard.
	 */
	public void initialize(WizardBeanEvent event )
	{
		super.initialize( event );
		// The widgets must exist before lblAccessGroup and txtGroup are used below; until
		// initComponents runs, those fields are null.
		initComponents();

		// load up information from the panel
		getBakDirectoryPanel().loadData();

		// set the mnemonics for the "Access Group" label
		MnemonicString bakDirMn = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("BakDirectoryPanel.accessGroup") );
		// The resource text that labels the field also serves as its accessible description.
		lblAccessGroup.getAccessibleContext().setAccessibleDescription( bakDirMn.toString() );

		// A displayed mnemonic is set only when the resource string marks one.
		if( bakDirMn.isMnemonicSpecified() )
			lblAccessGroup.setDisplayedMnemonic( bakDirMn.getMnemonicChar() );
		
		// This layout goes on the content pane, apart from the GridBagLayout that initComponents
		// sets through setLayout.
		getContentPane().setLayout( new ColumnLayout() );

		// load access group from panel and display
		strGroup = getBakDirectoryPanel().getGroup();
		// Fills the field with the group the panel holds after loadData.
		txtGroup.setText( strGroup );

		// listen for focus events
		registerFocusListener( this, this );
	}

	/**
	 * Does nothing; all setup waits for initialize.
	 */
	public BakDirectoryPanelSwingImpl()
	{
	}

	/**
	 * Builds five widgets into a GridBagLayout. The title goes in row 0, the description in row 3,
	 * the label in row 7, the text field in row 8 and an empty filler in row 9.
	 */
	private void initComponents()
	{
		jLabel4 = new JLabel();
		jLabel2 = new JLabel();
		lblAccessGroup = new JLabel();
		txtGroup = new JTextField();
		lblPanelDescription = new JTextArea();

		setLayout(new GridBagLayout());



		jLabel4.setDisplayedMnemonic('d');
		// jLabel4 has no text. With BOTH fill and weights of 1.0 in the last row it takes up all
		// spare space, so the rows above stay packed at the top.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(jLabel4, gridBagConstraints);

		jLabel2.setBackground(new Color(0, 102, 153));
		// Font style 3 is bold plus italic in java.awt.Font.
		jLabel2.setFont(new Font("Dialog", 3, 12));
		jLabel2.setForeground(new Color(255, 255, 255));
		jLabel2.setText(new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("BakDirectoryPanel.panelTitle") ).toString());
		// A JLabel is not opaque by default, so without this the blue background would not be
		// painted.
		jLabel2.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 3, 3, 3);
		add(jLabel2, gridBagConstraints);

		// Ties the label to txtGroup, so its mnemonic moves focus to the field.
		lblAccessGroup.setLabelFor(txtGroup);
		lblAccessGroup.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("BakDirectoryPanel.accessGroup") ).toString());
		lblAccessGroup.setNextFocusableComponent(txtGroup);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 25, 3, 0);
		add(lblAccessGroup, gridBagConstraints);

		// Keeps the text black, and so readable, if the field is disabled.
		txtGroup.setDisabledTextColor(Color.black);
		// Pressing Enter in the field reaches txtGroupActionPerformed through this listener.
		txtGroup.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				txtGroupActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 25, 5, 5);
		add(txtGroup, gridBagConstraints);

		// The text area works as a fixed description block: grey, read-only, not focusable and
		// word-wrapped over four rows.
		lblPanelDescription.setBackground(new Color(204, 204, 204));
		lblPanelDescription.setEditable(false);
		lblPanelDescription.setFont(new Font("Dialog", 1, 12));
		lblPanelDescription.setLineWrap(true);
		lblPanelDescription.setRows(4);
		lblPanelDescription.setText(new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("BakDirectoryPanel.panelDescription") ).toString());
		lblPanelDescription.setWrapStyleWord(true);
		lblPanelDescription.setDisabledTextColor(new Color(204, 204, 204));
		lblPanelDescription.setFocusable(false);
		lblPanelDescription.setRequestFocusEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 13, 5);
		add(lblPanelDescription, gridBagConstraints);

	}

	private void txtGroupActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * The target object has been changed locally.
	 */
	public void propertyChanged( String propertyName )
	{
		super.propertyChanged( propertyName );

		// Only a "Group" change refreshes the field here; the superclass has already handled the
		// event.
		if( propertyName.equals( "Group" ) )
		{
			txtGroup.setText( getBakDirectoryPanel().getGroup() );
		}

	}

	/**
	 * Helper method to ensure type safety.
	 */
	private BakDirectoryPanel getBakDirectoryPanel()
	{
		// Throws ClassCastException if the panel behind this front end is not a BakDirectoryPanel.
		return (BakDirectoryPanel)getPanel();
	}

	/**
	 * Show a directory chooser and store the chosen path with a trailing "root" component.
	*/
	public void actionPerformed( ActionEvent actionEvent )
	{
		JFileChooser chooser;

		// A non-blank path opens the chooser there and then moves up one level. With the default
		// "/bak/" the chooser shows "/".
		if( strBakDir.trim().length() > 0 ) {
			chooser = new JFileChooser( strBakDir );
			chooser.changeToParentDirectory();
		}
		else
			// don't give the chooser a starting directory
			// if no path is set
			chooser = new JFileChooser();

		// Only directories can be picked.
		chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );

		int returnVal = chooser.showOpenDialog( this );

		// If the dialog is cancelled, strBakDir keeps its earlier value.
		if( returnVal == JFileChooser.APPROVE_OPTION ) {

	    		String strSeparator = File.separator;
	    		char cSeparator = File.separatorChar;

			strBakDir = chooser.getSelectedFile().getPath();
			DebugPrinter.print("strBakDir= " + strBakDir);

			// A separator is added only if one is missing. "/opt/backup" becomes
			// "/opt/backup/root/", and "/" becomes "/root/".
			if( strBakDir.length() > 0 && strBakDir.charAt(strBakDir.length() - 1) != cSeparator )
				strBakDir += strSeparator;

			strBakDir += "root" + strSeparator;
		}
		
	}

	/**
	 * Store the group entered in the text field back into the panel.
	 */
	public void exiting(WizardBeanEvent evt)
	{
		// set the access group from the text field
		getBakDirectoryPanel().setPropertyNotification( false );
		// Reads the field while panel notification is off. setGroup runs between the two
		// setPropertyNotification calls, and notification is turned back on right after.
		strGroup = txtGroup.getText();
		getBakDirectoryPanel().setGroup( strGroup );
		getBakDirectoryPanel().setPropertyNotification( true );

	}
}
