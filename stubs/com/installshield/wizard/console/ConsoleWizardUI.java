/* Stand-in for the installer framework's console user interface: messages and questions on the terminal. */
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardUI;

public class ConsoleWizardUI implements WizardUI {
	public final TTYDisplay tty = new TTYDisplay();
	public boolean stopped;

	public String getName() { return "console"; }

	public void displayUserMessage(String title, String msg, int type) {
		tty.printLine();
		tty.printLine((type == 4 ? "ERROR: " : type == 3 ? "WARNING: " : "") + title);
		tty.printLine(msg);
		tty.prompt("Press Enter to continue");
	}

	public UserInputResponse userInputRequested(UserInputRequest req) {
		Object[] choices = req.getChoices();
		String[] options = new String[choices.length];
		int def = 1;
		for (int i = 0; i < choices.length; i++) {
			options[i] = String.valueOf(choices[i]);
			if (choices[i].equals(req.getDefaultChoice()))
				def = i + 1;
		}
		tty.printLine();
		tty.printLine(req.getTitle());
		TTYPrompt p = new TTYPrompt();
		p.setText(req.getMessage());
		p.setOptions(options);
		p.setPromptForOptionIndex(true);
		p.setDefaultValue(def);
		return new UserInputResponse(choices[tty.promptInt(p) - 1]);
	}

	public void setBusy(String message) { tty.printLine(message); }
	public void setStopped(boolean s) { stopped = s; }
}
