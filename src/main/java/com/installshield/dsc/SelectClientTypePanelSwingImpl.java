/*
 * Builds the Swing view of a wizard step that asks whether the client is a normal or a
 * self-contained installation, and keeps that choice in step with the SelectClientTypePanel bean
 * behind it. The constructor lays out two radio buttons in one ButtonGroup, each followed by
 * read-only description text areas, and then sets mnemonics from the localized labels. When the
 * step is entered, the bean's isSelfContained value picks the radio button; when it is left, the
 * button state is written back through setSelfContained. In between, each click on either button
 * runs setLabels, which enables the description areas of the selected type and disables those of
 * the other.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

/**
 * Its widget fields are all assigned in initComponents, which must run before any other code here
 * touches them.
 */
public class SelectClientTypePanelSwingImpl extends DefaultSwingWizardPanelImpl
{
/**
 * initComponents runs first because the colour and mnemonic calls below dereference fields that
 * stay null until it assigns them.
 */
public SelectClientTypePanelSwingImpl()
{
	super();
	initComponents();
	
	// The four description areas share one disabled text colour, so text in whichever areas
	// setLabels disables is drawn in this colour instead of the look-and-feel default.
	this.jTextArea2.setDisabledTextColor(new Color(153,153,255));
	this.jTextArea5.setDisabledTextColor(new Color(153,153,255));
	this.jTextArea6.setDisabledTextColor(new Color(153,153,255));
	this.jTextArea7.setDisabledTextColor(new Color(153,153,255));
            
        // The label is parsed as a MnemonicString, and the button gets a mnemonic key and
        // underline position only when the label marks one. If the bundle or key is absent,
        // ResourceBundle throws MissingResourceException and construction fails.
        MnemonicString normMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.normal.label"));
        if (normMn.isMnemonicSpecified())
        {
            this.jRadioButton1.setMnemonic( normMn.getMnemonicChar());
            this.jRadioButton1.setDisplayedMnemonicIndex(normMn.getMnemonicPosition());
        }
        // The self-contained label and the second radio button are handled the same way.
        MnemonicString selfMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.selfcontained.label"));
        if (selfMn.isMnemonicSpecified())
        {
            this.jRadioButton2.setMnemonic( selfMn.getMnemonicChar());
            this.jRadioButton2.setDisplayedMnemonicIndex(selfMn.getMnemonicPosition());
        }
}
/**
 * Runs when the wizard shows this step. setSelected does not fire action listeners, so setLabels
 * is called explicitly to match the description areas to the button restored from the bean.
 */
public void entered(WizardBeanEvent event) {
    if (getSelectClientTypePanel().isSelfContained())
        jRadioButton2.setSelected(true);
    else 
        jRadioButton1.setSelected(true);
    setLabels(jRadioButton2.isSelected());
}
/**
 * Because both buttons share buttonGroup1, jRadioButton2 alone tells the two states apart:
 * selected means self-contained, and unselected means normal.
 */
public void exiting(WizardBeanEvent event) {
    getSelectClientTypePanel().setSelfContained(jRadioButton2.isSelected());
}
/**
 * This method returns this panel's custom panel.
 *
 * @return selectClientTypePanel GUI panel
 */
private SelectClientTypePanel getSelectClientTypePanel() {
    // The wizard bean behind this view must be a SelectClientTypePanel; any other bean makes this
    // cast throw ClassCastException.
    return (SelectClientTypePanel)getPanel();
}
/**
 * Enables the description labels that belong to the selected client type.
 *
 * @return void
 */
private void setLabels(boolean isSelfContained) {
    // Exactly one group is enabled. For true, areas 5 to 7 (self-contained) are enabled and area 2
    // (normal) is disabled; for false it is the reverse.
    this.jTextArea5.setEnabled(isSelfContained);
    this.jTextArea6.setEnabled(isSelfContained);
    this.jTextArea7.setEnabled(isSelfContained);
    this.jTextArea2.setEnabled(!isSelfContained);
}
/**
 * This method initializes the form.
 *
 * @return void
 */
private void initComponents() {
    // Every widget is created before any layout code runs; jPanel3 is an empty filler that is
    // placed at the bottom of jPanel2 further down.
    buttonGroup1 = new javax.swing.ButtonGroup();
    jPanelTotal = new javax.swing.JPanel();
    jTextArea1 = new javax.swing.JTextArea();
    jPanel1 = new javax.swing.JPanel();
    jRadioButton1 = new javax.swing.JRadioButton();
    jTextArea2 = new javax.swing.JTextArea();
    jPanel2 = new javax.swing.JPanel();
    jRadioButton2 = new javax.swing.JRadioButton();
    jTextArea5 = new javax.swing.JTextArea();
    jTextArea6 = new javax.swing.JTextArea();
    jTextArea7 = new javax.swing.JTextArea();
    jPanel3 = new javax.swing.JPanel();
    // The outer panel is pinned at 441 by 400 by giving it the same maximum, minimum and preferred
    // size.
    setLayout(new java.awt.GridBagLayout());

    setMaximumSize(new java.awt.Dimension(441, 400));
    setMinimumSize(new java.awt.Dimension(441, 400));
    setPreferredSize(new java.awt.Dimension(441, 400));
    // jPanelTotal stacks three rows in one column: the title at gridy 0, the normal block at 1 and
    // the self-contained block at 2.
    jPanelTotal.setLayout(new java.awt.GridBagLayout());

    jPanelTotal.setMaximumSize(new java.awt.Dimension(441, 400));
    jPanelTotal.setMinimumSize(new java.awt.Dimension(441, 350));
    jPanelTotal.setPreferredSize(new java.awt.Dimension(441, 400));
    // The text areas serve as multi-line labels: not editable, word-wrapped and non-opaque. With
    // setOpaque(false) the component does not fill its background, so this grey is not painted.
    jTextArea1.setBackground(new java.awt.Color(204, 204, 204));
    jTextArea1.setEditable(false);
    jTextArea1.setLineWrap(true);
    jTextArea1.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.title"));
    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setMaximumSize(new java.awt.Dimension(377, 15));
    jTextArea1.setMinimumSize(new java.awt.Dimension(377, 15));
    jTextArea1.setOpaque(false);
    jTextArea1.setPreferredSize(new java.awt.Dimension(377, 15));
    // The title row spans the width (HORIZONTAL fill, weightx 1) and sits top-left with a 13-pixel
    // left inset.
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.insets = new java.awt.Insets(3, 13, 3, 3);
    jPanelTotal.add(jTextArea1, gridBagConstraints1);
    jPanel1.setLayout(new java.awt.GridBagLayout());

    jPanel1.setMinimumSize(new java.awt.Dimension(154, 100));
    jPanel1.setPreferredSize(new java.awt.Dimension(473, 100));
    // Normal is the initial selection until entered restores the bean's value.
    jRadioButton1.setSelected(true);
    // This raw label is replaced by the later setText with the MnemonicString rendering, which is
    // the text finally shown.
    jRadioButton1.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.normal.label"));
    // Both buttons go into buttonGroup1, which makes them mutually exclusive; setLabels, entered
    // and exiting all rely on that.
    buttonGroup1.add(jRadioButton1);

    jRadioButton1.setMaximumSize(new java.awt.Dimension(377, 25));
    jRadioButton1.setMinimumSize(new java.awt.Dimension(377, 25));
    jRadioButton1.setPreferredSize(new java.awt.Dimension(377, 25));
    jRadioButton1.setOpaque(false);
    jRadioButton1.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.normal.label")).toString());
    // A click on this button re-runs setLabels through its handler.
    jRadioButton1.addActionListener(new java.awt.event.ActionListener(){
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButton1ActionPerformed(evt);
    }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0D;
    jPanel1.add(jRadioButton1, gridBagConstraints1);

    // This area holds the normal-type description; setLabels enables it only when the normal
    // button is selected.
    jTextArea2.setBackground(new java.awt.Color(204, 204, 204));
    jTextArea2.setEditable(false);
    jTextArea2.setLineWrap(true);
    jTextArea2.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.normal.desc"));
    jTextArea2.setWrapStyleWord(true);
    jTextArea2.setMaximumSize(new java.awt.Dimension(377, 15));
    jTextArea2.setMinimumSize(new java.awt.Dimension(377, 15));
    jTextArea2.setPreferredSize(new java.awt.Dimension(377, 15));
    jTextArea2.setOpaque(false);
    // The description sits under the button in row 1 with a 23-pixel indent, and BOTH fill with
    // weighty 1 lets it take jPanel1's spare height.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.ipadx = 6;
    gridBagConstraints1.insets = new java.awt.Insets(3, 23, 3, 0);
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.weighty = 1.0D;
    jPanel1.add(jTextArea2, gridBagConstraints1);

    // The normal block gets weighty 1 in row 1, while the self-contained block below gets weighty
    // 3, so extra height is split one to three. For example, 40 spare pixels give about 10 to this
    // block and 30 to the other; the title row has no weight.
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints3.weightx = 1.0D;
    gridBagConstraints3.weighty = 1.0D;
    gridBagConstraints3.insets = new java.awt.Insets(3, 23, 3, 3);
    jPanelTotal.add(jPanel1, gridBagConstraints3);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel2.setMaximumSize(new java.awt.Dimension(418, 400));
    jPanel2.setMinimumSize(new java.awt.Dimension(418, 350));
    jPanel2.setPreferredSize(new java.awt.Dimension(418, 350));
    jPanel2.setRequestFocusEnabled(false);
    // As with the first button, this text is later replaced by the MnemonicString rendering.
    jRadioButton2.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.selfcontained.label"));
    buttonGroup1.add(jRadioButton2);

    jRadioButton2.setMaximumSize(new java.awt.Dimension(377, 25));
    jRadioButton2.setMinimumSize(new java.awt.Dimension(377, 25));
    jRadioButton2.setPreferredSize(new java.awt.Dimension(377, 25));
    // The button text aligns to the top of its 25-pixel height.
    jRadioButton2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
    jRadioButton2.setOpaque(false);
    jRadioButton2.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.selfcontained.label")).toString());
    jRadioButton2.addActionListener(new java.awt.event.ActionListener(){
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButton2ActionPerformed(evt);
    }
    });

    gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints3.weightx = 1.0D;
    // In jPanel2 the button takes row 0, and the three self-contained descriptions take rows 1 to
    // 3.
    jPanel2.add(jRadioButton2, gridBagConstraints3);

    jTextArea5.setBackground(new java.awt.Color(204, 204, 204));
    jTextArea5.setEditable(false);
    jTextArea5.setLineWrap(true);
    jTextArea5.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.selfcontained.desc1"));
    jTextArea5.setWrapStyleWord(true);
    jTextArea5.setMaximumSize(new java.awt.Dimension(377, 30));
    jTextArea5.setMinimumSize(new java.awt.Dimension(377, 30));
    jTextArea5.setOpaque(false);
    jTextArea5.setPreferredSize(new java.awt.Dimension(377, 30));
    jTextArea5.setRequestFocusEnabled(false);
    // Area 5 is fixed at 30 pixels high and only fills horizontally, unlike areas 6 and 7, which
    // fill BOTH and may shrink from 60 to 45 pixels.
    gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.ipadx = 6;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints3.weightx = 1.0D;
    gridBagConstraints3.insets = new java.awt.Insets(3, 23, 3, 5);
    jPanel2.add(jTextArea5, gridBagConstraints3);

    jTextArea6.setBackground(new java.awt.Color(204, 204, 204));
    jTextArea6.setEditable(false);
    jTextArea6.setLineWrap(true);
    jTextArea6.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.selfcontained.desc2"));
    jTextArea6.setWrapStyleWord(true);
    jTextArea6.setMaximumSize(new java.awt.Dimension(377, 60));
    jTextArea6.setMinimumSize(new java.awt.Dimension(377, 45));
    jTextArea6.setPreferredSize(new java.awt.Dimension(377, 60));
    jTextArea6.setOpaque(false);
    gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.ipadx = 6;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints3.weightx = 1.0D;
    gridBagConstraints3.insets = new java.awt.Insets(3, 23, 3, 5);
    jPanel2.add(jTextArea6, gridBagConstraints3);

    jTextArea7.setBackground(new java.awt.Color(204, 204, 204));
    jTextArea7.setEditable(false);
    jTextArea7.setLineWrap(true);
    jTextArea7.setText(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientType.selfcontained.desc3"));
    jTextArea7.setWrapStyleWord(true);
    jTextArea7.setMaximumSize(new java.awt.Dimension(377, 60));
    jTextArea7.setMinimumSize(new java.awt.Dimension(377, 45));
    jTextArea7.setOpaque(false);
    jTextArea7.setPreferredSize(new java.awt.Dimension(377, 60));
    gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.ipadx = 6;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints3.weightx = 1.0D;
    gridBagConstraints3.insets = new java.awt.Insets(3, 23, 3, 5);
    jPanel2.add(jTextArea7, gridBagConstraints3);

    // The empty jPanel3 in row 4 is the only cell in jPanel2 with weighty, so it takes all spare
    // height and keeps the rows above packed at the top.
    gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 4;
    gridBagConstraints3.weighty = 1.0D;
    jPanel2.add(jPanel3, gridBagConstraints3);

    // jPanel2 fills row 2 horizontally, with the weighty 3 described above.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.weighty = 3.0D;
    gridBagConstraints1.insets = new java.awt.Insets(3, 23, 3, 3);
    jPanelTotal.add(jPanel2, gridBagConstraints1);

    // jPanelTotal is added with default constraints, so it keeps its preferred size and is centred
    // inside this panel.
    add(jPanelTotal, new java.awt.GridBagConstraints());
}
    /**
     * Both handlers read jRadioButton2, because within the group its state alone identifies the
     * selection; after a click on button 1 it is false.
     */
    private void jRadioButton2ActionPerformed( ActionEvent evt )
    {
        setLabels( jRadioButton2.isSelected() );
    }
    private void jRadioButton1ActionPerformed( ActionEvent evt )
    {
        setLabels( jRadioButton2.isSelected() );
    }
    /**
     * All fields below are assigned in initComponents and are never reassigned.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPanel jPanelTotal;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JTextArea jTextArea2;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JTextArea jTextArea5;
    private javax.swing.JTextArea jTextArea6;
    private javax.swing.JTextArea jTextArea7;
    private javax.swing.JPanel jPanel3;

}
