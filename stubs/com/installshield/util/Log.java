/* Stand-in for the installer framework's event log (the type LogUtils.getLog() returns):
   prints each event to System.err. */
package com.installshield.util;

public class Log {

	public void logEvent(Object source, String type, Object msg) {
		// the source by its class: its toString may need state that is still being set up
		System.err.println("[" + type + "] " + (source == null ? "" : source.getClass().getName()) + ": " + msg);
		if (msg instanceof Throwable)
			((Throwable) msg).printStackTrace();
	}
}
