/*
 * Swing view for a wizard panel that edits five disk-space threshold percentages: warning,
 * emergency and stop for the buffer-space group, and warning and emergency for the local-storage
 * group. initialize builds the components and takes label text and mnemonics from the
 * DSClientStrings resource bundle. It then asks the backing DiskSpaceCheckParamPanel to loadData
 * and copies that panel's five string values into the text fields. exiting copies the field text
 * back through the matching setters. The values stay plain strings the whole way, and nothing here
 * parses or range-checks them.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class DiskSpaceCheckParamPanelSwingImpl extends DefaultSwingWizardPanelImpl {
    
    public DiskSpaceCheckParamPanelSwingImpl() {
    }
    
    /**
     * The order matters: super.initialize runs first, then initComponents must create every
     * component before any label or field is touched, or those fields are still null. loadData
     * must run before the five getters so the fields show the loaded values.
     */
    public void initialize( WizardBeanEvent wizardBeanEvent ) {
        super.initialize(wizardBeanEvent);
        
        // Initialize components here.
        initComponents();
        // initComponents gives the description area a fixed gray, and this line replaces it with
        // the panel's own background, so the read-only text blends into the panel instead of
        // looking like an input box.
        lblPanelDescription.setBackground(this.getBackground());
        
        // Uses the same bundle key as this label's setText in initComponents, so the accessible
        // description matches the visible text. A mnemonic is installed only when the string
        // specifies one, and a label without one gets none. ResourceBundle.getString throws
        // MissingResourceException if the key is absent.
        MnemonicString wm2 = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning2"));
        lblWarningL2.getAccessibleContext().setAccessibleDescription(wm2.toString());
        if( wm2.isMnemonicSpecified() )
            lblWarningL2.setDisplayedMnemonic(wm2.getMnemonicChar());        
        
        // Same pattern for the local-storage warning label, whose mnemonic moves focus to txtLSW
        // through setLabelFor.
        MnemonicString wm3 = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning3"));
        lblWarningL3.getAccessibleContext().setAccessibleDescription(wm3.toString());
        if( wm3.isMnemonicSpecified() )
            lblWarningL3.setDisplayedMnemonic(wm3.getMnemonicChar());               
        
        // Same pattern for the buffer-space emergency label, tied to txtUBE.
        MnemonicString em2 = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency2"));
        lblEmergencyL2.getAccessibleContext().setAccessibleDescription(em2.toString());
        if( em2.isMnemonicSpecified() )
            lblEmergencyL2.setDisplayedMnemonic(em2.getMnemonicChar());               
     
        // Same pattern for the local-storage emergency label, tied to txtLSE.
        MnemonicString em3 = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency3"));
        lblEmergencyL3.getAccessibleContext().setAccessibleDescription(em3.toString());
        if( em3.isMnemonicSpecified() )
            lblEmergencyL3.setDisplayedMnemonic(em3.getMnemonicChar());
        
        // Only the buffer-space group has a stop row, so this is the last of the five labels set
        // up here.
        MnemonicString s2 = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelStop2"));
        lblStopL2.getAccessibleContext().setAccessibleDescription(s2.toString());
        if( s2.isMnemonicSpecified() )
            lblStopL2.setDisplayedMnemonic(s2.getMnemonicChar());           
        
        // Initialize data found in the wizard bean.
        this.getDiskSpaceCheckParamPanel().loadData();
        // Each getter's string goes into its field unchanged, so the field shows exactly what
        // loadData left in the panel.
        this.txtUBW.setText(this.getDiskSpaceCheckParamPanel().getUBWarn());
        this.txtUBE.setText(this.getDiskSpaceCheckParamPanel().getUBEmer());
        this.txtUBS.setText(this.getDiskSpaceCheckParamPanel().getUBStop());
        this.txtLSW.setText(this.getDiskSpaceCheckParamPanel().getLSWarn());
        this.txtLSE.setText(this.getDiskSpaceCheckParamPanel().getLSEmer());
    }
    
    /**
     * Lays out the outer panel as one GridBag column: row 0 holds the description, row 2 the
     * buffer-space group, row 3 the local-storage group, and row 4 an empty filler label. Each
     * group uses an inner grid with right-aligned labels in column 0, fixed 60x19 fields in column
     * 1 and "%" labels in column 2.
     */
    private void initComponents() {
        //GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        txtUBW = new JTextField();
        txtUBE = new JTextField();
        txtUBS = new JTextField();
        lblWarningL2 = new JLabel();
        lblEmergencyL2 = new JLabel();
        lblStopL2 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jPanel3 = new JPanel();
        txtLSW = new JTextField();
        txtLSE = new JTextField();
        jLabel20 = new JLabel();
        jLabel22 = new JLabel();
        lblWarningL3 = new JLabel();
        lblEmergencyL3 = new JLabel();
        lblPanelDescription = new JTextArea();
        jLabel10 = new JLabel();

        setLayout(new GridBagLayout());

        // Minimum and preferred size are both 450x108, so the layout of the containing wizard
        // starts from that size.
        setMinimumSize(new Dimension(450, 108));
        setPreferredSize(new Dimension(450, 108));
        jPanel2.setLayout(new GridBagLayout());

        // Font style 0 is Font.PLAIN. The titled border shows the bundle text for the buffer-space
        // group.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.bufferSpaceDescription"))).toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12)));
        // The maximum height of 100 leaves room above the 80-pixel preferred height, which fits
        // three 19-pixel field rows plus insets and the border.
        jPanel2.setMaximumSize(new Dimension(300, 100));
        jPanel2.setMinimumSize(new Dimension(300, 80));
        jPanel2.setPreferredSize(new Dimension(300, 80));
        txtUBW.setMaximumSize(new Dimension(60, 19));
        txtUBW.setMinimumSize(new Dimension(60, 19));
        txtUBW.setPreferredSize(new Dimension(60, 19));
        // Pressing Enter in txtUBW calls its handler. txtUBE and txtUBS get no listener.
        txtUBW.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtUBWActionPerformed(evt);
            }
        });

        // Inside this group, row 0 is warning, row 1 is emergency and row 2 is stop. The field
        // column never sets weightx, so it keeps weight 0 and the fields stay 60 pixels wide while
        // the label and "%" columns share any extra width.
        GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        // The 5-pixel top inset on the first row's field and "%" label pairs with the 6-pixel top
        // inset on its label, spacing the group below the titled border.
        gridBagConstraints4.insets = new Insets(5, 0, 0, 0);
        jPanel2.add(txtUBW, gridBagConstraints4);

        txtUBE.setMaximumSize(new Dimension(60, 19));
        txtUBE.setMinimumSize(new Dimension(60, 19));
        txtUBE.setPreferredSize(new Dimension(60, 19));
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(txtUBE, gridBagConstraints4);

        txtUBS.setMaximumSize(new Dimension(60, 19));
        txtUBS.setMinimumSize(new Dimension(60, 19));
        txtUBS.setPreferredSize(new Dimension(60, 19));
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        // A 10-pixel bottom inset on the last row of each column keeps the stop row clear of the
        // border's lower edge.
        gridBagConstraints4.insets = new Insets(0, 0, 10, 0);
        jPanel2.add(txtUBS, gridBagConstraints4);

        lblWarningL2.setFont(new Font("Dialog", 0, 12));
        lblWarningL2.setHorizontalAlignment(SwingConstants.RIGHT);
        // setLabelFor makes this label's mnemonic move keyboard focus to txtUBW. The mnemonic
        // itself is set later in initialize.
        lblWarningL2.setLabelFor(txtUBW);
        lblWarningL2.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning2"))).toString());
        lblWarningL2.setMaximumSize(new Dimension(114, 15));
        lblWarningL2.setMinimumSize(new Dimension(114, 15));
        lblWarningL2.setPreferredSize(new Dimension(114, 15));
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        // Fill HORIZONTAL with weightx 1.0 stretches the label across its column, and right
        // alignment keeps the text against the field.
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(6, 2, 1, 2);
        jPanel2.add(lblWarningL2, gridBagConstraints4);

        lblEmergencyL2.setFont(new Font("Dialog", 0, 12));
        lblEmergencyL2.setHorizontalAlignment(SwingConstants.RIGHT);
        lblEmergencyL2.setLabelFor(txtUBE);
        lblEmergencyL2.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency2"))).toString());
        lblEmergencyL2.setMaximumSize(new Dimension(114, 15));
        lblEmergencyL2.setMinimumSize(new Dimension(114, 15));
        lblEmergencyL2.setPreferredSize(new Dimension(114, 15));
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(1, 2, 1, 2);
        jPanel2.add(lblEmergencyL2, gridBagConstraints4);

        // Unlike the other labels, lblStopL2 gets no fixed 114x15 size, so its preferred size
        // comes from its text while fill still stretches it horizontally.
        lblStopL2.setFont(new Font("Dialog", 0, 12));
        lblStopL2.setHorizontalAlignment(SwingConstants.RIGHT);
        lblStopL2.setLabelFor(txtUBS);
        lblStopL2.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelStop2"))).toString());
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(1, 2, 10, 2);
        jPanel2.add(lblStopL2, gridBagConstraints4);

        // The "%" suffix is a literal, not a bundle string.
        jLabel17.setText("%");
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(5, 0, 0, 0);
        jPanel2.add(jLabel17, gridBagConstraints4);

        jLabel18.setText("%");
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        jPanel2.add(jLabel18, gridBagConstraints4);

        jLabel19.setText("%");
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(0, 0, 10, 0);
        jPanel2.add(jLabel19, gridBagConstraints4);

        // gridBagConstraints3 holds constraints for components on the outer panel.
        // gridBagConstraints4 is reused for the inner group grids.
        GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new Insets(2, 5, 7, 5);
        // The buffer-space group sits in outer row 2 and stretches horizontally with 5-pixel side
        // insets.
        add(jPanel2, gridBagConstraints3);

        jPanel3.setLayout(new GridBagLayout());

        // The local-storage group mirrors the buffer-space group with two rows, warning and
        // emergency, and a smaller 60 to 80 pixel height range.
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, (new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.localStorageDescription"))).toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12)));
        jPanel3.setMaximumSize(new Dimension(300, 80));
        jPanel3.setMinimumSize(new Dimension(300, 60));
        jPanel3.setPreferredSize(new Dimension(300, 60));
        txtLSW.setMaximumSize(new Dimension(60, 19));
        txtLSW.setMinimumSize(new Dimension(60, 19));
        txtLSW.setPreferredSize(new Dimension(60, 19));
        // Enter in txtLSW calls its handler. The listener on txtLSE below does the same for its
        // own handler.
        txtLSW.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtLSWActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(5, 0, 0, 0);
        jPanel3.add(txtLSW, gridBagConstraints4);

        txtLSE.setMaximumSize(new Dimension(60, 19));
        txtLSE.setMinimumSize(new Dimension(60, 19));
        txtLSE.setPreferredSize(new Dimension(60, 19));
        txtLSE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtLSEActionPerformed(evt);
            }
        });

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(0, 0, 10, 0);
        // The 10-pixel bottom inset makes row 1 the last row of this group, matching the stop
        // row's spacing in the buffer-space group.
        jPanel3.add(txtLSE, gridBagConstraints4);

        jLabel20.setText("%");
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(5, 0, 0, 0);
        jPanel3.add(jLabel20, gridBagConstraints4);

        jLabel22.setText("%");
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(0, 0, 10, 0);
        jPanel3.add(jLabel22, gridBagConstraints4);

        lblWarningL3.setFont(new Font("Dialog", 0, 12));
        lblWarningL3.setHorizontalAlignment(SwingConstants.RIGHT);
        lblWarningL3.setLabelFor(txtLSW);
        lblWarningL3.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelWarning3"))).toString());
        lblWarningL3.setMaximumSize(new Dimension(114, 15));
        lblWarningL3.setMinimumSize(new Dimension(114, 15));
        lblWarningL3.setPreferredSize(new Dimension(114, 15));
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(6, 2, 1, 2);
        jPanel3.add(lblWarningL3, gridBagConstraints4);

        lblEmergencyL3.setFont(new Font("Dialog", 0, 12));
        lblEmergencyL3.setHorizontalAlignment(SwingConstants.RIGHT);
        lblEmergencyL3.setLabelFor(txtLSE);
        lblEmergencyL3.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelEmergency3"))).toString());
        lblEmergencyL3.setMaximumSize(new Dimension(114, 15));
        lblEmergencyL3.setMinimumSize(new Dimension(114, 15));
        lblEmergencyL3.setPreferredSize(new Dimension(114, 15));
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints4.weightx = 1.0;
        // The bottom inset of 10 matches the field and "%" label on this last row.
        gridBagConstraints4.insets = new Insets(1, 2, 10, 2);
        jPanel3.add(lblEmergencyL3, gridBagConstraints4);

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new Insets(2, 5, 2, 5);
        // The local-storage group goes in outer row 3, directly below the buffer-space group.
        add(jPanel3, gridBagConstraints3);

        // This fixed gray holds only until initialize copies the panel background over it.
        lblPanelDescription.setBackground(new Color(204, 204, 204));
        // The text area is read-only and wraps at word boundaries, so it acts as a multi-line
        // heading. Font style 1 below is Font.BOLD.
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new Font("Dialog", 1, 12));
        lblPanelDescription.setForeground(Color.darkGray);
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.panelDescription"))).toString());
        lblPanelDescription.setWrapStyleWord(true);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
        // The description sits in outer row 0, above both groups.
        add(lblPanelDescription, gridBagConstraints3);

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        // weighty 1.0 on the empty filler label in row 4 takes all extra vertical space and pushes
        // the rows above it to the top.
        gridBagConstraints3.weighty = 1.0;
        add(jLabel10, gridBagConstraints3);

    }
    //GEN-END:initComponents
    
    private void txtLSWActionPerformed(ActionEvent evt) {
    }
    
    private void txtLSEActionPerformed(ActionEvent evt) {
    }
    
    private void txtUBWActionPerformed(ActionEvent evt) {
        
    }
    
    public void propertyChanged(String id) {
        super.propertyChanged(id);
    }
    
    // This method is called when this panel is about to
    // transition out of the wizard.
    public void exiting( WizardBeanEvent event ) {        
        // Commit changes to data.
        this.getDiskSpaceCheckParamPanel().setUBWarn(this.txtUBW.getText());
        // Each field's text goes to its setter as typed, including empty or non-numeric text.
        // getDiskSpaceCheckParamPanel is called again for each setter.
        this.getDiskSpaceCheckParamPanel().setUBEmer(this.txtUBE.getText());
        this.getDiskSpaceCheckParamPanel().setUBStop(this.txtUBS.getText());
        this.getDiskSpaceCheckParamPanel().setLSWarn(this.txtLSW.getText());
        this.getDiskSpaceCheckParamPanel().setLSEmer(this.txtLSE.getText());
    }
    
    /**
     * The cast throws ClassCastException if this impl is attached to a panel that is not a
     * DiskSpaceCheckParamPanel, so both initialize and exiting depend on that pairing.
     */
    private DiskSpaceCheckParamPanel getDiskSpaceCheckParamPanel() {
        return (DiskSpaceCheckParamPanel)this.getPanel();
    }
    
    //GEN-BEGIN:variables
    // Variable declarations - do not modify
    private JLabel jLabel10;
    /**
     * Titled group for the buffer-space thresholds, holding three rows for warning, emergency and
     * stop.
     */
    private JPanel jPanel2;
    /**
     * txtUBW, txtUBE and txtUBS hold the buffer-space warning, emergency and stop values, moved as
     * strings to and from the backing panel.
     */
    private JTextField txtUBW;
    private JTextField txtUBE;
    private JTextField txtUBS;
    private JLabel lblWarningL2;
    private JLabel lblEmergencyL2;
    private JLabel lblStopL2;
    /**
     * jLabel17, jLabel18 and jLabel19 are the "%" suffixes for the three buffer-space rows.
     */
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    /**
     * Titled group for the local-storage thresholds, holding two rows.
     */
    private JPanel jPanel3;
    /**
     * txtLSW and txtLSE hold the local-storage warning and emergency values.
     */
    private JTextField txtLSW;
    private JTextField txtLSE;
    private JLabel jLabel20;
    private JLabel jLabel22;
    private JLabel lblWarningL3;
    private JLabel lblEmergencyL3;
    /**
     * A read-only wrapping text area shown in outer row 0 as the panel's description.
     */
    private JTextArea lblPanelDescription;
    // End of variables declaration//GEN-END:variables
    
}
