/*
 * Renders a wizard panel that shows license text with an optional accept/reject control, and keeps
 * that control and the panel bean's selection in step. The constructor builds a header and a text
 * area. initialize then moves the header, the text and a choice strip into a BorderLayout content
 * pane. The choice strip gets two grouped radio buttons only when the bean's UI type is 3; their
 * item events write 1 or 2 into the bean, and setSelection pushes the bean's value back into the
 * buttons. entering reloads the text each time the panel is shown, and propertyChanged reloads it
 * when the text property changes.
 */
package com.installshield.dsb;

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

public class LicenseDisplayPanelSwingImpl
        extends DefaultSwingWizardPanelImpl
        implements ItemListener {
    /**
     * Set in initialize from textPanel; entering and propertyChanged use it, so they depend on
     * initialize having run first.
     */
    private SwingText text = null;
    /**
     * Kind of control built by createChoiceUI; it stays -1 unless the radio buttons are built (3),
     * and setSelection does nothing for -1.
     */
    private int choiceType = -1;
    private JComponent choiceUI = null;
    JComboBox choice = null;
    JCheckBox check = null;
    JRadioButton approve = null;
    JRadioButton disapprove = null;
    /**
     * Holds approve and disapprove so that selecting one clears the other; setSelection takes both
     * out of it briefly when it must clear them.
     */
    ButtonGroup group = new ButtonGroup();

    /** Creates new form LicenseDisplayPanelSwingImpl */
    public LicenseDisplayPanelSwingImpl() {
        // Builds only the fixed components; the layout that reads the panel bean is done later in
        // initialize.
        initComponents();
    }
    
    /**
        Initializes the panel.
    
        @param evt   the WizardBeanEvent instance.
     */
    public void initialize(WizardBeanEvent evt)
    {
            super.initialize(evt);
            
            // Maps the bean's content type onto the text component: a bean value of 2 gives 1, and
            // every other value gives 2.
            int contentType = 2;
            if ( getTDP().getContentType() == 2 )
                    contentType = 1;
                    
            // textPanel is created as a SwingText in initComponents, so this cast holds.
            text = (SwingText)textPanel;
            text.setContentType( contentType );
            text.setShowBorder( getTDP().isShowBorder() );
    
            // lay out the panel
            getContentPane().setLayout( new BorderLayout() );
            // Adding jPanel1 and text here takes them out of the GridBagLayout set up in
            // initComponents, since a Swing component can have only one parent.
            getContentPane().add( jPanel1, BorderLayout.NORTH );
            getContentPane().add( text, BorderLayout.CENTER );
        
            // createChoiceUI also applies the bean's stored selection to the new buttons.
            choiceUI = createChoiceUI();
            getContentPane().add( choiceUI, BorderLayout.SOUTH );
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Lays out a header panel holding the title and the instruction label, then the text area,
        // then a filler label that takes spare space through weights of 1.0.
        java.awt.GridBagConstraints gridBagConstraints;
        
        jPanel1 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        textPanel = new SwingText();
        jLabel4 = new javax.swing.JLabel();
        
        setLayout(new java.awt.GridBagLayout());
        
        jPanel1.setLayout(new java.awt.GridBagLayout());
        
        // Title label in white bold-italic text on an opaque blue-grey strip; font style 3 is bold
        // plus italic.
        jLabel7.setText("License agreement");
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setBackground(new java.awt.Color(0, 102, 153));
        jLabel7.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel7.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel7, gridBagConstraints);
        
        jLabel1.setText("Please read the following license agreement carefully.");
        jLabel1.setForeground(java.awt.Color.darkGray);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jLabel1, gridBagConstraints);
        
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
        
    }//GEN-END:initComponents
    
    /**
     * Builds the strip shown below the text; the returned panel is never null but holds controls
     * only for UI type 3.
     */
    private JComponent createChoiceUI()
    {        
            // MnemonicString separates the caption text from its mnemonic key; toString gives the
            // text used for the button label and the accessible description.
            MnemonicString maps = new MnemonicString( getTDP().getApproveCaption() );
            MnemonicString mups = new MnemonicString( getTDP().getDisapproveCaption() );
        
            String ap = maps.toString();
            String dap = mups.toString();
        
            JPanel p = new JPanel();
            p.setBorder( BorderFactory.createEmptyBorder( 6, 0, 0, 0 ) );
            p.setLayout( createFlowLayout() );
        
            // only the separate radio button UI type builds controls
            if ( getTDP().getUiType() != 1 && getTDP().getUiType() != 2 &&
                    getTDP().getUiType() == 3 )
            {
                    // The three tests reduce to a UI type equal to 3; for any other value no
                    // control is built and choiceType stays -1.
                    choiceType = 3;
                    
                    JPanel raps = new JPanel( new ColumnLayout() );
                    p.add( raps );
                    
                    // Both buttons start unselected; the stored selection is applied at the end by
                    // setSelection.
                    approve = new JRadioButton( ap, false );
                    raps.add( approve, ColumnConstraints.createLeftAlign() );
                    // Listeners are attached before setSelection runs, so applying a stored value
                    // of 1 or 2 fires itemStateChanged and writes that same value back to the
                    // bean.
                    approve.addItemListener( this );
                    approve.getAccessibleContext().setAccessibleDescription( maps.toString() );
                    if ( maps.isMnemonicSpecified() )
                    {
                            approve.setMnemonic( maps.getMnemonicChar() );
                    }
                    
                    approve.getAccessibleContext().setAccessibleParent( raps );
                    
                    group.add( approve );
                    disapprove = new JRadioButton( dap, false );
                    group.add( disapprove );
                    raps.add( disapprove, ColumnConstraints.createLeftAlign() );
                    disapprove.addItemListener( this );
                    disapprove.getAccessibleContext().setAccessibleDescription( mups.toString() );
                    
                    disapprove.getAccessibleContext().setAccessibleParent( raps );
                    
                    if ( mups.isMnemonicSpecified() )
                    {
                            disapprove.setMnemonic( mups.getMnemonicChar() );
                    }
            }
        
            // Runs for every UI type; while choiceType is still -1 it changes nothing.
            setSelection( getTDP().getSelection() );
        
            return p;
    }
    
    
    /**
        Monitors selections within the UI and updates the selection
        stored in the panel bean (1 = accepted, 2 = rejected).
     
        @param e  The populated ItemEvent instance.
     */
    public void itemStateChanged(ItemEvent e)
    {
            // Notification is switched off while the bean is updated from the UI and switched back
            // on at the end.
            getTDP().setPropertyNotification( false );
            if ( e.getSource() == choice )
            {
                    // For a combo box, index 0 means accepted and any other index means rejected.
                    if ( choice.getSelectedIndex() == 0 )
                        getTDP().setSelection( 1 );
                    else
                        getTDP().setSelection( 2 );
            }
            else if ( e.getSource() == check )
            {
                    if ( check.isSelected() )
                        getTDP().setSelection( 1 );
                    else
                       getTDP().setSelection( 2 );
            }
            else if ( e.getSource() == approve )
            {
                    // Only the button that becomes selected writes. Switching from approve to
                    // disapprove fires a deselect on approve, which is ignored, then a select on
                    // disapprove, which stores 2.
                    if ( approve.isSelected() )
                        getTDP().setSelection( 1 );
            }
            else if ( e.getSource() == disapprove )
            {
                    if ( disapprove.isSelected() )
                        getTDP().setSelection( 2 );
            }
            getTDP().setPropertyNotification( true );
    }
     
    /**
        Sets the UI's elements to the selected state stored in the
        panel bean.
     
        @param selType  the selection type (0 = none, 1 = accepted, 2 = rejected).
     */
    private void setSelection( int selType )
    {
            // Index 0 is the accept entry, as in itemStateChanged; a selType of 0 or 2 both pick
            // index 1.
            if ( choiceType == 1 )
            {
                    if ( selType == 1 )
                        choice.setSelectedIndex( 0 );
                    else
                       choice.setSelectedIndex( 1 );
            }
            else if ( choiceType == 2 )
                check.setSelected(
                        selType == 1 ? true : false );
            else if ( choiceType == 3 )
            {
                //unregister buttons so that we can set their state
                //independent of each other
                if ( selType == 0 )
                {
                        // A ButtonGroup does not let its selected button be turned off with
                        // setSelected(false), so both buttons leave the group to be cleared and
                        // then rejoin it unselected.
                        group.remove( approve );
                        group.remove( disapprove );
                }
                
                // Example: selType 1 selects approve and clears disapprove, and selType 2 does the
                // reverse.
                approve.setSelected(
                        selType == 1 ? true : false );
                disapprove.setSelected(
                        selType == 2 ? true : false );
                
                if ( selType == 0 )
                {
                        group.add( approve );
                        group.add( disapprove );
                }
            }
    }
   
    /**
        Provides a FlowLayout instance with the appropriate alignment settings
        based on the user alignment choice.
     
        @return  FlowLayout constructed according to the alignment choice.
     */
    private FlowLayout createFlowLayout()
    {
            // Alignment 3 centres the choice strip and 2 right-aligns it; any other value,
            // including 1, aligns it left. All three layouts use zero gaps.
            if ( getTDP().getUiAlignment() == 3 )
                    return new FlowLayout( FlowLayout.CENTER, 0, 0 );
            else if ( getTDP().getUiAlignment() == 2 )
                    return new FlowLayout( FlowLayout.RIGHT, 0, 0 );
        
            return new FlowLayout( FlowLayout.LEFT, 0, 0 );
                      
    }
   
    private LicenseDisplayPanel getTDP()
    {
            // Throws ClassCastException if this implementation is attached to a panel that is not
            // a LicenseDisplayPanel.
            return (LicenseDisplayPanel)getPanel();
    }
    
    public void entering( WizardBeanEvent evt )
    {
            // Reloads the text every time the panel is entered, so changes made since initialize
            // are shown.
            text.setText( getTDP().getTextImpl() );
            // disapprove is non-null only when the radio buttons were built; focus then starts on
            // the reject choice.
            if ( disapprove != null )
                    disapprove.requestFocus();
    }
   
    public void propertyChanged( String propertyName )
    {
            super.propertyChanged( propertyName );
            // propertyName must not be null. The text is refreshed only for the "text" property,
            // and only when the text source is 1.
            if ( propertyName.equals( "text" ) && getTDP().getTextSource() == 1 )
                    text.setText( getTDP().getTextImpl() );
    }
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel textPanel;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables

    
    
}
