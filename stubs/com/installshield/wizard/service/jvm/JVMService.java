/* Stand-in for the installer framework's JVM service; the setting wizard.jvm.temporary=true says the running JVM is a bundled, temporary one. */
package com.installshield.wizard.service.jvm;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import java.io.File;

public class JVMService {
	public boolean isCurrentJVMTemporary() throws ServiceException {
		return Boolean.getBoolean("wizard.jvm.temporary");
	}

	public void copyCurrentJVM(String name, String destDir) throws ServiceException {
		File home = new File(System.getProperty("java.home"));
		if (home.getName().equals("jre") && new File(home.getParentFile(), "bin").isDirectory())
			home = home.getParentFile();
		new FileService().copyDirectory(home.getPath(), destDir, true, true);
	}
}
