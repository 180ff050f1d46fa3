/* Stand-in for the installer framework's LogUtils: hands out the shared event log. */
package com.installshield.util;

public class LogUtils {

	private static final Log log = new Log();

	public static Log getLog() {
		return log;
	}
}
