/* Stand-in for the installer framework's install-time support of product actions. */
package com.installshield.product;

import com.installshield.wizard.Wizard;
import java.io.IOException;
import java.io.InputStream;

public class ProductActionSupport {
	private final Wizard wizard;

	public ProductActionSupport(Wizard w) { wizard = w; }
	/** Kept where the uninstall run finds it through getResource. */
	public void putUninstallerResource(InputStream in, String storageName) throws IOException {
		wizard.putUninstallerResource(in, storageName);
	}
}
