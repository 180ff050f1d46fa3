/*
 * Swing view for a wizard step where the user picks the install directory; it stays in sync with
 * the TargetDirectoryPanel bean that getDP returns. initialize builds the component grid and fills
 * the captions and the path from bean properties through resolveString. It also hooks the text
 * field so that every edit is written back with setDestination. entering reloads the path and
 * propertyChanged reloads the captions. The browse button opens either a service-backed
 * DirectoryBrowser or a local JFileChooser, and the chosen path flows back through the same text
 * field. build registers the DirectoryBrowser classes with the builder.
 */
package com.installshield.dsb;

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
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
___________________________________________________________________________________

File         : TargetDirectoryPanelSwingImpl.java
Package      : com.installshield.dsb
Description  : A wizard panel for selecting a destination for application
___________________________________________________________________________________
*/
public class TargetDirectoryPanelSwingImpl
	extends DefaultSwingWizardPanelImpl
	implements ActionListener, DocumentListener {

    /**
     * Selects the dialog that actionPerformed opens: true uses the DirectoryBrowser backed by the
     * wizard's "fileService", false uses a local JFileChooser.
     */
    private boolean isRemote = false;

    /**
       Creates the panel in GUI display mode.
    */
    public TargetDirectoryPanelSwingImpl() {
	// Stores the display mode in the shared RunTimeContext when the panel is constructed, before
	// initialize runs.
	RunTimeContext.putDisplayMode("GUI");	
    }
    /**
       Initialize the panel.
    */
    public void initialize(WizardBeanEvent wizardbeanevent) {
	super.initialize(wizardbeanevent);
	
	// Must come before every later step, because caption, destination and browse are only created
	// here and stay null until then.
	initComponents();
	getContentPane().setLayout(new ColumnLayout());

	refreshDestinationCaption();

	// The listener is attached before refreshDestination sets the text, so the initial setText
	// also writes the resolved path back into the bean through insertUpdate/removeUpdate.
	destination.getDocument().addDocumentListener(this);

	destination.getAccessibleContext().setAccessibleName(
	    LocalizedStringResolver.resolve(
		"com.installshield.product.i18n.ProductResources",
		"TargetDirectoryPanelSwingImpl.directoryName"));

        // From here on the bean holds the resolveString result rather than the raw property value,
        // because the listener is already active.
        refreshDestination();

	// This panel's actionPerformed is the handler that opens the directory dialog; the listener
	// added in initComponents forwards to browseActionPerformed.
	browse.addActionListener(this);

	browse.getAccessibleContext().setAccessibleName(
	    LocalizedStringResolver.resolve(
		"com.installshield.product.i18n.ProductResources",
		"TargetDirectoryPanelSwingImpl.browse"));
	
	refreshBrowseCaption();
	// An existing service script means the product is already installed; the location is fixed
	File fileScript = new File("/etc/init.d/dsbilling.sh");
	if(fileScript.exists()&&fileScript.isFile()){
	    // The disabled field still shows its path in black, because initComponents set the
	    // disabled text colour.
	    destination.setEnabled(false);
	    browse.setEnabled(false);
	}
    }

    /**
     * Places the components on a two-column GridBag grid. Row 0 is the title, row 2 the
     * description, row 3 jLabel11, row 4 the caption, row 5 the path field spanning both columns,
     * row 6 the right-aligned browse button and row 7 an empty filler. Row 1 is unused.
     * ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be found.
     */
    private void initComponents() {

	GridBagConstraints gridBagConstraints;
	
	java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/asigra/dsbilling/i18n/DSBillingStrings");


        caption = new javax.swing.JLabel();
        destination = new javax.swing.JTextField();
        browse = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblPanelDescription = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        caption.setLabelFor(destination);
        // This placeholder text is replaced by refreshDestinationCaption during initialize.
        caption.setText("Directory Name:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 25, 3, 0);
        add(caption, gridBagConstraints);

        destination.setDisabledTextColor(java.awt.Color.black);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 25, 5, 5);
        add(destination, gridBagConstraints);

        // This placeholder text is replaced by refreshBrowseCaption during initialize.
        browse.setText("Browse");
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
        // jLabel4 has no text; its weights of 1.0 in both directions take up the leftover space,
        // which keeps the other rows packed at the top.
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

        jLabel2.setBackground(new java.awt.Color(0, 102, 153));
        // Font style 3 is Font.BOLD | Font.ITALIC, which are 1 and 2.
        jLabel2.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setText(new MnemonicString(bundle.getString("TargetDirectoryPanel.panelTitle")).toString());
        jLabel2.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // The title row gets weightx 2.0, so it stretches across the full width when the panel is
        // wider than its contents.
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        add(jLabel2, gridBagConstraints);

        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(4);
        lblPanelDescription.setText(new MnemonicString(bundle.getString("TargetDirectoryPanel.panelDescription")).toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(new java.awt.Color(204, 204, 204));
        // The description is read-only and cannot take focus, so keyboard navigation moves
        // straight to the path field.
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

    private void browseActionPerformed(java.awt.event.ActionEvent evt) {}

    /**
       Entering the panel. Refresh the panel to reflect any property
       changes since the panel was last accessed.
    */
    public void entering(WizardBeanEvent wizardbeanevent) {
	// The bean's destination may have changed since the panel was last shown, so it is reread on
	// every entry; this setText also passes through the document listener.
	refreshDestination();
    }
    /**
       Refresh the destination directory display.
    */
    private void refreshDestination() {
	// resolveString expands the raw property value before it is displayed, and the listener then
	// stores the expanded text.
	destination.setText(resolveString(getDP().getDestination()));
    }
    /**
       Update the user interface to reflect property changes.
    */
    public void propertyChanged(String propertyName) {
	super.propertyChanged(propertyName);

	// Only the two caption properties are handled here; a change to the destination itself is
	// picked up the next time entering runs.
	if (propertyName.equals("destinationCaption"))
	    refreshDestinationCaption();
	else if (propertyName.equals("browseCaption"))
	    refreshBrowseCaption();
    }
    /**
       Refresh captions.
    */
    private void refreshDestinationCaption() {
	// MnemonicString separates the mnemonic marker from the caption text, and that text is what
	// the label displays.
	MnemonicString capMn = new MnemonicString(resolveString(getDP().getDestinationCaption()));
	String capStr = capMn.toString();
	caption.setText(capStr);

	if (capMn.isMnemonicSpecified()) {
	    caption.setDisplayedMnemonic(capMn.getMnemonicChar());
	    caption.setLabelFor(destination);
	}
	else {
	    caption.setDisplayedMnemonic(0);
	    // Without a mnemonic, the label-for link set in initComponents is removed along with the
	    // displayed mnemonic, which is cleared by passing 0.
	    caption.setLabelFor(null);
	}
	caption.validate();
	caption.repaint();
    }
    /**
       Refresh captions.
    */
    private void refreshBrowseCaption() {
	MnemonicString browseMn = new MnemonicString(resolveString(getDP().getBrowseCaption()));
	// Two spaces on each side widen the button beyond the bare caption.
	browse.setText("  " + browseMn.toString() + "  ");

	if (browseMn.isMnemonicSpecified())
	    browse.setMnemonic(browseMn.getMnemonicChar());
	else
	    browse.setMnemonic(0);
    }
    /**
       Handle Action events from components.
    */
    public void actionPerformed(ActionEvent evt) {
	if(isRemote) {
	    // Walks up the parent chain to the nearest Frame to use as the dialog owner. If no
	    // ancestor is a Frame, c ends up null and null is passed as the owner.
	    Component c = getParent();
	    while((c != null) && !(c instanceof Frame)) {
		
		c = c.getParent();
	    }
	    try {
		DirectoryBrowser dirBrowser = new DirectoryBrowser(
								   (Frame)c,
								   LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "DirectoryInputComponent.selectDirectory"),
								   null, 
								   (FileService)getPanel().getServices().getService("fileService"), 
								   LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "DirectoryBrowser.Folder")
								   );
		dirBrowser.setSelectionType(1);
		// The browser starts at whatever path is currently typed in the field.
		dirBrowser.setInitialDirectory(destination.getText());
		dirBrowser.run();
		// Only a non-null result replaces the text, which in turn updates the bean through the
		// document listener.
		if (dirBrowser.dirName() != null){ 
		    destination.setText(dirBrowser.dirName());
		}
	    }catch(Exception ex){
		// Any failure while building or running the browser is logged, and the field keeps its
		// previous path.
		getPanel().logEvent(this, "err", ex);
	    }
	} else {
	    SwingWizardUI wizardUI = ((SwingWizardUI)getPanel().getWizard().getUI());
	    
	    if (wizardUI != null) {
	      // The default colours are restored before the chooser is created and the wizard colours
	      // are reapplied after it closes, so the dialog is drawn with the default look.
	      wizardUI.restoreDefaultColors();
	    }

	    JFileChooser fc = new JFileChooser();
	    
	    fc.setDialogTitle(LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "DirectoryInputComponent.selectDirectory"));
	    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    // The preferred size is read before the selected file is set and then set back explicitly,
	    // which fixes the chooser at that initial size.
	    Dimension prefSize = fc.getPreferredSize();
	    fc.setSelectedFile(new File(destination.getText()));
	    fc.setPreferredSize(prefSize);
	    
	
	    if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
		// Setting the text updates the bean through the document listener; focusing and selecting
		// the text lets the user overtype the chosen path at once.
		destination.setText(fc.getSelectedFile().getPath());
		destination.requestFocus();
		destination.selectAll();
	    }
	    
	  
	    if (wizardUI != null) {
	      wizardUI.setWizardColors();
	    }
	}
    }

    /**
       Build support: registers the directory browser classes.
    */
    public void build(WizardBuilderSupport support) {
	try {
	    // Each Class is looked up once and cached in its static field; later builds reuse the
	    // cache. A lookup failure raises NoClassDefFoundError, which the IOException handler does
	    // not catch.
	    support.putClass((directoryBrowserClass == null ? (directoryBrowserClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser")) : directoryBrowserClass).getName());
	    // The anonymous inner class is registered only by name, with no lookup.
	    support.putClass("com.installshield.wizardx.ui.DirectoryBrowser$1");
	    support.putClass((iconBase11Class == null ? (iconBase11Class = classForName("com.installshield.wizardx.ui.DirectoryBrowser$IconBase11")) : iconBase11Class).getName());
	    support.putClass((iconListBox11Class == null ? (iconListBox11Class = classForName("com.installshield.wizardx.ui.DirectoryBrowser$IconListBox11")) : iconListBox11Class).getName());
	    support.putClass((dirTextDisplayClass == null ? (dirTextDisplayClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser$DirTextDisplay")) : dirTextDisplayClass).getName());
	    support.putClass((fileStructureClass == null ? (fileStructureClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser$FileStructure")) : fileStructureClass).getName());
	    support.putClass((comparatorClass == null ? (comparatorClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser$Comparator")) : comparatorClass).getName());
	} catch(IOException ex) {
	    support.logEvent(this, "err", ex);
	}
    }
    
    /**
     *  Document Listeners
     */
    public void insertUpdate(DocumentEvent e){
	// Each document change copies the whole field text into the bean, so the bean always matches
	// what is on screen. changedUpdate reports attribute changes, which a plain JTextField rarely
	// produces.
	getDP().setDestination(destination.getText());
    }
    public void removeUpdate(DocumentEvent e){
	getDP().setDestination(destination.getText());
    }
    public void changedUpdate(DocumentEvent e){
	getDP().setDestination(destination.getText());
    }
    /**
       Get panel.
    */
    private TargetDirectoryPanel getDP() { return (TargetDirectoryPanel)getPanel(); }
    // Variables declaration - do not modify

    private javax.swing.JLabel caption;
    private javax.swing.JTextField destination;
    private javax.swing.JButton browse;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextArea lblPanelDescription;

    /**
     * These static caches are shared by all instances and are filled lazily by build.
     */
    static Class directoryBrowserClass;
    static Class iconBase11Class;
    static Class iconListBox11Class;
    static Class dirTextDisplayClass;
    static Class fileStructureClass;
    static Class comparatorClass;

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
     * carries the same message, so callers can use it inside expressions.
     */
    static Class classForName(String className){
         try {
             return Class.forName(className);
         } catch(ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
         }
    }
}
