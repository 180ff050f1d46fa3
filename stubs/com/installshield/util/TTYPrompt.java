/* Stand-in for the installer framework's TTYPrompt: the description of one console question
   (caption, explanation, allowed answers, default), asked by TTYDisplay. */
package com.installshield.util;

public class TTYPrompt {

	private String text = "";
	private String description;
	private String[] options;
	private String defaultValue;
	private int defaultIndex;
	private boolean ignoreCase;
	private boolean promptForOptionIndex;

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setOptions(String[] options) {
		this.options = options;
	}

	public String[] getOptions() {
		return options;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		defaultIndex = 0;
	}

	/** The default as a 1-based option index. */
	public void setDefaultValue(int optionIndex) {
		defaultIndex = optionIndex;
		defaultValue = null;
	}

	/** The default answer text: the given text, or the option at the default index; null if none. */
	public String getDefaultValue() {
		if (defaultIndex > 0 && options != null && defaultIndex <= options.length)
			return options[defaultIndex - 1];
		return defaultValue;
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public void setPromptForOptionIndex(boolean promptForOptionIndex) {
		this.promptForOptionIndex = promptForOptionIndex;
	}

	public boolean isPromptForOptionIndex() {
		return promptForOptionIndex;
	}

	/** The 1-based index of the option matching answer, or 0. */
	int indexOf(String answer) {
		for (int i = 0; options != null && i < options.length; i++) {
			if (ignoreCase ? options[i].equalsIgnoreCase(answer) : options[i].equals(answer))
				return i + 1;
		}
		return 0;
	}
}
