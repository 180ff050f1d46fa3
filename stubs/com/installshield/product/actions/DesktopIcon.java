/* Stand-in for the installer framework's desktop-icon product action: its target, folder and name. */
package com.installshield.product.actions;

import com.installshield.product.ProductAction;

public class DesktopIcon extends ProductAction {
	private String target, folder, name;

	public String getTarget() { return target; }
	public void setTarget(String t) { target = t; }
	public String getFolder() { return folder; }
	public void setFolder(String f) { folder = f; }
	public String getName() { return name; }
	public void setName(String n) { name = n; }
}
