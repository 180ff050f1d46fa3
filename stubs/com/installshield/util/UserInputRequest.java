/* Stand-in for the installer framework's UserInputRequest: a question put to the user through
   WizardUI.userInputRequested. */
package com.installshield.util;

public class UserInputRequest {

	private final String title;
	private final String message;
	private final Object[] choices;
	private final Object defaultChoice;

	public UserInputRequest(String title, String message, int type, Object[] choices, Object defaultChoice) {
		this.title = title;
		this.message = message;
		this.choices = choices;
		this.defaultChoice = defaultChoice;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public Object[] getChoices() {
		return choices;
	}

	public Object getDefaultChoice() {
		return defaultChoice;
	}
}
