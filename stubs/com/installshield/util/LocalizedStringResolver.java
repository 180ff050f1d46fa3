/* Stand-in for the installer framework's LocalizedStringResolver: looks keys up in resource
   bundles; a missing bundle or key gives the key itself. */
package com.installshield.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedStringResolver {

	public static String resolve(String bundle, String key) {
		try {
			return ResourceBundle.getBundle(bundle).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String resolve(String bundle, String key, String[] args) {
		return MessageFormat.format(resolve(bundle, key), (Object[]) args);
	}
}
