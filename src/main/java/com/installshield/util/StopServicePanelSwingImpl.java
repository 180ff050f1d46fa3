/*
 * Shows a StopServicePanel in Swing. It fills the content pane with one SwingText built from the
 * panel's text, content type and border flag. It refreshes the accessible name on entry and
 * redraws the text when the text property changes.
 */
package com.installshield.util;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingText;

import java.awt.BorderLayout;

public class StopServicePanelSwingImpl extends DefaultSwingWizardPanelImpl {

	private SwingText text = null;

	private StopServicePanel getTDP () {
		return (StopServicePanel)getPanel();
	}

	public void initialize (WizardBeanEvent evt) {
		super.initialize(evt);

		// The panel defines HTML as 2 and text as 1, and this mapping turns them into 1 and 2 for
		// SwingText.
		int contentType = getTDP().getContentType()==StopServicePanel.HTML_CONTENT_TYPE?1:2;

		text = new SwingText (getTDP().getTextImpl(),contentType,getTDP().isShowBorder()); 
		text.getAccessibleContext().setAccessibleName(resolveString(getTDP().getDescription()));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add (text,BorderLayout.CENTER);
	}

	public void entering (WizardBeanEvent evt) {
	}

	public void entered (WizardBeanEvent evt) {
		text.getAccessibleContext().setAccessibleName(resolveString(getTDP().getDescription()));
	}

	public void propertyChanged (String name) {
		super.propertyChanged (name);

		// Only changes to the text property redraw the view; a panel that reads from a file keeps
		// what initialize loaded.
		if (name.equals("text") && getTDP().getTextSource()==StopServicePanel.TEXT_PROPERTY) {
			text.setText (getTDP().getTextImpl());
		}
	}

}
