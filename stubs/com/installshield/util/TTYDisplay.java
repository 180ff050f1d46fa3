/* Stand-in for the installer framework's TTYDisplay: the console a console panel talks to.
   Reads System.in through one shared reader, writes System.out. */
package com.installshield.util;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;

public class TTYDisplay {

	private static final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	private static final int WIDTH = 79;

	private String indent = "";

	public void setBaseIndent(int n) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < n; i++)
			b.append(' ');
		indent = b.toString();
	}

	public int getPageLineCount() {
		return 20;
	}

	public void printLine() {
		System.out.println();
	}

	public void printLine(String text) {
		for (String line : String.valueOf(text).split("\n", -1))
			System.out.println(indent + line);
	}

	public void printMessage(String msg) {
		printLine();
		printLine(msg);
		printLine();
	}

	public void printPage(String text) {
		printLine(text);
	}

	public void printTable(TTYTable table) {
		for (String line : table.format(WIDTH - indent.length()))
			printLine(line);
	}

	private String readLine() {
		try {
			String line = in.readLine();
			if (line == null)
				throw new RuntimeException("end of input");
			return line;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void ask(String caption, String defaultValue) {
		System.out.print(indent + caption.replaceAll("\\s+$", "") + (defaultValue != null ? " [" + defaultValue + "] " : " "));
		System.out.flush();
	}

	public String prompt(String caption) {
		return prompt(caption, null);
	}

	/** The typed line, or defaultValue when the line is empty and there is a default. */
	public String prompt(String caption, String defaultValue) {
		ask(caption, defaultValue);
		String line = readLine();
		return line.length() == 0 && defaultValue != null ? defaultValue : line;
	}

	/**
	 * Shows the description and the numbered options and returns the option chosen by number or
	 * by its text, the default on an empty answer, or the typed text when there are no options.
	 */
	public String prompt(TTYPrompt p) {
		String[] options = p.getOptions();
		if (p.getDescription() != null)
			printLine(p.getDescription());
		for (int i = 0; options != null && i < options.length; i++)
			printLine("  " + (i + 1) + ". " + options[i]);
		String def = p.getDefaultValue();
		String shown = def != null && p.isPromptForOptionIndex() && p.indexOf(def) > 0
			? String.valueOf(p.indexOf(def)) : def;
		while (true) {
			ask(p.getText(), shown);
			String answer = readLine().trim();
			if (answer.length() == 0 && def != null)
				return def;
			if (options == null || options.length == 0)
				return answer;
			if (p.indexOf(answer) > 0)
				return options[p.indexOf(answer) - 1];
			try {
				int n = Integer.parseInt(answer);
				if (n >= 1 && n <= options.length)
					return options[n - 1];
			} catch (NumberFormatException e) {
			}
			printLine("Please choose one of the options above.");
		}
	}

	/** The 1-based index of the chosen option; with no options, the number typed. */
	public int promptInt(TTYPrompt p) {
		if (p.getOptions() != null && p.getOptions().length > 0)
			return p.indexOf(prompt(p));
		while (true) {
			try {
				return Integer.parseInt(prompt(p).trim());
			} catch (NumberFormatException e) {
				printLine("Please enter a number.");
			}
		}
	}

	/** Asks until a number in [min, max] is given; Enter keeps defaultValue. */
	public int promptInt(String caption, int defaultValue, int min, int max) {
		while (true) {
			try {
				int n = Integer.parseInt(prompt(caption, String.valueOf(defaultValue)).trim());
				if (n >= min && n <= max)
					return n;
			} catch (NumberFormatException e) {
			}
			printLine("Please enter a number from " + min + " to " + max + ".");
		}
	}

	/** Reads without echo when there is a console, else reads a plain line. */
	public String promptPassword(String caption) {
		Console console = System.console();
		if (console == null)
			return prompt(caption);
		char[] pw = console.readPassword("%s", indent + caption.replaceAll("\\s+$", "") + " ");
		if (pw == null)
			throw new RuntimeException("end of input");
		return new String(pw);
	}
}
