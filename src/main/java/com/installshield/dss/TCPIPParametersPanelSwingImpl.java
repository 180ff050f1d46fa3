/*
 * Builds the Swing view of the TCP/IP port settings: a blue title bar, a wrapped read-only
 * description, and two disabled text fields that show the operating and administration ports.
 * initialize creates the components, loads the panel's data, and only then fills the two fields.
 * After that, propertyChanged keeps each field in step when the matching panel property changes.
 * The fields only display values, so nothing is read back when the panel is left.
 */
package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TCPIPParametersPanelSwingImpl extends DefaultSwingWizardPanelImpl {


  public void initialize(WizardBeanEvent wizardBeanEvent) {
    super.initialize(wizardBeanEvent);
    // Must come before any use of the fields below, since initComponents is what creates them;
    // otherwise those lines would hit null references.
    initComponents();
    // The content pane gets a column layout, while the grid bag set in initComponents governs this
    // panel's own children.
    getContentPane().setLayout(new ColumnLayout());
    // Makes the description area blend into the panel, replacing the gray set in initComponents.
    lblPanelDescription.setBackground(getBackground());

    // Following code need to be placed after all calls to setXxxxx() call
    // and/or initComponents method.

    getTCPIPParametersPanel().loadData();
    // Concatenating with the empty string turns the port value into text for the read-only field.
    txtDSSPort.setText(""+getTCPIPParametersPanel().getDSSPort());
    txtDSOPort.setText(""+getTCPIPParametersPanel().getDSOPort());
  }

  /**
   * Lays out a two-column grid: the title at row 0 and the description at row 2, both spanning two
   * columns; the operating port label and field at row 4; the administration port label and field
   * at row 6; and an empty filler at row 7. Rows 1, 3 and 5 hold nothing, so the grid bag gives
   * them no height.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jLabel3 = new JLabel();
    jLabel5 = new JLabel();
    txtDSSPort = new JTextField();
    txtDSOPort = new JTextField();
    jLabel7 = new JLabel();
    jLabel1 = new JLabel();
    lblPanelDescription = new JTextArea();

    setLayout(new GridBagLayout());

    // Minimum and preferred size are both 450 by 108 pixels.
    setMinimumSize(new Dimension(450, 108));
    setPreferredSize(new Dimension(450, 108));
    jLabel3.setText(new MnemonicString(
    		ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TCPIPParameterspanel.dssOperatingPort")).toString());
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    // The 25-pixel left inset indents each port label beneath the description, which uses a
    // 5-pixel inset.
    gridBagConstraints1.insets = new Insets(5, 25, 5, 5);
    add(jLabel3,gridBagConstraints1);

    jLabel5.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TCPIPParameterspanel.dssAdministrationPort")).toString());
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(5, 25, 5, 5);
    add(jLabel5,gridBagConstraints1);

    txtDSSPort.setBackground(java.awt.Color.lightGray);
    txtDSSPort.setDisabledTextColor(java.awt.Color.black);
    txtDSSPort.setMinimumSize(new Dimension(80, 21));
    txtDSSPort.setPreferredSize(new Dimension(80, 21));
    // Disabled so the port cannot be edited here; the black disabled text color set above keeps
    // the value readable on the light gray background.
    txtDSSPort.setEnabled(false);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    add(txtDSSPort,gridBagConstraints1);

    txtDSOPort.setBackground(java.awt.Color.lightGray);
    txtDSOPort.setDisabledTextColor(java.awt.Color.black);
    txtDSOPort.setMinimumSize(new Dimension(80, 21));
    txtDSOPort.setPreferredSize(new Dimension(80, 21));
    txtDSOPort.setEnabled(false);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    add(txtDSOPort,gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 7;
    // jLabel7 has no text. Its weighty of 1.0 makes it the only row that takes spare vertical
    // space, which pushes the rows above it to the top.
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weighty = 1.0;
    add(jLabel7,gridBagConstraints1);

    jLabel1.setBackground(new java.awt.Color(0, 102, 153));
    // Style 3 is bold plus italic in AWT font styles.
    jLabel1.setFont(new java.awt.Font("Dialog", 3, 12));
    jLabel1.setForeground(new java.awt.Color(255, 255, 255));
    jLabel1.setText(new MnemonicString(
     ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TCPIPParameterspanel.panelTitle")).toString());
    // A JLabel is transparent by default, so without this its blue background would not be
    // painted.
    jLabel1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    // This title is the only component with a nonzero weightx, so spare horizontal width goes to
    // the columns it spans.
    gridBagConstraints1.weightx = 2.0;
    gridBagConstraints1.insets = new Insets(0, 3, 3, 3);
    add(jLabel1,gridBagConstraints1);

    lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
    lblPanelDescription.setEditable(false);
    lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
    lblPanelDescription.setForeground(java.awt.Color.darkGray);
    lblPanelDescription.setLineWrap(true);
    lblPanelDescription.setRows(4);
    lblPanelDescription.setText(new MnemonicString(
     ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TCPIPParameterspanel.panelDescription")).toString());
    lblPanelDescription.setWrapStyleWord(true);
    lblPanelDescription.setDisabledTextColor(java.awt.Color.darkGray);
    // Not editable and disabled, so the description cannot be changed or focused. The dark gray
    // disabled text color set above keeps it from showing as dimmed text.
    lblPanelDescription.setEnabled(false);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
    add(lblPanelDescription,gridBagConstraints1);

  }//GEN-END:initComponents

  /**
   * Only "DSSPort" and "DSOPort" refresh a field; any other name only reaches the superclass. For
   * example, a change to DSOPort rewrites txtDSOPort from getDSOPort, and txtDSSPort is left as it
   * is.
   */
  public void propertyChanged(String property) {
  	super.propertyChanged(property);
    if (property.equals("DSSPort")) {
      txtDSSPort.setText(""+getTCPIPParametersPanel().getDSSPort());
    }
    if (property.equals("DSOPort")) {
      txtDSOPort.setText(""+getTCPIPParametersPanel().getDSOPort());
    }
  }

  /**
   * Left empty: both fields are disabled, so there is no user entry to copy back into the panel.
   */
  public void exiting(WizardBeanEvent wizardBeanEvent) {
  }

//GEN-BEGIN:variables
  private JLabel jLabel1;
  /**
   * A JTextArea despite its name, used for its word wrapping over four rows.
   */
  private JTextArea lblPanelDescription;
  private JLabel jLabel3;
  private JLabel jLabel5;
  private JTextField txtDSSPort;
  private JTextField txtDSOPort;
  private JLabel jLabel7;
//GEN-END:variables

  /**
   * Convenience method to get reference to current panel for this bean.
   * @return TCPIPParametersPanel
   */

  private TCPIPParametersPanel getTCPIPParametersPanel() {
    // Same cast as in the console implementation; any other panel type throws ClassCastException.
    return(TCPIPParametersPanel)getPanel();
  }
}
