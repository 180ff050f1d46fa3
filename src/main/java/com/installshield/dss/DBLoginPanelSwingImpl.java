/*
 * Builds and drives the Swing form of a wizard step where the user picks a database type
 * (PostgreSQL, Oracle or DB2) and enters its connection settings, a database home directory and a
 * start-at-boot flag. initialize lays out the widgets, attaches mnemonics, and asks the owning
 * DBLoginPanel to load a DBParameter into dbp. It then shows the panel for dbp's type and copies
 * dbp's values into its fields, filling defaults for blanks. Changing the type combo re-runs
 * selectDBPanel, which hides the three database panels, shows one and refills it from dbp. exiting
 * copies the visible panel's fields back into the same dbp object and the start-at-boot choice
 * into DBLoginPanel.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;

/**
 * Swing view of the DBLoginPanel wizard bean. The bean owns the data through loadData,
 * getDBParameter, getStartAtBoot, setStartAtBoot and getDefaultDBHome, and this class only moves
 * values between it and the widgets. Three sibling panels, jpDB2, jpPgsql and jpOracle, sit in
 * separate grid rows, and selectDBPanel leaves exactly one of them visible. The DB home row and
 * the start-at-boot box in jpOption are shared by all types.
 */
public class DBLoginPanelSwingImpl extends DefaultSwingWizardPanelImpl implements ActionListener {
  
  /**
   * Connection settings obtained from getDBLoginPanel().getDBParameter() in initialize and written
   * back field by field in exiting. It stays null until initialize reaches that call, and
   * selectDBPanel, fillData and exiting all dereference it, so none of them may run before
   * initialize has loaded it. The type stored in it is updated on every combo selection, not only
   * on exit.
   */
  DBParameter dbp;
  static public final String UNCHANGED_PASSWORD = "               ";
  
  public DBLoginPanelSwingImpl() {
    super();
  }
  
  /**
   * Called when the wizard shows this panel. The order matters: widgets are created first, then
   * mnemonics are attached to them, then the bean loads its data, and only then is the database
   * panel chosen and filled, because selectDBPanel and fillData read dbp. Editing is locked
   * afterwards for settings that came from the config, and finally the start-at-boot box is synced
   * from the bean.
   */
  public void initialize(WizardBeanEvent event) {
    super.initialize(event);
    
    // Any exception in the block below, such as a key missing from the DSSystemStrings resource
    // bundle, is only printed by the catch at the end, and every later step is skipped; in that
    // case dbp may still be null and the fields keep their empty initial state.
    try {
      // Must run before the mnemonic code, which calls methods on the labels and check boxes
      // created here; calling it later would throw on null widgets.
      initComponents();
      
      MnemonicString mnemonic;
      
      // set mnemonic for db type lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbType"));
      // Each block below follows one pattern: the bundle text, passed through MnemonicString,
      // becomes the accessible description, and when isMnemonicSpecified reports a mnemonic its
      // character is set on the widget. For a JLabel, setDisplayedMnemonic works with the
      // setLabelFor link made in initComponents, so pressing the mnemonic moves focus to the field
      // the label describes.
      lblDbType.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified())
      lblDbType.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      
      // set mnemonic for db instance name lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.instanceName"));
      lblInstName.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified())
      lblInstName.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      
      // set mnemonic for DB2pwd lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password"));
      lblDB2Password.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified())
      lblDB2Password.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      
      // set mnemonic for DB2 password confirm lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm"));
      lblDB2Confirm.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified())
      lblDB2Confirm.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      
      // set mnemonic for remote db checkbox
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.remoteDB"));
      // The check box is a button, so it takes setMnemonic directly instead of a displayed
      // mnemonic on a label; activating it toggles the box and fires chkRemoteActionPerformed.
      chkRemote.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified())
      chkRemote.setMnemonic(mnemonic.getMnemonicChar());
      
      // set mnemonic for remote node lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.node"));
      lblNode.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified())
      lblNode.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      
      // set mnemonic for DB2 user lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.user"));
      lblUser.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified())
      lblUser.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      
      //set mnemonic for hostname lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname"));
      // The PostgreSQL and Oracle host labels share one bundle key, and so do the user, password
      // and confirm pairs below, so each block updates both labels and they get the same mnemonic
      // character.
      lblHostname.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      lblOraHost.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified()) {
        lblHostname.setDisplayedMnemonic(mnemonic.getMnemonicChar());
        lblOraHost.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      }
      //set mnemonic for username lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername"));
      lblUsername.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      lblOraUser.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified()) {
        lblUsername.setDisplayedMnemonic(mnemonic.getMnemonicChar());
        lblOraUser.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      }
      //set mnemonic for password lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresPassword"));
      lblPassword.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      lblOraPass.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified()) {
        lblPassword.setDisplayedMnemonic(mnemonic.getMnemonicChar());
        lblOraPass.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      }
      //set mnemonic for password confirm lbl
      mnemonic = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresConfirm"));
      lblConfirm.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      lblOraRePass.getAccessibleContext().setAccessibleDescription(mnemonic.toString());
      if(mnemonic.isMnemonicSpecified()) {
        lblConfirm.setDisplayedMnemonic(mnemonic.getMnemonicChar());
        lblOraRePass.setDisplayedMnemonic(mnemonic.getMnemonicChar());
      }
      //set mnemonic for port
      MnemonicString strPort = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbport"));
      // The port label is shared the same way: lblPgPort and lblOraPort take one description and
      // one mnemonic.
      lblPgPort.getAccessibleContext().setAccessibleDescription(strPort.toString());
      lblOraPort.getAccessibleContext().setAccessibleDescription(strPort.toString());
      if(strPort.isMnemonicSpecified()) {
        lblPgPort.setDisplayedMnemonic(strPort.getMnemonicChar());
        lblOraPort.setDisplayedMnemonic(strPort.getMnemonicChar());
      }
      //set mnemonics for SID
      MnemonicString strSID = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.connectString"));
      // Oracle's connect-string label; its field txtOraConn is filled from dbp's instance value in
      // fillData and written back as the instance in exiting.
      lblOraConn.getAccessibleContext().setAccessibleDescription(strSID.toString());
      if(strSID.isMnemonicSpecified())
      lblOraConn.setDisplayedMnemonic(strSID.getMnemonicChar());
      
      //set mnemonic for dbhome
      MnemonicString strDBHome = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbhome"));
      lblDBHome.getAccessibleContext().setAccessibleDescription(strDBHome.toString());
      if(strDBHome.isMnemonicSpecified())
      lblDBHome.setDisplayedMnemonic(strDBHome.getMnemonicChar());
      
      //set mnemonic for browse button
      MnemonicString strBrowse = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.browse"));
      // The browse button reuses the TargetDirectoryPanel.browse string rather than a DBLoginPanel
      // key, so changing that entry changes this button too.
      bDBHome.getAccessibleContext().setAccessibleDescription(strBrowse.toString());
      if(strBrowse.isMnemonicSpecified())
      bDBHome.setMnemonic(strBrowse.getMnemonicChar());
      
      //set mnemonic for autostart
      MnemonicString autostartMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.startAtBoot"));
      chkStartAtBoot.getAccessibleContext().setAccessibleDescription(autostartMn.toString());
      if(autostartMn.isMnemonicSpecified())
      chkStartAtBoot.setMnemonic(autostartMn.getMnemonicChar());
      
      // read information from Db Login
      getDBLoginPanel().loadData();
      dbp = getDBLoginPanel().getDBParameter();
      
      // When the settings did not come from the config, the three-type model built in
      // initComponents is replaced by one holding only PostgreSQL, so the user can't pick Oracle
      // or DB2.
      if(dbp.isLoadFromCfg() == false) {
        // when not loaded from the config, PostgreSQL is the only db type offered
        cmbDbType.setModel(new DefaultComboBoxModel(new String[] { "PostgreSQL" }));
      }
      
      // Starts with the DB2 remote fields shown and enabled; fillData later overrides this for DB2
      // according to whether dbp has a remote node, while for the other types the box stays
      // selected inside the hidden DB2 panel.
      chkRemote.setSelected(true);
      remotePanelSetVisible(chkRemote.isSelected());
      
      // The type read from dbp decides which panel is shown; the comparisons use equalsIgnoreCase,
      // and any value other than DB2 or PostgreSQL is handled as Oracle.
      String dbTypeName = dbp.getType();
      
      // selectDBPanel writes the type back into dbp, shows the matching panel and already calls
      // fillData once.
      selectDBPanel(dbTypeName);
      getContentPane().setLayout(new ColumnLayout());
      
      // fillData only reads dbp, so this second fill with the same type repeats the values placed
      // by selectDBPanel.
      fillData(dbTypeName);
      
      // Settings read from the config are shown but locked: only the fields of the chosen type are
      // disabled, the hidden panels are left as they are, and the type combo is frozen below so
      // the user can't switch to an editable panel.
      if(dbp.isLoadFromCfg()) {
        // settings loaded from the config can't be edited
        if(dbTypeName.equalsIgnoreCase("PostgreSQL")) {
          txtHostName.setEnabled(false);
          txtLoginName.setEnabled(false);
          pwfPassword.setEnabled(false);
          pwfConfirm.setEnabled(false);
          spinPgPort.setEnabled(false);
        } else if(dbTypeName.equalsIgnoreCase("DB2")) {
          // For DB2, chkRemote is disabled as well, so the remote-node state set by fillData can't
          // be toggled.
          txtInstName.setEnabled(false);
          jDb2pass.setEnabled(false);
          jDb2passconfirm.setEnabled(false);
          txtRemoteNodeName.setEnabled(false);
          texDb2Login.setEnabled(false);
          chkRemote.setEnabled(false);
        } else {
          // Every other type string reaches this branch, matching the Oracle fallback used in
          // fillData and selectDBPanel.
          txtOraHost.setEnabled(false);
          txtOraUser.setEnabled(false);
          txtOraConn.setEnabled(false);
          txtOraPass.setEnabled(false);
          txtOraRePass.setEnabled(false);
          spinOraPort.setEnabled(false);
        }
        // db type is fixed by the config
        cmbDbType.setEditable(false);
        cmbDbType.setEnabled(false);
      }
      
      // The start-at-boot flag lives on the bean, not in dbp; propertyChanged keeps the box in
      // step if the bean's StartAtBoot property changes later.
      chkStartAtBoot.setSelected(getDBLoginPanel().getStartAtBoot());
      registerFocusListener(this, this);
    } catch(Exception e) {
      // Setup failures are only printed; the wizard is not told, and the panel shows whatever
      // state was reached before the exception.
      DebugPrinter.print(e);
    }
  }
  
  private void fillData(String type) {
    // set db type
    cmbDbType.setSelectedItem(type);
    // Host, login, home and port are read once here; strings are trimmed only for the blank tests
    // below, so a non-blank value is written to its field with any surrounding spaces kept.
    String dbhost = dbp.getHost();
    String dbuser = dbp.getLogin();
    String dbhome = dbp.getDBHome();
    int dbport = dbp.getDBPort();
    // set instance, password, remote db info
    if(type.equalsIgnoreCase("DB2")) {
      // The DB2 password goes into both the password and the confirm field, so both start out
      // equal.
      txtInstName.setText(dbp.getInstance());
      jDb2pass.setText(dbp.getPass());
      jDb2passconfirm.setText(dbp.getPass());
      // A non-empty remote node means a remote DB2: the remote fields are shown and filled and the
      // box is ticked. An empty node hides them and clears the box, overriding the selection made
      // in initialize. The DB2 login field is only filled in the remote case.
      if(dbp.getRemoteNode().length() > 0) {
	remotePanelSetVisible(true);
	txtRemoteNodeName.setText(dbp.getRemoteNode());
	texDb2Login.setText(dbuser);
	chkRemote.setSelected(true);
      } else {
	remotePanelSetVisible(false);
	chkRemote.setSelected(false);
      }
    } else if(type.equalsIgnoreCase("PostgreSQL")) {
      // A blank or whitespace-only host falls back to the loopback address; e.g. "   " trims to
      // length 0 and is replaced by 127.0.0.1.
      if(dbhost.trim().length() < 1) {
	dbhost = "127.0.0.1";
      }
      txtHostName.setText(dbhost);
      if(dbuser.trim().length() < 1) {
	dbuser = "postgres";
      }
      txtLoginName.setText(dbuser);
      pwfPassword.setText(dbp.getPass());
      pwfConfirm.setText(dbp.getPass());
      // Ports of zero or below, or above 65536, are replaced by 5432, the usual PostgreSQL port;
      // e.g. -1 or 70000 both show 5432, while 5433 is kept. The value is boxed as an Integer to
      // match the spinner's default number model.
      if(dbport <= 0 || dbport > 65536) {
	dbport = 5432;
      }
      spinPgPort.setValue(new Integer(dbport));
    } else {
      // The Oracle branch applies the same blank-host rule; a blank instance defaults to orcl and
      // a blank login to dssystem.
      if(dbhost.trim().length() < 1) {
	dbhost = "127.0.0.1";
      }
      txtOraHost.setText(dbhost);
      String auxstr1 = dbp.getInstance();
      if(auxstr1.trim().length() < 1) {
	auxstr1 = "orcl";
      }
      // The connect-string field shows dbp's instance value, and exiting writes this field back
      // with setInstance, so for Oracle the instance and the connect string are one stored value.
      txtOraConn.setText(auxstr1);
      if(dbuser.trim().length() < 1) {
	dbuser = "dssystem";
      }
      txtOraUser.setText(dbuser);
      txtOraPass.setText(dbp.getPass());
      txtOraRePass.setText(dbp.getPass());
      // Out-of-range Oracle ports fall back to 1521, the usual Oracle listener port; e.g. 0 shows
      // 1521.
      if(dbport <= 0 || dbport > 65536) {
	dbport = 1521;
      }
      spinOraPort.setValue(new Integer(dbport));
    }
    // set home
    if(dbhome.trim().length() < 1) {
      // A blank home is replaced by the bean's default for this type, so the text depends on the
      // type passed in; the browse button later starts its chooser from whatever text ends up
      // here.
      dbhome = getDBLoginPanel().getDefaultDBHome(type);
    }
    txtDBHome.setText(dbhome);
  }
  
  /**
   * Shows or hides the DB2 remote-node and login rows together. The two text fields are also
   * enabled or disabled with their visibility, so a hidden field can't take input; the labels only
   * change visibility. Called from initialize, fillData and the remote check box handler.
   */
  void remotePanelSetVisible(boolean bVisible) {
    lblNode.setVisible(bVisible);
    txtRemoteNodeName.setEnabled(bVisible);
    txtRemoteNodeName.setVisible(bVisible);
    lblUser.setVisible(bVisible);
    texDb2Login.setEnabled(bVisible);
    texDb2Login.setVisible(bVisible);
  }
  
  /** Creates and lays out the components of the form.
   */
  private void initComponents() {
    // Every widget is created before any is configured, because setLabelFor calls below refer to
    // fields further down. The main grid then holds the title in row 0, the description in row 1,
    // the type label and combo in row 2, the DB2, PostgreSQL and Oracle panels in rows 4, 5 and 6,
    // and the shared options in row 7. All visible text comes from the DSSystemStrings bundle, so
    // a missing key throws here and aborts initialize.
    lblTitle = new javax.swing.JLabel();
    lblPanelDescription = new javax.swing.JTextArea();
    lblDbType = new javax.swing.JLabel();
    cmbDbType = new javax.swing.JComboBox();
    jpDB2 = new javax.swing.JPanel();
    lblDBSpace = new javax.swing.JLabel();
    lblJustLine = new javax.swing.JLabel();
    jpDB21 = new javax.swing.JPanel();
    lblInstName = new javax.swing.JLabel();
    txtInstName = new javax.swing.JTextField();
    chkRemote = new javax.swing.JCheckBox();
    lblNode = new javax.swing.JLabel();
    txtRemoteNodeName = new javax.swing.JTextField();
    lblUser = new javax.swing.JLabel();
    texDb2Login = new javax.swing.JTextField();
    jpDB22 = new javax.swing.JPanel();
    lblDB2DBName = new javax.swing.JLabel();
    txtDB2DBName = new javax.swing.JTextField();
    lblDB2Password = new javax.swing.JLabel();
    jDb2pass = new javax.swing.JPasswordField();
    lblDB2Confirm = new javax.swing.JLabel();
    jDb2passconfirm = new javax.swing.JPasswordField();
    jpPgsql = new javax.swing.JPanel();
    lblDBSpace1 = new javax.swing.JLabel();
    lblJustLine1 = new javax.swing.JLabel();
    jpPgsql1 = new javax.swing.JPanel();
    lblHostname = new javax.swing.JLabel();
    txtHostName = new javax.swing.JTextField();
    lblUsername = new javax.swing.JLabel();
    txtLoginName = new javax.swing.JTextField();
    lblPgPort = new javax.swing.JLabel();
    spinPgPort = new javax.swing.JSpinner();
    jpPgsql2 = new javax.swing.JPanel();
    lblPgDBName = new javax.swing.JLabel();
    txtPgDBName = new javax.swing.JTextField();
    lblPassword = new javax.swing.JLabel();
    pwfPassword = new javax.swing.JPasswordField();
    lblConfirm = new javax.swing.JLabel();
    pwfConfirm = new javax.swing.JPasswordField();
    jpOracle = new javax.swing.JPanel();
    lblDBSpace2 = new javax.swing.JLabel();
    lblJustLine2 = new javax.swing.JLabel();
    jpOracle1 = new javax.swing.JPanel();
    lblOraHost = new javax.swing.JLabel();
    txtOraHost = new javax.swing.JTextField();
    lblOraConn = new javax.swing.JLabel();
    txtOraConn = new javax.swing.JTextField();
    lblOraUser = new javax.swing.JLabel();
    txtOraUser = new javax.swing.JTextField();
    jpOracle2 = new javax.swing.JPanel();
    lblOraPass = new javax.swing.JLabel();
    txtOraPass = new javax.swing.JPasswordField();
    lblOraRePass = new javax.swing.JLabel();
    txtOraRePass = new javax.swing.JPasswordField();
    lblOraPort = new javax.swing.JLabel();
    spinOraPort = new javax.swing.JSpinner();
    jpOption = new javax.swing.JPanel();
    lblDBHome = new javax.swing.JLabel();
    txtDBHome = new javax.swing.JTextField();
    bDBHome = new javax.swing.JButton();
    chkStartAtBoot = new javax.swing.JCheckBox();
    
    setLayout(new java.awt.GridBagLayout());
    
    setForeground(java.awt.Color.darkGray);
    
    setMaximumSize(new java.awt.Dimension(80, 21));
    
    setMinimumSize(new java.awt.Dimension(80, 21));
    
    setPreferredSize(new java.awt.Dimension(80, 21));
    
    lblTitle.setBackground(new java.awt.Color(0, 102, 153));
    // Font style 3 is BOLD plus ITALIC in java.awt.Font; the title is white on a blue background,
    // which is only painted because setOpaque(true) follows.
    lblTitle.setFont(new java.awt.Font("Dialog", 3, 12));
    lblTitle.setForeground(new java.awt.Color(255, 255, 255));
    lblTitle.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.panelTitle")).toString());
    lblTitle.setOpaque(true);
    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 3, 3, 3);
    add(lblTitle, gridBagConstraints1);
    
    lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
    lblPanelDescription.setEditable(false);
    // Style 1 is BOLD; most other labels use style 0, PLAIN.
    lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
    lblPanelDescription.setLineWrap(true);
    // Three rows set the text area's preferred height to three lines; with line and word wrap the
    // bundle text flows within that space instead of widening the panel.
    lblPanelDescription.setRows(3);
    lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.panelDescription")).toString());
    lblPanelDescription.setWrapStyleWord(true);
    lblPanelDescription.setDisabledTextColor(new java.awt.Color(204, 204, 204));
    // Not focusable and not editable, so the text area acts as a wrapping label that tabbing
    // skips.
    lblPanelDescription.setFocusable(false);
    lblPanelDescription.setMaximumSize(new java.awt.Dimension(100, 45));
    lblPanelDescription.setRequestFocusEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
    add(lblPanelDescription, gridBagConstraints1);
    
    lblDbType.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDbType.setLabelFor(cmbDbType);
    lblDbType.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbType")).toString());
    lblDbType.addAncestorListener(new javax.swing.event.AncestorListener() {
      @Override
      public void ancestorMoved(javax.swing.event.AncestorEvent e) {
      }
      @Override
      public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
        lblDbTypeAncestorAdded(evt);
      }
      @Override
      public void ancestorRemoved(javax.swing.event.AncestorEvent e) {
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 2, 5);
    add(lblDbType, gridBagConstraints1);
    
    cmbDbType.setForeground(new java.awt.Color(0, 102, 153));
    // The full list of types; initialize replaces it with a PostgreSQL-only model when the
    // settings did not come from the config. Types are compared case-insensitively elsewhere, so
    // these spellings must match dbp's type names apart from case.
    cmbDbType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "PostgreSQL", "Oracle", "DB2" }));
    cmbDbType.setMaximumSize(new java.awt.Dimension(125, 21));
    cmbDbType.setMinimumSize(new java.awt.Dimension(125, 21));
    cmbDbType.setPreferredSize(new java.awt.Dimension(125, 21));
    // Every selection change goes through cmbDbTypeActionPerformed to selectDBPanel, which swaps
    // the visible panel and refills it from dbp.
    cmbDbType.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmbDbTypeActionPerformed(evt);
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 2.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(2, 5, 2, 5);
    add(cmbDbType, gridBagConstraints1);
    
    // DB2 panel: row 0 caption, row 1 separator line, then jpDB21 with the instance and
    // remote-node fields and jpDB22 with the fixed database name and the password pair.
    jpDB2.setLayout(new java.awt.GridBagLayout());
    
    jpDB2.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    
    jpDB2.setMinimumSize(new java.awt.Dimension(210, 114));
    
    jpDB2.setPreferredSize(new java.awt.Dimension(210, 114));
    
    lblDBSpace.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDBSpace.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.db2Authentication")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    jpDB2.add(lblDBSpace, gridBagConstraints1);
    
    lblJustLine.setFont(new java.awt.Font("Dialog", 0, 12));
    // Bevel type 1 is BevelBorder.LOWERED; the label has no text, so with horizontal fill it draws
    // as a sunken separator line under the caption.
    lblJustLine.setBorder(javax.swing.BorderFactory.createBevelBorder(1));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 0);
    jpDB2.add(lblJustLine, gridBagConstraints1);
    
    jpDB21.setLayout(new java.awt.GridBagLayout());
    
    lblInstName.setFont(new java.awt.Font("Dialog", 0, 12));
    lblInstName.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblInstName.setLabelFor(txtInstName);
    lblInstName.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.instanceName")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpDB21.add(lblInstName, gridBagConstraints1);
    
    txtInstName.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtInstName.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtInstName.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpDB21.add(txtInstName, gridBagConstraints1);
    
    chkRemote.setFont(new java.awt.Font("Dialog", 0, 12));
    chkRemote.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.remoteDB")).toString());
    chkRemote.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
    chkRemote.setMaximumSize(new java.awt.Dimension(130, 15));
    
    chkRemote.setMinimumSize(new java.awt.Dimension(130, 15));
    
    chkRemote.setPreferredSize(new java.awt.Dimension(130, 15));
    // Ticking or clearing the box runs chkRemoteActionPerformed, which shows or hides the remote
    // node and login rows.
    chkRemote.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        chkRemoteActionPerformed(evt);
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(5, 10, 2, 5);
    jpDB21.add(chkRemote, gridBagConstraints1);
    
    lblNode.setFont(new java.awt.Font("Dialog", 0, 12));
    lblNode.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblNode.setLabelFor(txtRemoteNodeName);
    lblNode.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.node")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB21.add(lblNode, gridBagConstraints1);
    
    txtRemoteNodeName.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtRemoteNodeName.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtRemoteNodeName.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB21.add(txtRemoteNodeName, gridBagConstraints1);
    
    lblUser.setFont(new java.awt.Font("Dialog", 0, 12));
    lblUser.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblUser.setLabelFor(texDb2Login);
    lblUser.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.user")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB21.add(lblUser, gridBagConstraints1);
    
    texDb2Login.setMaximumSize(new java.awt.Dimension(100, 21));
    
    texDb2Login.setMinimumSize(new java.awt.Dimension(100, 21));
    
    texDb2Login.setPreferredSize(new java.awt.Dimension(100, 21));
    texDb2Login.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        texDb2LoginActionPerformed(evt);
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB21.add(texDb2Login, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    // A gridheight of 0 is GridBagConstraints.REMAINDER, so the sub-panel takes the remaining rows
    // of jpDB2.
    gridBagConstraints1.gridheight = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
    jpDB2.add(jpDB21, gridBagConstraints1);
    
    jpDB22.setLayout(new java.awt.GridBagLayout());
    
    lblDB2DBName.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDB2DBName.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbName")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 2, 5);
    jpDB22.add(lblDB2DBName, gridBagConstraints1);
    
    // The database name is a fixed dssystem in a disabled, non-editable field; the black disabled
    // text color keeps it readable. This class never reads it back.
    txtDB2DBName.setEditable(false);
    txtDB2DBName.setText("dssystem");
    txtDB2DBName.setDisabledTextColor(java.awt.Color.black);
    txtDB2DBName.setEnabled(false);
    txtDB2DBName.setFocusAccelerator('l');
    txtDB2DBName.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtDB2DBName.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtDB2DBName.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 2.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB22.add(txtDB2DBName, gridBagConstraints1);
    
    lblDB2Password.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDB2Password.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblDB2Password.setLabelFor(jDb2pass);
    lblDB2Password.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpDB22.add(lblDB2Password, gridBagConstraints1);
    
    jDb2pass.setMaximumSize(new java.awt.Dimension(100, 21));
    
    jDb2pass.setMinimumSize(new java.awt.Dimension(100, 21));
    
    jDb2pass.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB22.add(jDb2pass, gridBagConstraints1);
    
    lblDB2Confirm.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDB2Confirm.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblDB2Confirm.setLabelFor(jDb2passconfirm);
    lblDB2Confirm.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB22.add(lblDB2Confirm, gridBagConstraints1);
    
    jDb2passconfirm.setMaximumSize(new java.awt.Dimension(100, 21));
    
    jDb2passconfirm.setMinimumSize(new java.awt.Dimension(100, 21));
    
    jDb2passconfirm.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpDB22.add(jDb2passconfirm, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridheight = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
    jpDB2.add(jpDB22, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 10, 1, 3);
    // Row 4 of the main grid; PostgreSQL and Oracle take rows 5 and 6, all spanning both columns,
    // and since GridBagLayout ignores invisible components, hiding two of them leaves room only
    // for the shown one.
    add(jpDB2, gridBagConstraints1);
    
    jpPgsql.setLayout(new java.awt.GridBagLayout());
    
    // Starts disabled; selectDBPanel enables it when PostgreSQL is chosen. Disabling a JPanel does
    // not disable the fields inside it.
    jpPgsql.setEnabled(false);
    lblDBSpace1.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDBSpace1.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresAuthentication")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    jpPgsql.add(lblDBSpace1, gridBagConstraints1);
    
    lblJustLine1.setFont(new java.awt.Font("Dialog", 0, 12));
    lblJustLine1.setBorder(javax.swing.BorderFactory.createBevelBorder(1));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 0);
    jpPgsql.add(lblJustLine1, gridBagConstraints1);
    
    jpPgsql1.setLayout(new java.awt.GridBagLayout());
    
    lblHostname.setFont(new java.awt.Font("Dialog", 0, 12));
    lblHostname.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblHostname.setLabelFor(txtHostName);
    lblHostname.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 0, 2, 5);
    jpPgsql1.add(lblHostname, gridBagConstraints1);
    
    txtHostName.setFocusAccelerator('l');
    txtHostName.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtHostName.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtHostName.setPreferredSize(new java.awt.Dimension(100, 21));
    txtHostName.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        txtHostNameActionPerformed(evt);
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpPgsql1.add(txtHostName, gridBagConstraints1);
    
    lblUsername.setFont(new java.awt.Font("Dialog", 0, 12));
    lblUsername.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblUsername.setLabelFor(txtLoginName);
    lblUsername.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpPgsql1.add(lblUsername, gridBagConstraints1);
    
    txtLoginName.setFocusAccelerator('l');
    txtLoginName.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtLoginName.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtLoginName.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpPgsql1.add(txtLoginName, gridBagConstraints1);
    
    lblPgPort.setFont(new java.awt.Font("Dialog", 0, 12));
    lblPgPort.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblPgPort.setLabelFor(spinPgPort);
    lblPgPort.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbport")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 0, 2, 5);
    jpPgsql1.add(lblPgPort, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpPgsql1.add(spinPgPort, gridBagConstraints1);
    
    // The PostgreSQL panel is split into two side-by-side sub-panels, each two cells wide:
    // jpPgsql1 at column 0 with host, user and port, and jpPgsql2 at column 2 with database name
    // and passwords.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.gridheight = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 1.0;
    jpPgsql.add(jpPgsql1, gridBagConstraints1);
    
    jpPgsql2.setLayout(new java.awt.GridBagLayout());
    
    lblPgDBName.setFont(new java.awt.Font("Dialog", 0, 12));
    lblPgDBName.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbName")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 10, 2, 5);
    jpPgsql2.add(lblPgDBName, gridBagConstraints1);
    
    txtPgDBName.setEditable(false);
    txtPgDBName.setText("dssystem");
    txtPgDBName.setDisabledTextColor(java.awt.Color.black);
    txtPgDBName.setEnabled(false);
    txtPgDBName.setFocusAccelerator('l');
    txtPgDBName.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtPgDBName.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtPgDBName.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 2.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpPgsql2.add(txtPgDBName, gridBagConstraints1);
    
    lblPassword.setFont(new java.awt.Font("Dialog", 0, 12));
    lblPassword.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblPassword.setLabelFor(pwfPassword);
    lblPassword.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresPassword")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpPgsql2.add(lblPassword, gridBagConstraints1);
    
    pwfPassword.setFocusAccelerator('p');
    pwfPassword.setMaximumSize(new java.awt.Dimension(100, 21));
    
    pwfPassword.setMinimumSize(new java.awt.Dimension(100, 21));
    
    pwfPassword.setPreferredSize(new java.awt.Dimension(100, 21));
    pwfPassword.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pwfPasswordActionPerformed(evt);
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpPgsql2.add(pwfPassword, gridBagConstraints1);
    
    lblConfirm.setFont(new java.awt.Font("Dialog", 0, 12));
    lblConfirm.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblConfirm.setLabelFor(pwfConfirm);
    lblConfirm.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresConfirm")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpPgsql2.add(lblConfirm, gridBagConstraints1);
    
    pwfConfirm.setFocusAccelerator('o');
    pwfConfirm.setMaximumSize(new java.awt.Dimension(100, 21));
    
    pwfConfirm.setMinimumSize(new java.awt.Dimension(100, 21));
    
    pwfConfirm.setPreferredSize(new java.awt.Dimension(100, 21));
    pwfConfirm.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pwfConfirmActionPerformed(evt);
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpPgsql2.add(pwfConfirm, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.gridheight = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    jpPgsql.add(jpPgsql2, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 10, 1, 3);
    add(jpPgsql, gridBagConstraints1);
    
    jpOracle.setLayout(new java.awt.GridBagLayout());
    
    jpOracle.setMinimumSize(new java.awt.Dimension(210, 114));
    
    jpOracle.setPreferredSize(new java.awt.Dimension(210, 114));
    lblDBSpace2.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDBSpace2.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.OracleAuthentication")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    jpOracle.add(lblDBSpace2, gridBagConstraints1);
    
    lblJustLine2.setFont(new java.awt.Font("Dialog", 0, 12));
    lblJustLine2.setBorder(javax.swing.BorderFactory.createBevelBorder(1));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 0);
    jpOracle.add(lblJustLine2, gridBagConstraints1);
    
    jpOracle1.setLayout(new java.awt.GridBagLayout());
    
    lblOraHost.setFont(new java.awt.Font("Dialog", 0, 12));
    lblOraHost.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblOraHost.setLabelFor(txtOraHost);
    // The Oracle host and user labels take their text from the PostgreSQL keys, so they read the
    // same as lblHostname and lblUsername.
    lblOraHost.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresHostname")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpOracle1.add(lblOraHost, gridBagConstraints1);
    
    txtOraHost.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtOraHost.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtOraHost.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpOracle1.add(txtOraHost, gridBagConstraints1);
    
    lblOraConn.setFont(new java.awt.Font("Dialog", 0, 12));
    lblOraConn.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblOraConn.setLabelFor(txtOraConn);
    lblOraConn.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.connectString")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle1.add(lblOraConn, gridBagConstraints1);
    
    txtOraConn.setToolTipText("");
    txtOraConn.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtOraConn.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtOraConn.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle1.add(txtOraConn, gridBagConstraints1);
    
    lblOraUser.setFont(new java.awt.Font("Dialog", 0, 12));
    lblOraUser.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblOraUser.setLabelFor(txtOraUser);
    lblOraUser.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.postgresUsername")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle1.add(lblOraUser, gridBagConstraints1);
    
    txtOraUser.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtOraUser.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtOraUser.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle1.add(txtOraUser, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.gridheight = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weightx = 1.0;
    jpOracle.add(jpOracle1, gridBagConstraints1);
    
    jpOracle2.setLayout(new java.awt.GridBagLayout());
    
    lblOraPass.setFont(new java.awt.Font("Dialog", 0, 12));
    lblOraPass.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblOraPass.setLabelFor(txtOraPass);
    lblOraPass.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.password")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 2, 5);
    jpOracle2.add(lblOraPass, gridBagConstraints1);
    
    txtOraPass.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtOraPass.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtOraPass.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle2.add(txtOraPass, gridBagConstraints1);
    
    lblOraRePass.setFont(new java.awt.Font("Dialog", 0, 12));
    lblOraRePass.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblOraRePass.setLabelFor(txtOraRePass);
    lblOraRePass.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.confirm")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle2.add(lblOraRePass, gridBagConstraints1);
    
    txtOraRePass.setMaximumSize(new java.awt.Dimension(100, 21));
    
    txtOraRePass.setMinimumSize(new java.awt.Dimension(100, 21));
    
    txtOraRePass.setPreferredSize(new java.awt.Dimension(100, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle2.add(txtOraRePass, gridBagConstraints1);
    
    lblOraPort.setFont(new java.awt.Font("Dialog", 0, 12));
    lblOraPort.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblOraPort.setLabelFor(spinOraPort);
    lblOraPort.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbport")).toString());
    // Within jpOracle2 the port sits in row 0, above the password in row 1 and the confirm field
    // in row 2.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 0, 2, 5);
    jpOracle2.add(lblOraPort, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    jpOracle2.add(spinOraPort, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.gridheight = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints1.weightx = 1.0;
    jpOracle.add(jpOracle2, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 10, 1, 3);
    add(jpOracle, gridBagConstraints1);
    
    // Shared options panel, shown for every type: the DB home label, field and browse button in
    // row 1 and the start-at-boot box in row 3. selectDBPanel may hide the home row but never the
    // box.
    jpOption.setLayout(new java.awt.GridBagLayout());
    
    jpOption.setMinimumSize(new java.awt.Dimension(210, 114));
    
    jpOption.setPreferredSize(new java.awt.Dimension(210, 114));
    lblDBHome.setLabelFor(txtDBHome);
    lblDBHome.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.dbhome")).toString());
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new java.awt.Insets(10, 5, 5, 5);
    jpOption.add(lblDBHome, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 2.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(10, 5, 5, 5);
    // txtDBHome spans columns 1 and 2 and takes the larger share of horizontal slack (weightx
    // 2.0), leaving the browse button at the right in column 3.
    jpOption.add(txtDBHome, gridBagConstraints1);
    
    bDBHome.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.browse")).toString());
    bDBHome.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    bDBHome.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bDBHomeActionPerformed(evt);
      }
    }
    );
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(10, 5, 5, 5);
    jpOption.add(bDBHome, gridBagConstraints1);
    
    // The box's state is written by initialize and propertyChanged from the bean and read only by
    // exiting, which stores it back into the bean.
    chkStartAtBoot.setFont(new java.awt.Font("Dialog", 0, 12));
    chkStartAtBoot.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DBLoginPanel.startAtBoot")).toString());
    chkStartAtBoot.setMaximumSize(new java.awt.Dimension(130, 15));
    
    chkStartAtBoot.setMinimumSize(new java.awt.Dimension(130, 15));
    
    chkStartAtBoot.setPreferredSize(new java.awt.Dimension(130, 15));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 10, 2, 5);
    jpOption.add(chkStartAtBoot, gridBagConstraints1);
    
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.gridwidth = 2;
    // gridheight 0 (REMAINDER) and a bottom inset of 10 make the options panel the last block of
    // the main grid.
    gridBagConstraints1.gridheight = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 10, 10, 3);
    add(jpOption, gridBagConstraints1);
    
  }

  /**
   * Opens a directory-only chooser. Non-blank home text is used as the starting directory; blank
   * text starts from the chooser's default. Only an approved choice replaces the text with the
   * selected directory's full path; cancelling leaves the field unchanged. The new path reaches
   * dbp only when exiting runs.
   */
  private void bDBHomeActionPerformed(java.awt.event.ActionEvent evt) {
    JFileChooser chooser;
    if (txtDBHome.getText().trim().length() > 0)
      chooser = new JFileChooser(txtDBHome.getText());
    else
      chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int returnVal = chooser.showOpenDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION) {
      txtDBHome.setText(chooser.getSelectedFile().getPath());
    }
  }

  private void txtHostNameActionPerformed(java.awt.event.ActionEvent evt) {
  }

  private void lblDbTypeAncestorAdded(javax.swing.event.AncestorEvent evt) {
  }

  private void chkRemoteActionPerformed(java.awt.event.ActionEvent evt) {
    // Keeps the remote-node and login rows in step with the check box, including enabling or
    // disabling their text fields.
    remotePanelSetVisible(chkRemote.isSelected());
  }

  private void texDb2LoginActionPerformed(java.awt.event.ActionEvent evt) {
  }

  private void cmbDbTypeActionPerformed(java.awt.event.ActionEvent evt) {
    // The combo models hold only String items, so the cast holds. Switching type calls fillData
    // through selectDBPanel, so a panel the user returns to is reloaded from dbp and edits typed
    // into it before switching away are replaced.
    String type = (String)cmbDbType.getSelectedItem();
    selectDBPanel(type);
  }

  private void pwfConfirmActionPerformed(java.awt.event.ActionEvent evt) {
  }

  private void pwfPasswordActionPerformed(java.awt.event.ActionEvent evt) {
  }
  
  /**
   * Selects the whole text when one of the four PostgreSQL fields gains focus, so typing replaces
   * the value; focus on any other component is ignored.
   */
  public void focusGained(FocusEvent e) {
    if(e.getSource() == txtHostName) {
      txtHostName.selectAll();
    } else if(e.getSource() == txtLoginName) {
      txtLoginName.selectAll();
    } else if(e.getSource() == pwfPassword) {
      pwfPassword.selectAll();
      // JPasswordField turns input methods off by default; they are switched back on when the
      // field gains focus.
      pwfPassword.enableInputMethods(true);
    } else if(e.getSource() == pwfConfirm) {
      pwfConfirm.selectAll();
      pwfConfirm.enableInputMethods(true);
    }
  }
  
  public void propertyChanged(String propertyName) {
    // Base handling runs first; for StartAtBoot the box is reread from the bean so it follows
    // changes made outside this panel, and other property names need nothing more here.
    super.propertyChanged(propertyName);
    
    if(propertyName.equals("StartAtBoot")) {
      chkStartAtBoot.setSelected(getDBLoginPanel().getStartAtBoot());
    }
  }
  

  /**
   * Called when the wizard leaves this panel: copies only the fields of the selected type into
   * dbp, then the DB home, then the start-at-boot flag into the bean. A setter can throw
   * ParameterException; the first one stops the remaining copies inside the try and is printed and
   * reported through the wizard, but the start-at-boot flag is still saved because that call sits
   * outside the try.
   */
  public void exiting(WizardBeanEvent event) {
    try {
      String type = (String)cmbDbType.getSelectedItem();
      dbp.setType(type);
      if(type.equalsIgnoreCase("DB2")) {
	dbp.setInstance(txtInstName.getText());
	// getPassword returns a char array that is turned into a String before it is stored in dbp.
	dbp.setPass(new String(jDb2pass.getPassword()));
	dbp.setPassConfirm(new String(jDb2passconfirm.getPassword()));
	// Only a ticked remote box stores the node name and the login; unticked, the node is cleared
	// and the login keeps whatever dbp already held.
	if(chkRemote.isSelected()) {
	  dbp.setRemoteNode(txtRemoteNodeName.getText());
	  dbp.setSelectedRemote(true);
	  dbp.setLogin(texDb2Login.getText());
	} else {
	  dbp.setRemoteNode("");
	  dbp.setSelectedRemote(false);
	}
      } else if(type.equalsIgnoreCase("PostgreSQL")) {
	dbp.setHost(txtHostName.getText());
	dbp.setPass(new String(pwfConfirm.getPassword()));
	dbp.setPassConfirm(new String(pwfPassword.getPassword()));
	dbp.setLogin(txtLoginName.getText());
	// The spinner value is passed to setDBPort as its string form, e.g. Integer 5432 becomes
	// "5432"; a rejected port throws ParameterException and also skips the DB home below.
	String dbport= spinPgPort.getValue().toString();
	dbp.setDBPort(dbport);
      } else {
	// Oracle, the fallback for any other type: host, connect string stored as the instance, login,
	// password pair and port, mirroring what fillData read.
	dbp.setHost(txtOraHost.getText());
	dbp.setInstance(txtOraConn.getText());
	dbp.setLogin(txtOraUser.getText());
	dbp.setPass(new String(txtOraPass.getPassword()));
	dbp.setPassConfirm(new String(txtOraRePass.getPassword()));
	String dbport= spinOraPort.getValue().toString();
	dbp.setDBPort(dbport);
      }
      // On SunOS with PostgreSQL the home row is hidden by selectDBPanel, so an empty home is
      // stored instead of the hidden field's text; every other case stores the text as shown.
      if (System.getProperty("os.name").equalsIgnoreCase("SunOS") && type.equalsIgnoreCase("PostgreSQL"))
        dbp.setDBHome("");
      else
        dbp.setDBHome(txtDBHome.getText());
    } catch(ParameterException e) {
      // The error goes both to the debug output and, through reportError, to the wizard.
      DebugPrinter.print(e);
      e.reportError(getWizard());
    }
    getDBLoginPanel().setStartAtBoot(chkStartAtBoot.isSelected());
  }
  
  // focus and select the named field
  public void selectField(String propertyName) {
    
    // The base class handles the property first; then the matching PostgreSQL field is focused and
    // its text selected. Names are compared exactly, case included, and because the checks are
    // independent ifs an unknown name does nothing here.
    super.selectField(propertyName);
    
    if(propertyName.equals("HostName")) {
      txtHostName.requestFocus();
      // Selecting from 0 to the text length highlights the whole entry so the user can retype it.
      txtHostName.setSelectionStart(0);
      txtHostName.setSelectionEnd(txtHostName.getText().length());
    }
    
    if(propertyName.equals("LoginName")) {
      txtLoginName.requestFocus();
      txtLoginName.setSelectionStart(0);
      txtLoginName.setSelectionEnd(txtLoginName.getText().length());
    }
    if(propertyName.equals("Password")) {
      pwfPassword.requestFocus();
      pwfPassword.selectAll();
    }
    if(propertyName.equals("PasswordConfirm")) {
      pwfConfirm.requestFocus();
      pwfConfirm.selectAll();
    }

  }
  
  /**
   * Casts the wizard bean behind this implementation to DBLoginPanel; a bean of any other class
   * fails here with a ClassCastException. Each call looks the bean up again instead of caching it.
   */
  private DBLoginPanel getDBLoginPanel() {
    return (DBLoginPanel)getPanel();
  }
  
  private javax.swing.JButton bDBHome;
  private javax.swing.JCheckBox chkRemote;
  private javax.swing.JCheckBox chkStartAtBoot;
  /**
   * Holds the chosen type as a String; its model is replaced in initialize when the settings
   * weren't loaded from the config.
   */
  private javax.swing.JComboBox cmbDbType;
  private javax.swing.JPasswordField jDb2pass;
  private javax.swing.JPasswordField jDb2passconfirm;
  private javax.swing.JPanel jpDB2;
  private javax.swing.JPanel jpDB21;
  private javax.swing.JPanel jpDB22;
  private javax.swing.JPanel jpOption;
  private javax.swing.JPanel jpOracle;
  private javax.swing.JPanel jpOracle1;
  private javax.swing.JPanel jpOracle2;
  private javax.swing.JPanel jpPgsql;
  private javax.swing.JPanel jpPgsql1;
  private javax.swing.JPanel jpPgsql2;
  private javax.swing.JLabel lblConfirm;
  private javax.swing.JLabel lblDB2Confirm;
  private javax.swing.JLabel lblDB2DBName;
  private javax.swing.JLabel lblDB2Password;
  private javax.swing.JLabel lblDBHome;
  private javax.swing.JLabel lblDBSpace;
  private javax.swing.JLabel lblDBSpace1;
  private javax.swing.JLabel lblDBSpace2;
  private javax.swing.JLabel lblDbType;
  private javax.swing.JLabel lblHostname;
  private javax.swing.JLabel lblInstName;
  private javax.swing.JLabel lblJustLine;
  private javax.swing.JLabel lblJustLine1;
  private javax.swing.JLabel lblJustLine2;
  private javax.swing.JLabel lblNode;
  private javax.swing.JLabel lblOraConn;
  private javax.swing.JLabel lblOraHost;
  private javax.swing.JLabel lblOraPass;
  private javax.swing.JLabel lblOraPort;
  private javax.swing.JLabel lblOraRePass;
  private javax.swing.JLabel lblOraUser;
  private javax.swing.JTextArea lblPanelDescription;
  private javax.swing.JLabel lblPassword;
  private javax.swing.JLabel lblPgDBName;
  private javax.swing.JLabel lblPgPort;
  private javax.swing.JLabel lblTitle;
  private javax.swing.JLabel lblUser;
  private javax.swing.JLabel lblUsername;
  private javax.swing.JPasswordField pwfConfirm;
  private javax.swing.JPasswordField pwfPassword;
  /**
   * Port spinners; fillData puts an Integer into each and exiting reads them back through
   * toString.
   */
  private javax.swing.JSpinner spinOraPort;
  private javax.swing.JSpinner spinPgPort;
  private javax.swing.JTextField texDb2Login;
  private javax.swing.JTextField txtDB2DBName;
  private javax.swing.JTextField txtDBHome;
  private javax.swing.JTextField txtHostName;
  private javax.swing.JTextField txtInstName;
  private javax.swing.JTextField txtLoginName;
  private javax.swing.JTextField txtOraConn;
  private javax.swing.JTextField txtOraHost;
  private javax.swing.JPasswordField txtOraPass;
  private javax.swing.JPasswordField txtOraRePass;
  private javax.swing.JTextField txtOraUser;
  private javax.swing.JTextField txtPgDBName;
  private javax.swing.JTextField txtRemoteNodeName;
  
  public void actionPerformed(ActionEvent actionEvent) 
  {
    getDBLoginPanel().setPropertyNotification(false);
    getDBLoginPanel().setPropertyNotification(true);
  }

  /**
   * Makes the given type current: records it in dbp, shows only that type's panel, adjusts the
   * shared DB home row and refills the fields from dbp. Called from initialize and on every combo
   * selection.
   */
  private void selectDBPanel(String type) {
    // An exception from setType is ignored, so the panels still switch even when dbp does not
    // accept the new type.
    try {
      dbp.setType(type);
    } catch(Exception ex) {
    }
    // All three panels are hidden and disabled first, so exactly one is visible after the branch
    // below.
    jpDB2.setVisible(false);
    jpDB2.setEnabled(false);
    jpOracle.setVisible(false);
    jpOracle.setEnabled(false);
    jpPgsql.setVisible(false);
    jpPgsql.setEnabled(false);
    // The browse button is made visible again on every call because the SunOS PostgreSQL case
    // hides it; without this, switching from that case to DB2 or Oracle would leave it hidden.
    bDBHome.setVisible(true);
    if(type.equalsIgnoreCase("DB2")) {
      jpDB2.setVisible(true);
      jpDB2.setEnabled(true);
      // Only the node field follows the box here; its label and the login row keep the visibility
      // last set by remotePanelSetVisible.
      txtRemoteNodeName.setVisible(chkRemote.isSelected());
      lblDBHome.setVisible(true);
      txtDBHome.setVisible(true);
    } else if(type.equalsIgnoreCase("PostgreSQL")) {
      jpPgsql.setVisible(true);
      jpPgsql.setEnabled(true);
      // On SunOS the whole PostgreSQL DB home row is hidden, and exiting stores an empty home for
      // this case.
      if(System.getProperty("os.name").equalsIgnoreCase("SunOS")) {
        lblDBHome.setVisible(false);
        txtDBHome.setVisible(false);
        bDBHome.setVisible(false);
      } else {
        lblDBHome.setVisible(true);
        txtDBHome.setVisible(true);
      }
    } else {
      jpOracle.setVisible(true);
      jpOracle.setEnabled(true);
      lblDBHome.setVisible(true);
      txtDBHome.setVisible(true);
    }
    
    // Refills the shown panel from dbp, so fields of that type show dbp's stored values or
    // fillData's defaults.
    fillData(type);
  }
}
