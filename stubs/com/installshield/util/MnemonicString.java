/* Stand-in for the installer framework's MnemonicString: a label in which '&' marks the mnemonic
   character ("I &accept"); "&&" stands for a literal '&'. */
package com.installshield.util;

public class MnemonicString {

	private final StringBuffer text = new StringBuffer();
	private int position = -1;

	public MnemonicString(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&' && i + 1 < s.length()) {
				c = s.charAt(++i);
				if (c != '&' && position < 0)
					position = text.length();
			}
			text.append(c);
		}
	}

	public static String stripMn(String s) {
		return new MnemonicString(s).toString();
	}

	public boolean isMnemonicSpecified() {
		return position >= 0;
	}

	public char getMnemonicChar() {
		return position >= 0 ? text.charAt(position) : '\0';
	}

	public int getMnemonicPosition() {
		return position;
	}

	public String toString() {
		return text.toString();
	}
}
