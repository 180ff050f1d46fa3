/*
 * Prints a StopServicePanel's text as one console page after the default interaction, converting
 * it from HTML to plain text when the panel's content type is HTML.
 */
package com.installshield.util;

import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class StopServicePanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

	protected void consoleInteraction (TTYDisplay tty) {
		super.consoleInteraction(tty);

		StopServicePanel tdp = (StopServicePanel)getPanel();
		String text = tdp.getTextImpl();

		// handle HTML content type
		if (tdp.getContentType() == StopServicePanel.HTML_CONTENT_TYPE) {
			text =  new HtmlToTextConverter().convertText(text);
		}

		tty.printPage (text);
	}

}
