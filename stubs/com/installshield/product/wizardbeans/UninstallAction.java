/*
 * Stand-in for the installer framework's standard uninstall: runs each product action's
 * uninstall, removes the files the install recorded (and the install location once empty),
 * and drops the product from the registry.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductTree;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.file.FileService;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class UninstallAction extends WizardAction {
	public void execute(WizardBeanEvent e) {
		Wizard w = getWizard();
		ProductTree tree = w.getProductTree();
		GenericSoftwareObject root = (GenericSoftwareObject)tree.getRoot();
		String loc = tree.getInstallLocation(root);
		try {
			ProductActionSupport support = new ProductActionSupport(w);
			for (ProductAction a : w.getProductActions())
				a.uninstall(support);
			String uid = String.valueOf(root.properties.get("uid"));
			File listFile = new File(RegistryService.folder(), uid + ".files");
			if (listFile.exists()) {
				List<String> files = Files.readAllLines(listFile.toPath(), StandardCharsets.UTF_8);
				for (int i = files.size() - 1; i >= 0; i--) {
					File f = new File(files.get(i));
					if (f.isDirectory() && !Files.isSymbolicLink(f.toPath()))
						new FileService().deleteDirectory(f.getPath(), false, true);
					else
						f.delete();
				}
				listFile.delete();
			}
			new FileService().deleteDirectory(loc + File.separator + "_uninst", false, true);
			new FileService().deleteDirectory(loc, true, false);
			RegistryService reg = (RegistryService)getService("registryService");
			reg.removeSoftwareObject(uid + "\t" + loc);
		} catch (Exception ex) {
			logEvent(this, "err", ex);
		}
	}
}
