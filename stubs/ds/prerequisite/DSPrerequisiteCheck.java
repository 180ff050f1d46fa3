/* Stand-in for the outside prerequisite-check library (ds.prerequisite): the checks of one product. */
package ds.prerequisite;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.File;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DSPrerequisiteCheck {
	/** getCheckResult values: the callers treat 0 as failed and anything else as passed. */
	public static final int FAILED = 0;
	public static final int PASSED = 1;

	private final ProductType type;
	private final boolean console;
	private final JPanel panel = new JPanel(new GridLayout(0, 2, 10, 4));
	private int result = PASSED;

	DSPrerequisiteCheck(ProductType type, boolean console) {
		this.type = type;
		this.console = console;
	}

	/**
	 * Runs every check before returning: supported OS (Linux; Mac OS X too for DS-Client and the
	 * Java DS-User), Java 1.8 or later, and the programs the setups run (sh, uname; psql for the
	 * products whose setups log into a PostgreSQL database by default).
	 */
	public void start() {
		result = PASSED;
		panel.removeAll();
		String os = System.getProperty("os.name");
		boolean macOk = type == ProductType.TYPE_CLIENT || type == ProductType.TYPE_JAVA_USER;
		report("Operating system: " + os, os.equals("Linux") || (macOk && os.equals("Mac OS X")));
		String java = System.getProperty("java.specification.version");
		report("Java version: " + java, !java.startsWith("1.") || java.compareTo("1.8") >= 0);
		report("Program on the PATH: sh", onPath("sh"));
		report("Program on the PATH: uname", onPath("uname"));
		if (type == ProductType.TYPE_SYSTEM || type == ProductType.TYPE_BILLING || type == ProductType.TYPE_CLIENT)
			report("Program on the PATH: psql", onPath("psql"));
		panel.revalidate();
	}

	public int getCheckResult() {
		return result;
	}

	/** The panel lists each check of the last start() with its result. */
	public JPanel getPanel() {
		return panel;
	}

	private void report(String check, boolean ok) {
		if (!ok)
			result = FAILED;
		if (console) {
			System.out.println(check + " ... " + (ok ? "OK" : "FAILED"));
			return;
		}
		JLabel state = new JLabel(ok ? "OK" : "FAILED");
		state.setForeground(ok ? new Color(0, 128, 0) : Color.RED);
		panel.add(new JLabel(check));
		panel.add(state);
	}

	private static boolean onPath(String program) {
		String[] dirs = System.getenv("PATH").split(File.pathSeparator);
		for (int i = 0; i < dirs.length; i++) {
			if (new File(dirs[i], program).canExecute())
				return true;
		}
		return false;
	}
}
