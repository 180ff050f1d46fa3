/* Stand-in for the installer framework's progress renderer of an action. */
package com.installshield.wizard;

public interface ProgressRenderer {
	void startProgress();
	void endProgress();
}
