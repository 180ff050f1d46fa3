/*
 * Builds and drives a Swing wizard panel for entering two encryption keys, each with its own key
 * type, key text and confirmation text, plus a checkbox mapped to one bit of an escrow flags
 * value. All data lives in the KeyParametersPanel returned by getPanel(), never in this class.
 * initialize builds the widgets, loads the model and sets which controls are enabled. The
 * focus-lost and action handlers then copy user input into the model, and propertyChanged copies
 * model values back into the widgets. The public bPriFireEvent and bAccFireEvent flags are shared
 * between the focus, action and propertyChanged handlers. They decide whether a type change may
 * wipe keys already typed.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.DS_LimitedPassword;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.util.ResourceBundle;

/**
 * Holds only widgets and two bookkeeping flags; every read or write of key values goes through
 * getKeyParametersPanel(), so the model object must be a KeyParametersPanel or that cast throws
 * ClassCastException.
 */
public class KeyParametersPanelSwingImpl extends DefaultSwingWizardPanelImpl {
	
	/**
	 * Both flags start true, are set false when the matching type combo gains focus, and are set
	 * true again after propertyChanged pushes a type into that combo; the type action handlers
	 * clear the key fields only while the flag is false.
	 */
	public boolean bPriFireEvent = true;
	public boolean bAccFireEvent = true;
	
    /**
     * initComponents must run right after super.initialize, because every widget field is null
     * until it does and all later steps dereference them. The mnemonic, model-loading and enabling
     * steps below then depend on those widgets existing.
     */
    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
 
        initComponents();

		// initComponents paints this text area a fixed gray (204,204,204); here it is reset to the
		// panel's own background so the description blends in.
		lblPanelDescription.setBackground( getBackground());				
		// Each of the seven blocks below repeats one pattern: the bundle text is wrapped in a
		// MnemonicString, its toString() becomes the accessible description, and a mnemonic key is
		// set only when the string specifies one. The same bundle key is used for the label text
		// in initComponents, so the two stay in step.
		MnemonicString pkEncTypeMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.encryptionType"));
		lblPKEncryptionType.getAccessibleContext().setAccessibleDescription(pkEncTypeMn.toString());
        if (pkEncTypeMn.isMnemonicSpecified()){
        	lblPKEncryptionType.setDisplayedMnemonic(pkEncTypeMn.getMnemonicChar());
        }
        MnemonicString pkKeyMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.key"));
        lblPKKey.getAccessibleContext().setAccessibleDescription(pkKeyMn.toString());
        if (pkKeyMn.isMnemonicSpecified()){
        	lblPKKey.setDisplayedMnemonic(pkKeyMn.getMnemonicChar());
        }
        MnemonicString pkConfirmMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.confirm"));
        lblPKConfirm.getAccessibleContext().setAccessibleDescription(pkConfirmMn.toString());
        if (pkConfirmMn.isMnemonicSpecified()){
        	lblPKConfirm.setDisplayedMnemonic(pkConfirmMn.getMnemonicChar());
        }
        
        // The account-key labels use the keys ending in "2", so they can be translated apart from
        // the private-key labels above.
        MnemonicString akEncTypeMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.encryptionType2"));
		lblAKEncryptionType.getAccessibleContext().setAccessibleDescription(akEncTypeMn.toString());
        if (akEncTypeMn.isMnemonicSpecified()){
        	lblAKEncryptionType.setDisplayedMnemonic(akEncTypeMn.getMnemonicChar());
        }
        MnemonicString akKeyMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.key2"));
        lblAKKey.getAccessibleContext().setAccessibleDescription(akKeyMn.toString());
        if (akKeyMn.isMnemonicSpecified()){
        	lblAKKey.setDisplayedMnemonic(akKeyMn.getMnemonicChar());
        }
        MnemonicString akConfirmMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.confirm2"));
        lblAKConfirm.getAccessibleContext().setAccessibleDescription(akConfirmMn.toString());
        if (akConfirmMn.isMnemonicSpecified()){
        	lblAKConfirm.setDisplayedMnemonic(akConfirmMn.getMnemonicChar());
        }
        
        // The checkbox is a button, not a label, so it takes setMnemonic rather than
        // setDisplayedMnemonic, and it has no label-for target.
        MnemonicString akEscrowMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.AllowEscrowEncKey"));
        ckbAllowEscrowEncKey.getAccessibleContext().setAccessibleDescription(akEscrowMn.toString());
        if (akEscrowMn.isMnemonicSpecified()){
        	ckbAllowEscrowEncKey.setMnemonic(akEscrowMn.getMnemonicChar());
        }

        
        // The content pane gets a ColumnLayout here, while this panel's own children were placed
        // with the GridBagLayout set in initComponents.
        getContentPane().setLayout( new ColumnLayout());
        // Model data is loaded before any enabling decision, because the editable flags and the
        // selected account type read below come from the loaded model.
        getKeyParametersPanel().loadData();
        // The private-key type combo is enabled or disabled purely from the model's editable flag;
        // the key and confirm fields of that section are never disabled here.
        keyType.setEnabled(getKeyParametersPanel().getPrikeytypeEditable());
        DebugPrinter.print("prikeyeditable = "+getKeyParametersPanel().getPrikeytypeEditable());
        DebugPrinter.print("getCLientType = "+RunTimeContext.getClientType());
        // The account-type combo is editable only when getClientType() is false and the model
        // allows it. For example, client type true with editable true still gives a disabled
        // combo.
        if(!RunTimeContext.getClientType() && getKeyParametersPanel().getAcckeytypeEditable())
        	accKeyType.setEnabled(true);
        else 
        	accKeyType.setEnabled(false);
        // If the account type ends up as "none" after loading, both account key fields start
        // disabled, matching what accKeyTypeActionPerformed does when "none" is picked by hand.
        // The cast assumes the combo holds a String, as the model set in initComponents does.
        String accType = (String)accKeyType.getSelectedItem();
        if (accType.equalsIgnoreCase("none")) {
            AccKey.setEnabled( false );
            accKeyConfirm.setEnabled( false );
        }
        // The second warning is shown only when getClientType() is true, the opposite condition of
        // the one that allows editing the account type above.
        if(RunTimeContext.getClientType())
        	jTextArea2.setVisible(true);
        else
        	jTextArea2.setVisible(false);
        // Syncs the escrow checkbox from the loaded flags value. No model event is needed for this
        // because the call goes straight through this class's own propertyChanged branch.
        propertyChanged("EscrowEncKey");
    }
    /**
     * Plain counters with public getters and setters at the end of the class; nothing else in this
     * class reads or writes them.
     */
    private int keyCount;
    private int keyConfirmCount;

    
    /**
     * Creates every widget, gives it bundle text and listeners, and places it with
     * GridBagConstraints. The outer grid has one column with rows 0 description, 1 private-key
     * box, 2 account-key box, 3 and 4 warnings, and 5 the escrow checkbox. Each key box uses
     * column 0 for the type label and combo, column 1 for the key and confirm labels, and column 2
     * for the password fields. An empty label spans row 2 of each box.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        lblAKKey = new javax.swing.JLabel();
        lblAKConfirm = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        accKeyType = new javax.swing.JComboBox();
        lblAKEncryptionType = new javax.swing.JLabel();
        AccKey = new DS_LimitedPassword();
        accKeyConfirm = new DS_LimitedPassword();
        jPanel11 = new javax.swing.JPanel();
        lblPKKey = new javax.swing.JLabel();
        lblPKConfirm = new javax.swing.JLabel();
        jLabel71 = new javax.swing.JLabel();
        keyType = new javax.swing.JComboBox();
        lblPKEncryptionType = new javax.swing.JLabel();
        priKey = new DS_LimitedPassword();
        priKeyConfirm = new DS_LimitedPassword();
        lblPanelDescription = new javax.swing.JTextArea();
        jTextArea1 = new javax.swing.JTextArea();
        jTextArea2 = new javax.swing.JTextArea();
        ckbAllowEscrowEncKey = new javax.swing.JCheckBox();

        // The outer panel uses GridBagLayout with a fixed 450x108 minimum and preferred size; rows
        // with weighty 1.0 absorb extra height.
        setLayout(new java.awt.GridBagLayout());

        setMinimumSize(new java.awt.Dimension(450, 108));
        setPreferredSize(new java.awt.Dimension(450, 108));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Account-key group box. The titled border takes its caption from the bundle through
        // MnemonicString, so any mnemonic marker is stripped the same way as for labels.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.accountKDescription")).toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        lblAKKey.setFont(new java.awt.Font("Dialog", 0, 12));
        lblAKKey.setLabelFor(AccKey);
        lblAKKey.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.key2")).toString());
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 7;
        gridBagConstraints1.ipady = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 4, 0);
        jPanel1.add(lblAKKey, gridBagConstraints1);

        lblAKConfirm.setFont(new java.awt.Font("Dialog", 0, 12));
        lblAKConfirm.setLabelFor(accKeyConfirm);
        lblAKConfirm.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.confirm2")).toString());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 7;
        gridBagConstraints1.ipady = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel1.add(lblAKConfirm, gridBagConstraints1);

        // The empty jLabel7 spans all three columns of row 2 with weighty 1.0, soaking up spare
        // vertical space inside the box so the key rows stay at the top.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weighty = 1.0;
        jPanel1.add(jLabel7, gridBagConstraints1);

        // The account type list starts with "none", which disables the account key entirely; the
        // private-key list below has no such entry, so a private key type is always chosen.
        accKeyType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "none", "DES", "AES128", "AES192", "AES256" }));
        accKeyType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accKeyTypeActionPerformed(evt);
            }
        });
        accKeyType.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                accKeyTypeFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                accKeyTypeFocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 20;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel1.add(accKeyType, gridBagConstraints1);

        lblAKEncryptionType.setFont(new java.awt.Font("Dialog", 0, 12));
        lblAKEncryptionType.setLabelFor(accKeyType);
        lblAKEncryptionType.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.encryptionType2")).toString());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 4, 5);
        jPanel1.add(lblAKEncryptionType, gridBagConstraints1);

        // Password fields are pinned to 168x19 for minimum, preferred and maximum size. They are
        // built as DS_LimitedPassword, which is what lets the type handlers cap their text length.
        AccKey.setMaximumSize(new java.awt.Dimension(168, 19));
        AccKey.setMinimumSize(new java.awt.Dimension(168, 19));
        AccKey.setPreferredSize(new java.awt.Dimension(168, 19));
        AccKey.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                AccKeyFocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        jPanel1.add(AccKey, gridBagConstraints1);

        accKeyConfirm.setMaximumSize(new java.awt.Dimension(168, 19));
        accKeyConfirm.setMinimumSize(new java.awt.Dimension(168, 19));
        accKeyConfirm.setPreferredSize(new java.awt.Dimension(168, 19));
        accKeyConfirm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                accKeyConfirmFocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        jPanel1.add(accKeyConfirm, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipady = 32;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 7, 5, 7);
        // The account-key box goes into outer row 2, below the private-key box in row 1, even
        // though it is built first.
        add(jPanel1, gridBagConstraints1);

        jPanel11.setLayout(new java.awt.GridBagLayout());

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder(null, new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.privateKDescription")).toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        lblPKKey.setFont(new java.awt.Font("Dialog", 0, 12));
        lblPKKey.setLabelFor(priKey);
        lblPKKey.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.key")).toString());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 7;
        gridBagConstraints1.ipady = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 5, 0);
        jPanel11.add(lblPKKey, gridBagConstraints1);

        lblPKConfirm.setFont(new java.awt.Font("Dialog", 0, 12));
        lblPKConfirm.setLabelFor(priKeyConfirm);
        lblPKConfirm.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.confirm")).toString());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 7;
        gridBagConstraints1.ipady = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel11.add(lblPKConfirm, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weighty = 1.0;
        jPanel11.add(jLabel71, gridBagConstraints1);

        // Focus on this combo drops bPriFireEvent to false, marking later selection changes as
        // user-driven for keyTypeActionPerformed.
        keyType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "DES", "AES128", "AES192", "AES256" }));
        keyType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                keyTypeActionPerformed(evt);
            }
        });
        keyType.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                keyTypeFocusGained(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 20;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel11.add(keyType, gridBagConstraints1);

        lblPKEncryptionType.setFont(new java.awt.Font("Dialog", 0, 12));
        lblPKEncryptionType.setLabelFor(keyType);
        lblPKEncryptionType.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.encryptionType")).toString());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        jPanel11.add(lblPKEncryptionType, gridBagConstraints1);

        priKey.setMaximumSize(new java.awt.Dimension(168, 19));
        priKey.setMinimumSize(new java.awt.Dimension(168, 19));
        priKey.setPreferredSize(new java.awt.Dimension(168, 19));
        priKey.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                priKeyFocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        jPanel11.add(priKey, gridBagConstraints1);

        priKeyConfirm.setMaximumSize(new java.awt.Dimension(168, 19));
        priKeyConfirm.setMinimumSize(new java.awt.Dimension(168, 19));
        priKeyConfirm.setPreferredSize(new java.awt.Dimension(168, 19));
        priKeyConfirm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                priKeyConfirmFocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel11.add(priKeyConfirm, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipady = 32;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 7, 5, 7);
        // Private-key box in outer row 1, with the same stretching and insets as the account-key
        // box.
        add(jPanel11, gridBagConstraints1);

        // Read-only word-wrapped description, three rows high, bold dark gray; its gray background
        // is overridden in initialize.
        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setForeground(java.awt.Color.darkGray);
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(3);
        lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.panelDescription")).toString());
        lblPanelDescription.setWrapStyleWord(true);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        add(lblPanelDescription, gridBagConstraints1);

        // The two warnings are read-only red text. setOpaque(false) means Swing does not paint
        // their gray background, so the panel shows through. Their text comes straight from the
        // bundle, not through MnemonicString.
        jTextArea1.setBackground(new java.awt.Color(204, 204, 204));
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Dialog", 0, 14));
        jTextArea1.setForeground(new java.awt.Color(255, 0, 51));
        jTextArea1.setLineWrap(true);
        jTextArea1.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.warn1"));
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setOpaque(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipady = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 7, 5, 7);
        add(jTextArea1, gridBagConstraints1);

        // jTextArea2 is always added here; initialize decides whether it is visible from the
        // client type.
        jTextArea2.setBackground(new java.awt.Color(204, 204, 204));
        jTextArea2.setEditable(false);
        jTextArea2.setFont(new java.awt.Font("Dialog", 0, 14));
        jTextArea2.setForeground(new java.awt.Color(255, 0, 51));
        jTextArea2.setLineWrap(true);
        jTextArea2.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.warn2"));
        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setOpaque(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipady = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 7, 5, 7);
        add(jTextArea2, gridBagConstraints1);

        ckbAllowEscrowEncKey.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbAllowEscrowEncKey.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("KeyParametersPanel.AllowEscrowEncKey")).toString());
        ckbAllowEscrowEncKey.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ckbAllowEscrowEncKeyActionPerformed(evt);
            }
        });

        // The escrow checkbox is anchored west in outer row 5; its action listener edits the
        // model's flags value directly.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 7, 5, 7);
        add(ckbAllowEscrowEncKey, gridBagConstraints1);

    }

    /**
     * Marks the account type combo as touched by the user; the flag stays false until
     * propertyChanged("accKeyType") resets it.
     */
    final void accKeyTypeFocusGained(java.awt.event.FocusEvent evt) {
    	bAccFireEvent = false;
    }

    final void keyTypeFocusGained(java.awt.event.FocusEvent evt) {
    	bPriFireEvent = false;
    }

    /**
     * Changes only bit 0x08 of the current model flags and writes the result back, so the other
     * bits keep their values.
     */
    private void ckbAllowEscrowEncKeyActionPerformed(java.awt.event.ActionEvent evt) {
        int EscrowEncKey;
        
        // bit 0x08 of the escrow flags allows escrow of the encryption key
        if(ckbAllowEscrowEncKey.isSelected()){
        	// Example: flags 0x05 with the box ticked gives 0x05 | 0x08 = 0x0D; unticking from
        	// 0x0D gives 0x0D & ~0x08 = 0x05.
        	EscrowEncKey = getKeyParametersPanel().getEscrowEncKey() | 0x08;
        }else{
        	EscrowEncKey = getKeyParametersPanel().getEscrowEncKey() & ~0x08;
        }
        
        getKeyParametersPanel().setEscrowEncKey(EscrowEncKey);
    }

    /**
     * The four focus-lost handlers below are the only path from typed text to the model: key
     * fields set the value and confirm fields set the confirmed value. Text typed but never
     * followed by a focus loss is not copied.
     */
    final void priKeyConfirmFocusLost(java.awt.event.FocusEvent evt) {
    	getKeyParametersPanel().getPriKey().setConfirmedValue(priKeyConfirm.getText());
    }

    final void accKeyConfirmFocusLost(java.awt.event.FocusEvent evt) {
    	getKeyParametersPanel().getAccKey().setConfirmedValue(accKeyConfirm.getText());
    }

    /**
     * Same as the private-key handler above, but writes to the account-key object.
     */
    final void AccKeyFocusLost(java.awt.event.FocusEvent evt) {
    	getKeyParametersPanel().getAccKey().setValue(AccKey.getText());
    }

    final void priKeyFocusLost(java.awt.event.FocusEvent evt) {
    	getKeyParametersPanel().getPriKey().setValue(priKey.getText());
    }

    /**
     * Applies the new private key type to the model, caps both password fields to that type's key
     * length, and may wipe keys typed for the old type.
     */
    private void keyTypeActionPerformed(java.awt.event.ActionEvent evt) {
    	// The old length must be read before setType, because getKeyLen is read again after
    	// setType to get the new limit.
    	int lastLength = getKeyParametersPanel().getPriKey().getKeyLen();
    	getKeyParametersPanel().getPriKey().setType((String) keyType.getSelectedItem());
		// Both the key field and its confirm field get the same cap, so the two can never be
		// filled to different limits by the field itself.
		int limit = getKeyParametersPanel().getPriKey().getKeyLen();
		DS_LimitedPassword c = (DS_LimitedPassword)priKey;
		c.setMaxTextLength( limit );
		DS_LimitedPassword c1 = (DS_LimitedPassword)priKeyConfirm;
		c1.setMaxTextLength( limit );
		// Clears both fields and both model values only when the user has focused the combo (flag
		// false) and either field holds exactly the old type's full length. For example, with an
		// old length of 16, a 16-character key is wiped, while 5-character entries are kept. When
		// the flag is true, the fields keep their text whatever their length.
		if (!bPriFireEvent && ((priKey.getPassword().length == lastLength) || (priKeyConfirm.getPassword().length == lastLength))) {
			priKey.setText("");
			priKeyConfirm.setText("");
			getKeyParametersPanel().getPriKey().setValue("");
			getKeyParametersPanel().getPriKey().setConfirmedValue("");
		}
     }

    private void priKeyConfirmKeyTyped(java.awt.event.KeyEvent evt) {
    }

    private void priKeyKeyTyped(java.awt.event.KeyEvent evt) {
    }

    /**
     * Same flow as keyTypeActionPerformed for the account key, plus the "none" case, which empties
     * and disables both fields.
     */
    private void accKeyTypeActionPerformed(java.awt.event.ActionEvent evt) {
        String accType = (String)accKeyType.getSelectedItem();
    	int lastLength = getKeyParametersPanel().getAccKey().getKeyLen();
        getKeyParametersPanel().getAccKey().setType(accType);
		int limit = getKeyParametersPanel().getAccKey().getKeyLen();
		DS_LimitedPassword c = (DS_LimitedPassword)AccKey;
		c.setMaxTextLength( limit );
		DS_LimitedPassword c1 = (DS_LimitedPassword)accKeyConfirm;
		c1.setMaxTextLength( limit );
		// "none" is matched without regard to case, and it clears the fields whatever the flag, so
		// the model never keeps an account key with type none. The confirmed value is cleared
		// before the value here, the reverse of the private-key branch.
		if (accType.equalsIgnoreCase("none")) {
            AccKey.setText("");
            accKeyConfirm.setText("");
            AccKey.setEnabled( false );
            accKeyConfirm.setEnabled( false );
            getKeyParametersPanel().getAccKey().setConfirmedValue("");
            getKeyParametersPanel().getAccKey().setValue("");
        }
        else {
            AccKey.setEnabled( true );
            accKeyConfirm.setEnabled( true );
            // Picking any real type re-enables both fields first; the clearing rule then matches
            // the private-key one, using the old account key length.
            if (!bAccFireEvent && ((AccKey.getPassword().length == lastLength) || (accKeyConfirm.getPassword().length == lastLength))) {
				AccKey.setText("");
				accKeyConfirm.setText("");
				getKeyParametersPanel().getAccKey().setConfirmedValue("");
				getKeyParametersPanel().getAccKey().setValue("");
			}
        }
    }

    final void accKeyTypeFocusLost(java.awt.event.FocusEvent evt) {
    }
    
    /**
     * Pulls one model property into its widget after the base class has handled the change. Names
     * not listed here do nothing in this class, and the name must not be null since equals is
     * called on it.
     */
    public void propertyChanged(String propertyName) {
        super.propertyChanged(propertyName);
        
        // Key text and confirm text are refreshed separately, each from its own model property,
        // mirroring the separate focus-lost writers.
        if( propertyName.equals("keyStr") ) 
        {
            priKey.setText( getKeyParametersPanel().getPriKey().getValue());
        }
        else if( propertyName.equals("keyStrConfirm") ) 
        {
            priKeyConfirm.setText( getKeyParametersPanel().getPriKey().getConfirmedValue());
        }
        else if( propertyName.equals("accKeyStr") ) 
        {
            AccKey.setText( getKeyParametersPanel().getAccKey().getValue() );
        }
        else if( propertyName.equals("accKeyConfirm") ) 
        {
        	accKeyConfirm.setText( getKeyParametersPanel().getAccKey().getConfirmedValue() );
        }
        else if( propertyName.equals("keyType") )
        {
            // Setting the combo selection can fire keyTypeActionPerformed while the flag still
            // holds its old value; the flag is set true only afterwards, for the changes that
            // follow.
            keyType.setSelectedItem(getKeyParametersPanel().getPriKey().getType());
			bPriFireEvent = true;
        }
        else if( propertyName.equals("accKeyType") )
        {
            // Same as the keyType branch, for the account-key combo and bAccFireEvent.
            accKeyType.setSelectedItem(getKeyParametersPanel().getAccKey().getType());
			bAccFireEvent = true;
        }
        else if( propertyName.equals("EscrowEncKey") )
        {
          // The checkbox shows only bit 0x08 of the flags. For example, 0x0D gives a ticked box
          // and 0x05 an unticked one.
          boolean bAllowEscrowEncKey;
          if((getKeyParametersPanel().getEscrowEncKey()&0x08)!=0)
          {
        	  bAllowEscrowEncKey = true;
          } else {
        	  bAllowEscrowEncKey =false;
          }
          ckbAllowEscrowEncKey.setSelected(bAllowEscrowEncKey); 
        }
    }
    
    public void exiting(WizardBeanEvent event) {
    }
    
    /**
     * The base panel object is cast on every call rather than cached, so each handler sees
     * whatever getPanel() returns at that moment.
     */
    private KeyParametersPanel getKeyParametersPanel() {
        return (KeyParametersPanel) getPanel();
    }
    
 
    /**
     * Declared as JPasswordField, but initComponents creates all four password fields as
     * DS_LimitedPassword; the type handlers rely on that when they cast to set the maximum text
     * length.
     */
    private javax.swing.JPasswordField AccKey;
    private javax.swing.JPasswordField accKeyConfirm;
    private javax.swing.JComboBox accKeyType;
    private javax.swing.JCheckBox ckbAllowEscrowEncKey;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel71;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    private javax.swing.JComboBox keyType;
    private javax.swing.JLabel lblAKConfirm;
    private javax.swing.JLabel lblAKEncryptionType;
    private javax.swing.JLabel lblAKKey;
    private javax.swing.JLabel lblPKConfirm;
    private javax.swing.JLabel lblPKEncryptionType;
    private javax.swing.JLabel lblPKKey;
    private javax.swing.JTextArea lblPanelDescription;
    private javax.swing.JPasswordField priKey;
    private javax.swing.JPasswordField priKeyConfirm;

    /**
     * Simple accessors for the two counters declared after initialize; no other method here
     * updates them.
     */
    public int getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(int i) {
        keyCount = i;
    }

    public int getKeyConfirmCount() {
        return keyConfirmCount;
    }

    public void setKeyConfirmCount(int i) {
        keyConfirmCount = i;
    }

}
