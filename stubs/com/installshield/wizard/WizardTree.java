/* Stand-in for the installer framework's tree of wizard beans, looked up by bean id. */
package com.installshield.wizard;

import java.util.LinkedHashMap;
import java.util.Map;

public class WizardTree {
	final Map<String, WizardBean> beans = new LinkedHashMap<String, WizardBean>();

	public WizardBean getBean(String beanId) { return beans.get(beanId); }
}
