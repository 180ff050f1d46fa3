/*
 * Swing panel that lets the user choose a target directory and keeps the field's text and the
 * panel bean's destination property in step. The bean's values are copied into the field and
 * captions on initialize and entering. Every edit to the field is copied back through the document
 * listener methods. On initialize, the field and Browse button are disabled if a service script
 * file exists or a dsuser.jar sits in the product install location. Browse opens either a
 * DirectoryBrowser built on the wizard's file service or a local JFileChooser. build registers the
 * DirectoryBrowser classes for a remote build.
 */
package com.installshield.dsc;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.ProductInfo;
import com.installshield.util.RunTimeContext;
import com.installshield.util.ServiceScript;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.ui.DirectoryBrowser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing UI implementation for the CliTargetDirectoryPanel bean.
 */
public class CliTargetDirectoryPanelSwingImpl extends DefaultSwingWizardPanelImpl implements ActionListener, DocumentListener
{
	/**
	 * Chooses which dialog actionPerformed opens: true takes the DirectoryBrowser route through
	 * the file service, false the local JFileChooser.
	 */
	private boolean isRemote=false;
    // Variables declaration
    private JButton browse;
    private JLabel caption;
    private JTextField destination;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JTextArea lblPanelDescription;


	public CliTargetDirectoryPanelSwingImpl()
	{
		// Records the GUI display mode in the shared RunTimeContext as soon as this Swing
		// implementation is created, before initialize runs.
		RunTimeContext.putDisplayMode("GUI");
	}
	
    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        // initComponents must come first: every later step here calls methods on the components it
        // creates.
        initComponents ();

        getContentPane().setLayout(new ColumnLayout());
        // Runs after initComponents, so it replaces the gray set there and the read-only
        // description takes the panel's background.
        lblPanelDescription.setBackground(getBackground());

        // Replaces the placeholder caption text set in initComponents with the bean's resolved
        // caption.
        refreshDestinationCaption();
        destination.getDocument().addDocumentListener(this);
        destination.getAccessibleContext().setAccessibleName(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "CliTargetDirectoryPanelSwingImpl.directoryName"));
        // The listener is attached one line earlier, so setting the text here fires document
        // events that write the resolved destination back into the bean.
        refreshDestination();

        browse.addActionListener(this);
        browse.getAccessibleContext().setAccessibleName(LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "CliTargetDirectoryPanelSwingImpl.browse"));
        // Replaces the plain "Browse" text from initComponents with the bean's caption and
        // mnemonic.
        refreshBrowseCaption();
        
		ServiceScript ss = new ServiceScript(true);
		File fileScript = new File(ss.getServiceScript());
		
		String userPath = ProductInfo.getProductInstallLocation().toString();
			
		String userFile = userPath + File.separator + "dsuser.jar";
			
		File fuser = new File(userFile);
			
		// the destination can't be changed once a service script or user jar exists
		if( (fileScript.exists() && fileScript.isFile()) || (fuser.exists()) )
		{
			// The field still reads clearly while disabled because initComponents set its disabled
			// text color to black.
			destination.setEnabled(false);
			browse.setEnabled(false);
		}
	
    }

    /** Creates the panel's components and lays them out.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        caption = new JLabel();
        destination = new JTextField();
        browse = new JButton();
        jLabel4 = new JLabel();
        jLabel11 = new JLabel();
        jLabel2 = new JLabel();
        lblPanelDescription = new JTextArea();

        // The components occupy grid rows 0 (title), 2 (description), 3 (jLabel11), 4 (caption), 5
        // (field), 6 (Browse, column 1) and 7 (jLabel4). Column 0 and column 1 together span two
        // grid cells.
        setLayout(new GridBagLayout());

        caption.setLabelFor(destination);
        // Placeholder text only; refreshDestinationCaption overwrites it during initialize.
        caption.setText("Directory Name:");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 25, 3, 0);
        add(caption, gridBagConstraints1);

        destination.setDisabledTextColor(java.awt.Color.black);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(3, 25, 5, 5);
        add(destination, gridBagConstraints1);

        browse.setText("Browse");
        browse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The dialog itself is opened by actionPerformed, which initialize registers as a
                // second listener on this button.
                browseActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(browse, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // jLabel4 has no text but takes all spare width and height through these weights, which
        // keeps the other rows packed at the top.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(jLabel4, gridBagConstraints1);

        jLabel11.setForeground(java.awt.Color.darkGray);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(1, 5, 13, 5);
        add(jLabel11, gridBagConstraints1);

        jLabel2.setBackground(new java.awt.Color(0, 102, 153));
        // Style 3 is Font.BOLD | Font.ITALIC.
        jLabel2.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
       // ResourceBundle.getBundle and getString throw MissingResourceException if the bundle or
       // key is absent, which would abort initComponents.
       jLabel2.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.panelTitle")).toString());
        jLabel2.setOpaque(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 2.0;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 3);
        add(jLabel2, gridBagConstraints1);

        lblPanelDescription.setBackground(new java.awt.Color(204, 204, 204));
        lblPanelDescription.setEditable(false);
        lblPanelDescription.setFont(new java.awt.Font("Dialog", 1, 12));
        lblPanelDescription.setForeground(java.awt.Color.darkGray);
        lblPanelDescription.setLineWrap(true);
        lblPanelDescription.setRows(4);
        lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("TargetDirectoryPanel.panelDescription")).toString());
        lblPanelDescription.setWrapStyleWord(true);
        lblPanelDescription.setDisabledTextColor(java.awt.Color.darkGray);
        // Disabled so the description cannot be focused or edited. The darkGray disabled text
        // color set above keeps it legible.
        lblPanelDescription.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 1, 5);
        add(lblPanelDescription, gridBagConstraints1);

    }//GEN-END:initComponents

	private void browseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_browseActionPerformed
	{
	}//GEN-LAST:event_browseActionPerformed

    /**
     * This method is called when the associated bean's entering method is called.
     * This implementation refreshes the selected destination value. 
     *
     * @param evt the wizard bean event
     */
    public void entering(WizardBeanEvent evt) {
        // Re-reads the bean each time the panel is shown, so a value changed by other steps
        // replaces whatever the field held.
        refreshDestination();
    }

    /**
     * Refreshes the destination text field with the wizard bean property value.
     */    
    private void refreshDestination() {
        // JTextField.setText removes the old text and inserts the new one, so removeUpdate and
        // insertUpdate each pass the field's current text to setDestination.
        destination.setText( resolveString(getDP().getDestination()) );        
    }

    /**
     * Refreshes the matching caption when a caption property changes.
     */
    public void propertyChanged(String property) {
        // The superclass handles its own properties first. Only the two caption property names get
        // extra handling here, and a null property name throws NullPointerException.
        super.propertyChanged(property);
        if ( property.equals("destinationCaption") )
            refreshDestinationCaption();
        else if ( property.equals("browseCaption") )
            refreshBrowseCaption();
    }

    /**
     * Refresh the label text for the destination text field.
     */    
    private void refreshDestinationCaption() {
        MnemonicString capMn = new MnemonicString( resolveString(getDP().getDestinationCaption()) );
        String capStr = capMn.toString();

        caption.setText(capStr);
        // With a mnemonic, the label is tied to the field so the mnemonic key moves focus there.
        // Without one, passing 0 clears any earlier mnemonic, and passing null removes the link.
        if ( capMn.isMnemonicSpecified() ) {
            caption.setDisplayedMnemonic( capMn.getMnemonicChar() );
            caption.setLabelFor(destination);
        }
        else {
            caption.setDisplayedMnemonic(0);
            caption.setLabelFor(null);
        }
        
        // New caption text can change the label's size, so the label is revalidated and repainted.
        caption.validate();
        caption.repaint();
    }

    /**
     * Refreshes the label text of the Browse button.
     */    
    private void refreshBrowseCaption() {
        MnemonicString browseMn = new MnemonicString( resolveString(getDP().getBrowseCaption()) );
        // Two spaces are added on each side as padding around the caption inside the button.
        browse.setText( "  " + browseMn.toString() + "  " );
        // Follows the same rule as the caption: a missing mnemonic resets the button's mnemonic to
        // 0, so an earlier one does not remain.
        if ( browseMn.isMnemonicSpecified() )
            browse.setMnemonic( browseMn.getMnemonicChar() );
        else
            browse.setMnemonic(0);
    }

    /**
     * Handle browse button events.
     */    
    public void actionPerformed( ActionEvent evt )
    {
    	if( isRemote )
    	{
        
	    	Component c;
			// Walks up the parent chain until it reaches a Frame to use as the dialog owner. If
			// there is none, c ends as null and null is passed as the owner.
			for( c = this.getParent(); c != null && !( c instanceof Frame ); c = c.getParent() );
			
			try
			{
				DirectoryBrowser dirBrowser = new DirectoryBrowser(
					(Frame)c, LocalizedStringResolver.resolve(
						"com.installshield.wizardx.i18n.WizardXResources", 
						"DirectoryInputComponent.selectDirectory" ),
					null, (FileService)getPanel().getServices().getService("fileService"), 
					LocalizedStringResolver.resolve(
						"com.installshield.wizardx.i18n.WizardXResources", "DirectoryBrowser.Folder" ) );
				dirBrowser.setSelectionType( 1 );
				// The browser starts from whatever the field currently holds, even if it was typed
				// by hand.
				dirBrowser.setInitialDirectory( destination.getText() );
				dirBrowser.run();
				// A null dirName leaves the field unchanged.
				if( dirBrowser.dirName() != null )
					destination.setText( dirBrowser.dirName() );		
			}
			catch( Exception e )
			{
				// Any failure in building or running the browser is logged, and the field keeps
				// its old value.
				getPanel().logEvent( this, "err", e );
			}
	    }
	    else
	    {	
	        SwingWizardUI wizardUI = (SwingWizardUI)getPanel().getWizard().getUI();
	        // The wizard's colors are swapped for defaults while the chooser is open and restored
	        // afterward. A null UI skips both steps.
	        if (wizardUI != null)
	            wizardUI.restoreDefaultColors();
	        JFileChooser fc = new JFileChooser();
	        fc.setDialogTitle( LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "DirectoryInputComponent.selectDirectory") );
	        fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
	        // The chooser's preferred size is captured before setSelectedFile and set again after
	        // it, so the chooser opens at that earlier size.
	        Dimension prefSize = fc.getPreferredSize();
	        fc.setSelectedFile( new File(destination.getText()) );
	        fc.setPreferredSize( prefSize );
	        if ( fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ) {
	            // Only an approved choice changes the field. The new text then gets focus and is
	            // fully selected so the user can type over it.
	            destination.setText( fc.getSelectedFile().getPath() );
	            destination.requestFocus();
	            destination.selectAll();
	        }
	        if (wizardUI != null)
	            wizardUI.setWizardColors();
	    }
    }
    
    /**
     * These six static fields cache Class objects loaded by classForName in build. Each field is
     * filled the first time it is found null.
     */
    static Class directoryBrowserClass;
    
    static Class iconBase11Class;
    
    static Class iconListBox11Class;
    
    static Class dirTextDisplayClass;
    
    static Class fileStructureClass;
    
    static Class comparatorClass;
    
    /** Adds additional support for the DirectoryBrowser class
      * used when building the panel remotely. */
      
    public void build( WizardBuilderSupport support ) { 
    	
    	try {
    	
        // Each entry loads the class if its cache field is empty, stores it, and passes its name
        // to the builder. The anonymous class DirectoryBrowser$1 is registered by name only,
        // without loading it.
        support.putClass(
        	(directoryBrowserClass == null ?
				(directoryBrowserClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser")) :
					directoryBrowserClass).getName());
        
        support.putClass(
        	"com.installshield.wizardx.ui.DirectoryBrowser$1");
        support.putClass(
        	(iconBase11Class == null ?
				(iconBase11Class = classForName("com.installshield.wizardx.ui.DirectoryBrowser$IconBase11")) :
					iconBase11Class).getName());
        support.putClass(
        	(iconListBox11Class == null ?
				(iconListBox11Class = classForName("com.installshield.wizardx.ui.DirectoryBrowser$IconListBox11")) :
					iconListBox11Class).getName());
        support.putClass(
        	(dirTextDisplayClass == null ?
				(dirTextDisplayClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser$DirTextDisplay")) :
					dirTextDisplayClass).getName());
        support.putClass(
        	(fileStructureClass == null ?
				(fileStructureClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser$FileStructure")) :
					fileStructureClass).getName());
        support.putClass(
        	(comparatorClass == null ?
				(comparatorClass = classForName("com.installshield.wizardx.ui.DirectoryBrowser$Comparator")) :
					comparatorClass).getName());
					
		} catch( IOException e ) {
			
			// Only IOException is caught. A class that cannot be found raises NoClassDefFoundError
			// from classForName, which propagates out of build.
			support.logEvent(this, "err", e);
		}
    }    
	
    public void insertUpdate(DocumentEvent e) {
       // Each edit copies the field's whole text to the bean. Typing "ab" calls setDestination
       // twice, first with "a" and then with "ab".
       getDP().setDestination(destination.getText() );
    }

    public void removeUpdate(DocumentEvent e) {
       getDP().setDestination(destination.getText() );
    }

    public void changedUpdate(DocumentEvent e) {
      getDP().setDestination(destination.getText() );
    }
    
    private CliTargetDirectoryPanel getDP() {
        // Throws ClassCastException if the panel bean is not a CliTargetDirectoryPanel.
        return (CliTargetDirectoryPanel)getPanel();
    }
    
    static Class classForName( String className ) {
    
    	try
    	{
    		return Class.forName( className );
    	} catch( ClassNotFoundException e ) 
    	{
			// Turns the checked ClassNotFoundException into an Error with the same message, so
			// callers need no throws clause.
			throw new NoClassDefFoundError( e.getMessage() );
		} 
    }
}
