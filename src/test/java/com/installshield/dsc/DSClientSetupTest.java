package com.installshield.dsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.util.AsigraCodeAction;
import com.installshield.wizard.SetupRun;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The DS-Client setup run whole through the runner, as root, against PostgreSQL on 127.0.0.1. */
public class DSClientSetupTest {
	/**
	 * These are real system paths; setUp holds their contents and tearDown restores them.
	 */
	private static final File CFG = new File("/etc/dsclient.cfg"), SCRIPT = new File("/etc/init.d/dsclient");
	private static final File WIZARD = new File("src/main/wizards/dsclient.wizard"), INST = new File("/usr/local/DS-Client");
	private byte[] cfg, script;
	private File dir;


	/**
	 * Every answer, including the last, ends with a newline so it is submitted.
	 */
	static String lines(String... l) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < l.length; i++)
			b.append(l[i]).append('\n');
		return b.toString();
	}

	/**
	 * The GNOME folder is removed in tearDown only when setUp created it.
	 */
	private static final File GNOME = new File("/usr/share/gnome");
	private boolean gnomeMade;

	@Before
	public void setUp() throws Exception {
		cfg = SetupRun.swap(CFG, null);
		script = SetupRun.swap(SCRIPT, null);
		// Both databases are dropped before as well as after, so leftovers from an aborted run do
		// not count.
		SetupRun.query("postgres", "DROP DATABASE IF EXISTS dsclient");
		SetupRun.query("postgres", "DROP DATABASE IF EXISTS dslanfiles");
		dir = Files.createTempDirectory("dsclient").toFile();
		System.setProperty("test.registry", new File(dir, "registry").getPath());
		// the DS-User desktop entry goes below a GNOME desktop's folder, which this machine lacks
		gnomeMade = GNOME.mkdir();
	}

	@After
	public void tearDown() throws Exception {
		if (SCRIPT.exists())
			SetupRun.sh(SCRIPT + " stop");
		SetupRun.restore(CFG, cfg);
		SetupRun.restore(SCRIPT, script);
		SetupRun.sh("rm -rf " + dir + " " + INST + (gnomeMade ? " " + GNOME : ""));
		System.clearProperty("test.registry");
		SetupRun.query("postgres", "DROP DATABASE IF EXISTS dsclient");
		SetupRun.query("postgres", "DROP DATABASE IF EXISTS dslanfiles");
	}

	/** Answers of a new user: typical, normal client, registration (11 characters refused), one and then two DS-System addresses,
	 * 40 generations, an AES128 key pair (mismatch refused), the database login, disk levels (out of order refused), no database replace, start;
	 * the response file is dir/dsinst.rsp. */
	private SetupRun install() throws Exception {
		// An empty string sends a bare Enter. "ABCDEFGHIJK" has 11 characters and is refused
		// before the 12-character number; "PrivateKeyXXXXXX" is the refused mismatch.
		return SetupRun.run(WIZARD, lines("", "1", "", "", "", "", "", "", "", "", "",
			"Acme Corp", "ACC123", "ABCDEFGHIJK", "", "", "Acme Corp", "ACC123", "ABCDEFGHIJKL", "",
			"10.0.0.1", "", "30", "2", "1", "2", "10.0.0.1;10.0.0.2", "", "40", "2", "1", "",
			"", "PrivateKey123456", "PrivateKeyXXXXXX", "PrivateKey123456", "PrivateKey123456", "3", "AccountKey123456", "AccountKey123456", "1", "",
			"127.0.0.1", "postgres", "postgres", "postgres", "", "/usr", "", "",
			"2", "2", "4", "1", "3", "0.3", "", "", "1", "",
			"2", "", "", ""), "-console", "-W", "parseInstallOptions.responsefile=" + new File(dir, "dsinst.rsp"));
	}

	private SetupRun recorded;

	/** An install whose response file holds -o records every screen's answers, beside dsinst.dtd. */
	private File record() throws Exception {
		File answers = new File(dir, "answers.xml");
		// The recorded answers file is written beside this copy of dsinst.dtd.
		Files.copy(new File("src/main/product/dsclient/dsinst.dtd").toPath(), new File(dir, "dsinst.dtd").toPath());
		// The first line is a comment; "-o" names the file that receives the recorded answers.
		Files.write(new File(dir, "dsinst.rsp").toPath(), ("# record\n-o " + answers + "\n").getBytes(StandardCharsets.UTF_8));
		recorded = install();
		assertEquals(recorded.out, 0, recorded.exit);
		return answers;
	}

	/** The config with its encoded values decoded (each run encodes afresh). */
	private String plain(File f) throws Exception {
		StringBuilder b = new StringBuilder();
		for (String l : Files.readAllLines(f.toPath())) {
			// Encoded values start with "aes-128-cbc$". Only the text from there on is decoded, so
			// runs that encode the same value differently still compare equal.
			int i = l.indexOf("aes-128-cbc$");
			b.append(i < 0 ? l : l.substring(0, i) + AsigraCodeAction.getDecodeStr(l.substring(i))).append('\n');
		}
		return b.toString();
	}

	/** A new user's console answers install the files, write the config with its keys encoded, create both databases,
	 * write the init script and start the client; wrong answers are refused with their messages. The recorded file holds
	 * each screen's node (keys encoded, no local storage for a normal client). */
	@Test
	public void consoleInstallAsNewUserRecordsEveryScreensAnswers() throws Exception {
		String a = read(record());
		assertTrue(recorded.out, recorded.out.contains("The DS-Client number must be 12 characters long."));
		assertTrue(recorded.out, recorded.out.contains("The keys do not match."));
		assertTrue(recorded.out, recorded.out.contains("Buffer: the warning level must be above the emergency level."));
		String c = read(CFG);
		// "Acme Corp" is stored upper-cased.
		assertTrue(c, c.contains("Client Number                 : ABCDEFGHIJKL\n") && c.contains("Account Name                  : ACME CORP\n"));
		assertTrue(c, c.contains("System Addresses              : 10.0.0.1;10.0.0.2\n") && c.contains("Gen Number                    : 40\n"));
		// The config holds the level times 100: the recorded 8.0 becomes 800.
		assertTrue(c, c.contains("Skip Compress                 : 0\n") && c.contains("Use Buffer Warning Level      : 800\n"));
		assertTrue(c, c.contains("Private Encrypt               : AES128\n") && c.contains("Account Key                   : aes-128-cbc$"));
		// Neither key appears in plain text.
		assertFalse(c, c.contains("PrivateKey123456") || c.contains("AccountKey123456"));
		// INTEGER columns come back as Integer, hence 0 rather than 0L.
		assertEquals(0, SetupRun.query("dsclient", "SELECT db_number FROM setup"));
		assertEquals(0, SetupRun.query("dslanfiles", "SELECT db_number FROM db_version"));
		assertTrue(read(SCRIPT).contains("DSC_HOME=\"" + INST + "\""));
		assertTrue(new File(INST, "unixdsclient").canExecute() && new File(INST, "asigra.sh").exists());
		assertTrue(read(new File(GNOME, "apps/CloudBackup/DS-User.desktop")).contains("Exec=\"" + INST + "/DS-User.sh\""));
		assertTrue(SetupRun.sh(SCRIPT + " check").endsWith("exit=2"));
		// Nodes are matched by their opening tag; the licence node must say both hidden="yes" and
		// i-agree="yes".
		for (String n : new String[] { "dsc00-run-prerequisite-check", "dsc02-license-agreement hidden=\"yes\" i-agree=\"yes\"", "dsc03-locale-language", "dsc11-select-components",
				"dsc12-dsclient-type", "dsc15-generations", "dsc18-diskspace-parameters", "dsc31-db-installation", "dsc50-setup-complete" })
			assertTrue(n + a, a.contains("<" + n));
		assertTrue(a, a.contains("destination-folder=\"" + INST + "\"") && a.contains("dsclient-number=\"ABCDEFGHIJKL\"") && a.contains("dss-address=\"10.0.0.1;10.0.0.2\""));
		assertTrue(a, a.contains("private-key-type=\"AES128\"") && a.contains("db-username=\"postgres\"") && a.contains("dsc-buffer-warning=\"8.0\""));
		// A normal client has no local storage, so no dsc19 node is recorded.
		assertFalse(a, a.contains("PrivateKey123456") || a.contains("<dsc19"));
	}

	/** On a clean machine the recorded answers install without a prompt and write the same config; a screen whose node
	 * says hidden="no" is shown with the recorded values. */
	@Test
	public void replayInstallsWithoutPrompts() throws Exception {
		String answers = read(record()), cfgWritten = plain(CFG);
		// tearDown and setUp give a clean machine again; the answers and config text were read
		// into locals first, because dir is deleted.
		tearDown();
		setUp();
		Files.copy(new File("src/main/product/dsclient/dsinst.dtd").toPath(), new File(dir, "dsinst.dtd").toPath());
		// Only the registration node is switched to hidden="no", so only that screen is shown.
		Files.write(new File(dir, "a.xml").toPath(), answers.replace("dsclient-number=\"ABCDEFGHIJKL\" hidden=\"yes\"", "dsclient-number=\"ABCDEFGHIJKL\" hidden=\"no\"").getBytes(StandardCharsets.UTF_8));
		// "-i" makes the run read its answers from a.xml.
		Files.write(new File(dir, "dsinst.rsp").toPath(), ("-i " + new File(dir, "a.xml")).getBytes(StandardCharsets.UTF_8));
		SetupRun r = SetupRun.run(WIZARD, lines("", "", "", ""), "-console", "-W", "parseInstallOptions.responsefile=" + new File(dir, "dsinst.rsp"));
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("Customer name: [ACME CORP] Account number: [ACC123] DS-Client number: [ABCDEFGHIJKL]"));
		// Splitting gives two parts only when "Press 1 for Next" appears exactly once, from the
		// one shown screen.
		assertEquals(r.out, 2, r.out.split("Press 1 for Next").length);
		// The configs are compared decoded, since each run encodes afresh.
		assertEquals(cfgWritten, plain(CFG));
		assertEquals(0, SetupRun.query("dsclient", "SELECT db_number FROM setup"));
	}

	private String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** A second run stops the running client on its first screen, finds the install in its locked directory and asks before
	 * replacing the database; the uninstall removes it. */
	@Test
	public void secondRunThenUninstall() throws Exception {
		assertEquals(0, install().exit);
		SetupRun r = SetupRun.run(WIZARD, lines("", "", "1", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "PrivateKey123456", "PrivateKey123456", "", "", "", "", "", "", "", "", "", "", "", "", "2", "", "", ""), "-console");
		assertEquals(r.out, 0, r.exit);
		int stop = r.out.indexOf("unixdsclient is running. It will be stopped.");
		// The running client must be stopped before the licence screen appears.
		assertTrue(r.out, stop >= 0 && stop < r.out.indexOf("License Agreement"));
		assertTrue(r.out, r.out.contains("Installer will upgrade DS-Client in:  " + INST));
		assertTrue(r.out, r.out.contains("A DS-Client database already exists."));
		// The address list from the first install is kept on upgrade.
		assertTrue(read(CFG).contains("System Addresses              : 10.0.0.1;10.0.0.2\n"));
		r = SetupRun.run(new File("src/main/wizards/dsclient-uninstall.wizard"), lines("", ""), "-console");
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("unixdsclient is running. It will be stopped."));
		assertFalse(SCRIPT.exists() || new File(INST, "unixdsclient").exists());
		assertFalse(new File(GNOME, "apps/CloudBackup/DS-User.desktop").exists());
		assertFalse(read(new File(dir, "registry/registry.txt")).contains("DS-Client"));
	}

	/** The DS-User type installs DS-User alone: its files, desktop entry and user.ini, and no client config, script or database. */
	@Test
	public void dsUserTypeInstallsDSUserAlone() throws Exception {
		SetupRun r = SetupRun.run(WIZARD, lines("", "1", "", "", "", "", "", "3", "", "1", "0", ""), "-console");
		assertEquals(r.out, 0, r.exit);
		assertTrue(new File(INST, "DS-User.bin").exists() && read(new File(INST, "user.ini")).contains("LanguageCode=EN"));
		assertTrue(new File(GNOME, "apps/CloudBackup/DS-User.desktop").exists());
		assertFalse(CFG.exists() || SCRIPT.exists() || new File(INST, "unixdsclient").exists());
		// count(*) returns a bigint, so the expected value is 0L, a Long.
		assertEquals(0L, SetupRun.query("postgres", "SELECT count(*) FROM pg_database WHERE datname IN ('dsclient', 'dslanfiles')"));
	}

	/** A self-contained client asks for its local storage folder, creates it and records it in the database. */
	@Test
	public void selfContainedCreatesLocalStorage() throws Exception {
		File store = new File(dir, "store");
		SetupRun r = SetupRun.run(WIZARD, lines("", "1", "", "", "", "", "", "", "", "2", "",
			"Gamma", "GAM01", "GAMMA0000001", "", "", "2", "2", "",
			"127.0.0.1", "postgres", "postgres", "postgres", "", "/usr", "", "", "", "",
			store.getPath(), "", "", "", "", "", ""), "-console");
		assertEquals(r.out, 0, r.exit);
		// The folder does not exist yet, so the run must offer to create it.
		assertTrue(r.out, r.out.contains("The folder does not exist. Do you want to create it?"));
		assertTrue(store.isDirectory());
		assertEquals(store.getPath(), SetupRun.query("dsclient", "SELECT local_path FROM setup"));
		// Here the self-contained client is written with StatisticalOnly 1.
		assertTrue(read(CFG).contains("StatisticalOnly               : 1\n"));
	}
}
