/* Stand-in for the installer framework's LocaleUtils: locale-specific file names. */
package com.installshield.util;

import java.util.Locale;

public class LocaleUtils {

	/**
	 * Inserts _language (scope 1), _language_country (2) or _language_country_variant (3) before
	 * the extension; scope 0 leaves the name as it is. Empty locale parts are left out, so "en"
	 * gives "lic_en.txt" at every scope.
	 */
	public static String createLocalizedFileName(String fileName, Locale locale, int scope) {
		String[] parts = { locale.getLanguage(), locale.getCountry(), locale.getVariant() };
		StringBuffer suffix = new StringBuffer();
		for (int i = 0; i < scope && i < parts.length; i++) {
			if (parts[i].length() > 0)
				suffix.append('_').append(parts[i]);
		}
		int dot = fileName.lastIndexOf('.');
		if (dot <= Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')))
			dot = fileName.length();
		return fileName.substring(0, dot) + suffix + fileName.substring(dot);
	}
}
