/*
 * Swing wizard panel view that collects the DS-Client database connection settings (host, port,
 * database home directory, login, password and its confirmation) and a start-at-boot choice. The
 * settings are backed by the DBParameter object of the owning ClientDbLoginPanel. initialize
 * builds the components, sets their texts and mnemonics from resource bundles, asks the panel to
 * load saved data and copies the DBParameter values into the fields. exiting copies the field
 * values back, so edits reach the model only when the wizard leaves the panel; dbp is the state
 * these two calls share, so initialize must run first. Credential fields start locked when the
 * parameters come from an existing configuration, and on a Darwin OS start-at-boot is forced on.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This is the Swing implementation of the DS-Client database login wizard panel.
 */
public class ClientDbLoginPanelSwingImpl extends DefaultSwingWizardPanelImpl
		implements ActionListener {

	/**
	 * Browse button; its handler opens a directory chooser and writes the chosen path into
	 * txtDBHome.
	 */
	private JButton btnDBHome;

	/**
	 * The JCheckBox that tells whether the credentials from the existing
	 * configuration are used.
	 */
	private JCheckBox chkChangePass;

	/**
	 * Start-at-boot choice; its state is stored on the panel in exiting, not in dbp.
	 */
	private JCheckBox chkStartAtBoot;

	/** The dummy label just for laying out the panel. */
	private JLabel jLabel3;

	/** The JLabel for the Password Confirm JPasswordField. */
	private JLabel lblConfirm;

	/**
	 * Label for txtDBHome; setLabelFor ties its mnemonic to that field.
	 */
	private JLabel lblDBHome;

	/** The JLabel for the database name JTextField. */
	private JLabel lblDBName;

	/** The JLabel for this panel's description. */
	private JTextArea lblPanelDescription;

	/**
	 * Label for txtHostName; unlike the credential labels it is never disabled.
	 */
	private JLabel lblHostname;

	private JLabel lblPass;

	private JLabel lblPort;

	/** The JLabel for the User JTextField. */
	private JLabel lblUsername;

	/**
	 * Password confirmation field; cleared in initialize unless values come from the
	 * configuration.
	 */
	private JPasswordField pwfConfirm;

	/**
	 * Password field; filled from dbp and cleared again in initialize unless values come from the
	 * configuration.
	 */
	private JPasswordField pwfPassword;

	/**
	 * Port spinner; its value is written back to dbp as trimmed text in exiting.
	 */
	private JSpinner spinPort;

	/**
	 * Database home directory; filled from dbp or from the panel's default in initialize.
	 */
	private JTextField txtDBHome;

	/** The JTextField that displays the fixed database name. */
	private JTextField txtDBName;

	/**
	 * Host name field; locked by initialize when values come from the configuration, and
	 * chkChangePass never unlocks it.
	 */
	private JTextField txtHostName;

	/**
	 * Login name field; enabled and disabled together with the password fields.
	 */
	private JTextField txtLoginName;

	/** The database parameters edited by this panel. */
	DBParameter dbp;

	/**
	 * Builds the components and fills them from the panel's database
	 * parameters.
	 */
	public void initialize(WizardBeanEvent event) {
		String strLoginName;
		// The superclass is initialized before any component exists; every field stays null until
		// initComponents runs, so nothing below may touch a component before that call.
		super.initialize(event);
		initComponents();

		// Give the description the same background as the panel.
		lblPanelDescription.setBackground(this.getBackground());

		// set up the accessibility contexts for the GUI
		MnemonicString hostnameMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.dbHost"));
		// Each label, button and checkbox gets its bundle text as accessible description, and a
		// mnemonic only when the string specifies one. Labels use setDisplayedMnemonic, which
		// together with setLabelFor in initComponents moves focus to the linked field.
		lblHostname.getAccessibleContext().setAccessibleDescription(
				hostnameMs.toString());
		if (hostnameMs.isMnemonicSpecified()) {
			lblHostname.setDisplayedMnemonic(hostnameMs.getMnemonicChar());
		}

		MnemonicString usernameMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.username"));
		lblUsername.getAccessibleContext().setAccessibleDescription(
				usernameMs.toString());
		if (usernameMs.isMnemonicSpecified()) {
			lblUsername.setDisplayedMnemonic(usernameMs.getMnemonicChar());
		}

		MnemonicString passwordMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.password"));
		lblPass.getAccessibleContext().setAccessibleDescription(
				passwordMs.toString());
		if (passwordMs.isMnemonicSpecified()) {
			lblPass.setDisplayedMnemonic(passwordMs.getMnemonicChar());
		}

		MnemonicString confirmMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.confirm"));
		lblConfirm.getAccessibleContext().setAccessibleDescription(
				confirmMs.toString());
		if (confirmMs.isMnemonicSpecified()) {
			lblConfirm.setDisplayedMnemonic(confirmMs.getMnemonicChar());
		}

		MnemonicString portMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")
						.getString("DBLoginPanel.dbport"));
		lblPort.getAccessibleContext().setAccessibleDescription(
				portMs.toString());
		if (portMs.isMnemonicSpecified()) {
			lblPort.setDisplayedMnemonic(portMs.getMnemonicChar());
		}

		MnemonicString dbhomeMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")
						.getString("DBLoginPanel.dbhome"));
		lblDBHome.getAccessibleContext().setAccessibleDescription(
				dbhomeMs.toString());
		if (dbhomeMs.isMnemonicSpecified()) {
			lblDBHome.setDisplayedMnemonic(dbhomeMs.getMnemonicChar());
		}

		MnemonicString dbhomebtnMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")
						.getString("TargetDirectoryPanel.browse"));
		// Buttons and checkboxes take setMnemonic instead, which activates the component itself.
		btnDBHome.getAccessibleContext().setAccessibleDescription(
				dbhomebtnMs.toString());
		if (dbhomebtnMs.isMnemonicSpecified()) {
			btnDBHome.setMnemonic(dbhomebtnMs.getMnemonicChar());
		}

		MnemonicString changePassMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.useConfiguredCredentials"));
		chkChangePass.getAccessibleContext().setAccessibleDescription(
				changePassMs.toString());
		if (changePassMs.isMnemonicSpecified()) {
			chkChangePass.setMnemonic(changePassMs.getMnemonicChar());
		}

		MnemonicString autostartMs = new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.autostart"));
		chkStartAtBoot.getAccessibleContext().setAccessibleDescription(
				autostartMs.toString());
		if (autostartMs.isMnemonicSpecified()) {
			chkStartAtBoot.setMnemonic(autostartMs.getMnemonicChar());
		}

		// load the information that may have been loaded from the saved config
		getClientDbLoginPanel().loadData();

		// The content pane gets a ColumnLayout; the GridBagLayout from initComponents is set on
		// the panel itself.
		getContentPane().setLayout(new ColumnLayout());

		// Read only after loadData, so dbp reflects whatever saved configuration the panel loaded.
		dbp = getClientDbLoginPanel().getDBParameter();

		strLoginName = dbp.getLogin();

		// Both password fields are filled here even though the else branch below clears them again
		// when the values did not come from the configuration.
		pwfPassword.setText(dbp.getPass());
		pwfConfirm.setText(dbp.getPassConfirm());
		txtHostName.setText(dbp.getHost());
		txtLoginName.setText(strLoginName);

		spinPort.setValue(new Integer(dbp.getDBPort()));

		// The trailing marker makes an empty or space-padded value visible in the debug output.
		DebugPrinter.print("dbhome =" + dbp.getDBHome() + "ok");
		// An empty home falls back to the panel's default for PostgreSQL; any non-empty value,
		// even one of spaces, is shown as stored.
		if (dbp.getDBHome().length() <= 0) {
			txtDBHome.setText(getClientDbLoginPanel().getDefaultDBHome(
					"PostgreSQL"));
		} else {
			txtDBHome.setText(dbp.getDBHome());
		}

		// Configuration-sourced credentials: host, login and passwords are locked and the checkbox
		// is shown ticked. Otherwise the checkbox is hidden and the user must type both passwords.
		if (dbp.isLoadFromCfg()) {
			// credentials come from the existing configuration, so lock the fields

			txtHostName.setEnabled(false);
			txtLoginName.setEnabled(false);
			pwfPassword.setEnabled(false);
			pwfConfirm.setEnabled(false);
			lblUsername.setEnabled(false);
			lblPass.setEnabled(false);
			lblConfirm.setEnabled(false);
			chkChangePass.setSelected(true);
		} else {
			pwfConfirm.setText("");
			pwfPassword.setText("");
			chkChangePass.setVisible(false);
		}

		// The PlatformCheck class object is resolved by name on the first call and cached in
		// platformCheckClass; later calls reuse it for the RunTimeContext lookup.
		PlatformCheck pcheck = platformCheckClass == null ? (PlatformCheck) (RunTimeContext
				.get(platformCheckClass = classForName("com.installshield.util.PlatformCheck")))
				: (PlatformCheck) (RunTimeContext.get(platformCheckClass));

		// for OSX set autostart always
		chkStartAtBoot.setSelected(getClientDbLoginPanel().getStartAtBoot());
		// Substring match on the OS type string; on a match the saved start-at-boot choice set
		// just above is overridden, the box is ticked, relabeled and disabled, so the user cannot
		// clear it.
		if (pcheck.getOSType().indexOf("Darwin") >= 0) {
			chkStartAtBoot
					.setText((new MnemonicString(
							ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
									.getString("ClientDbLoginPanel.autostartmac")))
							.toString());
			chkStartAtBoot.setSelected(true);
			chkStartAtBoot.setEnabled(false);
		}

		// Done last, after every field exists and is filled; focusGained below reacts to focus
		// events on the host, login and both password fields.
		registerFocusListener(this, this);
	}

	/**
	 * Creates the components and lays them out on the panel.
	 */
	private void initComponents() {
		// All components are created first because the layout code below cross-references them,
		// e.g. setLabelFor on labels created before their fields.
		jLabel3 = new JLabel();
		lblHostname = new JLabel();
		lblUsername = new JLabel();
		lblPass = new JLabel();
		lblConfirm = new JLabel();
		pwfPassword = new JPasswordField();
		pwfConfirm = new JPasswordField();
		txtLoginName = new JTextField();
		chkStartAtBoot = new JCheckBox();
		txtHostName = new JTextField();
		lblDBName = new JLabel();
		txtDBName = new JTextField();
		chkChangePass = new JCheckBox();
		lblPanelDescription = new JTextArea();
		lblPort = new JLabel();
		spinPort = new JSpinner();
		lblDBHome = new JLabel();
		txtDBHome = new JTextField();
		btnDBHome = new JButton();

		// Grid rows used: 1 description, 3 database name, 4 host, 5 port, 6 home plus browse, 7
		// credentials checkbox, 8 login, 9 password, 10 confirm, 11 start at boot, 12 filler.
		setLayout(new GridBagLayout());

		setForeground(Color.darkGray);
		setMaximumSize(new Dimension(80, 21));
		setMinimumSize(new Dimension(80, 21));
		setPreferredSize(new Dimension(80, 21));
		addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				OnPropertyChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 12;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		// The filler row is the only component with vertical weight, so it absorbs spare height
		// and keeps rows 1 to 11 packed at the top.
		gridBagConstraints1.weighty = 1.0;
		add(jLabel3, gridBagConstraints1);

		// Style 0 is Font.PLAIN.
		lblHostname.setFont(new Font("Dialog", 0, 12));
		lblHostname.setLabelFor(txtHostName);
		// Same bundle key as the accessibility setup in initialize, so visible and accessible
		// texts match; MnemonicString.toString supplies the display text.
		lblHostname.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.dbHost"))).toString());
		lblHostname.addAncestorListener(new javax.swing.event.AncestorListener() {
			public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
			}

			public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
				lblHostnameAncestorAdded(evt);
			}

			public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
		add(lblHostname, gridBagConstraints1);

		lblUsername.setFont(new Font("Dialog", 0, 12));
		lblUsername.setLabelFor(txtLoginName);
		lblUsername.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.username"))).toString());
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 8;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		// Left inset 45 instead of 30 indents login, password and confirm by 15 pixels beneath the
		// credentials checkbox they depend on.
		gridBagConstraints1.insets = new Insets(5, 45, 5, 5);
		add(lblUsername, gridBagConstraints1);

		lblPass.setFont(new Font("Dialog", 0, 12));
		lblPass.setLabelFor(pwfPassword);
		lblPass.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.password"))).toString());
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 9;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(5, 45, 5, 5);
		add(lblPass, gridBagConstraints1);

		lblConfirm.setFont(new Font("Dialog", 0, 12));
		lblConfirm.setLabelFor(pwfConfirm);
		lblConfirm.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.confirm"))).toString());
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 10;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(5, 45, 5, 5);
		add(lblConfirm, gridBagConstraints1);

		// Fixed 150 by 21 sizes keep the input fields at one width regardless of their content.
		pwfPassword.setMaximumSize(new Dimension(150, 21));
		pwfPassword.setMinimumSize(new Dimension(150, 21));
		pwfPassword.setPreferredSize(new Dimension(150, 21));
		pwfPassword.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				pwfPasswordActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 9;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		add(pwfPassword, gridBagConstraints1);

		pwfConfirm.setMaximumSize(new Dimension(150, 21));
		pwfConfirm.setMinimumSize(new Dimension(150, 21));
		pwfConfirm.setPreferredSize(new Dimension(150, 21));
		pwfConfirm.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				pwfConfirmActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 10;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		add(pwfConfirm, gridBagConstraints1);

		txtLoginName.setMaximumSize(new Dimension(150, 21));
		txtLoginName.setMinimumSize(new Dimension(150, 21));
		txtLoginName.setPreferredSize(new Dimension(150, 21));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 8;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		add(txtLoginName, gridBagConstraints1);

		chkStartAtBoot.setFont(new Font("Dialog", 0, 12));
		chkStartAtBoot.setForeground(Color.darkGray);
		chkStartAtBoot.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.autostart"))).toString());
		chkStartAtBoot.setMargin(new Insets(2, 0, 2, 2));
		chkStartAtBoot
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						chkStartAtBootActionPerformed(evt);
					}
				});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 11;
		// Spans all three columns, including the browse button's column.
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(15, 30, 0, 5);
		add(chkStartAtBoot, gridBagConstraints1);

		// Black disabled text keeps a locked, configuration-sourced host readable.
		txtHostName.setDisabledTextColor(Color.black);
		txtHostName.setMaximumSize(new Dimension(150, 21));
		txtHostName.setMinimumSize(new Dimension(150, 21));
		txtHostName.setPreferredSize(new Dimension(150, 21));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		add(txtHostName, gridBagConstraints1);

		lblDBName.setFont(new Font("Dialog", 0, 12));
		lblDBName.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
				.getString("ClientDbLoginPanel.dbName"));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
		add(lblDBName, gridBagConstraints1);

		// The database name is fixed, shown only for information: neither editable nor enabled,
		// with black disabled text so it stays legible.
		txtDBName.setEditable(false);
		txtDBName.setText("dsclient");
		txtDBName.setDisabledTextColor(Color.black);
		txtDBName.setMaximumSize(new Dimension(150, 21));
		txtDBName.setMinimumSize(new Dimension(150, 21));
		txtDBName.setPreferredSize(new Dimension(150, 21));
		txtDBName.setEnabled(false);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		add(txtDBName, gridBagConstraints1);

		chkChangePass.setFont(new Font("Dialog", 0, 12));
		chkChangePass.setForeground(Color.darkGray);
		chkChangePass.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						.getString("ClientDbLoginPanel.useConfiguredCredentials")))
				.toString());
		chkChangePass.setMargin(new Insets(2, 0, 2, 2));
		chkChangePass
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						chkChangePassActionPerformed(evt);
					}
				});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 7;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(15, 30, 0, 0);
		add(chkChangePass, gridBagConstraints1);

		// This gray is replaced in initialize by the panel's own background.
		lblPanelDescription.setBackground(new Color(204, 204, 204));
		lblPanelDescription.setEditable(false);
		// Style 1 is Font.BOLD.
		lblPanelDescription.setFont(new Font("Dialog", 1, 12));
		lblPanelDescription.setForeground(Color.darkGray);
		// Together with word wrapping below, long descriptions break between words over four rows.
		lblPanelDescription.setLineWrap(true);
		lblPanelDescription.setRows(4);
		lblPanelDescription.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
				.getString("ClientDbLoginPanel.panelDescription"));
		lblPanelDescription.setWrapStyleWord(true);
		lblPanelDescription.setDisabledTextColor(Color.darkGray);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		// The only component with horizontal weight, so spare width of the grid goes to the
		// columns it spans.
		gridBagConstraints1.weightx = 2.0;
		add(lblPanelDescription, gridBagConstraints1);

		lblPort.setFont(new Font("Dialog", 0, 12));
		lblPort.setLabelFor(spinPort);
		lblPort.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")
						.getString("DBLoginPanel.dbport"))).toString());
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 5;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
		add(lblPort, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 5;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		add(spinPort, gridBagConstraints1);

		lblDBHome.setFont(new Font("Dialog", 0, 12));
		lblDBHome.setLabelFor(txtDBHome);
		lblDBHome.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")
						.getString("DBLoginPanel.dbhome"))).toString());
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 6;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
		add(lblDBHome, gridBagConstraints1);

		// No maximum size and horizontal fill, so the home field may stretch across column 1 next
		// to the browse button in column 2.
		txtDBHome.setMinimumSize(new Dimension(150, 21));
		txtDBHome.setPreferredSize(new Dimension(150, 21));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 6;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
		add(txtDBHome, gridBagConstraints1);

		btnDBHome.setFont(new Font("Dialog", 0, 12));
		btnDBHome.setText((new MnemonicString(
				ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings")
						.getString("TargetDirectoryPanel.browse")))
				.toString());
		btnDBHome.setMaximumSize(new Dimension(830, 25));
		btnDBHome
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						btnDBHomeActionPerformed(evt);
					}
				});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 6;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		add(btnDBHome, gridBagConstraints1);

	}

	/**
	 * Displays a dialog allowing the user to select a Directory and if
	 * selected, puts its path into the database home field.
	 */
	private void btnDBHomeActionPerformed(ActionEvent evt) {
		JFileChooser chooser;
		// The blank check uses the trimmed text, but the chooser opens at the untrimmed path.
		if (txtDBHome.getText().trim().length() > 0)
			chooser = new JFileChooser(txtDBHome.getText());
		else
			chooser = new JFileChooser();
		// Only directories can be chosen.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The dialog is modal; this call returns only after the user approves or cancels.
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// On cancel or error the field keeps its previous text.
			txtDBHome.setText(chooser.getSelectedFile().getPath());
		}
	}

	private void OnPropertyChanged(java.beans.PropertyChangeEvent evt) {
	}

	private void lblHostnameAncestorAdded(
			javax.swing.event.AncestorEvent evt) {
	}

	private void chkChangePassActionPerformed(java.awt.event.ActionEvent evt) {
		// Ticked means use the configured credentials, so login, passwords and their labels are
		// disabled; unticking enables them. The host field and its label are not affected here.
		if (!chkChangePass.isSelected()) {
			pwfConfirm.setEnabled(true);
			pwfPassword.setEnabled(true);
			lblPass.setEnabled(true);
			lblConfirm.setEnabled(true);
			lblUsername.setEnabled(true);
			txtLoginName.setEnabled(true);
		} else {
			pwfConfirm.setEnabled(false);
			pwfPassword.setEnabled(false);
			lblPass.setEnabled(false);
			lblConfirm.setEnabled(false);
			lblUsername.setEnabled(false);
			txtLoginName.setEnabled(false);
		}

	}

	private void chkStartAtBootActionPerformed(
			java.awt.event.ActionEvent evt) {
	}

	private void pwfConfirmActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void pwfPasswordActionPerformed(
			java.awt.event.ActionEvent evt) {
	}

	/**
	 * Selects the whole content of a text or password field when it gains
	 * the focus.
	 */
	public void focusGained(FocusEvent e) {
		// Whole-content selection lets typing replace the old value, e.g. focusing a host field
		// holding "db01" selects all four characters.
		if (e.getSource() == txtHostName) {
			txtHostName.selectAll();
		} else if (e.getSource() == txtLoginName) {
			txtLoginName.selectAll();
		} else if (e.getSource() == pwfPassword) {
			pwfPassword.selectAll();
			// JPasswordField disables input methods by default; they are turned back on while the
			// field has focus.
			pwfPassword.enableInputMethods(true);
		} else if (e.getSource() == pwfConfirm) {
			pwfConfirm.selectAll();
			pwfConfirm.enableInputMethods(true);
		}
	}

	public void exiting(WizardBeanEvent event) {
		// Values are written in order host, login, password, confirm, port, home; if a setter
		// throws ParameterException the remaining setters and the start-at-boot update are
		// skipped.
		try {
			dbp.setHost(txtHostName.getText());
			dbp.setLogin(txtLoginName.getText());
			dbp.setPass(pwfPassword.getText());
			dbp.setPassConfirm(pwfConfirm.getText());
			// The spinner value is converted to text, e.g. an Integer 1234 becomes "1234".
			dbp.setDBPort(spinPort.getValue().toString().trim());
			dbp.setDBHome(txtDBHome.getText().trim());
			// Start-at-boot is kept on the panel, not in dbp.
			getClientDbLoginPanel().setStartAtBoot(
					chkStartAtBoot.isSelected());
		} catch (ParameterException pe) {
			// The error is reported through the wizard instead of propagating out of exiting.
			pe.reportError(getWizard());
		}

	}

	/**
	 * fieldName must be non-null since equals is called on it; names match exactly and
	 * case-sensitively, and an unknown name only reaches the superclass.
	 */
	public void selectField(String fieldName) {
		super.selectField(fieldName);
		if (fieldName.equals("HostName")) {
			txtHostName.requestFocus();
			// Selecting from 0 to the text length highlights the whole value, e.g. 0 to 4 for
			// "db01".
			txtHostName.setSelectionStart(0);
			txtHostName.setSelectionEnd(txtHostName.getText().length());
		}
		if (fieldName.equals("LoginName")) {
			txtLoginName.requestFocus();
			txtLoginName.setSelectionStart(0);
			txtLoginName.setSelectionEnd(txtLoginName.getText().length());
		}
		if (fieldName.equals("Password")) {
			pwfPassword.requestFocus();
			pwfPassword.selectAll();
		}
		if (fieldName.equals("PasswordConfirm")) {
			pwfConfirm.requestFocus();
			pwfConfirm.selectAll();
		}
	}

	private ClientDbLoginPanel getClientDbLoginPanel() {
		// Assumes the owning panel is a ClientDbLoginPanel; any other type fails with
		// ClassCastException.
		return (ClientDbLoginPanel) getPanel();
	}

	/**
	 * Lazily filled in initialize on first use and shared by every instance.
	 */
	static Class platformCheckClass;

	/**
	 * Implementation of ActionListener interface method actionPerformed()
	 */
	public void actionPerformed(ActionEvent arg0) {
	}

	/** Lookup a class by name. */
	static Class classForName(String className) {
		try {
			// A missing class is turned into NoClassDefFoundError, an unchecked error, so callers
			// need not handle ClassNotFoundException.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
