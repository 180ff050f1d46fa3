/*
 * Shows a Swing form where the user enters or browses for the install directory, and keeps that
 * text in step with the panel bean in both directions. `initialize` builds the controls, fills
 * captions and text from the bean's properties, and registers listeners. After that, every edit in
 * the text field is written back through `setDestination`, and `entering` or `propertyChanged`
 * reload values from the bean. The Browse button opens one of two directory dialogs, chosen by
 * `isRemote`. When a certain service script exists on disk, the field and button are disabled so
 * the directory can't be changed.
 */
package com.installshield.dss;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.ui.DirectoryBrowser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Implementation for the Swing UI of TargetDirectoryPanel.
 */

public class TargetDirectoryPanelSwingImpl
    extends DefaultSwingWizardPanelImpl
    implements ActionListener, DocumentListener {
    
    /**
     * Picks the dialog in `actionPerformed`: true uses `DirectoryBrowser` through the wizard's
     * file service, false uses a `JFileChooser`.
     */
    private boolean isRemote = false;

    /**
     * Creates the panel implementation and switches the display mode to GUI.
     */
    public TargetDirectoryPanelSwingImpl() {
        // Records the GUI display mode in the shared runtime context as soon as the Swing
        // implementation is created.
        RunTimeContext.putDisplayMode( "GUI" );
    }

    /**
     * Initializes the panel implementation. This method is called
     * automatically, assuming that the DefaultSwingPanelWizardImpl
     * is being used and its initialization code is being executed.
     * @param event WizardBeanEvent.
     */
    public void initialize(WizardBeanEvent event) {
        // Base initialization runs first; the refresh steps below read the panel bean through
        // `getPanel()`.
        super.initialize(event);

        // The component fields stay null until this call, so it must come before any step that
        // touches `destination` or `browse`.
        initComponents();

        // The content pane gets a `ColumnLayout`, while the form's own controls are laid out by
        // the `GridBagLayout` set on this panel in `initComponents`.
        getContentPane().setLayout(new ColumnLayout());

        // Replaces the fixed "Directory Name:" text from `initComponents` with the bean's caption
        // and its mnemonic.
        refreshDestinationCaption();
        // The listener is added before `refreshDestination` runs, so the `setText` there also
        // fires document events that write the same value back to the bean.
        destination.getDocument().addDocumentListener(this);

        // The accessible name comes from a resource bundle, not from the visible caption, so
        // screen readers get a localized name even when the caption changes.
        destination.getAccessibleContext().setAccessibleName(
        LocalizedStringResolver.resolve(
            "com.installshield.product.i18n.ProductResources",
            "TargetDirectoryPanelSwingImpl.directoryName"));

        refreshDestination();

        // Clicks reach this listener and also the anonymous listener added in `initComponents`;
        // the directory dialog is opened here.
        browse.addActionListener(this);

        browse.getAccessibleContext().setAccessibleName(
            LocalizedStringResolver.resolve(
            "com.installshield.product.i18n.ProductResources",
            "TargetDirectoryPanelSwingImpl.browse"));

        // Overwrites the plain "Browse" label with the bean's caption and mnemonic.
        refreshBrowseCaption();
        
        // When the service script is already installed, the destination can no longer be changed
        File script = new File("/etc/init.d/dssys.sh");
        // Both checks are needed, so a directory at that path does not lock the field.
        if (script.exists() && script.isFile()) {
        	// The disabled field still shows the path in black because of `setDisabledTextColor`
        	// in `initComponents`.
        	destination.setEnabled(false);
        	browse.setEnabled(false);
        }
    }

    /** This method is called from initialize to
     * build the form.
     */
    private void initComponents() {
        // The grid rows run top to bottom: title 0, description 2, `jLabel11` 3, caption 4, text
        // field 5, Browse button 6, and an empty filler in 7.
        caption = new javax.swing.JLabel();
        destination = new javax.swing.JTextField();
        browse = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblPanelDescription = new javax.swing.JTextArea();
        
        setLayout(new java.awt.GridBagLayout());
        
        // This text is temporary and is replaced by `refreshDestinationCaption` during
        // `initialize`.
        caption.setLabelFor(destination);
        caption.setText("Directory Name:");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 25, 3, 0);
        add(caption, gridBagConstraints);
        
        // Keeps the path readable when the field is disabled because the service script exists.
        destination.setDisabledTextColor(java.awt.Color.black);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 25, 5, 5);
        add(destination, gridBagConstraints);
        
        browse.setText("Browse");
        // This handler only forwards to `browseActionPerformed`; the dialog logic lives in
        // `actionPerformed`.
        browse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(browse, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // `jLabel4` has no text; its weights of 1.0 take up all spare space, so the rows above
        // stay packed at the top.
        add(jLabel4, gridBagConstraints);
        
        jLabel11.setForeground(java.awt.Color.darkGray);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 13, 5);
        add(jLabel11, gridBagConstraints);
        
        // The label must be opaque (set below) for this background color to be painted.
        jLabel2.setBackground(new java.awt.Color(0, 102, 153));
        // Style 3 is `Font.BOLD | Font.ITALIC`.
        jLabel2.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        // `ResourceBundle.getBundle` and `getString` throw `MissingResourceException` if the
        // bundle or the key is absent, which would abort form construction.
        jLabel2.setText(new com.installshield.util.MnemonicString(java.util.ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.panelTitle")).toString());
        jLabel2.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        add(jLabel2, gridBagConstraints);
        
        // A read-only, word-wrapping text area is used so a long description breaks across up to
        // four rows.
        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        // Style 1 is `Font.BOLD`.
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(4);
        lblPanelDescription.setText(new com.installshield.util.MnemonicString(java.util.ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.panelDescription")).toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(new java.awt.Color(204, 204, 204));
        // Not focusable, so keyboard traversal skips the description and goes to the input
        // controls.
        lblPanelDescription.setFocusable(false);
        lblPanelDescription.setRequestFocusEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 5);
        add(lblPanelDescription, gridBagConstraints);
        
    }
    
     
    /**
     * Target of the anonymous listener from `initComponents`; the directory dialog itself is
     * opened by `actionPerformed`.
     */
    private void browseActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Assigned in `initComponents`; null before `initialize` runs.
     */
    private javax.swing.JButton browse;
    private javax.swing.JLabel caption;
    private javax.swing.JTextField destination;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextArea lblPanelDescription;
    
    /**
     * Called automatically when panel is navigated into.
     * @param event WizardBeanEvent.
     */
    public void entering(WizardBeanEvent event) {
        // Reloads the field each time the panel is shown, so a destination changed elsewhere in
        // the wizard appears here; the resulting document events write it back unchanged.
        refreshDestination();
    }

    private void refreshDestination() {
         // `resolveString` expands the bean's raw destination value before it is displayed.
         destination.setText(resolveString(getDP().getDestination()));
    }

    /**
     * Receives notification that a property on the panel has changed.
     * @param property java.lang.String.
     */
    public void propertyChanged(String property) {
        // Only the two caption properties trigger a refresh; any other name is ignored here, and a
        // null `property` would throw on `equals`.
        super.propertyChanged(property);

        if (property.equals("destinationCaption"))
            refreshDestinationCaption();
        else if (property.equals("browseCaption"))
            refreshBrowseCaption();
    }

    private void refreshDestinationCaption() {
        // When the resolved caption specifies a mnemonic, the key is shown on the label and bound
        // to the text field; otherwise both are cleared.
        MnemonicString capMn = new MnemonicString(resolveString(getDP().getDestinationCaption()));
        String capStr = capMn.toString();
        caption.setText(capStr);
        if (capMn.isMnemonicSpecified()){
            caption.setDisplayedMnemonic(capMn.getMnemonicChar());
            caption.setLabelFor(destination);
        }
        else{
            // Zero removes any mnemonic left from an earlier caption, and a null `labelFor`
            // detaches the label.
            caption.setDisplayedMnemonic(0);
            caption.setLabelFor(null);
        }        
        // `validate` and `repaint` let the label re-measure and redraw after its text changes at
        // runtime.
        caption.validate();
        caption.repaint();
    }

    private void refreshBrowseCaption() {
        MnemonicString browseMn = new MnemonicString(resolveString(getDP().getBrowseCaption()));
        // Two spaces are added on each side to widen the button around its caption.
        browse.setText("  " + browseMn.toString() + "  ");
        if (browseMn.isMnemonicSpecified())
            browse.setMnemonic(browseMn.getMnemonicChar());
        else
            browse.setMnemonic(0);
    }

    /**
     * Called when the browse button is pressed; lets the user pick the destination directory.
     * @param event ActionEvent.
     */
    public void actionPerformed(ActionEvent event) {
        if ( this.isRemote ) {
            Component c;
            // Walks up the parent chain to the first `Frame`, to use as the dialog owner; `c`
            // stays null if no ancestor is a `Frame`.
            for (c=getParent();c!=null;c=c.getParent())
                if (c instanceof Frame)
                    break;
            try {
                DirectoryBrowser dirBrowser = 
                    new DirectoryBrowser(
                        (Frame)c,
                        LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources","DirectoryInputComponent.selectDirectory"),
                        null,
                        (FileService)getPanel().getServices().getService("fileService"),
                        LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources","DirectoryBrowser.Folder"));
                dirBrowser.setSelectionType( 1 );
                // The dialog starts at whatever path is currently typed in the field.
                dirBrowser.setInitialDirectory(
                    destination.getText());
                dirBrowser.run();
                // A null `dirName` means nothing was chosen, so the field keeps its text.
                if ( dirBrowser.dirName() != null ) {
                    destination.setText( dirBrowser.dirName() );
                }
            }
            catch (Exception e)
            { getPanel().logEvent( this, "err", e ); }
        }
        else {
            // The wizard UI may be null, so each color call below is guarded.
            SwingWizardUI wizardUI = (SwingWizardUI)getPanel().getWizard().getUI();
            if ( wizardUI != null )
                wizardUI.restoreDefaultColors();
            JFileChooser fc = new JFileChooser();
            fc.setDialogTitle(LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources","DirectoryInputComponent.selectDirectory"));
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY );
            // The preferred size is read before `setSelectedFile` and set again after it, so the
            // chooser keeps its initial size.
            Dimension  prefSize = fc.getPreferredSize();
            // For example, a field holding "/opt/app" opens the chooser with that directory
            // preselected.
            fc.setSelectedFile( new File(destination.getText()) );
            fc.setPreferredSize(prefSize);
            // Only an approved choice updates the field; the new path is then focused and fully
            // selected, so typing replaces it.
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
                destination.setText( fc.getSelectedFile().getPath() );
                destination.requestFocus();
                destination.selectAll();
            }
            // Runs whether the dialog was approved or cancelled.
            if ( wizardUI != null )
                wizardUI.setWizardColors();
        }
    }

    /**
     * Called to allows the implementation to initialize classes
     * needed at build time.
     * @param support com.installshield.wizard.WizardBuilderSupport.
     */
    public void build(WizardBuilderSupport support) {
        // Registers `DirectoryBrowser` and its nested classes by binary name (with `$`) so they
        // are included at build time; an `IOException` is logged and not rethrown.
        try {
            support.putClass( DirectoryBrowser.class.getName() );
            support.putClass( "com.installshield.wizardx.ui.DirectoryBrowser$1" );
            support.putClass( "com.installshield.wizardx.ui.DirectoryBrowser$IconBase11" );
            support.putClass( "com.installshield.wizardx.ui.DirectoryBrowser$IconListBox11" );
            support.putClass( "com.installshield.wizardx.ui.DirectoryBrowser$DirTextDisplay" );
            support.putClass( "com.installshield.wizardx.ui.DirectoryBrowser$FileStructure" );
            support.putClass( "com.installshield.wizardx.ui.DirectoryBrowser$Comparator" );
        }
        catch (java.io.IOException e)
        { support.logEvent( this, "err", e ); }
    }

    /**
     * Called after text has been inserted.
     * @param e DocumentEvent.
     */
    public void insertUpdate(DocumentEvent e) {
        // Every insert, removal or attribute change pushes the whole field text to the bean, so
        // typing "ab" sets the destination twice, first to "a" and then to "ab".
        getDP().setDestination(destination.getText());
    }

    /**
     * Called after text has been removed.
     * @param e DocumentEvent.
     */
    public void removeUpdate(DocumentEvent e) {
        getDP().setDestination(destination.getText());
    }

    /**
     * Called after there's been a change in text.
     * @param e DocumentEvent.
     */
    public void changedUpdate(DocumentEvent e) {
        getDP().setDestination(destination.getText());
    }

    /**
     * Throws `ClassCastException` if this implementation is attached to a panel that is not a
     * `TargetDirectoryPanel`.
     */
    private TargetDirectoryPanel getDP() {
        return (TargetDirectoryPanel)getPanel();
    }

}
