/*
 * Swing view of the BakDirectoryPanel bean that shows the backup root directory and lets the user
 * pick a new one through a directory chooser. initialize builds the widgets, loads the bean's
 * data, copies the bean's backup root into strBakDir and, when the bean reports a fixed directory,
 * disables the Browse button as well. The Browse handler sets strBakDir to the chosen folder plus
 * a root subfolder. propertyChanged refreshes only the text field when the bean fires BackupRoot.
 * exiting writes strBakDir back to the bean, so strBakDir, not the field text, is the value the
 * bean finally receives.
 */
package com.installshield.dss;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

/**
 * Implementation of BakDirectoryPanel.
 */
public class BakDirectoryPanelSwingImpl extends DefaultSwingWizardPanelImpl
    implements ActionListener {
    /**
     * Working copy of the backup root: initialize replaces this default with the bean's value,
     * Browse may change it, and exiting hands it back to the bean.
     */
    private String strBakDir = "/bak/";

    /**
     * Called by the wizard framework to initialize the panel on the GUI. This is
     * specific to the GUI console.
     *
     * @param evt
     *            com.installshield.wizard.WizardBeanEvent
     */
    public void initialize(WizardBeanEvent evt) {
        super.initialize(evt);

        // initComponents has to run first because it creates every widget used below; touching
        // them earlier would throw NullPointerException.
        initComponents();
        getBakDirectoryPanel().loadData();

        MnemonicString lblTxt = new MnemonicString(ResourceBundle.getBundle(
                                                           "com/asigra/dssystem/i18n/DSSystemStrings").
                                                   getString("BakDirectoryPanel.storageLocation"));
        lblStorageLocation.getAccessibleContext().setAccessibleDescription(lblTxt.toString());
        // The mnemonic is set only when the resource text marks one, while the accessible
        // description is set either way.
        if (lblTxt.isMnemonicSpecified()) {
            lblStorageLocation.setDisplayedMnemonic(lblTxt.getMnemonicChar());
        }

        MnemonicString lblTxtBrowse = new MnemonicString(ResourceBundle.getBundle(
                                                                 "com/asigra/dssystem/i18n/DSSystemStrings").
                                                         getString("BakDirectoryPanel.browse"));
        btnBrowse.getAccessibleContext().setAccessibleDescription(lblTxtBrowse.toString());
        if (lblTxtBrowse.isMnemonicSpecified()) {
            btnBrowse.setMnemonic(lblTxtBrowse.getMnemonicChar());
        }

        getContentPane().setLayout(new ColumnLayout());

        btnBrowse.addActionListener(this);

        strBakDir = getBakDirectoryPanel().getBackupRoot();

        // A fixed backup directory cannot be changed by the user
        if (getBakDirectoryPanel().getBakDirectory()) {
            txtBakDirectory.setText(strBakDir);
            txtBakDirectory.setEnabled(false);
            btnBrowse.setEnabled(false);
        }
        else {
            // In both branches the field stays disabled, as initComponents left it, so it only
            // displays the path; when the directory is not fixed, the user changes it only through
            // Browse.
            txtBakDirectory.setText(strBakDir);
        }

        registerFocusListener(this, this);
    }

    /**
     * Creates the panel's components and lays them out.
     */
    private void initComponents() {
        // The widgets go on a two-column GridBagLayout: title in row 0, description in row 3,
        // label in row 4, field in row 5, Browse in row 6 and an empty filler in row 9.
        // GridBagLayout gives empty rows no height, so the gaps between gridy values only fix the
        // order.
        lblStorageLocation = new javax.swing.JLabel();
        txtBakDirectory = new javax.swing.JTextField();
        btnBrowse = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblPanelDescription = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        lblStorageLocation.setLabelFor(txtBakDirectory);
        MnemonicString lblTxt = new MnemonicString(ResourceBundle.getBundle(
                                                           "com/asigra/dssystem/i18n/DSSystemStrings").
                                                   getString("BakDirectoryPanel.storageLocation"));
        lblStorageLocation.setText(lblTxt.toString());
        lblStorageLocation.setNextFocusableComponent(txtBakDirectory);
        java.awt.GridBagConstraints constraintsLblStorageLocation = new java.awt.
                GridBagConstraints();
        constraintsLblStorageLocation.gridx = 0;
        constraintsLblStorageLocation.gridy = 4;
        constraintsLblStorageLocation.anchor = java.awt.GridBagConstraints.WEST;
        constraintsLblStorageLocation.insets = new java.awt.Insets(5, 25, 3, 0);
        add(lblStorageLocation, constraintsLblStorageLocation);

        // Black disabled text keeps the path readable on the gray background, because the field is
        // disabled from the start and is only written by code.
        txtBakDirectory.setBackground(java.awt.Color.lightGray);
        txtBakDirectory.setDisabledTextColor(java.awt.Color.black);
        txtBakDirectory.setEnabled(false);
        java.awt.GridBagConstraints constraintsTxtBakDirectory = new java.awt.
                GridBagConstraints();
        constraintsTxtBakDirectory.gridx = 0;
        constraintsTxtBakDirectory.gridy = 5;
        // Spanning both columns with horizontal fill stretches the field under the label and the
        // Browse button.
        constraintsTxtBakDirectory.gridwidth = 2;
        constraintsTxtBakDirectory.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsTxtBakDirectory.anchor = java.awt.GridBagConstraints.WEST;
        constraintsTxtBakDirectory.insets = new java.awt.Insets(3, 25, 5, 5);
        add(txtBakDirectory, constraintsTxtBakDirectory);

        MnemonicString lblTxtBrowse = new MnemonicString(ResourceBundle.getBundle(
                                                                 "com/asigra/dssystem/i18n/DSSystemStrings").
                                                         getString("BakDirectoryPanel.browse"));
        btnBrowse.setText(lblTxtBrowse.toString());
        java.awt.GridBagConstraints constraintsBtnBrowse = new java.awt.
                GridBagConstraints();
        constraintsBtnBrowse.gridx = 1;
        constraintsBtnBrowse.gridy = 6;
        // Column 1 anchored EAST puts Browse at the right edge, below the end of the field.
        constraintsBtnBrowse.anchor = java.awt.GridBagConstraints.EAST;
        constraintsBtnBrowse.insets = new java.awt.Insets(5, 5, 5, 5);
        add(btnBrowse, constraintsBtnBrowse);

        jLabel4.setDisplayedMnemonic('d');
        java.awt.GridBagConstraints constraintsJLabel4 = new java.awt.
                GridBagConstraints();
        constraintsJLabel4.gridx = 0;
        constraintsJLabel4.gridy = 9;
        constraintsJLabel4.gridwidth = 2;
        constraintsJLabel4.fill = java.awt.GridBagConstraints.BOTH;
        // The filler has no text, and its weights of 1.0 take all spare width and height, which
        // keeps the other rows packed at the top.
        constraintsJLabel4.weightx = 1.0;
        constraintsJLabel4.weighty = 1.0;
        add(jLabel4, constraintsJLabel4);

        jLabel2.setBackground(new java.awt.Color(0, 102, 153));
        // Style 3 is Font.BOLD plus Font.ITALIC.
        jLabel2.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        MnemonicString jlblTxt = new MnemonicString(ResourceBundle.getBundle(
                                                            "com/asigra/dssystem/i18n/DSSystemStrings").
                                                    getString("BakDirectoryPanel.panelTitle"));
        jLabel2.setText(jlblTxt.toString());
        // A JLabel is transparent by default, so without this the background color set above would
        // not be painted.
        jLabel2.setOpaque(true);
        java.awt.GridBagConstraints constraintsJLabel2 = new java.awt.
                GridBagConstraints();
        constraintsJLabel2.gridx = 0;
        constraintsJLabel2.gridy = 0;
        constraintsJLabel2.gridwidth = 2;
        constraintsJLabel2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsJLabel2.anchor = java.awt.GridBagConstraints.WEST;
        constraintsJLabel2.weightx = 1.0;
        constraintsJLabel2.insets = new java.awt.Insets(0, 3, 3, 3);
        add(jLabel2, constraintsJLabel2);

        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        // Style 1 is Font.BOLD.
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(4);
        MnemonicString lblpanelDescripTxt = new MnemonicString(ResourceBundle.
                getBundle("com/asigra/dssystem/i18n/DSSystemStrings").
                getString("BakDirectoryPanel.panelDescription"));
        lblPanelDescription.setText(lblpanelDescripTxt.toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(new java.awt.Color(204, 204, 204));
        // The read-only description is kept out of the focus cycle, so tabbing moves only between
        // the input controls.
        lblPanelDescription.setFocusable(false);
        lblPanelDescription.setRequestFocusEnabled(false);
        java.awt.GridBagConstraints constraintsLblPanelDescription = new java.
                awt.GridBagConstraints();
        constraintsLblPanelDescription.gridx = 0;
        constraintsLblPanelDescription.gridy = 3;
        constraintsLblPanelDescription.gridwidth = 2;
        constraintsLblPanelDescription.fill = java.awt.GridBagConstraints.
                HORIZONTAL;
        constraintsLblPanelDescription.anchor = java.awt.GridBagConstraints.
                NORTHWEST;
        constraintsLblPanelDescription.insets = new java.awt.Insets(5, 5, 13, 5);
        add(lblPanelDescription, constraintsLblPanelDescription);
    }

    private javax.swing.JLabel lblStorageLocation;
    private javax.swing.JTextField txtBakDirectory;
    private javax.swing.JButton btnBrowse;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextArea lblPanelDescription;

    /**
     * All bean implementation classes wishing to be notified of property
     * changes should call this method. Overloads the panel's implementation for
     * propertyChanged(). This implementation updates the backup directory text
     * when the property "BackupRoot" is fired.
     */
    public void propertyChanged(String name) {
        // The superclass handling runs first, and the BackupRoot case is then added on top of it.
        super.propertyChanged(name);

        if (name.equals("BackupRoot") == true) {
            // Only the displayed text is refreshed here, and strBakDir keeps its value. Appending
            // "" turns a null root into the text null.
            txtBakDirectory.setText(getBakDirectoryPanel().getBackupRoot() + "");
        }
    }

    private BakDirectoryPanel getBakDirectoryPanel() {
        // The cast throws ClassCastException if the framework pairs this view with a bean of
        // another type.
        return (BakDirectoryPanel) getPanel();
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        JFileChooser fc;
        // A blank strBakDir opens the chooser at its default directory. Otherwise the chooser
        // starts at the stored path and steps up one level. When that path exists, a path built
        // below such as /data/backup/root/ lands on /data/backup, the folder the user picked.
        if (strBakDir.trim().length() > 0) {
            fc = new JFileChooser(strBakDir);
            fc.changeToParentDirectory();
        }
        else {
            fc = new JFileChooser();
        }
        // Only folders can be chosen, because the result is used as a parent directory.
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int returnVal = fc.showOpenDialog(this);
        // Cancelling leaves both strBakDir and the field unchanged.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String strSeparator = File.separator;
            char cSeparator = File.separatorChar;

            strBakDir = fc.getSelectedFile().getPath();
            DebugPrinter.print("strBakDir= " + strBakDir);
            // A separator is added only when missing, so every result ends in root plus a
            // separator: choosing /data/backup gives /data/backup/root/, and choosing / gives
            // /root/.
            if ((strBakDir.length() > 0) && (strBakDir.charAt(strBakDir.length() - 1) != cSeparator)) {
                strBakDir = strBakDir + strSeparator;
            }
            strBakDir = strBakDir + "root" + strSeparator;
            txtBakDirectory.setText(strBakDir);
        }
    }

    public void exiting(WizardBeanEvent evt) {
        // Notification is off only while the root is written and is switched back on at once, so
        // later property changes still reach this view.
        getBakDirectoryPanel().setPropertyNotification(false);
        getBakDirectoryPanel().setBackupRoot(strBakDir);
        getBakDirectoryPanel().setPropertyNotification(true);
    }
}
