/* Stand-in for the installer framework's product-tree bean: a product or component with its properties. */
package com.installshield.product;

import java.util.HashMap;
import java.util.Map;

public class GenericSoftwareObject {
	public final Map<String, Object> properties = new HashMap<String, Object>();

	public String getName() { return (String)properties.get("name"); }
	public boolean isActive() { return !Boolean.FALSE.equals(properties.get("active")) && !"false".equals(properties.get("active")); }
}
