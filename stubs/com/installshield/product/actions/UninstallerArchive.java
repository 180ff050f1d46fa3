/* Stand-in for the installer framework's uninstaller archive: where the uninstaller is placed. */
package com.installshield.product.actions;

public class UninstallerArchive {
	private final String location;

	public UninstallerArchive(String location) { this.location = location; }
	public String getInstallLocation() { return location; }
}
