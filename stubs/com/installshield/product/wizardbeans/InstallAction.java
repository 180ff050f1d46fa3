/*
 * Stand-in for the installer framework's install step: copies the setup's files (those of active
 * product beans; a symbolic link as a link) into the install location, runs each product action's
 * install (replace when the product is already recorded there), and records the product and its
 * files in the registry.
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
import java.util.ArrayList;
import java.util.List;

public class InstallAction extends WizardAction {
	public void execute(WizardBeanEvent e) {
		Wizard w = getWizard();
		ProductTree tree = w.getProductTree();
		GenericSoftwareObject root = (GenericSoftwareObject)tree.getRoot();
		String loc = tree.getInstallLocation(root);
		List<String> installed = new ArrayList<String>();
		try {
			RegistryService reg = (RegistryService)getService("registryService");
			String uid = String.valueOf(root.properties.get("uid"));
			boolean replace = reg.getSoftwareObject(uid, loc) != null;
			File listFile = new File(RegistryService.folder(), uid + ".files");
			if (replace && listFile.exists())
				installed.addAll(Files.readAllLines(listFile.toPath(), StandardCharsets.UTF_8));
			new File(loc).mkdirs();
			for (String[] f : w.getFiles()) {
				if (!tree.getBean(f[2]).isActive())
					continue;
				File src = new File(f[0]), dest = new File(loc, f[1]);
				if (Files.isSymbolicLink(src.toPath())) {
					Files.copy(src.toPath(), dest.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				} else if (src.isDirectory()) {
					new FileService().copyDirectory(src.getPath(), dest.getPath(), true, true);
				} else {
					dest.getParentFile().mkdirs();
					FileService.copyFile(src, dest);
				}
				if (!installed.contains(dest.getPath()))
					installed.add(dest.getPath());
			}
			ProductActionSupport support = new ProductActionSupport(w);
			for (ProductAction a : w.getProductActions())
				if (tree.getBean(w.getProductOf(a)).isActive()) {
					if (replace)
						a.replace(a, support);
					else
						a.install(support);
				}
			listFile.getParentFile().mkdirs();
			Files.write(listFile.toPath(), installed, StandardCharsets.UTF_8);
			reg.register(uid, loc, root.getName(), String.valueOf(root.properties.get("displayName")), String.valueOf(root.properties.get("productNumber")));
		} catch (Exception ex) {
			logEvent(this, "err", ex);
			w.getUI().displayUserMessage(w.getTitle(), "Installation failed: " + ex.getMessage(), 4);
			w.exit(1, ex.getMessage());
		}
	}
}
