/* Stand-in for the installer framework's user interface of a running wizard. */
package com.installshield.wizard;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;

public interface WizardUI {
	String getName();
	void displayUserMessage(String title, String msg, int type);
	UserInputResponse userInputRequested(UserInputRequest req);
	void setBusy(String message);
	void setStopped(boolean stopped);
}
