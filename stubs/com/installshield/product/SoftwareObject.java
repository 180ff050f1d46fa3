/* Stand-in for the installer framework's record of an installed product, as the registry keeps it. */
package com.installshield.product;

public interface SoftwareObject {
	String getDisplayName();
	String getInstallLocation();
	String getName();
	String getProductNumber();
	Object getKey();
}
