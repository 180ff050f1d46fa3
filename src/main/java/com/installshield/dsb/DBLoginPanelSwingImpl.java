/*
 * Builds a wizard panel where the user picks a database type from a combo box and enters its
 * connection settings. Each type has its own sub-panel of fields, and a shared section holds the
 * database home and start-at-boot controls. initialize lays out the form, attaches mnemonics and
 * has the owning DBLoginPanel load its data. It then copies the resulting DBParameter into the
 * fields through selectDBPanel and fillData. Each change of the combo box reruns selectDBPanel,
 * which shows only the matching sub-panel and refills it from that same DBParameter. exiting
 * writes the visible type's fields back into it and hands the start-at-boot choice to the owning
 * panel, so initialize must have run before exiting.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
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

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Every component field is created only in initComponents, so all of them are null until
 * initialize has run. The wizard hooks propertyChanged, selectField and exiting dereference those
 * fields without checks and rely on that order.
 */
public class DBLoginPanelSwingImpl extends DefaultSwingWizardPanelImpl implements ActionListener {
    
    /**
     * Public constant made only of space characters.
     */
    public static final String UNCHANGED_PASSWORD = "               ";
    
    /**
     * Runs the setup in a fixed order. Components must exist before mnemonics are attached, and
     * the owning panel must load its data before its DBParameter is taken. dbp must be set before
     * selectDBPanel and fillData read it. An exception anywhere in the block ends it at that
     * point. Later steps, such as locking the fields, syncing start-at-boot and registering focus
     * handling, are then skipped.
     */
    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        try{
            // Every label, field and check box is created here, and each mnemonic block below
            // dereferences one of them, so this call has to come first.
            initComponents();
            
            // DB Type
            MnemonicString dbTypeMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbType"));
            // Each block parses one bundle entry into a MnemonicString and uses its toString text
            // as the accessible description of the matching control, the same text initComponents
            // shows on screen. A key missing from the bundle throws MissingResourceException,
            // which ends initialize in the catch below.
            lblDbType.getAccessibleContext().setAccessibleDescription(dbTypeMn.toString());
            // A mnemonic is set only when the entry marks one, so an entry without a marker leaves
            // the control with no keyboard shortcut.
            if(dbTypeMn.isMnemonicSpecified())
                lblDbType.setDisplayedMnemonic(dbTypeMn.getMnemonicChar());
            
            // Instance Name
            MnemonicString instMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.instanceName"));
            lblInstName.getAccessibleContext().setAccessibleDescription(instMn.toString());
            if(instMn.isMnemonicSpecified())
                lblInstName.setDisplayedMnemonic(instMn.getMnemonicChar());
            
            // DB2 Password
            MnemonicString passwordDB2Mn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.password"));
            lblDB2Password.getAccessibleContext().setAccessibleDescription(passwordDB2Mn.toString());
            if(passwordDB2Mn.isMnemonicSpecified())
                lblDB2Password.setDisplayedMnemonic(passwordDB2Mn.getMnemonicChar());
            
            // DB2 Confirm
            MnemonicString confirmDB2Mn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.confirm"));
            lblDB2Confirm.getAccessibleContext().setAccessibleDescription(confirmDB2Mn.toString());
            if(confirmDB2Mn.isMnemonicSpecified())
                lblDB2Confirm.setDisplayedMnemonic(confirmDB2Mn.getMnemonicChar());
            
            // Remote
            MnemonicString remoteMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.remoteDB"));
            // Check boxes take setMnemonic rather than setDisplayedMnemonic because the key
            // toggles the box itself. On a label, the displayed mnemonic instead moves focus to
            // the component given to setLabelFor.
            chkRemote.getAccessibleContext().setAccessibleDescription(remoteMn.toString());
            if(remoteMn.isMnemonicSpecified())
                chkRemote.setMnemonic(remoteMn.getMnemonicChar());
            
            // Remote Node
            MnemonicString nodeMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.node"));
            lblNode.getAccessibleContext().setAccessibleDescription(nodeMn.toString());
            if(nodeMn.isMnemonicSpecified())
                lblNode.setDisplayedMnemonic(nodeMn.getMnemonicChar());
            
            // DB2 User
            MnemonicString userMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.user"));
            lblUser.getAccessibleContext().setAccessibleDescription(userMn.toString());
            if(userMn.isMnemonicSpecified())
                lblUser.setDisplayedMnemonic(userMn.getMnemonicChar());
            
            // Hostname
            MnemonicString hostnameMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresHostname"));
            // One hostname entry serves both the PostgreSQL and the Oracle host labels, which
            // initComponents gives the same text. The username, password, confirm and port blocks
            // below pair labels across the two sub-panels in the same way.
            lblHostname.getAccessibleContext().setAccessibleDescription(hostnameMn.toString());
            lblOraHost.getAccessibleContext().setAccessibleDescription(hostnameMn.toString());
            
            if(hostnameMn.isMnemonicSpecified()){
                lblHostname.setDisplayedMnemonic(hostnameMn.getMnemonicChar());
                lblOraHost.setDisplayedMnemonic(hostnameMn.getMnemonicChar());
            }
            
            
            // Username
            MnemonicString usernameMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresUsername"));
            lblUsername.getAccessibleContext().setAccessibleDescription(usernameMn.toString());
            lblOraUser.getAccessibleContext().setAccessibleDescription(usernameMn.toString());
            if(usernameMn.isMnemonicSpecified()){
                lblUsername.setDisplayedMnemonic(usernameMn.getMnemonicChar());
                lblOraUser.setDisplayedMnemonic(usernameMn.getMnemonicChar());
            }
            
            // Password
            MnemonicString passwordMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresPassword"));
            lblPassword.getAccessibleContext().setAccessibleDescription(passwordMn.toString());
            // The Oracle password and confirm labels show the text of the plain password and
            // confirm entries in initComponents. Their accessible descriptions and mnemonics come
            // from the postgres entries used here.
            lblOraPass.getAccessibleContext().setAccessibleDescription(passwordMn.toString());
            if(passwordMn.isMnemonicSpecified()){
                lblPassword.setDisplayedMnemonic(passwordMn.getMnemonicChar());
                lblOraPass.setDisplayedMnemonic(passwordMn.getMnemonicChar());
            }
            
            // Confirm
            MnemonicString confirmMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresConfirm"));
            lblConfirm.getAccessibleContext().setAccessibleDescription(confirmMn.toString());
            lblOraRePass.getAccessibleContext().setAccessibleDescription(confirmMn.toString());
            if(confirmMn.isMnemonicSpecified()){
                lblConfirm.setDisplayedMnemonic(confirmMn.getMnemonicChar());
                lblOraRePass.setDisplayedMnemonic(confirmMn.getMnemonicChar());
            }
            
            //Port
            MnemonicString strPort = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbport"));
            lblPgPort.getAccessibleContext().setAccessibleDescription(strPort.toString());
            lblOraPort.getAccessibleContext().setAccessibleDescription(strPort.toString());
            if (strPort.isMnemonicSpecified()){
                lblPgPort.setDisplayedMnemonic(strPort.getMnemonicChar());
                lblOraPort.setDisplayedMnemonic(strPort.getMnemonicChar());
            }
            
            //Oracle SID
            MnemonicString strSID = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.connectString"));
            // The connection-string label belongs only to the Oracle sub-panel, so this block has
            // no PostgreSQL counterpart.
            lblOraConn.getAccessibleContext().setAccessibleDescription(strSID.toString());
            if (strSID.isMnemonicSpecified())
                lblOraConn.setDisplayedMnemonic(strSID.getMnemonicChar());
            
            
            //DB Home
            MnemonicString strDBHome = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbhome"));
            lblDBHome.getAccessibleContext().setAccessibleDescription(strDBHome.toString());
            if (strDBHome.isMnemonicSpecified())
                lblDBHome.setDisplayedMnemonic(strDBHome.getMnemonicChar());
            
            //Browse
            MnemonicString strBrowse = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("TargetDirectoryPanel.browse"));
            // The browse button reuses the browse entry of the target directory panel's strings
            // rather than one of its own.
            bDBHome.getAccessibleContext().setAccessibleDescription(strBrowse.toString());
            if (strBrowse.isMnemonicSpecified())
                bDBHome.setMnemonic(strBrowse.getMnemonicChar());
            
            //Auto Start
            MnemonicString autostartMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.startAtBoot"));
            chkStartAtBoot.getAccessibleContext().setAccessibleDescription(autostartMn.toString());
            if (autostartMn.isMnemonicSpecified())
                chkStartAtBoot.setMnemonic(autostartMn.getMnemonicChar());
            
            // loadData must run before getDBParameter so that the parameter object holds the
            // loaded settings. The object returned is kept in dbp and shared by fillData,
            // selectDBPanel and exiting from then on.
            getDBLoginPanel().loadData();
            
            dbp = getDBLoginPanel().getDBParameter();
            
            // Only PostgreSQL is offered unless the settings come from the cfg file
            if (!dbp.isLoadFromCfg())
                cmbDbType.setModel(new DefaultComboBoxModel<>(new String[] { "PostgreSQL" }));
            
            // Replacing the model above removes the "Oracle" and "DB2" entries set in
            // initComponents. When settings come from the cfg file, the three-entry list stays,
            // but the combo box is disabled further down. The remote box starts ticked with its
            // rows shown. fillData then overrides both for "DB2" according to the stored remote
            // node, and other types keep this state.
            chkRemote.setSelected(true);
            remotePanelSetVisible(chkRemote.isSelected());
            
            // The stored type drives both panel selection and field filling. A null type makes
            // equalsIgnoreCase in selectDBPanel throw, and setup then ends in the catch.
            String dbTypeName = dbp.getType();
            selectDBPanel(dbTypeName);
            // Only the content pane is switched to a column layout here. The form itself keeps the
            // GridBagLayout that initComponents gave this component.
            getContentPane().setLayout( new ColumnLayout() );
            
            // selectDBPanel has already called fillData with the same type, so this call repeats
            // the same writes from dbp into the fields.
            fillData(dbTypeName);
            
            // When the settings come from the cfg file, every field of the active type's sub-panel
            // is disabled and the type combo is locked, so the loaded values are shown read-only.
            // The database home field, browse button and start-at-boot box stay editable in every
            // case.
            if ( dbp.isLoadFromCfg() ){
                if (dbTypeName.equalsIgnoreCase("PostgreSQL")){
                    txtHostName.setEnabled(false);
                    txtLoginName.setEnabled(false);
                    pwfPassword.setEnabled(false);
                    pwfConfirm.setEnabled(false);
                    spinPgPort.setEnabled(false);
                }
                else if(dbTypeName.equalsIgnoreCase("DB2")){
                    txtInstName.setEnabled(false);
                    jDb2pass.setEnabled(false);
                    jDb2passconfirm.setEnabled(false);
                    txtRemoteNodeName.setEnabled(false);
                    texDb2Login.setEnabled(false);
                    // Locking the remote box freezes the remote rows in the state fillData chose
                    // from the stored remote node, since no click can reach
                    // chkRemoteActionPerformed.
                    chkRemote.setEnabled(false);
                }
                else{
                    // Any type that is neither "PostgreSQL" nor "DB2", compared ignoring case,
                    // takes this branch and locks the Oracle fields.
                    txtOraHost.setEnabled(false);
                    txtOraUser.setEnabled(false);
                    txtOraConn.setEnabled(false);
                    txtOraPass.setEnabled(false);
                    txtOraRePass.setEnabled(false);
                    spinOraPort.setEnabled(false);
                }
                
                cmbDbType.setEditable(false);
                cmbDbType.setEnabled(false);
            }
            // Synced after the fields so the box shows the owning panel's current value.
            // propertyChanged keeps it in step when that value changes later.
            chkStartAtBoot.setSelected(getDBLoginPanel().getStartAtBoot());
            
            // Done last, once every component exists and holds its initial value.
            registerFocusListener(this, this);
        }
        catch (Exception e){
            // The failure is only printed and initialize returns normally, so the wizard goes on
            // with a panel initialised as far as the failing step.
            DebugPrinter.print(e);
        }
    }
    
    private void fillData(String type){
        // The combo box is non-editable, so the selection changes only when the model holds this
        // string. A type missing from the one-entry PostgreSQL model leaves the selection
        // unchanged. When the item is found, Swing also fires the combo's action event, which
        // reaches cmbDbTypeActionPerformed and selectDBPanel.
        cmbDbType.setSelectedItem(type);
        
        // Host, login, home and port are read once up front, and each branch uses the ones it
        // needs. The "DB2" branch reads neither host nor port, and uses the login only for a
        // remote setup.
        String dbhost = dbp.getHost();
        String dbuser = dbp.getLogin();
        String dbhome = dbp.getDBHome();
        int dbport = dbp.getDBPort();
        
        if( type.equalsIgnoreCase("DB2") ){
            // Both DB2 password fields get the stored password, so a stored value starts out
            // matching its confirmation.
            txtInstName.setText( dbp.getInstance() );
            jDb2pass.setText( dbp.getPass() );
            jDb2passconfirm.setText( dbp.getPass() );
            
            // A non-empty remote node marks a remote setup: the node and user rows are shown and
            // filled and the box is ticked. An empty node hides them and clears the box, while
            // leaving any old text in the hidden fields.
            if (dbp.getRemoteNode().length() > 0){
                remotePanelSetVisible(true);
                txtRemoteNodeName.setText( dbp.getRemoteNode());
                texDb2Login.setText(dbuser);
                chkRemote.setSelected(true);
            }
            else{
                remotePanelSetVisible(false);
                chkRemote.setSelected(false);
            }
        }
        else{
            if (type.equalsIgnoreCase("PostgreSQL")){
                // trim makes a whitespace-only host such as "  " count as blank and fall back to
                // 127.0.0.1. A non-blank host such as " db " is written with its spaces kept.
                if (dbhost.trim().length() < 1) dbhost = "127.0.0.1";
                txtHostName.setText( dbhost );
                
                // A blank login defaults to postgres for this type.
                if (dbuser.trim().length() < 1) dbuser = "postgres";
                txtLoginName.setText(dbuser);
                
                pwfPassword.setText( dbp.getPass() );
                pwfConfirm.setText( dbp.getPass() );
                
                // Ports outside 1 to 65536 become 5432. For example, 0 and 70000 are replaced
                // while 5433 is kept. The spinner receives an Integer, so exiting later reads it
                // back as decimal text.
                if ( dbport <= 0 || dbport > 65536 ) dbport = 5432;
                spinPgPort.setValue( new Integer( dbport ) );
            }
            else{
                //Oracle
                if (dbhost.trim().length() < 1) dbhost = "127.0.0.1";
                txtOraHost.setText(dbhost);
                
                //Instance Name
                String auxstr1 = dbp.getInstance();
                // For Oracle the instance value fills the connection field and defaults to orcl
                // when blank. The login defaults to dssystem below and the port to 1521, with the
                // same range test as PostgreSQL.
                if (auxstr1.trim().length() < 1) auxstr1 = "orcl";
                txtOraConn.setText(auxstr1);
                
                //User
                if (dbuser.trim().length() < 1) dbuser = "dssystem";
                txtOraUser.setText(dbuser);
                
                //Password
                txtOraPass.setText( dbp.getPass() );
                // Both Oracle password fields get the same stored password, so they start out
                // matching.
                txtOraRePass.setText( dbp.getPass() );
                
                if ( dbport <= 0 || dbport > 65536 ) dbport = 1521;
                spinOraPort.setValue( new Integer( dbport ) );
            }
        }

        // This runs for every type, DB2 included. A blank home is replaced by the owning panel's
        // default for that type before it reaches the shared field.
        if (dbhome.trim().length() < 1)
            dbhome = getDBLoginPanel().getDefaultDBHome(type);
        
        // dbhome folder.
        txtDBHome.setText(dbhome);
    }
      
    /**
     * Shows or hides the DB2 remote node and user rows together, and enables the two text fields
     * exactly when they are visible, so a hidden field can take no input. It is called from
     * initialize, from fillData's DB2 branch and from the remote check box handler.
     */
    void remotePanelSetVisible(boolean bVisible){
        lblNode.setVisible(bVisible);
        txtRemoteNodeName.setEnabled(bVisible);
        txtRemoteNodeName.setVisible(bVisible);
        
        lblUser.setVisible(bVisible);
        texDb2Login.setEnabled(bVisible);
        texDb2Login.setVisible(bVisible);
    }

    
    /** Creates and lays out the form's components. */
    private void initComponents() {
        // All components are created before any is configured, because several labels call
        // setLabelFor on fields that come later in this sequence and would otherwise still be
        // null.
        lblTitle = new JLabel();
        lblPanelDescription = new JTextArea();
        lblDbType = new JLabel();
        cmbDbType = new JComboBox<>();
        jpDB2 = new JPanel();
        lblDBSpace = new JLabel();
        lblJustLine = new JLabel();
        jpDB21 = new JPanel();
        lblInstName = new JLabel();
        txtInstName = new JTextField();
        chkRemote = new JCheckBox();
        lblNode = new JLabel();
        txtRemoteNodeName = new JTextField();
        lblUser = new JLabel();
        texDb2Login = new JTextField();
        jpDB22 = new JPanel();
        lblDB2DBName = new JLabel();
        txtDB2DBName = new JTextField();
        lblDB2Password = new JLabel();
        jDb2pass = new JPasswordField();
        lblDB2Confirm = new JLabel();
        jDb2passconfirm = new JPasswordField();
        jpPgsql = new JPanel();
        lblDBSpace1 = new JLabel();
        lblJustLine1 = new JLabel();
        jpPgsql1 = new JPanel();
        lblHostname = new JLabel();
        txtHostName = new JTextField();
        lblUsername = new JLabel();
        txtLoginName = new JTextField();
        lblPgPort = new JLabel();
        spinPgPort = new JSpinner();
        jpPgsql2 = new JPanel();
        lblPgDBName = new JLabel();
        txtPgDBName = new JTextField();
        lblPassword = new JLabel();
        pwfPassword = new JPasswordField();
        lblConfirm = new JLabel();
        pwfConfirm = new JPasswordField();
        jpOracle = new JPanel();
        lblDBSpace2 = new JLabel();
        lblJustLine2 = new JLabel();
        jpOracle1 = new JPanel();
        lblOraHost = new JLabel();
        txtOraHost = new JTextField();
        lblOraConn = new JLabel();
        txtOraConn = new JTextField();
        lblOraUser = new JLabel();
        txtOraUser = new JTextField();
        jpOracle2 = new JPanel();
        lblOraPass = new JLabel();
        txtOraPass = new JPasswordField();
        lblOraRePass = new JLabel();
        txtOraRePass = new JPasswordField();
        lblOraPort = new JLabel();
        spinOraPort = new JSpinner();
        jpOption = new JPanel();
        lblDBHome = new JLabel();
        txtDBHome = new JTextField();
        bDBHome = new JButton();
        chkStartAtBoot = new JCheckBox();
    
        // The outer grid stacks the title in row 0, the description in row 1 and the type selector
        // in row 2. Below come the DB2, PostgreSQL and Oracle sub-panels in rows 4 to 6 and the
        // option section in row 7. selectDBPanel keeps only one sub-panel visible, and
        // GridBagLayout skips invisible components, so the unused rows take no space.
        setLayout(new GridBagLayout());
    
        setForeground(Color.darkGray);
        setMaximumSize(new Dimension(80, 21));
        setMinimumSize(new Dimension(80, 21));
        setPreferredSize(new Dimension(80, 21));
        lblTitle.setBackground(new Color(0, 102, 153));
        // Font style 3 is Font.BOLD combined with Font.ITALIC.
        lblTitle.setFont(new Font("Dialog", 3, 12));
        lblTitle.setForeground(new Color(255, 255, 255));
        lblTitle.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.panelTitle"))).toString());
        // A JLabel is transparent by default, so without setOpaque(true) the title's background
        // colour would not be painted.
        lblTitle.setOpaque(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        add(lblTitle, gridBagConstraints);
    
        lblPanelDescription.setBackground(new Color(204, 204, 204));
        // The description is a read-only, unfocusable, word-wrapped text area of three rows, used
        // as a multi-line label. Its disabled text colour matches its background.
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new Font("Dialog", 1, 12));
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(3);
        lblPanelDescription.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.panelDescription"))).toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(new Color(204, 204, 204));
        lblPanelDescription.setFocusable(false);
        lblPanelDescription.setMaximumSize(new Dimension(100, 45));
        lblPanelDescription.setRequestFocusEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(lblPanelDescription, gridBagConstraints);
    
        lblDbType.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Linking the label to the combo box lets the mnemonic set in initialize move focus to the
        // combo box.
        lblDbType.setLabelFor(cmbDbType);
        lblDbType.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbType"))).toString());
        lblDbType.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }
    
            @Override
            public void ancestorAdded(AncestorEvent evt) {
                lblDbTypeAncestorAdded(evt);
            }
    
            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 2, 5);
        add(lblDbType, gridBagConstraints);
    
        cmbDbType.setForeground(new Color(0, 102, 153));
        // The first model offers all three types, and initialize may replace it with a
        // PostgreSQL-only one. The action listener is added after this model is set, so building
        // it here does not trigger a panel switch.
        cmbDbType.setModel(new DefaultComboBoxModel<>(new String[] { "PostgreSQL", "Oracle", "DB2" }));
        cmbDbType.setMaximumSize(new Dimension(125, 21));
        cmbDbType.setMinimumSize(new Dimension(125, 21));
        cmbDbType.setPreferredSize(new Dimension(125, 21));
        // Each action event of the combo box, from the user or from fillData's setSelectedItem,
        // goes through cmbDbTypeActionPerformed to selectDBPanel, which swaps the visible
        // sub-panel and refills it.
        cmbDbType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbDbTypeActionPerformed(evt);
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        add(cmbDbType, gridBagConstraints);
    
        // The DB2 sub-panel has a heading in row 0, a separator line in row 1, and then the
        // instance and remote rows on the left with the database name and passwords on the right.
        jpDB2.setLayout(new GridBagLayout());
    
        jpDB2.setMaximumSize(new Dimension(0x7fffffff, 0x7fffffff));
        jpDB2.setMinimumSize(new Dimension(210, 114));
        jpDB2.setPreferredSize(new Dimension(210, 114));
        lblDBSpace.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblDBSpace.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.db2Authentication"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jpDB2.add(lblDBSpace, gridBagConstraints);
    
        lblJustLine.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Bevel type 1 is BevelBorder.LOWERED. On a label with no text the border alone draws a
        // thin horizontal separator.
        lblJustLine.setBorder(BorderFactory.createBevelBorder(1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        jpDB2.add(lblJustLine, gridBagConstraints);
    
        jpDB21.setLayout(new GridBagLayout());
    
        lblInstName.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblInstName.setHorizontalAlignment(SwingConstants.TRAILING);
        // Each field label is linked with setLabelFor, so the displayed mnemonic from initialize
        // moves focus to the field beside it.
        lblInstName.setLabelFor(txtInstName);
        lblInstName.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.instanceName"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpDB21.add(lblInstName, gridBagConstraints);
    
        txtInstName.setMaximumSize(new Dimension(100, 21));
        txtInstName.setMinimumSize(new Dimension(100, 21));
        txtInstName.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpDB21.add(txtInstName, gridBagConstraints);
    
        chkRemote.setFont(new Font("Dialog", Font.PLAIN, 12));
        chkRemote.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.remoteDB"))).toString());
        chkRemote.setHorizontalTextPosition(SwingConstants.RIGHT);
        chkRemote.setMaximumSize(new Dimension(130, 15));
        chkRemote.setMinimumSize(new Dimension(130, 15));
        chkRemote.setPreferredSize(new Dimension(130, 15));
        // The check box is wired to chkRemoteActionPerformed, which shows or hides the node and
        // user rows below it.
        chkRemote.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkRemoteActionPerformed(evt);
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 10, 2, 5);
        jpDB21.add(chkRemote, gridBagConstraints);
    
        lblNode.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblNode.setHorizontalAlignment(SwingConstants.TRAILING);
        lblNode.setLabelFor(txtRemoteNodeName);
        lblNode.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.node"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB21.add(lblNode, gridBagConstraints);
    
        txtRemoteNodeName.setMaximumSize(new Dimension(100, 21));
        txtRemoteNodeName.setMinimumSize(new Dimension(100, 21));
        txtRemoteNodeName.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB21.add(txtRemoteNodeName, gridBagConstraints);
    
        lblUser.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblUser.setHorizontalAlignment(SwingConstants.TRAILING);
        lblUser.setLabelFor(texDb2Login);
        lblUser.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.user"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB21.add(lblUser, gridBagConstraints);
    
        texDb2Login.setMaximumSize(new Dimension(100, 21));
        texDb2Login.setMinimumSize(new Dimension(100, 21));
        texDb2Login.setPreferredSize(new Dimension(100, 21));
        texDb2Login.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                texDb2LoginActionPerformed(evt);
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB21.add(texDb2Login, gridBagConstraints);
    
        // gridheight 0 equals GridBagConstraints.REMAINDER, so the left half of the DB2 sub-panel
        // spans down to the last row of its grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jpDB2.add(jpDB21, gridBagConstraints);
    
        jpDB22.setLayout(new GridBagLayout());
    
        lblDB2DBName.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblDB2DBName.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbName"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 2, 5);
        jpDB22.add(lblDB2DBName, gridBagConstraints);
    
        // The database name field holds fixed text and is neither editable nor enabled. Its
        // disabled text colour is set to black so the name stays readable instead of greyed.
        txtDB2DBName.setEditable(false);
        txtDB2DBName.setText("dsbilling");
        txtDB2DBName.setDisabledTextColor(Color.black);
        txtDB2DBName.setEnabled(false);
        txtDB2DBName.setFocusAccelerator('l');
        txtDB2DBName.setMaximumSize(new Dimension(100, 21));
        txtDB2DBName.setMinimumSize(new Dimension(100, 21));
        txtDB2DBName.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB22.add(txtDB2DBName, gridBagConstraints);
    
        lblDB2Password.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblDB2Password.setHorizontalAlignment(SwingConstants.TRAILING);
        lblDB2Password.setLabelFor(jDb2pass);
        lblDB2Password.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.password"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpDB22.add(lblDB2Password, gridBagConstraints);
    
        jDb2pass.setMaximumSize(new Dimension(100, 21));
        jDb2pass.setMinimumSize(new Dimension(100, 21));
        jDb2pass.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB22.add(jDb2pass, gridBagConstraints);
    
        lblDB2Confirm.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblDB2Confirm.setHorizontalAlignment(SwingConstants.TRAILING);
        lblDB2Confirm.setLabelFor(jDb2passconfirm);
        lblDB2Confirm.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.confirm"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB22.add(lblDB2Confirm, gridBagConstraints);
    
        jDb2passconfirm.setMaximumSize(new Dimension(100, 21));
        jDb2passconfirm.setMinimumSize(new Dimension(100, 21));
        jDb2passconfirm.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpDB22.add(jDb2passconfirm, gridBagConstraints);
    
        // The right half of the DB2 sub-panel sits in column 1, anchored to the bottom of its
        // cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jpDB2.add(jpDB22, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 1, 3);
        add(jpDB2, gridBagConstraints);
    
        jpPgsql.setLayout(new GridBagLayout());
    
        // The PostgreSQL sub-panel starts disabled. selectDBPanel sets its visible and enabled
        // state whenever the type changes.
        jpPgsql.setEnabled(false);
        lblDBSpace1.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblDBSpace1.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresAuthentication"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The heading and the separator span four columns, covering the left half in columns 0 to
        // 1 and the right half in columns 2 to 3.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jpPgsql.add(lblDBSpace1, gridBagConstraints);
    
        lblJustLine1.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblJustLine1.setBorder(BorderFactory.createBevelBorder(1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        jpPgsql.add(lblJustLine1, gridBagConstraints);
    
        jpPgsql1.setLayout(new GridBagLayout());
    
        lblHostname.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblHostname.setHorizontalAlignment(SwingConstants.TRAILING);
        lblHostname.setLabelFor(txtHostName);
        lblHostname.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresHostname"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 2, 5);
        jpPgsql1.add(lblHostname, gridBagConstraints);
    
        // The host field gets a focus accelerator, and the wiring below sends its action event to
        // txtHostNameActionPerformed.
        txtHostName.setFocusAccelerator('l');
        txtHostName.setMaximumSize(new Dimension(100, 21));
        txtHostName.setMinimumSize(new Dimension(100, 21));
        txtHostName.setPreferredSize(new Dimension(100, 21));
        txtHostName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtHostNameActionPerformed(evt);
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpPgsql1.add(txtHostName, gridBagConstraints);
    
        lblUsername.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblUsername.setHorizontalAlignment(SwingConstants.TRAILING);
        lblUsername.setLabelFor(txtLoginName);
        lblUsername.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresUsername"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpPgsql1.add(lblUsername, gridBagConstraints);
    
        txtLoginName.setFocusAccelerator('l');
        txtLoginName.setMaximumSize(new Dimension(100, 21));
        txtLoginName.setMinimumSize(new Dimension(100, 21));
        txtLoginName.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpPgsql1.add(txtLoginName, gridBagConstraints);
    
        lblPgPort.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblPgPort.setHorizontalAlignment(SwingConstants.TRAILING);
        lblPgPort.setLabelFor(spinPgPort);
        lblPgPort.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbport"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 2, 5);
        jpPgsql1.add(lblPgPort, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpPgsql1.add(spinPgPort, gridBagConstraints);
    
        // Left half of the PostgreSQL sub-panel: host, login and port, in columns 0 to 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        jpPgsql.add(jpPgsql1, gridBagConstraints);
    
        jpPgsql2.setLayout(new GridBagLayout());
    
        lblPgDBName.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblPgDBName.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbName"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 2, 5);
        jpPgsql2.add(lblPgDBName, gridBagConstraints);
    
        // The PostgreSQL database name field is fixed text, neither editable nor enabled, and its
        // disabled text is shown in black.
        txtPgDBName.setEditable(false);
        txtPgDBName.setText("dsbilling");
        txtPgDBName.setDisabledTextColor(Color.black);
        txtPgDBName.setEnabled(false);
        txtPgDBName.setFocusAccelerator('l');
        txtPgDBName.setMaximumSize(new Dimension(100, 21));
        txtPgDBName.setMinimumSize(new Dimension(100, 21));
        txtPgDBName.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpPgsql2.add(txtPgDBName, gridBagConstraints);
    
        lblPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblPassword.setHorizontalAlignment(SwingConstants.TRAILING);
        lblPassword.setLabelFor(pwfPassword);
        lblPassword.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresPassword"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpPgsql2.add(lblPassword, gridBagConstraints);
    
        pwfPassword.setFocusAccelerator('p');
        pwfPassword.setMaximumSize(new Dimension(100, 21));
        pwfPassword.setMinimumSize(new Dimension(100, 21));
        pwfPassword.setPreferredSize(new Dimension(100, 21));
        pwfPassword.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pwfPasswordActionPerformed(evt);
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpPgsql2.add(pwfPassword, gridBagConstraints);
    
        lblConfirm.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblConfirm.setHorizontalAlignment(SwingConstants.TRAILING);
        lblConfirm.setLabelFor(pwfConfirm);
        lblConfirm.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresConfirm"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpPgsql2.add(lblConfirm, gridBagConstraints);
    
        pwfConfirm.setFocusAccelerator('o');
        pwfConfirm.setMaximumSize(new Dimension(100, 21));
        pwfConfirm.setMinimumSize(new Dimension(100, 21));
        pwfConfirm.setPreferredSize(new Dimension(100, 21));
        pwfConfirm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pwfConfirmActionPerformed(evt);
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpPgsql2.add(pwfConfirm, gridBagConstraints);
    
        // Right half of the PostgreSQL sub-panel: database name and the two passwords, in columns
        // 2 to 3 beside the left half.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        jpPgsql.add(jpPgsql2, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 1, 3);
        add(jpPgsql, gridBagConstraints);
    
        jpOracle.setLayout(new GridBagLayout());
    
        // The Oracle sub-panel repeats the PostgreSQL structure: a heading, a separator line, then
        // two halves side by side.
        jpOracle.setMinimumSize(new Dimension(210, 114));
        jpOracle.setPreferredSize(new Dimension(210, 114));
        lblDBSpace2.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblDBSpace2.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.OracleAuthentication"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jpOracle.add(lblDBSpace2, gridBagConstraints);
    
        lblJustLine2.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblJustLine2.setBorder(BorderFactory.createBevelBorder(1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        jpOracle.add(lblJustLine2, gridBagConstraints);
    
        jpOracle1.setLayout(new GridBagLayout());
    
        lblOraHost.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblOraHost.setHorizontalAlignment(SwingConstants.TRAILING);
        lblOraHost.setLabelFor(txtOraHost);
        // The Oracle host and user labels reuse the postgres hostname and username entries for
        // their text.
        lblOraHost.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresHostname"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpOracle1.add(lblOraHost, gridBagConstraints);
    
        txtOraHost.setMaximumSize(new Dimension(100, 21));
        txtOraHost.setMinimumSize(new Dimension(100, 21));
        txtOraHost.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpOracle1.add(txtOraHost, gridBagConstraints);
    
        lblOraConn.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblOraConn.setHorizontalAlignment(SwingConstants.TRAILING);
        lblOraConn.setLabelFor(txtOraConn);
        lblOraConn.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.connectString"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle1.add(lblOraConn, gridBagConstraints);
    
        txtOraConn.setToolTipText("");
        txtOraConn.setMaximumSize(new Dimension(100, 21));
        txtOraConn.setMinimumSize(new Dimension(100, 21));
        txtOraConn.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle1.add(txtOraConn, gridBagConstraints);
    
        lblOraUser.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblOraUser.setHorizontalAlignment(SwingConstants.TRAILING);
        lblOraUser.setLabelFor(txtOraUser);
        lblOraUser.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.postgresUsername"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle1.add(lblOraUser, gridBagConstraints);
    
        txtOraUser.setMaximumSize(new Dimension(100, 21));
        txtOraUser.setMinimumSize(new Dimension(100, 21));
        txtOraUser.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle1.add(txtOraUser, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        // Left half of the Oracle sub-panel: host in row 0, connection string in row 2 and user in
        // row 3.
        jpOracle.add(jpOracle1, gridBagConstraints);
    
        jpOracle2.setLayout(new GridBagLayout());
    
        lblOraPass.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblOraPass.setHorizontalAlignment(SwingConstants.TRAILING);
        lblOraPass.setLabelFor(txtOraPass);
        lblOraPass.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.password"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 5);
        jpOracle2.add(lblOraPass, gridBagConstraints);
    
        txtOraPass.setMaximumSize(new Dimension(100, 21));
        txtOraPass.setMinimumSize(new Dimension(100, 21));
        txtOraPass.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle2.add(txtOraPass, gridBagConstraints);
    
        lblOraRePass.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblOraRePass.setHorizontalAlignment(SwingConstants.TRAILING);
        lblOraRePass.setLabelFor(txtOraRePass);
        lblOraRePass.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.confirm"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle2.add(lblOraRePass, gridBagConstraints);
    
        txtOraRePass.setMaximumSize(new Dimension(100, 21));
        txtOraRePass.setMinimumSize(new Dimension(100, 21));
        txtOraRePass.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle2.add(txtOraRePass, gridBagConstraints);
    
        lblOraPort.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblOraPort.setHorizontalAlignment(SwingConstants.TRAILING);
        lblOraPort.setLabelFor(spinOraPort);
        lblOraPort.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbport"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 2, 5);
        // In the right half of the Oracle sub-panel the port comes first in row 0, above the
        // password in row 1 and the confirm field in row 2. This order differs from the PostgreSQL
        // right half.
        jpOracle2.add(lblOraPort, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 5);
        jpOracle2.add(spinOraPort, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        // The right half of the Oracle sub-panel sits in columns 2 to 3, anchored to the bottom.
        jpOracle.add(jpOracle2, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 1, 3);
        add(jpOracle, gridBagConstraints);
    
        // The option section holds the controls shared by all types: the database home row (label,
        // field spanning two columns, browse button) and the start-at-boot box below it.
        jpOption.setLayout(new GridBagLayout());
    
        jpOption.setMinimumSize(new Dimension(210, 114));
        jpOption.setPreferredSize(new Dimension(210, 114));
        lblDBHome.setLabelFor(txtDBHome);
        lblDBHome.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.dbhome"))).toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jpOption.add(lblDBHome, gridBagConstraints);
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jpOption.add(txtDBHome, gridBagConstraints);
    
        bDBHome.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("TargetDirectoryPanel.browse"))).toString());
        bDBHome.setHorizontalAlignment(SwingConstants.RIGHT);
        // The browse button opens a directory chooser through bDBHomeActionPerformed.
        bDBHome.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bDBHomeActionPerformed(evt);
            }
        });
    
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        jpOption.add(bDBHome, gridBagConstraints);
    
        chkStartAtBoot.setFont(new Font("Dialog", Font.PLAIN, 12));
        chkStartAtBoot.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("DBLoginPanel.startAtBoot"))).toString());
        chkStartAtBoot.setMaximumSize(new Dimension(130, 15));
        chkStartAtBoot.setMinimumSize(new Dimension(130, 15));
        chkStartAtBoot.setPreferredSize(new Dimension(130, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 2, 5);
        jpOption.add(chkStartAtBoot, gridBagConstraints);
    
        // Placed last with gridheight REMAINDER and a south anchor, the option section stays below
        // whichever sub-panel is visible.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 3);
        add(jpOption, gridBagConstraints);
    
    }
    /**
     * Opens a file chooser at the typed path when the field is not blank, otherwise at the
     * chooser's default directory. The chosen path is written back only when the dialog is
     * approved, so cancelling or closing leaves the field unchanged.
     */
    private void bDBHomeActionPerformed(ActionEvent evt) {
        JFileChooser chooser;
        if (txtDBHome.getText().trim().length() > 0)
            chooser = new JFileChooser(txtDBHome.getText());
        else
            chooser = new JFileChooser();
        // Mode 1 is JFileChooser.DIRECTORIES_ONLY, so only folders can be picked as the database
        // home.
        chooser.setFileSelectionMode(1);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
            txtDBHome.setText(chooser.getSelectedFile().getPath());
    }
    
    
    private void txtHostNameActionPerformed(ActionEvent evt) {
        
    }
    
    private void lblDbTypeAncestorAdded(javax.swing.event.AncestorEvent evt) {
        
    }
    
    /**
     * Ticking or clearing the box shows or hides the node and user rows at once. Their text
     * survives while hidden, but exiting ignores it when the box is clear.
     */
    private void chkRemoteActionPerformed(ActionEvent evt) {
        remotePanelSetVisible( chkRemote.isSelected() );
    }
    
    private void texDb2LoginActionPerformed(ActionEvent evt) {
        
    }
    
    /**
     * Both models used by this combo box hold only String entries, so the cast cannot fail. The
     * chosen type goes to selectDBPanel, which stores it in dbp and refills the newly shown panel.
     */
    private void cmbDbTypeActionPerformed(ActionEvent evt) {
        String type = (String)cmbDbType.getSelectedItem();
        selectDBPanel( type );
    }
    
    
    private void pwfConfirmActionPerformed(ActionEvent evt) {
        
    }
    
    private void pwfPasswordActionPerformed(ActionEvent evt) {
        
    }
    
    
    /** Selects the content of a text field when it gains focus */
    public void focusGained( FocusEvent e )
    {
        // Only the PostgreSQL host, login, password and confirm fields react, and focus on any
        // other component is ignored. The two password fields also re-enable input methods, which
        // JPasswordField disables by default.
        if( e.getSource() == txtHostName )
            txtHostName.selectAll();
        else if( e.getSource() == txtLoginName )
            txtLoginName.selectAll();
        else if( e.getSource() == pwfPassword ){
            pwfPassword.selectAll();
            pwfPassword.enableInputMethods( true );
        }
        else if( e.getSource() == pwfConfirm ){
            pwfConfirm.selectAll();
            pwfConfirm.enableInputMethods( true );
        }
    }
    /**
     * After the base class handles the change, a "StartAtBoot" change re-reads the owning panel's
     * value so the box mirrors it. Other property names need nothing beyond the base handling.
     */
    public void propertyChanged( String propertyName ){
        super.propertyChanged( propertyName );
        if (propertyName.equals("StartAtBoot")){
            chkStartAtBoot.setSelected(getDBLoginPanel().getStartAtBoot());
        }
    }
    
    /**
     * Copies the visible sub-panel's fields into dbp when the panel is left, using the same
     * three-way split on the selected type as fillData. It finishes with the database home and the
     * start-at-boot flag. A ParameterException from any setter skips the remaining dbp writes. The
     * start-at-boot flag is still stored because that line sits outside the try.
     */
    public void exiting(WizardBeanEvent event) {
        try{
            String type = (String)cmbDbType.getSelectedItem();
            // The type is stored before any other value, so dbp has it even if a later setter
            // throws.
            dbp.setType( type );
            if( type.equalsIgnoreCase("DB2") ){
                dbp.setInstance( txtInstName.getText() );
                // For "DB2" the instance and both password entries are stored. The login is taken
                // only from the remote user field, so a non-remote DB2 setup leaves dbp's login as
                // it was.
                dbp.setPass( new String( jDb2pass.getPassword() ) );
                dbp.setPassConfirm( new String( jDb2passconfirm.getPassword() ) );
                if ( chkRemote.isSelected() ){
                    dbp.setRemoteNode( txtRemoteNodeName.getText() );
                    dbp.setSelectedRemote( true );
                    dbp.setLogin(  texDb2Login.getText() );
                }
                else{
                    // With the box clear, the remote node is stored as an empty string. fillData
                    // treats that as a local setup next time and hides the remote rows.
                    dbp.setRemoteNode( "" );
                    dbp.setSelectedRemote( false );
                }
            }
            else if (type.equalsIgnoreCase("PostgreSQL")){
                dbp.setHost( txtHostName.getText() );
                dbp.setPass( new String( pwfConfirm.getPassword() ) );
                dbp.setPassConfirm( new String( pwfPassword.getPassword() ) );
                dbp.setLogin( txtLoginName.getText() );
                // setDBPort receives the spinner value as text, for example "5432", rather than as
                // an Integer.
                String dbport = spinPgPort.getValue().toString();
                dbp.setDBPort ( dbport );
            }
            else{       //Oracle
                // Any type that is neither "DB2" nor "PostgreSQL" is written from the Oracle
                // fields, with the connection field stored as the instance.
                dbp.setHost( txtOraHost.getText() );
                dbp.setInstance( txtOraConn.getText() );
                dbp.setLogin( txtOraUser.getText() );
                dbp.setPass( new String( txtOraPass.getPassword() ) );
                dbp.setPassConfirm( new String( txtOraRePass.getPassword() ) );
                String dbport = spinOraPort.getValue().toString();
                dbp.setDBPort ( dbport );
            }
            // When os.name is "SunOS" and the type is "PostgreSQL", the home is stored empty. That
            // matches selectDBPanel, which hides the home controls for this combination. Every
            // other case stores the typed path as it is.
            if ((System.getProperty("os.name").equalsIgnoreCase("SunOS")) && (type.equalsIgnoreCase("PostgreSQL")))
                dbp.setDBHome("");
            else
                dbp.setDBHome(txtDBHome.getText());
        } catch( ParameterException e ) {
            DebugPrinter.print(e);
            // The exception reports itself through the wizard after being printed, and the method
            // then goes on to store start-at-boot.
            e.reportError( getWizard() );
        }
        getDBLoginPanel().setStartAtBoot(chkStartAtBoot.isSelected());
    }
    
    /**
     * Moves focus to the field named by one of four property names and selects all its content.
     * The text fields select from 0 to the current length, and the password fields use selectAll.
     * Any other name gets only the base handling, and the four names are distinct, so at most one
     * branch runs.
     */
    public void selectField( String propertyName ){
        super.selectField( propertyName );
        if (propertyName.equals("HostName")){
            txtHostName.requestFocus();
            txtHostName.setSelectionStart(0);
            txtHostName.setSelectionEnd(txtHostName.getText().length());
        }
        if (propertyName.equals("LoginName")){
            txtLoginName.requestFocus();
            txtLoginName.setSelectionStart(0);
            txtLoginName.setSelectionEnd(txtLoginName.getText().length());
        }
        if (propertyName.equals("Password")){
            pwfPassword.requestFocus();
            pwfPassword.selectAll();
        }
        if (propertyName.equals("PasswordConfirm")){
            pwfConfirm.requestFocus();
            pwfConfirm.selectAll();
        }
    }
    
    /**
     * The cast assumes the bean behind this implementation is a DBLoginPanel. Any other bean makes
     * every call that goes through this method throw ClassCastException.
     */
    private DBLoginPanel getDBLoginPanel() {
        return (DBLoginPanel) getPanel();
    }
    
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        getDBLoginPanel().setPropertyNotification(false);
        getDBLoginPanel().setPropertyNotification(true);
    }
    
    
    /**
     * Stores the type in dbp, shows and enables only that type's sub-panel, adjusts the database
     * home controls and refills the fields through fillData. Any type other than "DB2" or
     * "PostgreSQL", compared ignoring case, shows the Oracle panel. A null type throws at the
     * first equalsIgnoreCase.
     */
    private void selectDBPanel( String type ){
        try{
            dbp.setType( type );
        } catch( Exception ex ){
            
        }
        // All three sub-panels are hidden and disabled first, so exactly one is visible after the
        // switch whatever was shown before. The browse button is shown again here, which restores
        // it after leaving the "SunOS" PostgreSQL case.
        jpDB2.setVisible( false );
        jpDB2.setEnabled( false );
        jpOracle.setVisible( false );
        jpOracle.setEnabled( false );
        jpPgsql.setVisible( false );
        jpPgsql.setEnabled( false );
        bDBHome.setVisible( true );
        
        if( type.equalsIgnoreCase("DB2") ){
            jpDB2.setVisible( true );
            jpDB2.setEnabled( true );
            // Only the node field follows the check box here. fillData, called below, sets the
            // node and user rows again according to the stored remote node.
            txtRemoteNodeName.setVisible( chkRemote.isSelected() );
            lblDBHome.setVisible( true );
            txtDBHome.setVisible( true );
        }
        else if( type.equalsIgnoreCase("PostgreSQL") ){
            jpPgsql.setVisible( true );
            jpPgsql.setEnabled( true );
            // On a system whose os.name is "SunOS", the PostgreSQL type hides the whole database
            // home row, and exiting stores an empty home for it.
            if ( System.getProperty("os.name").equalsIgnoreCase("SunOS") ){
                lblDBHome.setVisible( false );
                txtDBHome.setVisible( false );
                bDBHome.setVisible( false );
            }
            else{
                lblDBHome.setVisible( true );
                txtDBHome.setVisible( true );
            }
        }
        else{
            jpOracle.setVisible( true );
            jpOracle.setEnabled( true );
            lblDBHome.setVisible( true );
            txtDBHome.setVisible( true );
        }
        
        // The fields are refilled from dbp on every switch, so values typed into a panel before
        // switching away are replaced by dbp's values when that panel is shown again.
        fillData(type);
    }
    
    
    /**
     * Created in initComponents. The DB2, Pg and Ora groups belong to the matching sub-panel, and
     * the database home and start-at-boot controls sit in the shared option section.
     */
    private JButton bDBHome;    
    private JCheckBox chkRemote;
    private JCheckBox chkStartAtBoot;
    private JComboBox<String> cmbDbType;
    private JPasswordField jDb2pass;
    private JPasswordField jDb2passconfirm;
    /**
     * jpDB2, jpPgsql and jpOracle are the per-type sub-panels that selectDBPanel shows one at a
     * time. The panels numbered 1 and 2 are their left and right halves.
     */
    private JPanel jpDB2;
    private JPanel jpDB21;
    private JPanel jpDB22;
    private JPanel jpOption;
    private JPanel jpOracle;
    private JPanel jpOracle1;
    private JPanel jpOracle2;
    private JPanel jpPgsql;
    private JPanel jpPgsql1;
    private JPanel jpPgsql2;
    private JLabel lblConfirm;
    private JLabel lblDB2Confirm;
    private JLabel lblDB2DBName;
    private JLabel lblDB2Password;
    private JLabel lblDBHome;
    /**
     * The DBSpace labels carry each sub-panel's heading, and the JustLine labels draw the
     * separator line beneath it.
     */
    private JLabel lblDBSpace;
    private JLabel lblDBSpace1;
    private JLabel lblDBSpace2;
    private JLabel lblDbType;
    private JLabel lblHostname;
    private JLabel lblInstName;
    private JLabel lblJustLine;
    private JLabel lblJustLine1;
    private JLabel lblJustLine2;
    private JLabel lblNode;
    private JLabel lblOraConn;
    private JLabel lblOraHost;
    private JLabel lblOraPass;
    private JLabel lblOraPort;
    private JLabel lblOraRePass;
    private JLabel lblOraUser;
    /**
     * Despite its lbl prefix this is a JTextArea, used as a read-only description of three wrapped
     * rows.
     */
    private JTextArea lblPanelDescription;
    private JLabel lblPassword;
    private JLabel lblPgDBName;
    private JLabel lblPgPort;
    private JLabel lblTitle;
    private JLabel lblUser;
    private JLabel lblUsername;
    private JPasswordField pwfConfirm;
    private JPasswordField pwfPassword;
    /**
     * The two spinners hold the port of the Oracle and PostgreSQL sub-panels. fillData sets them
     * to an Integer, and exiting reads them as text.
     */
    private JSpinner spinOraPort;
    private JSpinner spinPgPort;
    /**
     * Holds the DB2 remote user and is stored as dbp's login only when the remote box is ticked.
     */
    private JTextField texDb2Login;
    private JTextField txtDB2DBName;
    private JTextField txtDBHome;
    private JTextField txtHostName;
    private JTextField txtInstName;
    private JTextField txtLoginName;
    private JTextField txtOraConn;
    private JTextField txtOraHost;
    private JPasswordField txtOraPass;
    private JPasswordField txtOraRePass;
    private JTextField txtOraUser;
    private JTextField txtPgDBName;
    private JTextField txtRemoteNodeName;
    
    /**
     * Connection parameters shared by the whole panel. They are assigned in initialize from the
     * owning panel and read by fillData. selectDBPanel writes the type into them and exiting
     * writes every field. The field has package access, so other classes in this package can reach
     * it.
     */
    DBParameter dbp;
}
