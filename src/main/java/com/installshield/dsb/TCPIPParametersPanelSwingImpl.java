/*
 * Builds the Swing view of the TCP/IP panel. initComponents lays out a title, a wrapping
 * description and two read-only port fields on a grid, and initialize then loads the panel bean's
 * data and fills the fields. Afterwards propertyChanged refreshes a field whenever the bean
 * reports a change to either port. Nothing flows back to the bean, since the fields are disabled
 * and exiting does nothing.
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
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TCPIPParametersPanelSwingImpl extends DefaultSwingWizardPanelImpl {

    public void initialize (WizardBeanEvent evt) {
        super.initialize (evt);
        // Must run before the lines below, which use lblPanelDescription and the text fields it
        // creates; they are null until then.
        initComponents();

        getContentPane().setLayout(new ColumnLayout());
        // Replaces the grey set in initComponents so the description takes on the panel's own
        // background.
        lblPanelDescription.setBackground(getBackground()); 

        //ensure that the panel's property values are loaded from here
        TCPIPParametersPanel tcpipPanel = getTCPIPParametersPanel();
        // Loads the bean's values first so that the port getters below return the loaded data.
        tcpipPanel.loadData();        
        // Appending to an empty string turns the port value into text whatever type the getter
        // returns, so 4404 becomes "4404".
        txtDSSPort.setText(new StringBuffer().append("").append(tcpipPanel.getDSSPort()).toString());
        txtDSOPort.setText(new StringBuffer().append("").append(tcpipPanel.getDSOPort()).toString());
    } 

    /**
     * Left empty because the port fields cannot be edited, so there is no user input to copy back
     * to the bean.
     */
    public void exiting (WizardBeanEvent evt) {}
        
    private void initComponents() {

        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        txtDSSPort = new JTextField();
        txtDSOPort = new JTextField();
        jLabel7 = new JLabel();
        jLabel1 = new JLabel();
        lblPanelDescription = new JTextArea();

        // Grid rows used: 0 is the title, 2 the description, 4 and 6 the two ports, 7 a filler.
        // Rows 1, 3 and 5 hold nothing and collapse to zero height, so the spacing comes from the
        // insets alone.
        setLayout(new GridBagLayout());

        setMinimumSize(new Dimension(450, 108));
        setPreferredSize(new Dimension(450, 108));
        jLabel3.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString( "TCPIPParameterspanel.dssOperatingPort" ) ).toString());
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // The 25-pixel left inset indents the port labels relative to the title and description,
        // which use left insets of 3 and 5.
        gridBagConstraints1.insets = new Insets(5, 25, 5, 5);
        this.add(jLabel3, gridBagConstraints1);

        jLabel5.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString( "TCPIPParameterspanel.dssAdministrationPort" ) ).toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 25, 5, 5);
        this.add(jLabel5, gridBagConstraints1);

        // Disabling makes the field read-only; the black disabled text colour keeps the value
        // legible on the light grey background instead of greyed out.
        txtDSSPort.setBackground(Color.lightGray);
        txtDSSPort.setDisabledTextColor(Color.black);
        txtDSSPort.setMinimumSize(new Dimension(80, 21));
        txtDSSPort.setPreferredSize(new Dimension(80, 21));
        txtDSSPort.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        this.add(txtDSSPort, gridBagConstraints1);

        txtDSOPort.setBackground(Color.lightGray);
        txtDSOPort.setDisabledTextColor(Color.black);
        txtDSOPort.setMinimumSize(new Dimension(80, 21));
        txtDSOPort.setPreferredSize(new Dimension(80, 21));
        txtDSOPort.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        this.add(txtDSOPort, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // jLabel7 has no text; as the only component with vertical weight it absorbs all extra
        // height, so the rows above stay packed at the top.
        gridBagConstraints1.weighty = 1.0;
        this.add(jLabel7, gridBagConstraints1);

        jLabel1.setBackground(new Color(0, 102, 153));
        jLabel1.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString( "TCPIPParameterspanel.panelTitle" ) ).toString());
        jLabel1.setOpaque(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // This is the only non-zero weightx on the grid, so the grid stretches across the panel's
        // width; with no horizontal weight it would sit centred.
        gridBagConstraints1.weightx = 2.0;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 3);
        this.add(jLabel1, gridBagConstraints1);

        // A non-editable, disabled JTextArea serves as a multi-line label that wraps at word
        // boundaries over four rows. Its dark grey disabled colour matches the foreground, so
        // disabling it does not change how it looks.
        lblPanelDescription.setBackground(new Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new Font("Dialog", Font.BOLD, 12));
        lblPanelDescription.setForeground(Color.darkGray);
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(4);
        lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString( "TCPIPParameterspanel.panelDescription" ) ).toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(Color.darkGray);
        lblPanelDescription.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
        this.add(lblPanelDescription, gridBagConstraints1);

    }

    //if a property of the panel changes, propagate the value to this impl
    public void propertyChanged(String name) 
    {
        // The base class handles the change first; the two checks below then refresh only the
        // field that matches.
        super.propertyChanged(name);

        // The name must exactly match the property name the bean reports; any other name leaves
        // both fields unchanged.
        if (name.equals("DSSPort"))
        {
            txtDSSPort.setText(new StringBuffer().append("").append(getTCPIPParametersPanel().getDSSPort()).toString());
        }
        if (name.equals("DSOPort"))
        {
            txtDSOPort.setText(new StringBuffer().append("").append(getTCPIPParametersPanel().getDSOPort()).toString());
        }
    }
    
    //get the bean for this panel
    private TCPIPParametersPanel getTCPIPParametersPanel()
    {
        // Throws ClassCastException if this impl is bound to a different type of panel bean.
        return (TCPIPParametersPanel)getPanel();
    }
    
    /**
     * These fields are created in initComponents, so a port change passed to propertyChanged
     * relies on initialize having run first.
     */
    private javax.swing.JTextField txtDSSPort;
    private javax.swing.JTextField txtDSOPort;
    private javax.swing.JTextArea lblPanelDescription;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;

}
