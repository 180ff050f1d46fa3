/*
 * Swing front end for ActivationKeyPanel: a titled form with a read-only description, a labelled
 * text field for the activation key file and a Browse button that opens a file chooser. On
 * initialize it builds the widgets, attaches accessibility mnemonics, loads the license name into
 * the panel and fires a property change that copies that name into the text field. On exiting, the
 * field text is handed back as the user-specified name, and the panel's queryExit then saves it.
 * strKeyFile is a scratch copy shared by propertyChanged, exiting and the browse handler.
 */
package com.installshield.dsb;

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
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ActivationKeyPanelSwingImpl extends DefaultSwingWizardPanelImpl
    implements ActionListener{

    // temporary storage of properties from panel
    private String strKeyFile="";

    private static String TYPE_UNKNOWN= "Type Unknown";
    private static String HIDDEN_FILE= "Hidden File";

    // UI comtrols
    private JButton btnBrowseLic;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel lblDSKeyData;
    private JTextArea lblPanelDescription;
    private JTextField txtDSkeyData;

    /**
     * Order matters. initComponents must create the widgets before mnemonics are attached, and
     * loadData must run before the propertyChanged call below, which reads the loaded name into
     * the text field.
     */
    public void initialize( WizardBeanEvent evt ){
        super.initialize( evt );
        initComponents();

        // ACCESSIBILITY
        MnemonicString mn;


        // MnemonicString splits a resource string into display text (toString) and an optional
        // mnemonic character. Because of setLabelFor, the label's mnemonic moves focus to the text
        // field.
        mn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.activationKeyFilename"));
        lblDSKeyData.getAccessibleContext().setAccessibleDescription(mn.toString());
        if (mn.isMnemonicSpecified())
            lblDSKeyData.setDisplayedMnemonic(mn.getMnemonicChar());

        mn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.browse"));
        btnBrowseLic.getAccessibleContext().setAccessibleDescription(mn.toString());
        if (mn.isMnemonicSpecified())
            btnBrowseLic.setMnemonic(mn.getMnemonicChar());



        getActivationKeyPanel().loadData();
        // initialize the panel with properties from the bean

        getContentPane().setLayout(new ColumnLayout());

        // The panel itself handles the Browse click in actionPerformed.
        btnBrowseLic.addActionListener(this);

        // Fills the text field from the key file name just loaded, using the same handler that a
        // DSKeyFileName change goes through.
        propertyChanged("DSKeyFileName");
        registerFocusListener(this,this);
    }

    /**
     * Lays out a single GridBag column whose gridy values set the top-to-bottom order: title 0,
     * description 2, label 3, text field 4, Browse button 5. An empty label at row 6 has weighty
     * 1.0, so it absorbs leftover height and keeps the rows above packed at the top.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        btnBrowseLic = new JButton();
        txtDSkeyData = new JTextField();
        lblDSKeyData = new JLabel();
        jLabel3 = new JLabel();
        jLabel1 = new JLabel();
        lblPanelDescription = new JTextArea();

        setLayout(new GridBagLayout());

        // Minimum size is 214x141 pixels and preferred size is 214x186; the layout may still give
        // the panel more room.
        setMinimumSize(new Dimension(214, 141));
        setPreferredSize(new Dimension(214, 186));
        MnemonicString m = new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.browse") );
        btnBrowseLic.setText(m.toString());

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        // EAST pins the button to the right edge of its cell. The left inset of 25 indents the
        // button, field and label relative to the description, which uses 5.
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 25, 2, 5);
        add(btnBrowseLic, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 25, 2, 5);
        add(txtDSkeyData, gridBagConstraints1);

        lblDSKeyData.setLabelFor(txtDSkeyData);
        m = new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.activationKeyFilename") );
        lblDSKeyData.setText(m.toString());
        lblDSKeyData.setNextFocusableComponent(txtDSkeyData);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 25, 2, 5);
        add(lblDSKeyData, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weighty = 1.0;
        add(jLabel3, gridBagConstraints1);

        jLabel1.setBackground(new Color(0, 102, 153));
        // Font style 3 is bold plus italic (Font.BOLD 1 | Font.ITALIC 2); the description below
        // uses 1, plain bold.
        jLabel1.setFont(new Font("Dialog", 3, 12));
        jLabel1.setForeground(new Color(255, 255, 255));
        m = new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.panelTitle") );
        jLabel1.setText(m.toString());
        // A JLabel paints its background colour only when opaque, so the title bar needs this
        // line.
        jLabel1.setOpaque(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 3);
        add(jLabel1, gridBagConstraints1);

        // A non-editable, unfocusable JTextArea acts as a multi-line label that wraps at word
        // boundaries within four rows.
        lblPanelDescription.setBackground(new Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new Font("Dialog", 1, 12));
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(4);
        m = new MnemonicString( ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings").getString("ActivationKeyPanel.panelDescription") );
        lblPanelDescription.setText(m.toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(new Color(204, 204, 204));
        lblPanelDescription.setFocusable(false);
        lblPanelDescription.setRequestFocusEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on this row lets the column widen with the panel; the HORIZONTAL fill on
        // other rows makes them follow that width.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 1, 5);
        add(lblPanelDescription, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Only DSKeyFileName is handled. The panel's current key file name is copied into the scratch
     * field and the text field, overwriting anything the user typed.
     */
    public void propertyChanged(String property){
        super.propertyChanged(property);

        if(property.equals("DSKeyFileName")){
	   strKeyFile=getActivationKeyPanel().getKeyFileName();
	    txtDSkeyData.setText(strKeyFile);
        }
    }

    /**
     * Whatever the text field holds, typed or picked with Browse, becomes the panel's
     * user-specified name. queryExit then copies it into the key file name and refuses to leave
     * the panel if it is blank.
     */
    public void exiting(WizardBeanEvent evt){
        strKeyFile=txtDSkeyData.getText();
        getActivationKeyPanel().setUserSpecifiedDSKeyFileName(strKeyFile);
    }

    private ActivationKeyPanel getActivationKeyPanel(){
	return (ActivationKeyPanel)getPanel();
    }


    public void focusGained( FocusEvent evt )
    {
    }

    /**
     * The source check ensures only the Browse button opens the chooser.
     */
    public void actionPerformed(ActionEvent ae){

        if(ae.getSource()==btnBrowseLic){
            DoBrowseLic();
        }
    }

    /**
     * Builds the path from the chooser's current directory, the platform separator and the chosen
     * file's name. For example, /home/u and key.lic give /home/u/key.lic. The text field changes
     * only when the user approves the dialog; cancelling leaves it as it was.
     */
    private void DoBrowseLic(){
        // create FileChooser
        JFileChooser chooser  = new JFileChooser();
        DSSFileFilter filter  = new DSSFileFilter();
        // The filter is given the lic extension; its description comes from the DS-Client string
        // bundle rather than the billing one.
        filter.addExtension( "lic" );
        filter.setDescription( ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("License.File.Filter"));
        chooser.setFileFilter(filter);

        // show the FileChooser
        int returnVal = chooser.showOpenDialog(this);

        // process the results
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            File f  = new File("");
            String strSeparator = File.separator; // for windows it will be "\" for Unix it will be "/"
            File f1=new File("");
            char cSeparator= f1.separatorChar;
            strKeyFile = new StringBuffer().append(chooser.getCurrentDirectory()).append(strSeparator).append(chooser.getSelectedFile().getName()).toString();

            // collapse a doubled leading slash, e.g. when the current directory is the root
            if(strKeyFile.substring(0,2).compareTo("//")==0)
                strKeyFile=strKeyFile.substring(1, strKeyFile.length());

        // Only the text field changes here; the panel receives the new path later, in exiting.
        txtDSkeyData.setText(strKeyFile);

        }
    }


}
