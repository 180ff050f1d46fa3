/*
 * Builds the Swing form for the generation-number panel and keeps it in step with the panel bean
 * in both directions. initialize creates the widgets, adds accessibility descriptions and
 * mnemonics, then loads the bean's data. propertyChanged pushes bean values for genNumber,
 * skipCompress and autoUpgrade into the text field and check boxes, and exiting copies the widget
 * state back to the bean when the page is left. The form is a description area above an inner
 * grid, which holds the label and field in row 0 and the two check boxes in rows 1 and 2.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.GridBagConstraints;
import java.util.ResourceBundle;

public class GenNumberParametersPanelSwingImpl extends DefaultSwingWizardPanelImpl
{
    /**
     * Initialize the wizard panel GUI.
     */
    public void initialize( WizardBeanEvent event )
    {
		// The superclass setup runs first, and initComponents must run before the next line and
		// the mnemonic code, because both dereference the fields it creates.
		super.initialize(event);
		initComponents();
		// Replaces the fixed gray set in initComponents so that the read-only text area blends
		// with the panel.
		lblPanelDescription.setBackground(getBackground());

		//a11y stuff
		MnemonicString tmpMn;
		tmpMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.genNumber"));
		lblGenerations.getAccessibleContext().setAccessibleDescription(tmpMn.toString());
		// A mnemonic is applied only when the resource string marks one; otherwise the component
		// gets no keyboard shortcut.
		if (tmpMn.isMnemonicSpecified()){
			// Because the label is labelFor the text field, pressing this mnemonic moves focus to
			// the field.
			lblGenerations.setDisplayedMnemonic(tmpMn.getMnemonicChar());
		}
		tmpMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.allowAutoUpgrade"));
		chkAutoUpgrade.getAccessibleContext().setAccessibleDescription(tmpMn.toString());
		if (tmpMn.isMnemonicSpecified()){
			chkAutoUpgrade.setMnemonic(tmpMn.getMnemonicChar());
		}
		tmpMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.skipCompression"));
		chkSkipCompress.getAccessibleContext().setAccessibleDescription(tmpMn.toString());
		if (tmpMn.isMnemonicSpecified()){
			chkSkipCompress.setMnemonic(tmpMn.getMnemonicChar());
		}
		
		this.getContentPane().setLayout(new com.installshield.wizard.awt.ColumnLayout());
		// Loaded only after every widget exists, since propertyChanged writes into them.
		getGenNumberParametersPanel().loadData();
    }

    /** This method is called from initialize to
     * build the form.
     */
    private void initComponents()
    {
        jPanel1 = new javax.swing.JPanel();
        chkSkipCompress = new javax.swing.JCheckBox();
        editGenNumber = new javax.swing.JTextField();
        lblGenerations = new javax.swing.JLabel();
        chkAutoUpgrade = new javax.swing.JCheckBox();
        lblPanelDescription = new javax.swing.JTextArea();
        GridBagConstraints gridBagConstraints1;

        setLayout(new java.awt.GridBagLayout());

        // Minimum and preferred sizes are both 450 by 108 pixels, which fixes the panel's starting
        // footprint.
        setMinimumSize(new java.awt.Dimension(450, 108));
        setPreferredSize(new java.awt.Dimension(450, 108));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setMaximumSize(new java.awt.Dimension(276, 65));
        // Style 0 is Font.PLAIN; the description area below uses style 1, Font.BOLD.
        chkSkipCompress.setFont(new java.awt.Font("Dialog", 0, 12));
        chkSkipCompress.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.skipCompression")).toString());
        chkSkipCompress.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkSkipCompressActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // Spanning two columns lets the check box sit under both the label and the text field.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 3, 0);
        jPanel1.add(chkSkipCompress, gridBagConstraints1);

        // Setting minimum, preferred and maximum to the same 30 by 19 keeps the field a fixed-size
        // box whatever it contains.
        editGenNumber.setMaximumSize(new java.awt.Dimension(30, 19));
        editGenNumber.setMinimumSize(new java.awt.Dimension(30, 19));
        editGenNumber.setPreferredSize(new java.awt.Dimension(30, 19));
        editGenNumber.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                editGenNumberFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 3, 0);
        jPanel1.add(editGenNumber, gridBagConstraints1);

        lblGenerations.setFont(new java.awt.Font("Dialog", 0, 12));
        lblGenerations.setLabelFor(editGenNumber);
        lblGenerations.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.genNumber")).toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // ipadx adds 9 pixels to the label's width, and the left inset of 3 indents it from the
        // inner panel's edge.
        gridBagConstraints1.ipadx = 9;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 3, 0);
        jPanel1.add(lblGenerations, gridBagConstraints1);

        chkAutoUpgrade.setFont(new java.awt.Font("Dialog", 0, 12));
        chkAutoUpgrade.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.allowAutoUpgrade")).toString());
        chkAutoUpgrade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAutoUpgradeActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel1.add(chkAutoUpgrade, gridBagConstraints1);

        // These constraints belong to the outer panel, not jPanel1. Here gridy 2 places the inner
        // grid below the description at gridy 1, while the check box's gridy 2 above is a row
        // inside jPanel1.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipady = 32;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        // Weights of 1.0 give all spare space to this cell, and the NORTH anchor keeps the inner
        // grid at the top of it instead of centred. ipady adds 32 pixels to its height.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 7, 5, 7);
        add(jPanel1, gridBagConstraints1);

        // This gray is overwritten with the panel background in initialize.
        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setForeground(java.awt.Color.darkGray);
        lblPanelDescription.setLineWrap(true);
        // Three rows set the preferred height to three lines; longer text wraps at word boundaries
        // because of the wrap settings.
        lblPanelDescription.setRows(3);
        lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("GenNumberParametersPanel.panelDescription")).toString());
        lblPanelDescription.setWrapStyleWord(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 7, 5, 7);
        add(lblPanelDescription, gridBagConstraints1);

    }

    private void chkAutoUpgradeActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    private void chkSkipCompressActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    final void editGenNumberFocusLost(final java.awt.event.FocusEvent evt)
    {
    }


	public void propertyChanged(String propertyName) {
		super.propertyChanged(propertyName);
		
		// Each name is tested separately, and unrecognised names get only the superclass handling.
		// propertyName must be non-null, or the equals call throws.
		if (propertyName.equals("genNumber")){
			editGenNumber.setText(getGenNumberParametersPanel().getGenNumber());
		}
		if (propertyName.equals("skipCompress")){
			chkSkipCompress.setSelected(getGenNumberParametersPanel().isSkipCompress());
		}
		if (propertyName.equals("autoUpgrade")){
			chkAutoUpgrade.setSelected(getGenNumberParametersPanel().isAutoUpgrade());
		}
	}
	
	public void exiting( WizardBeanEvent event )
	{
		// Values go back to the bean only when the page is left, not while the user edits. The
		// text is passed as typed, so an empty or non-numeric entry reaches the bean unchanged.
		getGenNumberParametersPanel().setGenNumber(this.editGenNumber.getText());
		getGenNumberParametersPanel().setAutoUpgrade(this.chkAutoUpgrade.isSelected());
		getGenNumberParametersPanel().setSkipCompress(this.chkSkipCompress.isSelected());
	}
	
	
	private GenNumberParametersPanel getGenNumberParametersPanel()
	{
		return (GenNumberParametersPanel)getPanel();
	}

    private javax.swing.JCheckBox chkAutoUpgrade;
    private javax.swing.JCheckBox chkSkipCompress;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField editGenNumber;
    private javax.swing.JLabel lblGenerations;
    private javax.swing.JTextArea lblPanelDescription;
}
