/* Stand-in for the installer framework's product service over the wizard file's product tree. */
package com.installshield.product.service.product;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductTree;
import com.installshield.product.actions.UninstallerArchive;
import com.installshield.wizard.service.ServiceException;
import java.io.File;

public class ProductService {
	private final ProductTree tree;

	public ProductService(ProductTree tree) { this.tree = tree; }

	private GenericSoftwareObject bean(String beanId) throws ServiceException {
		GenericSoftwareObject o = tree.getBean(beanId);
		if (o == null)
			throw new ServiceException("no product bean " + beanId);
		return o;
	}

	public Object getProductBeanProperty(String productURL, String beanId, String property) throws ServiceException {
		if (property.equals("absoluteInstallLocation"))
			return tree.getInstallLocation(bean(beanId));
		return bean(beanId).properties.get(property);
	}

	public void setProductBeanProperty(String productURL, String beanId, String property, Object value) throws ServiceException {
		bean(beanId).properties.put(property, value);
	}

	public Object getProductTreeProperty(String productURL, String property) throws ServiceException {
		if (property.equals("uninstallerArchive"))
			return new UninstallerArchive(tree.getInstallLocation(tree.getRoot()) + File.separator + "_uninst");
		throw new ServiceException("no product tree property " + property);
	}

	public ProductTree getSoftwareObjectTree(String productURL) throws ServiceException { return tree; }
}
