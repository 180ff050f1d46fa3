/*
 * Builds the Swing form of the license panel: a header with title and description, a SwingText
 * area holding the license, and an approve/disapprove control below it, all driven by the
 * LicenseDisplayPanel bean returned by getTDP. The constructor creates the components, initialize
 * places them and builds the choice controls, and entering fills in the text each time the panel
 * is shown. User clicks reach the bean through itemStateChanged, while setSelection pushes bean
 * values back into the controls. entering uses the radio buttons directly, so it relies on
 * createChoiceUI having created them.
 */
package com.installshield.asigra;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingText;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LicenseDisplayPanelSwingImpl extends DefaultSwingWizardPanelImpl implements ItemListener {
	
	private SwingText text = null;
	/**
	 * Records which kind of control createChoiceUI built; -1 means none yet, and createChoiceUI
	 * assigns only 3, the radio-button kind.
	 */
	private int choiceType = -1;
	private javax.swing.JComponent choiceUI = null;

	JComboBox choice = null;
	JCheckBox check = null;
	JRadioButton approve = null;
	JRadioButton disapprove = null;
	
	/**
	 * One group is shared by both radio buttons so that selecting one clears the other;
	 * setSelection detaches them for a moment to clear both.
	 */
	ButtonGroup group = new ButtonGroup();
		
	public LicenseDisplayPanelSwingImpl()
	{
		initComponents();
	}
	
	public void initialize( WizardBeanEvent event ) {
		super.initialize( event );
		
		int contentType;

		// The bean's content type 2 maps to SwingText content type 1, and every other value maps
		// to 2.
		if (getTDP().getContentType() == 2 )
			contentType = 1;
		else
			contentType = 2;
	
		// textPanel was created as a SwingText in initComponents, so this cast holds.
		text = (SwingText) textPanel;
		text.setContentType( contentType );
		text.setShowBorder( getTDP().isShowBorder() );
		
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( jPanel1, BorderLayout.NORTH );
		getContentPane().add( text, BorderLayout.CENTER );
		
		// The choice controls go in the south region, under the license text; createChoiceUI also
		// copies the bean's current selection into them.
		choiceUI = createChoiceUI();
		getContentPane().add( choiceUI, BorderLayout.SOUTH );
        
		
        
       // The header labels get the bean's title and description after resolveString, replacing the
       // default texts set in initComponents.
       lblPanelTitle.setText(resolveString(getTDP().getPanelTitle()));
       lblPanelDescription.setText(resolveString(getTDP().getPanelDescription()));
	}
	
	/**
	 * Creates the header labels and text panel and lays them out on this component's
	 * GridBagLayout; jLabel4 at row 7 carries all the weight and takes up the leftover space. The
	 * title is bold italic (Font style 3), white on an opaque blue background.
	 */
	private void initComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        lblPanelTitle = new javax.swing.JLabel();
        lblPanelDescription = new javax.swing.JLabel();
        textPanel = new SwingText();
        jLabel4 = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        lblPanelTitle.setBackground(new java.awt.Color(0, 102, 153));
        lblPanelTitle.setFont(new java.awt.Font("Dialog", 3, 12));
        lblPanelTitle.setForeground(new java.awt.Color(255, 255, 255));
        lblPanelTitle.setText("License agreement");
        lblPanelTitle.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(lblPanelTitle, gridBagConstraints);

        lblPanelDescription.setText("Please read the following license agreement carefully.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(lblPanelDescription, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(textPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jLabel4, gridBagConstraints);

    }
	/**
	 * Builds a FlowLayout panel, aligned by createFlowLayout, that holds the radio buttons when
	 * the bean's UI type is 3; for any other type the panel stays empty. Each caption is wrapped
	 * in a MnemonicString, whose toString supplies the button text and, when isMnemonicSpecified,
	 * whose getMnemonicChar supplies the shortcut key.
	 */
	private JComponent createChoiceUI() {

		MnemonicString approveMn = new MnemonicString( resolveString( getTDP().getApproveCaption() ) );
		MnemonicString disapproveMn = new MnemonicString( resolveString( getTDP().getDisapproveCaption() ) );

		String approveCaption = approveMn.toString();
		String disapproveCaption = disapproveMn.toString();

		JPanel pane = new JPanel();
		pane.setBorder( BorderFactory.createEmptyBorder( 6, 0, 0, 0 ) );
		pane.setLayout( createFlowLayout() );

		// only the radio button choice builds controls
		if (getTDP().getUiType() != 1 && getTDP().getUiType() != 2 && getTDP().getUiType() == 3)
		{
			
			// Marks the radio-button kind so that setSelection knows which controls exist.
			choiceType = 3;
	
			JPanel buttons = new JPanel( new ColumnLayout() );
			pane.add( buttons );
	
			// Both buttons start unselected; the setSelection call at the end applies the bean's
			// value.
			approve = new JRadioButton( approveCaption, false );
			buttons.add( approve,
				ColumnConstraints.createLeftAlign() );
			approve.addItemListener( this );
			approve.getAccessibleContext().setAccessibleDescription(
				approveMn.toString() );
			if ( approveMn.isMnemonicSpecified() )
				approve.setMnemonic( approveMn.getMnemonicChar() );
			approve.getAccessibleContext().setAccessibleParent( buttons );
			group.add( approve );
	
			disapprove = new JRadioButton( disapproveCaption, false );
			group.add( disapprove );
			buttons.add( disapprove,
				ColumnConstraints.createLeftAlign() );
			disapprove.addItemListener( this );
			disapprove.getAccessibleContext().setAccessibleDescription(
				disapproveMn.toString() );
			disapprove.getAccessibleContext().setAccessibleParent( buttons );
			if ( disapproveMn.isMnemonicSpecified() )
				disapprove.setMnemonic( disapproveMn.getMnemonicChar() );
		}
	
		// Syncs the new controls with the bean's stored selection; with UI type 3 and selection 0,
		// both buttons stay cleared.
		setSelection( getTDP().getSelection() );
		
		return pane;
	}

	/**
	 * Maps control events to bean selection 1 or 2, with property notification turned off around
	 * the update and back on afterwards. Radio events count only when their source became
	 * selected, so the deselect event fired for the other button in the group is ignored.
	 */
	public void itemStateChanged( ItemEvent event ) {
		getTDP().setPropertyNotification( false );
		
		if ( event.getSource() == choice ) {
			if ( choice.getSelectedIndex() == 0 )
				getTDP().setSelection( 1 );
			else
				getTDP().setSelection( 2 );
		}
		else if ( event.getSource() == check ) {
			if ( check.isSelected() )
				getTDP().setSelection( 1 );
			else
				getTDP().setSelection( 2 );
		}
		else if ( (event.getSource() == approve) && approve.isSelected() ) {
			getTDP().setSelection( 1 );
		}
		else if ( (event.getSource() == disapprove) && disapprove.isSelected() ) {
			getTDP().setSelection( 2 );
		}

		getTDP().setPropertyNotification( true );
	}
	
	/**
	 * Pushes a bean selection into whichever control choiceType names: 1 is approve, 2 is
	 * disapprove and 0 is none. For radio buttons, 0 first removes both from the group, because a
	 * ButtonGroup ignores deselecting its selected button; both are then cleared and added back.
	 */
	private void setSelection( int selection ) {

		if ( choiceType == 1 ) {
			if ( selection == 1 )
				choice.setSelectedIndex( 0 );
			else
				choice.setSelectedIndex( 1 );
		}
		else if ( choiceType == 2 ) {
			check.setSelected( selection == 1 );
		}
		else if ( choiceType == 3 ) {
			if ( selection == 0 ) {
				group.remove( approve );
				group.remove( disapprove );	
			}
			
			approve.setSelected( selection == 1 );
			disapprove.setSelected( selection == 2 );

			if ( selection == 0 ) {
				group.add( approve );
				group.add( disapprove );
				
			}
		}
	}
	
	/**
	 * Alignment 3 centers the choice panel and 2 right-aligns it; any other value left-aligns it.
	 * Gaps are zero, so the pane's empty border gives the 6-pixel top spacing.
	 */
	private FlowLayout createFlowLayout() {
		if ( getTDP().getUiAlignment() == 3 )
			return new FlowLayout( FlowLayout.CENTER, 0, 0 );
		else if ( getTDP().getUiAlignment() == 2 )
			return new FlowLayout( FlowLayout.RIGHT, 0, 0 );
		else
			return new FlowLayout( FlowLayout.LEFT, 0, 0 );
	}

	private LicenseDisplayPanel getTDP() {
		return (LicenseDisplayPanel) getPanel();
	}
	
	/**
	 * Runs each time the panel is entered. With license text, the text is shown and both buttons
	 * are enabled; without it, the missing-license message takes its place, disapprove is forced
	 * in both the controls and the bean, and both buttons are disabled so the choice cannot
	 * change. Focus always lands on disapprove.
	 */
	public void entering( WizardBeanEvent event ) {
		String theText = getTDP().getTextImpl();
		
		if ( (theText != null) && !theText.equals("") )
		{
			text.setText( theText );
			approve.setEnabled(true);
			disapprove.setEnabled(true);
		}
		else
		{
			text.setText( resolveString("$L(com.asigra.common.i18n.AsigraCommonStrings, _err_LicenseMissing)" ) );
			setSelection( 2 );
            getTDP().setSelection( 2 );

            approve.setEnabled(false);
			disapprove.setEnabled(false);
		}
		disapprove.requestFocus();

    }
	
	/**
	 * Title and description changes refresh the header labels; caption changes call createChoiceUI
	 * again, which recreates the radio buttons from the new captions and reapplies the bean's
	 * selection.
	 */
	public void propertyChanged( String propertyName ) {
		super.propertyChanged( propertyName );
		if ( propertyName.equals( "panelTitle" ) ) {
			lblPanelTitle.setText("" + getTDP().getPanelTitle());
		} if (propertyName.equals("panelDescription"))
        {
            lblPanelDescription.setText("" + getTDP().getPanelDescription());
        }
		else if ( 	propertyName.equals( "approveCaption" ) 
					|| propertyName.equals( "disapproveCaption" ) )
		{
			createChoiceUI();
		}
	}    
	
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JLabel lblPanelDescription;
	private javax.swing.JLabel lblPanelTitle;
	private javax.swing.JPanel textPanel;
	
}
