/* Stand-in for the installer framework's LibraryLoader: puts a native library packed with the
   setup into a temporary directory and loads it. */
package com.installshield.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

public class LibraryLoader {

	/**
	 * Copies the library at source into a new temporary directory under the name libName, loads
	 * it with System.load and returns its absolute path; null when it cannot be copied or loaded.
	 */
	public static String loadLibrary(URL source, String libName) {
		if (source == null)
			return null;
		try {
			File dir = Files.createTempDirectory("lib").toFile();
			dir.deleteOnExit();
			File lib = new File(dir, libName);
			lib.deleteOnExit();
			InputStream in = source.openStream();
			OutputStream out = new FileOutputStream(lib);
			try {
				FileUtils.copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			System.load(lib.getAbsolutePath());
			return lib.getAbsolutePath();
		} catch (IOException e) {
			LogUtils.getLog().logEvent(LibraryLoader.class.getName(), "err", e);
			return null;
		} catch (UnsatisfiedLinkError e) {
			LogUtils.getLog().logEvent(LibraryLoader.class.getName(), "err", e);
			return null;
		}
	}
}
