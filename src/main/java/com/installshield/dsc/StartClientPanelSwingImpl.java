/*
 * Builds the Swing version of the closing setup panel: a title, a description, checkboxes for
 * starting the client and the user program, and a closing note. initialize creates the components,
 * sets each checkbox's visibility and preselection from the installed state, and picks the
 * description text. exiting copies the checkbox states onto the StartClientPanel, then saves and
 * starts. During a patch the installed state comes from ProductBeanCondition, and otherwise it
 * comes from the panel; only the non-patch path disables the wizard's Back button.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Swing panel shown at the end of setup that offers
 * to start DS-Client and/or DS-User if they are installed.
 */

public class StartClientPanelSwingImpl
    extends DefaultSwingWizardPanelImpl
    implements ActionListener
{
  /**
   * Empty filler in the last grid row. Its weights take all the spare space, so the other rows
   * stay packed at the top.
   */
  private JPanel jPanel1;

  private JCheckBox jchkClient;
  private JCheckBox jchkuser;
  /**
   * Description whose text setLabelMsg replaces according to what is installed.
   */
  private JTextArea lblPanelDescription;
  /**
   * Closing note shown below the checkboxes.
   */
  private JTextArea lblPanelDescription1;
  /**
   * Title text in the top grid row.
   */
  private JTextArea lblPanelDescription2;

  public StartClientPanelSwingImpl()
  {

  }

  /**
   * Each later test overwrites the earlier text, so the last matching case wins: client only gives
   * panelDescription, user only gives panelDescription2, and both give panelDescription3. With
   * neither installed, the text set in initComponents stays.
   */
  private void setLabelMsg(boolean isClientInstalled,boolean isUserInstalled){
      if (isClientInstalled) {
          this.lblPanelDescription.setText(new com.installshield.util.MnemonicString(ResourceBundle.getBundle(
              "com/asigra/dsclient/i18n/DSClientStrings").getString(
              "StartClientPanel.panelDescription")).toString());
      }

      if (isUserInstalled) {
          this.lblPanelDescription.setText(new com.installshield.util.MnemonicString(ResourceBundle.getBundle(
              "com/asigra/dsclient/i18n/DSClientStrings").getString(
              "StartClientPanel.panelDescription2")).toString());

      }
      if (isClientInstalled&&isUserInstalled) {
          this.lblPanelDescription.setText(new com.installshield.util.MnemonicString(ResourceBundle.getBundle(
              "com/asigra/dsclient/i18n/DSClientStrings").getString(
              "StartClientPanel.panelDescription3")).toString());

      }

      // Replaces the content pane's layout on every call, whatever the flags are.
      getContentPane().setLayout(new ColumnLayout());

  }
  private void setInitCheckBoxStat(boolean isClientInstalled,boolean isUserInstalled){
      //if a component isn't installed on the current system, don't show its check box.
      if (isClientInstalled) {
          // For an installed component, the checkbox starts from the panel's current start flag
          // rather than from a fixed default.
          jchkClient.setSelected(getFinishSetupPanel().isStartClient());
      }
      else {
          jchkClient.setSelected(false);
          // Hidden checkboxes are also unselected, so exiting writes false for a component that is
          // not installed.
          jchkClient.setVisible(false);
      }

      if (isUserInstalled) {
          jchkuser.setSelected(getFinishSetupPanel().isStartUser());
      }
      else {
          jchkuser.setSelected(false);
          jchkuser.setVisible(false);
      }
  }



  /**
   * initComponents must run before any field is touched here, because the components are only
   * created there; the helpers below would throw NullPointerException otherwise.
   */
  public void initialize(WizardBeanEvent event)
  {
    super.initialize(event);
    initComponents();
    // Overrides the grey set in initComponents so these two text areas blend with the panel. The
    // title area keeps its own default background.
    lblPanelDescription.setBackground(this.getBackground());
    lblPanelDescription1.setBackground(this.getBackground());

    //set accessible description and Mnemonic

    //1, start ds-user
    MnemonicString startDSUMn = new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.startDSUser"));
    jchkuser.getAccessibleContext().setAccessibleDescription(startDSUMn.toString());
    // The mnemonic is set only when the resource string marks one; the accessible description uses
    // the display text.
    if (startDSUMn.isMnemonicSpecified())
        jchkuser.setMnemonic(startDSUMn.getMnemonicChar());

    //2, start ds-client
    MnemonicString startDSCMn = new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString(
        "StartClientPanel.startDSClient"));
    jchkClient.getAccessibleContext().setAccessibleDescription(startDSCMn.toString());
    if (startDSCMn.isMnemonicSpecified())
        jchkClient.setMnemonic(startDSCMn.getMnemonicChar());

    boolean isPatch = ProductBeanCondition.isPatch();
    // Patch runs read the installed state from ProductBeanCondition and return early, which leaves
    // the Back button enabled.
    if (isPatch) {
        DebugPrinter.print(" patch --- start panel");
        setInitCheckBoxStat(ProductBeanCondition.isClientInstalled(),ProductBeanCondition.isUserInstalled());
        setLabelMsg(ProductBeanCondition.isClientInstalled(),ProductBeanCondition.isUserInstalled());
        return;
    }
    setInitCheckBoxStat(getFinishSetupPanel().isClientInstalled(),getFinishSetupPanel().isUserInstalled());
    setLabelMsg(getFinishSetupPanel().isClientInstalled(),getFinishSetupPanel().isUserInstalled());

    // Assumes the wizard runs with the Swing UI; any other UI type would fail this cast.
    SwingWizardUI WizardUI= (SwingWizardUI) this.getPanel().getWizard().getUI();
    WizardUI.getNavigationController().back().setEnabled(false);
  }



  /**
   * Lays out a single column with GridBagLayout, with rows by gridy: 0 title, 1 description, 2
   * user checkbox, 3 client checkbox, 4 closing note, 5 filler. Components are added out of row
   * order, and only gridy decides where they appear.
   */
  private void initComponents()
  {
    lblPanelDescription = new JTextArea();
    jchkClient = new JCheckBox();
    jchkuser = new JCheckBox();
    jPanel1 = new JPanel();
    lblPanelDescription1 = new JTextArea();
    lblPanelDescription2 = new JTextArea();
    setLayout(new GridBagLayout());

    // Minimum, maximum and preferred sizes are all fixed at 358 by 71 pixels.
    setMaximumSize(new Dimension(358, 71));
    setMinimumSize(new Dimension(358, 71));
    setPreferredSize(new Dimension(358, 71));
    lblPanelDescription.setBackground(new Color(204, 204, 204));
    lblPanelDescription.setEditable(false);
    // Font style 1 is bold and 0 is plain, matching Font.BOLD and Font.PLAIN.
    lblPanelDescription.setFont(new Font("Dialog", 1, 12));
    lblPanelDescription.setForeground(Color.darkGray);

    lblPanelDescription.setLineWrap(true);
    lblPanelDescription.setRows(3);
    // Default text; setLabelMsg replaces it when either component is installed.
    lblPanelDescription.setText(new com.installshield.util.MnemonicString(
        ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
        "StartClientPanel.panelDescription")).toString());
    lblPanelDescription.setWrapStyleWord(true);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // Insets are top, left, bottom, right, so the 20 pixels below separate the description from
    // the checkboxes.
    gridBagConstraints.insets = new Insets(3, 5, 20, 5);
    add(lblPanelDescription, gridBagConstraints);

    jchkClient.setFont(new Font("Dialog", 0, 12));
    jchkClient.setText(new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.startDSClient")).toString());
    jchkClient.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent evt)
      {
        jchkClientStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // The 26-pixel left inset indents the checkboxes under the description.
    gridBagConstraints.insets = new Insets(0, 26, 0, 0);
    add(jchkClient, gridBagConstraints);


    jchkuser.setFont(new Font("Dialog", 0, 12));
    jchkuser.setText(new MnemonicString(ResourceBundle.getBundle(
        "com/asigra/dsclient/i18n/DSClientStrings").getString("StartClientPanel.startDSUser")).toString());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 26, 0, 0);
    add(jchkuser, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // With both weights at 1.0, this filler is the only component that grows, absorbing extra
    // width and height.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add(jPanel1, gridBagConstraints);

    lblPanelDescription1.setBackground(new Color(204, 204, 204));
    lblPanelDescription1.setEditable(false);
    lblPanelDescription1.setFont(new Font("Dialog", 1, 12));
    lblPanelDescription1.setForeground(Color.darkGray);

    lblPanelDescription1.setLineWrap(true);
    lblPanelDescription1.setRows(3);
    lblPanelDescription1.setText(new com.installshield.util.MnemonicString(
        ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
        "StartClientPanel.clickToFinish")).toString());
    lblPanelDescription1.setWrapStyleWord(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // The 20 pixels above separate the closing note from the checkboxes.
    gridBagConstraints.insets = new Insets(20, 5, 0, 5);
    add(lblPanelDescription1, gridBagConstraints);

    lblPanelDescription2.setEditable(false);
    lblPanelDescription2.setFont(new Font("Dialog", 1, 14));
    lblPanelDescription2.setLineWrap(true);
    lblPanelDescription2.setRows(2);
    lblPanelDescription2.setText(new com.installshield.util.MnemonicString(
        ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
        "StartClientPanel.panelTitle")).toString());
    lblPanelDescription2.setWrapStyleWord(true);
    // Pads the title text inside its area, with 15 pixels at the top and 5 at the left.
    lblPanelDescription2.setMargin(new Insets(15, 5, 0, 0));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(lblPanelDescription2, gridBagConstraints);

  }


  /**
   * Empty; the checkbox state is read only when the panel is left.
   */
  private void jchkClientStateChanged(ChangeEvent evt)
  {
  }


  public void propertyChanged(String propertyName)
  {
    // Delegates unchanged to the default implementation.
    super.propertyChanged(propertyName);
  }


  // ActionListener Methods

  public void actionPerformed(ActionEvent actionEvent)
  {
  }



  /**
   * Saves the selected start options when leaving the panel
   * and starts the selected programs.
   *
   * @param evt The exiting event
   */
  public void exiting(WizardBeanEvent evt)
  {

    // Both flags are set before saveData and dostart, so what is saved and started reflects the
    // current checkbox choices.
    getFinishSetupPanel().setStartClient(jchkClient.isSelected());
    getFinishSetupPanel().setStartUser(jchkuser.isSelected());
    getFinishSetupPanel().saveData();
    getFinishSetupPanel().dostart();
  }

  /**
   * Casts the bound panel; fails with ClassCastException if it is not a StartClientPanel.
   */
  private StartClientPanel getFinishSetupPanel() {
    return (StartClientPanel) getPanel();
  }
}
