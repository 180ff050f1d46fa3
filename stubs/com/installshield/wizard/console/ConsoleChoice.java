/* Stand-in for the installer framework's ConsoleChoice: a numbered list of options on the
   console, single or multiple selection, with 0-based indexes. */
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;

public class ConsoleChoice {

	private String[] options = new String[0];
	private String[] descriptions;
	private boolean multiSelect;
	private boolean[] selected = new boolean[0];

	public void setOptions(String[] options) {
		this.options = options;
		selected = new boolean[options.length];
	}

	public void setOptionDescriptions(String[] descriptions) {
		this.descriptions = descriptions;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/** Selects index; in single-select mode this clears the other options. */
	public void setSelected(int index) {
		setSelected(index, true);
	}

	public void setSelected(int index, boolean on) {
		if (!multiSelect && on)
			selected = new boolean[options.length];
		if (index >= 0 && index < selected.length)
			selected[index] = on;
	}

	public boolean isSelected(int index) {
		return selected[index];
	}

	/** The first selected index, or -1. */
	public int getSelectedIndex() {
		for (int i = 0; i < selected.length; i++) {
			if (selected[i])
				return i;
		}
		return -1;
	}

	/**
	 * Lists the options, marking the selected ones. Single select: a number selects that option,
	 * Enter keeps the current one. Multi select: a number toggles that option, 0 or Enter ends.
	 */
	public void consoleInteraction(TTYDisplay tty) {
		while (true) {
			for (int i = 0; i < options.length; i++) {
				tty.printLine((selected[i] ? "[X] " : "[ ] ") + (i + 1) + " - " + options[i]);
				if (descriptions != null && i < descriptions.length && descriptions[i] != null)
					tty.printLine("        " + descriptions[i]);
			}
			String caption = multiSelect
				? "To select or deselect an option, enter its number; enter 0 when done:"
				: "To select an option, enter its number; press Enter to keep the current selection:";
			String answer = tty.prompt(caption, multiSelect ? "0" : null).trim();
			if (!multiSelect && answer.length() == 0 && getSelectedIndex() >= 0)
				return;
			int n;
			try {
				n = Integer.parseInt(answer);
			} catch (NumberFormatException e) {
				n = -1;
			}
			if (multiSelect && n == 0)
				return;
			if (n >= 1 && n <= options.length) {
				setSelected(n - 1, !(multiSelect && selected[n - 1]));
				if (!multiSelect)
					return;
			}
			tty.printLine();
		}
	}
}
