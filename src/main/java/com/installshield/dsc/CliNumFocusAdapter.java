/*
 * Relays each focus-lost event to the panel's cliNumFocusLost, which stores the client number
 * field's trimmed text as the bean's boxNum.
 */
package com.installshield.dsc;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CliNumFocusAdapter extends FocusAdapter{
	private final DSClientParametersPanelSwingImpl panel;

	CliNumFocusAdapter(DSClientParametersPanelSwingImpl panel) {
		this.panel = panel;
	}

	public void focusLost(FocusEvent evt) {
		panel.cliNumFocusLost(evt);
	}
}
