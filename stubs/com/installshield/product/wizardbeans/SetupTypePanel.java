/*
 * Stand-in for the installer framework's setup-type panel. setupTypes lists the types as
 * "id:name:productBean,productBean|id:name:...": choosing a type activates its product beans and
 * deactivates the other types' beans.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardPanel;
import java.util.ArrayList;
import java.util.List;

public class SetupTypePanel extends WizardPanel {
	private final List<String[]> types = new ArrayList<String[]>();
	private String selected;

	public void setSetupTypes(String s) {
		types.clear();
		String[] t = s.split("\\|");
		for (int i = 0; i < t.length; i++)
			types.add((t[i] + "::").split(":", -1));
		if (selected == null && !types.isEmpty())
			selected = types.get(0)[0];
	}
	public List<String[]> types() { return types; }
	public String getSelectedSetupTypeId() { return selected; }
	public void setSelectedSetupTypeId(String id) {
		selected = id;
		try {
			ProductService ps = (ProductService)getService("productService");
			for (String[] t : types) {
				String[] beans = t[2].split(",");
				for (int i = 0; i < beans.length; i++)
					if (beans[i].length() > 0)
						ps.setProductBeanProperty("/product.xml", beans[i], "active", Boolean.FALSE);
			}
			for (String[] t : types)
				if (t[0].equals(id)) {
					String[] beans = t[2].split(",");
					for (int i = 0; i < beans.length; i++)
						if (beans[i].length() > 0)
							ps.setProductBeanProperty("/product.xml", beans[i], "active", Boolean.TRUE);
				}
		} catch (Exception e) {
			logEvent(this, "err", e);
		}
	}
	public void removeSetupTypeAt(int index) { types.remove(index); }
	public boolean queryExit(com.installshield.wizard.WizardBeanEvent e) {
		setSelectedSetupTypeId(selected);
		return true;
	}
}
