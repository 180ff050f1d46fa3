/*
 * Builds the Swing page of a wizard panel where the user types or browses for a local buffer
 * directory. initComponents lays out a title, three description blocks, a text field and a Browse
 * button in one GridBag grid, with all text taken from the DSClientStrings resource bundle, and
 * the constructor then sets the button's mnemonic. The Browse button opens a directory-only file
 * chooser seeded with the field's current text and writes an approved choice back into the field.
 * entering copies the panel bean's value into the field and exiting writes the trimmed field text
 * back, so the field holds the working value while the page is shown.
 */
package com.installshield.dsc;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The panel bean behind this page is reached through getPanel() and must be a
 * SelectLocalBufferPanel, because getSelectLocalBufferPanel casts it.
 */
public class SelectLocalBufferPanelSwingImpl extends DefaultSwingWizardPanelImpl {

    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanelTotal;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextArea jTextArea3;
    private JTextArea jTextArea4;
    /**
     * Holds the directory path that entering fills and exiting reads back into the panel bean.
     */
    private JTextField localbuffer;

    /**
     * initComponents must run first, because the mnemonic code below uses jButton1, which
     * initComponents creates.
     */
    public SelectLocalBufferPanelSwingImpl() {
        initComponents();
        MnemonicString browMn = new MnemonicString(
                ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.browse"));
        // When the resource string specifies a mnemonic, its character and position replace the
        // first-character mnemonic set in initComponents. Otherwise that first-character mnemonic
        // stays.
        if (browMn.isMnemonicSpecified())
        {
            jButton1.setMnemonic(browMn.getMnemonicChar());
            jButton1.setDisplayedMnemonicIndex(browMn.getMnemonicPosition());
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanelTotal = new JPanel();
        jButton1 = new JButton();
        jPanel1 = new JPanel();
        localbuffer = new JTextField();
        jTextArea1 = new JTextArea();
        jTextArea2 = new JTextArea();
        jTextArea3 = new JTextArea();
        jTextArea4 = new JTextArea();
        
        setLayout(new BorderLayout());
        
        jPanelTotal.setLayout(new GridBagLayout());
        
        // Setting minimum, maximum and preferred sizes to the same 441 by 400 keeps the grid at
        // that size.
        jPanelTotal.setMaximumSize(new Dimension(441, 400));
        jPanelTotal.setMinimumSize(new Dimension(441, 400));
        jPanelTotal.setPreferredSize(new Dimension(441, 400));
        // The mnemonic here is simply the first character of the raw resource string. The
        // constructor replaces it when the string marks a mnemonic of its own.
        jButton1.setMnemonic((ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.browse")).charAt(0));
        
        // The label comes from MnemonicString's string form of the same resource, not from the raw
        // string used for the mnemonic above.
        jButton1.setText((new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SelectLocalBufferPanel.browse"))).toString());
        
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        // Column 1 of row 4 puts the button to the right of the text field, which sits in column 0
        // of the same row.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 0.1;
        jPanelTotal.add(jButton1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Rows 1 to 4 each carry weighty 0.1 and this row carries 0.6, out of a total of 1.0. So
        // this empty panel takes 60 percent of any extra height, and the text rows keep the
        // remaining share near the top.
        gridBagConstraints.weighty = 0.6;
        jPanelTotal.add(jPanel1, gridBagConstraints);
        
        localbuffer.setMaximumSize(new Dimension(400, 20));
        localbuffer.setMinimumSize(new Dimension(200, 20));
        localbuffer.setPreferredSize(new Dimension(300, 20));
        localbuffer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                localbufferActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // weightx 1.0 on column 0 gives the field all extra width. The button column only takes
        // its preferred width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        // A left inset of 23 indents the field and the description blocks past the title, which
        // uses 13.
        gridBagConstraints.insets = new Insets(3, 23, 3, 3);
        jPanelTotal.add(localbuffer, gridBagConstraints);
        
        // Each text area is made non-opaque, so this grey background is not painted and the panel
        // shows through behind the text.
        jTextArea1.setBackground(new Color(204, 204, 204));
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setText((ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SetLocalStorage.Title")));
        jTextArea1.setMaximumSize(new Dimension(400, 15));
        jTextArea1.setMinimumSize(new Dimension(400, 15));
        jTextArea1.setOpaque(false);
        jTextArea1.setPreferredSize(new Dimension(400, 15));
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // gridwidth 2 lets each text block span both the field column and the button column.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 13, 3, 3);
        jPanelTotal.add(jTextArea1, gridBagConstraints);
        
        jTextArea2.setBackground(new Color(204, 204, 204));
        jTextArea2.setLineWrap(true);
        jTextArea2.setText((ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SetLocalStorage.desc1")));
        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setMaximumSize(new Dimension(400, 45));
        jTextArea2.setMinimumSize(new Dimension(400, 15));
        jTextArea2.setOpaque(false);
        jTextArea2.setPreferredSize(new Dimension(400, 30));
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 23, 3, 3);
        jPanelTotal.add(jTextArea2, gridBagConstraints);
        
        jTextArea3.setBackground(new Color(204, 204, 204));
        jTextArea3.setEditable(false);
        jTextArea3.setLineWrap(true);
        jTextArea3.setText((ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SetLocalStorage.desc2")));
        jTextArea3.setWrapStyleWord(true);
        jTextArea3.setMaximumSize(new Dimension(400, 60));
        jTextArea3.setMinimumSize(new Dimension(400, 45));
        jTextArea3.setOpaque(false);
        jTextArea3.setPreferredSize(new Dimension(400, 60));
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // BOTH fill lets this block grow in height as well as width, up to its share of the row
        // weight.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 23, 3, 3);
        jPanelTotal.add(jTextArea3, gridBagConstraints);
        
        jTextArea4.setBackground(new Color(204, 204, 204));
        jTextArea4.setEditable(false);
        jTextArea4.setLineWrap(true);
        jTextArea4.setText((ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("SetLocalStorage.desc3")));
        jTextArea4.setWrapStyleWord(true);
        jTextArea4.setMaximumSize(new Dimension(400, 60));
        jTextArea4.setMinimumSize(new Dimension(400, 45));
        jTextArea4.setOpaque(false);
        jTextArea4.setPreferredSize(new Dimension(400, 60));
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 23, 3, 3);
        jPanelTotal.add(jTextArea4, gridBagConstraints);
        
        // Placing the grid in CENTER of the BorderLayout gives it all of the page's space.
        add(jPanelTotal, java.awt.BorderLayout.CENTER);
        
    }//GEN-END:initComponents

    private void localbufferActionPerformed(ActionEvent evt)//GEN-FIRST:event_localbufferActionPerformed
    {//GEN-HEADEREND:event_localbufferActionPerformed
    }//GEN-LAST:event_localbufferActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
    	
		// store the UI
		SwingWizardUI wizardUI = (SwingWizardUI)getPanel().getWizard().getUI();
		if (wizardUI != null) { 
			// restore the default colors before launching an external dialog
			wizardUI.restoreDefaultColors();
		}
		
		// show the dialog
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "DirectoryInputComponent.selectDirectory"));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); 
        // The preferred size is read before a selected file is set and applied again afterwards,
        // so the dialog keeps the size it had before the selection.
        Dimension prefSize = fc.getPreferredSize();
        // The chooser opens at whatever path the field currently holds.
        fc.setSelectedFile(new File(localbuffer.getText()));
        fc.setPreferredSize(prefSize);
        // showOpenDialog is modal, so this call returns only after the user closes the chooser.
        // The wizard colours are therefore restored only after the dialog has gone.
        int result = fc.showOpenDialog(this); 
        // Cancel or an error leaves the field as it was.
        if (result==JFileChooser.APPROVE_OPTION) { 	
			localbuffer.setText(fc.getSelectedFile().getPath());
			// Focusing the field and selecting its text lets the user retype the whole path at
			// once.
			localbuffer.requestFocus();
			localbuffer.selectAll();
        }
        
        // restore the UI colors
        if (wizardUI != null) {
			// restore the wizard colors
			wizardUI.setWizardColors();
        }
        
    }//GEN-LAST:event_jButton1ActionPerformed

	private SelectLocalBufferPanel getSelectLocalBufferPanel() {
		return (SelectLocalBufferPanel)getPanel();
	}
	
	/**
	 * enter this panel,
	 * read the property from the panel ,then set it to UI components
	 */
	public void entering(WizardBeanEvent event) {
		// The bean's value is shown untrimmed. Only exiting trims it.
		localbuffer.setText(getSelectLocalBufferPanel().getLocalBuffer());
	}
	
	/**
	 * when exit this panel
	 * read data from UI component , then set it to the panel
	 */
	public void exiting(WizardBeanEvent event) {
		// trim drops leading and trailing spaces, so " D:\buf " is stored as "D:\buf".
		getSelectLocalBufferPanel().setLocalBuffer(localbuffer.getText().trim());
	}

}
