/* Stand-in for the installer framework's build-time support of product actions; archives are already on the class path here. */
package com.installshield.product;

import com.installshield.archive.AllArchiveFilter;
import com.installshield.wizard.Wizard;
import java.io.FileInputStream;
import java.io.IOException;

public class ProductBuilderSupport {
	private final Wizard wizard;

	public ProductBuilderSupport(Wizard w) { wizard = w; }
	/**
	 * Only checks that the class loads from the class path; the framework's putClass puts the
	 * class into the built setup, which this one does not.
	 */
	public void putClass(String className) throws IOException {
		try {
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IOException("class not found: " + className);
		}
	}
	public void putPackage(String pkg) throws IOException { putPackage(pkg, false); }
	public void putPackage(String pkg, boolean recursive) throws IOException {
		if (getClass().getClassLoader().getResource(pkg.replace('.', '/')) == null)
			throw new IOException("package not found: " + pkg);
	}
	public void putRequiredService(String serviceName) { }
	public void putArchive(String path, AllArchiveFilter filter) throws IOException { }
	public ProductBuilderWriter getWriter() { return new ProductBuilderWriter(); }

	public class ProductBuilderWriter {
		public void putResource(String file, String storageName) throws IOException {
			FileInputStream in = new FileInputStream(file);
			try {
				wizard.putResource(in, storageName);
			} finally {
				in.close();
			}
		}
	}
}
