/*
 * Relays each focus-lost event to the panel's accNumFocusLost, which copies the account field's
 * trimmed text into the wizard bean.
 */
package com.installshield.dsc;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class AccNumFocusAdapter extends FocusAdapter{
	private final DSClientParametersPanelSwingImpl panel;

	AccNumFocusAdapter(DSClientParametersPanelSwingImpl panel) {
		this.panel = panel;
	}

	public void focusLost(FocusEvent evt) {
  		panel.accNumFocusLost(evt);
	}
}
