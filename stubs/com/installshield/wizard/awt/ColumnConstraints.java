/* Stand-in for the installer framework's ColumnConstraints: how ColumnLayout places one
   component in its row (stretched to the full width, or kept at its preferred width on the left). */
package com.installshield.wizard.awt;

public class ColumnConstraints {

	final boolean fill;

	ColumnConstraints(boolean fill) {
		this.fill = fill;
	}

	public static ColumnConstraints createLeftAlign() {
		return new ColumnConstraints(false);
	}
}
