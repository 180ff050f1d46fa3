/*
 * Relays each focus-lost event to the panel's custNameFocusLost, which copies the customer name
 * field's trimmed text into the wizard bean.
 */
package com.installshield.dsc;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CustNameFocusAdapter extends FocusAdapter{
	private final DSClientParametersPanelSwingImpl panel;

	CustNameFocusAdapter(DSClientParametersPanelSwingImpl panel) {
		this.panel = panel;
	}

	public void focusLost(FocusEvent evt) {
		panel.custNameFocusLost(evt);
	}
}
