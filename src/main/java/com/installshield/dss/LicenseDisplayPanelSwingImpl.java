package com.installshield.dss;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingText;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel that displays license text, either as plain text or HTML,
 * together with a choice for accepting or declining the license.
 */
public class LicenseDisplayPanelSwingImpl
    extends DefaultSwingWizardPanelImpl
    implements ItemListener
{
    /**
     * Assigned in initialize from textPanel; stays null until then, so entering and
     * propertyChanged rely on initialize running first.
     */
    private SwingText text = null;
    /**
     * Stays -1 unless the radio-button UI is built, in which case it becomes 3; setSelection
     * ignores any other value.
     */
    private int choiceType = -1;
    private JComponent choiceUI = null;

    /** Choice panel item indicating "agree". */
    JComboBox choice = null;

    /** Checkbox panel item indicating "agree". */
    JCheckBox check = null;

    /** Button to indicate agreement with license. */
    JRadioButton approve = null;

    /** Button to indicate disagreement with license. */
    JRadioButton disapprove = null;

    /** Manages group selections between buttons. */
    ButtonGroup group = new ButtonGroup();

    /**
    * Creates a new panel.
    */
    public LicenseDisplayPanelSwingImpl() {
      super();

      initComponents();
    }

    /**
	 * Performs setup operations required when the panel is displayed.
	 */
	public void initialize(WizardBeanEvent event ) {
		super.initialize(event);
        int contentType;
		// Swaps the bean's content type code: 2 becomes 1 and every other value becomes 2 before
		// it reaches SwingText.
		if (getTDP().getContentType() == 2) {
		    contentType = 1;
		}
		else contentType = 2;
        // The cast holds because initComponents always creates textPanel as a SwingText.
        text = ((SwingText)textPanel);
        text.setContentType(contentType);
        text.setShowBorder(getTDP().isShowBorder());
        // The content pane is laid out again here, replacing the GridBagLayout set in
        // initComponents, so the header, text and choice end up north, center and south.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(text, BorderLayout.CENTER);
        // Built here rather than in the constructor because it reads the bean's captions, UI type
        // and selection, which come from getTDP().
        choiceUI = createChoiceUI();
        getContentPane().add(choiceUI, BorderLayout.SOUTH);
	}
 private JPanel textPanel;
 private JLabel jLabel7;
 private JLabel jLabel4;
 private JLabel jLabel1;
 private JPanel jPanel1;
 private void initComponents() {
    GridBagConstraints gridBagConstraints;

    this.jPanel1 = new JPanel();
    this.jLabel7 = new JLabel();
    this.jLabel1 = new JLabel();
    this.textPanel = new SwingText();
    this.jLabel4 = new JLabel();

    setLayout(new GridBagLayout());

    this.jPanel1.setLayout(new GridBagLayout());

    this.jLabel7.setText("License agreement");
    this.jLabel7.setForeground(new Color(255, 255, 255));
    this.jLabel7.setBackground(new Color(0, 102, 153));
    // Style 3 is Font.BOLD | Font.ITALIC.
    this.jLabel7.setFont(new Font("Dialog", 3, 12));
    this.jLabel7.setOpaque(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // Fill 2 is GridBagConstraints.HORIZONTAL and anchor 17 is WEST.
    gridBagConstraints.fill = 2;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    this.jPanel1.add(this.jLabel7, gridBagConstraints);

    this.jLabel1.setText("Please read the following license agreement carefully.");
    this.jLabel1.setForeground(Color.darkGray);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = 2;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    this.jPanel1.add(this.jLabel1, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.anchor = 17;
    add(this.jPanel1, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    add(this.textPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    // Fill 1 is BOTH; with both weights at 1.0 this empty label takes up the spare space.
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.weighty = 1.0D;
    add(this.jLabel4, gridBagConstraints);

} // end initComponents
    /**
    * Creates the user interface component for gathering
    * the user's choice.
    */
    private JComponent createChoiceUI() {
        // MnemonicString splits the caption into display text and an optional mnemonic character;
        // only the display text is shown.
        MnemonicString approveMn = new MnemonicString(getTDP().getApproveCaption());
        MnemonicString disapproveMn = new MnemonicString(getTDP().getDisapproveCaption());
        String approveCaption = approveMn.toString();
        String disapproveCaption = disapproveMn.toString();

        JPanel pane = new JPanel();
        pane.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
        pane.setLayout(createFlowLayout());
        // Only the radio button type (3) builds a choice component.
        if (getTDP().getUiType() != 1 && getTDP().getUiType() != 2 && getTDP().getUiType() == 3) {
            choiceType = 3;
            JPanel buttons = new JPanel(new ColumnLayout());
            pane.add(buttons);

            approve = new JRadioButton(approveCaption, false);
            buttons.add(approve, ColumnConstraints.createLeftAlign());
            approve.addItemListener(this);
            approve.getAccessibleContext().setAccessibleDescription(approveMn.toString());
            if (approveMn.isMnemonicSpecified()) {
                approve.setMnemonic(approveMn.getMnemonicChar());
            }
            approve.getAccessibleContext().setAccessibleParent(buttons);
            group.add(approve);
    
            disapprove = new JRadioButton(disapproveCaption, false);
            group.add(disapprove);
            buttons.add(disapprove, ColumnConstraints.createLeftAlign());
            disapprove.addItemListener(this);
            disapprove.getAccessibleContext().setAccessibleDescription(disapproveMn.toString());
            disapprove.getAccessibleContext().setAccessibleParent(buttons);
            if (disapproveMn.isMnemonicSpecified()) {
                disapprove.setMnemonic(disapproveMn.getMnemonicChar());
            }
        }
        // Runs after the buttons exist so the bean's stored selection shows at once; with
        // choiceType left at -1 it does nothing.
        setSelection(getTDP().getSelection());

        return pane;
    }

    /**
    * Updates the property as the selection changes.  The user
    * can change the selection by toggling the checkbox or selecting
    * a different item in the combo box.
    */
    public void itemStateChanged(ItemEvent event) 
    {
        // Notification is turned off while the bean is updated, presumably so the change does not
        // come back into this panel; it is turned back on at the end.
        getTDP().setPropertyNotification(false);
        if (event.getSource() == choice) {
            // Index 0 is the agree item (selection 1); any other index means decline (selection
            // 2).
            if (choice.getSelectedIndex() == 0) {
                getTDP().setSelection(1);
            } else {
                getTDP().setSelection(2);
            }
        } else if (event.getSource() == check) {
            if (check.isSelected()) {
                getTDP().setSelection(1);
            } else {
                getTDP().setSelection(2);
            }
        } else if (event.getSource() == approve) {
            // Radio buttons report only their selection, which maps to 1 for approve or 2 for
            // disapprove; deselection events are ignored, since the partner button's event carries
            // the new value.
            if (approve.isSelected()) {
                getTDP().setSelection(1);
            }
        } else if (event.getSource() == disapprove) {
            if (disapprove.isSelected()) {
                getTDP().setSelection(2);
            }
        }
        getTDP().setPropertyNotification(true);
    }

    /**
    * Sets the initial selection based on value of bean
    * property.  If selection is 0, no current
    * selection results.
    */
    private void setSelection(int selection) {
        // Selection codes are 0 for none, 1 for agree and 2 for decline. Choice types 1 and 2
        // treat any value other than 1 as decline.
        if (choiceType == 1) {
            if (selection == 1) {
                choice.setSelectedIndex(0);
            } else {
                choice.setSelectedIndex(1);
            }
        } else if (choiceType == 2) {
            check.setSelected(selection == 1);
        } else if (choiceType == 3) {
            // With no selection, the buttons are taken out of the group
            // so both can be cleared, then put back.
            if (selection == 0) {
                group.remove(approve);
                group.remove(disapprove);
            }
            approve.setSelected(selection == 1);
            disapprove.setSelected(selection == 2);
            if (selection == 0) {
                group.add(approve);
                group.add(disapprove);
            }
        }
    }
    
    /**
    * Chooses the FlowLayout to use based on the alignment.
    */
    private FlowLayout createFlowLayout() {
        // Alignment 3 centers the choice and 2 puts it on the right; any other value aligns it
        // left. Gaps are zero because the border supplies the spacing.
        if (getTDP().getUiAlignment() == 3) {
            return new FlowLayout(FlowLayout.CENTER, 0, 0);
        } else if (getTDP().getUiAlignment() == 2) {
            return new FlowLayout(FlowLayout.RIGHT, 0, 0);
        }
        return new FlowLayout(FlowLayout.LEFT, 0, 0);
    }

    /**
	* Retrieves the typed bean panel.
	*/
	private LicenseDisplayPanel getTDP() {
		return (LicenseDisplayPanel)getPanel();
	}

	/**
	 * Perform operations needed to populate panel with the current value
	 * of the <code>text</code> property.
	 */
	public void entering(WizardBeanEvent event) {
        // The text is reloaded each time the panel is entered, so it reflects the bean's current
        // text.
        text.setText(getTDP().getTextImpl());
        // disapprove is only created when the UI type is 3; for other types there is nothing to
        // focus.
        if (disapprove != null) {
            disapprove.requestFocus();
        }
	}

	/**
	 * Handle events for the <code>text</code> property.
	 */
	public void propertyChanged(String propertyName) {
		super.propertyChanged(propertyName);
		// The text is refreshed live only when the text source is 1; with other sources it is
		// loaded on entering.
		if (propertyName.equals("text"))
			if (getTDP().getTextSource() == 1)
                text.setText(getTDP().getTextImpl());
    }
}
