package com.installshield.wizard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runs a wizard file through the runner in its own JVM, as ./setup does, with scripted input. */
public class SetupRun {
	public int exit;
	public String out;

	public static SetupRun run(File wizard, String input, String... args) throws Exception {
		// Runs with the test's own class path, so the wizard gets this build's classes and stubs.
		return runAs(null, System.getProperty("java.class.path"), wizard, input, args);
	}

	/** As run, with the given class path, and as the given user (runuser -u) unless that is null. */
	public static SetupRun runAs(String user, String classPath, File wizard, String input, String... args) throws Exception {
		// With a user, the command is prefixed with runuser -u user --, which needs root.
		List<String> cmd = new ArrayList<String>(user == null ? Arrays.<String>asList() : Arrays.asList("runuser", "-u", user, "--"));
		cmd.addAll(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-Dwizard.home=" + new File(".").getAbsolutePath(),
			"-Dwizard.registry.dir=" + System.getProperty("test.registry", Files.createTempDirectory("registry").toString()),
			"-Dwizard.jvm.temporary=" + Boolean.getBoolean("wizard.jvm.temporary"),
			"-cp", classPath, "com.installshield.wizard.Wizard", wizard.getPath()));
		cmd.addAll(Arrays.asList(args));
		// Errors are merged into the output, so messages printed on either stream appear in r.out.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		OutputStream in = p.getOutputStream();
		in.write(input.getBytes(StandardCharsets.UTF_8));
		// Closing the input ends it after the scripted answers, so a prompt left over reads end of
		// input.
		in.close();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream o = p.getInputStream();
		byte[] b = new byte[8192];
		// Reads until the wizard closes its output, when read returns -1.
		for (int n; (n = o.read(b)) > 0;)
			buf.write(b, 0, n);
		p.waitFor(120, TimeUnit.SECONDS);
		SetupRun r = new SetupRun();
		r.exit = p.exitValue();
		r.out = new String(buf.toByteArray(), StandardCharsets.UTF_8);
		return r;
	}

	/** A wizard file in a temporary folder holding the given lines. */
	public static File wizard(String... lines) throws Exception {
		File f = File.createTempFile("test", ".wizard");
		f.deleteOnExit();
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return f;
	}

	/** Replaces a fixed system file for one test and gives back what was there. */
	public static byte[] swap(File f, String content) throws Exception {
		// Null when the file was absent, so restore deletes the file the test made instead of
		// writing it.
		byte[] old = f.exists() ? Files.readAllBytes(f.toPath()) : null;
		if (content == null)
			f.delete();
		else
			Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return old;
	}

	public static void restore(File f, byte[] old) throws Exception {
		if (old == null)
			f.delete();
		else
			Files.write(f.toPath(), old);
	}

	/** Runs a shell command; gives its output followed by "exit=<code>". */
	public static String sh(String cmd) throws Exception {
		Process p = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
		// The "\\A" delimiter reads the whole output as one token.
		java.util.Scanner in = new java.util.Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A");
		// For example, "hello\n" with status 0 gives "hello\nexit=0", and no output gives
		// "exit=0".
		return (in.hasNext() ? in.next() : "") + "exit=" + p.waitFor();
	}

	/** One statement on the test server (127.0.0.1:5432): a SELECT gives its first value. */
	public static Object query(String db, String sql) throws Exception {
		java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + db, "postgres", "postgres");
		try {
			// Only text starting with uppercase SELECT returns the first value. Anything else
			// returns the update count.
			if (sql.startsWith("SELECT")) {
				java.sql.ResultSet r = c.createStatement().executeQuery(sql);
				return r.next() ? r.getObject(1) : null;
			}
			return c.createStatement().executeUpdate(sql);
		} finally {
			c.close();
		}
	}

	/** There is no init here: gives "who -r" the run level 3 record an init writes, when there is none; true when made. */
	public static boolean giveRunLevel() throws Exception {
		// The output starts with "exit=" only when who -r printed nothing, that is, when there is
		// no run-level record.
		if (!sh("who -r").startsWith("exit="))
			return false;
		// utmpdump -r turns the text record into the binary form that who reads.
		sh("printf '[1] [00051] [~~  ] [runlevel] [~ ] [6.1] [0.0.0.0] [2026-01-01T00:00:00,000000+00:00]\\n' | utmpdump -r > /var/run/utmp");
		return true;
	}
}
