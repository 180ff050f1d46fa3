/*
 * Swing renderer for SetLanguagePanel: a label above a combo box that lists English then German.
 * initialize fills the combo and shows the panel's current label, picking one from the default
 * locale when none is set. exiting writes the combo's selection back to the panel, which turns it
 * into a Locale in queryExit.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SetLanguagePanelSwingImpl extends DefaultSwingWizardPanelImpl {
    private JComboBox jComboBox1;
    private JPanel jPanel1;
    private JLabel labelLanguage;
    public SetLanguagePanelSwingImpl() {
        initComponents();

    }
    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        // Labels must be loaded before they are added, or the combo would hold two empty strings.
        getSetLanguagePanel().loadData();
        jComboBox1.addItem(getSetLanguagePanel().ENGLISH);  
        jComboBox1.addItem(getSetLanguagePanel().GERMAN); 
        // Only an unset language falls back to the locale, so a choice made earlier, for example
        // by a language condition, is kept; only de maps to German.
        if (getSetLanguagePanel().getLanguage().equals("")) {
            DebugPrinter.print("now we check the default locale");
            String s;
            if (java.util.Locale.getDefault().getLanguage().equals("de"))
                s = getSetLanguagePanel().GERMAN;
            else
                s = getSetLanguagePanel().ENGLISH ;  
            DebugPrinter.print("s = " + s);
            getSetLanguagePanel().setLanguage(s);
        } 
        // The panel stores the same label strings that were added above, so the selected item
        // matches by equals.
        jComboBox1.setSelectedItem(getSetLanguagePanel().getLanguage());  
        // Takes the keyboard mnemonic from the same bundle text used for the label.
        labelLanguage.setDisplayedMnemonic((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Locale.setlanguage.titile"))).getMnemonicChar());
        DebugPrinter.print("end of the initialize"); 
                                  
    }    
    /**
     * Stores the label as displayed; SetLanguagePanel compares it with GERMAN to set the locale.
     */
    public void exiting(WizardBeanEvent event) {
        getSetLanguagePanel().setLanguage((String)jComboBox1.getSelectedItem());  
    } 
    private SetLanguagePanel getSetLanguagePanel() {
        return (SetLanguagePanel) getPanel();
    }
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        labelLanguage = new JLabel();
        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox();

        setLayout(new GridBagLayout());

        // Links the label to the combo, so the label's mnemonic moves focus to the combo.
        labelLanguage.setLabelFor(jComboBox1);
        labelLanguage.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Locale.setlanguage.titile")).toString());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(labelLanguage, gridBagConstraints);

        jComboBox1.setFocusCycleRoot(true);

        // Wrapping the combo in a JPanel, which uses FlowLayout by default, keeps it at its
        // preferred width instead of stretching it across the cell.
        jPanel1.add(jComboBox1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        // Row 1 takes all spare vertical space, which keeps the label at the top.
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);

    }//GEN-END:initComponents

}
