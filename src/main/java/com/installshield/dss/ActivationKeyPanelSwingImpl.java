/*
 * Swing front end for the activation key panel: a title bar, a wrapped description, a labelled
 * text field holding the key file path, and a Browse button that opens a file chooser for .lic
 * files. initialize builds the components, loads the panel's data and pushes the loaded name into
 * the field through propertyChanged. Browse only rewrites the field, and exiting copies whatever
 * the field holds into the panel's user-specified name for queryExit to validate. strKeyFile
 * mirrors the last value moved between the field and the panel.
 */
package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

public class ActivationKeyPanelSwingImpl extends DefaultSwingWizardPanelImpl implements java.awt.event.ActionListener  {
   /** Initializes the GUI.
   */
   public void initialize( WizardBeanEvent wizEvent){
       super.initialize( wizEvent );
       initComponents();
       MnemonicString mn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ActivationKeyPanel.activationKeyFilename"));
       lblDSKeyData.getAccessibleContext().setAccessibleDescription(mn.toString());
       // The mnemonic is set only when the resource string marks one; otherwise the label gets no
       // shortcut.
       if (mn.isMnemonicSpecified()) {
           lblDSKeyData.setDisplayedMnemonic(mn.getMnemonicChar());
       }

       MnemonicString mn2 = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ActivationKeyPanel.browse"));
       btnBrowseLic.getAccessibleContext().setAccessibleDescription(mn2.toString());
       if (mn2.isMnemonicSpecified()) {
           btnBrowseLic.setMnemonic(mn2.getMnemonicChar());
       }

       // Loads the stored key into the panel; without this the field would start empty.
       getActivationKeyPanel().loadData();

       getContentPane().setLayout(new com.installshield.wizard.awt.ColumnLayout());
       btnBrowseLic.addActionListener(this);

       // Fired directly so the freshly built text field shows the loaded key.
       propertyChanged("DSKeyFileName");
       registerFocusListener(this,this);
   }
   /** This method is called from within the initialize method to
   * initialize the form.
   */
   private void initComponents() {
       btnBrowseLic = new javax.swing.JButton();
       txtDSkeyData = new javax.swing.JTextField();
       lblDSKeyData = new javax.swing.JLabel();
       jLabel3 = new javax.swing.JLabel();
       jLabel1 = new javax.swing.JLabel();
       lblPanelDescription = new javax.swing.JTextArea();

       setLayout(new java.awt.GridBagLayout());

       setMinimumSize(new java.awt.Dimension(214, 141));
       setPreferredSize(new java.awt.Dimension(214, 186));
       btnBrowseLic.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ActivationKeyPanel.browse")).toString());
       GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 5;
       // Anchored EAST so the button sits at the trailing edge of the column instead of
       // stretching.
       gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
       gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
       add(btnBrowseLic, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 4;
       // Horizontal fill stretches the path field to the column width.
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
       gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
       add(txtDSkeyData, gridBagConstraints);

       // Linking the label to the field lets the label's mnemonic move focus into the field.
       lblDSKeyData.setLabelFor(txtDSkeyData);
       lblDSKeyData.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ActivationKeyPanel.activationKeyFilename")).toString());
       lblDSKeyData.setNextFocusableComponent(txtDSkeyData);
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 3;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
       gridBagConstraints.insets = new java.awt.Insets(2, 25, 2, 5);
       add(lblDSKeyData, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 6;
       gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
       // The filler row takes all spare height, which keeps the other rows packed at the top.
       gridBagConstraints.weighty = 1.0;
       add(jLabel3, gridBagConstraints);

       jLabel1.setBackground(new java.awt.Color(0, 102, 153));
       // Style 3 is Font.BOLD plus Font.ITALIC; together with white text on an opaque coloured
       // background it forms the title bar.
       jLabel1.setFont(new java.awt.Font("Dialog", 3, 12));
       jLabel1.setForeground(new java.awt.Color(255, 255, 255));
       jLabel1.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ActivationKeyPanel.panelTitle")).toString());
       jLabel1.setOpaque(true);
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
       gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
       add(jLabel1, gridBagConstraints);

       lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
       // Read-only and unfocusable, the text area acts as a wrapped multi-line label; weightx 1.0
       // below gives the single column the spare width.
       lblPanelDescription.setEditable(false);
       lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
       lblPanelDescription.setLineWrap(true);
       lblPanelDescription.setRows(4);
       lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ActivationKeyPanel.panelDescription")).toString());
       lblPanelDescription.setWrapStyleWord(true);
       lblPanelDescription.setDisabledTextColor(new java.awt.Color(204, 204, 204));
       lblPanelDescription.setFocusable(false);
       lblPanelDescription.setRequestFocusEnabled(false);
       gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 2;
       gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 5);
       add(lblPanelDescription, gridBagConstraints);

   }

   public void propertyChanged( String property ){
       super.propertyChanged(property);
       // Only the DSKeyFileName property refreshes the field; the name must match what
       // ActivationKeyPanel.setKeyFileName fires.
       if(property.equals("DSKeyFileName")) {
           strKeyFile = getActivationKeyPanel().getKeyFileName();
           txtDSkeyData.setText(strKeyFile);
       }
   }
   //-------------------------------------------------
   public void exiting( WizardBeanEvent e) {
       strKeyFile = txtDSkeyData.getText();
       getActivationKeyPanel().setUserSpecifiedDSKeyFileName(strKeyFile);
   }
   //----------------------------------------------
   private ActivationKeyPanel getActivationKeyPanel(){
       return (ActivationKeyPanel)getPanel();
   }
   //--------------------------------------------
   public void focusGained( java.awt.event.FocusEvent e) {
   }

    public void actionPerformed( ActionEvent e ){
        // Only events from the Browse button open the chooser.
        if( e.getSource() == btnBrowseLic )
             DoBrowseLic();
    }
    //---------------------------------------------------------------------
    private void DoBrowseLic(){
            // Builds the path from the chooser's current directory, the separator and the selected
            // file's name; only the text field changes, and the panel sees the value when exiting
            // runs.
            javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
            DSSFileFilter filter = new DSSFileFilter();

            // Only files with the lic extension are offered, under a description read from the
            // client string bundle.
            filter.addExtension("lic");
            filter.setDescription(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("License.File.Filter"));
            chooser.setFileFilter(filter);

            int returnVal = chooser.showOpenDialog(this);
            // Cancelling or closing the dialog leaves the field as it was.
            if(returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {

                File strTmp = new File("");
                String strSeparator = strTmp.separator;

                strTmp = new File("");
                char cSeparator = strTmp.separatorChar;

                // Example: directory / and file k.lic give //k.lic, which the check below trims to
                // /k.lic; directory /opt gives /opt/k.lic unchanged.
                strKeyFile = new StringBuffer().append(chooser.getCurrentDirectory()).
                                    append(strSeparator).
                                    append(chooser.getSelectedFile().getName()).toString();

                // drop a doubled leading separator
                if(strKeyFile.substring(0, 2).compareTo("//") == 0)
                    strKeyFile = strKeyFile.substring(1, strKeyFile.length());

                txtDSkeyData.setText(strKeyFile);
            }
    }
   //--------------------------------------------
   // Variables declaration
    private javax.swing.JButton btnBrowseLic;
    private javax.swing.JTextField txtDSkeyData;
    private javax.swing.JLabel lblDSKeyData;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextArea lblPanelDescription;
   // End of variables declaration
   private String strKeyFile = "";
   private static String TYPE_UNKNOWN = "Type Unknown";
   private static String HIDDEN_FILE  = "Hidden File";
}
