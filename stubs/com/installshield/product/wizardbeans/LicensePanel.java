/* Stand-in for the installer framework's licence panel: shows the licence text (licenseFile, from the install sources) and asks to accept (selection 1) or decline (2). */
package com.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LicensePanel extends WizardPanel {
	private String licenseFile = "";
	private int selection = 2;

	public void setLicenseFile(String f) { licenseFile = f; }
	public int getSelection() { return selection; }
	public void setSelection(int s) { selection = s; }

	public String getText() {
		try {
			return new String(Files.readAllBytes(Paths.get(resolveString(licenseFile))), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return e.toString();
		}
	}

	public boolean queryExit(WizardBeanEvent e) {
		if (selection != 1 && e.getUserInterface() != null)
			e.getUserInterface().displayUserMessage(getTitle(), "You must accept the licence agreement to continue.", 3);
		return selection == 1;
	}
}
