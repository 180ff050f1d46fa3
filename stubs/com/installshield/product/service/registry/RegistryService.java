/* Stand-in for the installer framework's registry of installed products, kept in a file under the folder that the setting wizard.registry.dir names (default /var/lib/ds-setups). */
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.wizard.service.ServiceException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RegistryService {
	public static File folder() { return new File(System.getProperty("wizard.registry.dir", "/var/lib/ds-setups")); }

	private static File file() { return new File(folder(), "registry.txt"); }

	private static List<String> lines() throws ServiceException {
		try {
			return file().exists() ? new ArrayList<String>(Files.readAllLines(file().toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
		} catch (IOException e) {
			throw new ServiceException(e);
		}
	}

	private static void write(List<String> lines) throws ServiceException {
		try {
			folder().mkdirs();
			Files.write(file().toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new ServiceException(e);
		}
	}

	/** Records a product: key (the product's uid), install location, name, display name, product number. */
	public void register(String key, String location, String name, String displayName, String number) throws ServiceException {
		removeSoftwareObject(key + "\t" + location);
		List<String> l = lines();
		l.add(key + "\t" + location + "\t" + name + "\t" + displayName + "\t" + number);
		write(l);
	}

	public SoftwareObject[] getSoftwareObjects(String key) throws ServiceException {
		List<SoftwareObject> r = new ArrayList<SoftwareObject>();
		for (String line : lines()) {
			final String[] f = line.split("\t", -1);
			if (f[0].equals(key))
				r.add(new SoftwareObject() {
					public String getDisplayName() { return f[3]; }
					public String getInstallLocation() { return f[1]; }
					public String getName() { return f[2]; }
					public String getProductNumber() { return f[4]; }
					public Object getKey() { return f[0] + "\t" + f[1]; }
				});
		}
		return r.toArray(new SoftwareObject[r.size()]);
	}

	public SoftwareObject getSoftwareObject(String key, String installLocation) throws ServiceException {
		SoftwareObject[] all = getSoftwareObjects(key);
		for (int i = 0; i < all.length; i++)
			if (new File(all[i].getInstallLocation()).equals(new File(installLocation)))
				return all[i];
		return null;
	}

	public void removeSoftwareObject(Object key) throws ServiceException {
		List<String> l = lines();
		for (int i = l.size() - 1; i >= 0; i--)
			if (l.get(i).startsWith(key + "\t") || l.get(i).equals(key))
				l.remove(i);
		write(l);
	}
}
