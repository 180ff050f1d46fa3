/* Stand-in for the installer framework's entry of an options-file template. */
package com.installshield.wizard;

public class OptionsTemplateEntry {
	final String title, doc, optionLine;

	public OptionsTemplateEntry(String title, String doc, String optionLine) {
		this.title = title;
		this.doc = doc;
		this.optionLine = optionLine;
	}
}
