/* Stand-in for the installer framework's file service: real operations on the local file system. */
package com.installshield.wizard.service.file;

import com.installshield.wizard.service.ServiceException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileService {
	public void copyDirectory(String src, String dest, boolean includeSubdirs, boolean overwrite) throws ServiceException {
		File s = new File(src), d = new File(dest);
		if (!s.isDirectory())
			throw new ServiceException("not a directory: " + src);
		d.mkdirs();
		String[] names = s.list();
		for (int i = 0; i < names.length; i++) {
			File f = new File(s, names[i]), t = new File(d, names[i]);
			if (f.isDirectory()) {
				if (includeSubdirs)
					copyDirectory(f.getPath(), t.getPath(), true, overwrite);
			} else if (f.exists() && (overwrite || !t.exists())) { // a dangling link has nothing to copy
				copyFile(f, t);
			}
		}
	}

	public static void copyFile(File f, File t) throws ServiceException {
		try {
			FileInputStream in = new FileInputStream(f);
			try {
				FileOutputStream out = new FileOutputStream(t);
				try {
					com.installshield.util.FileUtils.copy(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			t.setExecutable(f.canExecute(), false);
		} catch (IOException e) {
			throw new ServiceException(e);
		}
	}

	public void createDirectory(String dir) throws ServiceException {
		File f = new File(dir);
		if (!f.isDirectory() && !f.mkdirs())
			throw new ServiceException("cannot create directory " + dir);
	}

	public void deleteDirectory(String dir) throws ServiceException {
		deleteDirectory(dir, true, false);
	}

	public void deleteDirectory(String dir, boolean onlyIfEmpty, boolean recursive) throws ServiceException {
		File f = new File(dir);
		File[] kids = f.listFiles();
		if (kids != null && kids.length > 0) {
			if (onlyIfEmpty)
				return;
			for (int i = 0; i < kids.length; i++) {
				if (kids[i].isDirectory() && recursive)
					deleteDirectory(kids[i].getPath(), false, true);
				else
					kids[i].delete();
			}
		}
		if (f.exists() && !f.delete())
			throw new ServiceException("cannot delete " + dir);
	}

	public void deleteFile(String file) throws ServiceException {
		File f = new File(file);
		if (f.exists() && !f.delete())
			throw new ServiceException("cannot delete " + file);
	}

	public boolean fileExists(String file) throws ServiceException { return new File(file).exists(); }

	public String getParent(String file) throws ServiceException { return new File(file).getParent(); }

	public boolean isDirectoryWritable(String dir) throws ServiceException {
		File f = new File(dir);
		return f.isDirectory() && f.canWrite();
	}

	public void validateFileName(String name) throws ServiceException {
		if (name.indexOf('\0') >= 0 || !new File(name).isAbsolute())
			throw new ServiceException("invalid file name: " + name);
	}
}
