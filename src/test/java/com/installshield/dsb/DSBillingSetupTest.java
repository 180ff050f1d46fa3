package com.installshield.dsb;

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

/** The DS-Billing setup run whole through the runner, as root, against PostgreSQL on 127.0.0.1. */
public class DSBillingSetupTest {
	/**
	 * These are real system files; setUp holds their contents and tearDown restores them.
	 */
	private static final File CFG = new File("/etc/dsbilling.cfg"), SCRIPT = new File("/etc/init.d/dsbilling.sh");
	private static final File WIZARD = new File("src/main/wizards/dsbilling.wizard");
	private static final String GROUP = "dsbtestgui";
	private byte[] cfg, script;
	private boolean utmpMade, groupMade;
	private File dir, inst, lic;

	static Object query(String sql) throws Exception {
		// PostgreSQL cannot drop the database a session is connected to, so DROP runs from
		// "postgres" and every other query runs in dsbilling.
		return SetupRun.query(sql.startsWith("DROP") ? "postgres" : "dsbilling", sql);
	}


	/** The billing GUI stand-ins running from the test's install directory. */
	private String guiPids() throws Exception {
		// Only the GUIs whose working directory is this test's inst are counted, so other installs
		// are left alone. The trailing "true" makes the status always 0, so "exit=0" is the only
		// status text to strip.
		return SetupRun.sh("for p in $(pgrep -f 'sh billinggui.jar'); do [ \"$(readlink /proc/$p/cwd)\" = '" + inst + "' ] && echo $p; done; true").replace("exit=0", "").trim();
	}

	/** The GUI stand-ins once one has come up in the install directory (within five seconds). */
	private String startedGui() throws Exception {
		// 50 polls of 100 ms give the five seconds.
		for (int i = 0; i < 50 && guiPids().length() == 0; i++)
			Thread.sleep(100);
		return guiPids();
	}

	@Before
	public void setUp() throws Exception {
		// The current contents are kept in cfg and script for restore() in tearDown.
		cfg = SetupRun.swap(CFG, null);
		script = SetupRun.swap(SCRIPT, null);
		// /var/run/utmp is deleted in tearDown only when giveRunLevel created it.
		utmpMade = SetupRun.giveRunLevel();
		// getent exits 2 when the group is unknown, so tearDown deletes only a group this test
		// created.
		groupMade = SetupRun.sh("getent group " + GROUP).equals("exit=2");
		// The database is also dropped before the test, so a leftover from an aborted run cannot
		// change the result.
		query("DROP DATABASE IF EXISTS dsbilling");
		dir = Files.createTempDirectory("dsbilling").toFile();
		inst = new File(dir, "inst");
		lic = new File(dir, "billing.lic");
		Files.write(lic.toPath(), "licence".getBytes(StandardCharsets.UTF_8));
		System.setProperty("test.registry", new File(dir, "registry").getPath());
	}

	@After
	public void tearDown() throws Exception {
		// The service is stopped and unregistered before its script is restored or removed.
		if (SCRIPT.exists())
			SetupRun.sh(SCRIPT + " stop; /sbin/chkconfig --del dsbilling.sh");
		String gui = guiPids();
		if (gui.length() > 0)
			SetupRun.sh("kill " + gui.replace('\n', ' '));
		SetupRun.restore(CFG, cfg);
		SetupRun.restore(SCRIPT, script);
		if (utmpMade)
			new File("/var/run/utmp").delete();
		if (groupMade)
			SetupRun.sh("groupdel " + GROUP);
		// rmdir removes /opt/CloudBackup only if nothing else is left in it.
		SetupRun.sh("rm -rf " + dir + " /opt/CloudBackup/DS-Billing; rmdir /opt/CloudBackup");
		System.clearProperty("test.registry");
		query("DROP DATABASE IF EXISTS dsbilling");
	}

	/**
	 * A new user's console answers for the Typical type (a missing licence file first) install both parts, write the
	 * config, the database, the access group, the licence copy, the GUI's ini file and the init script, and start both.
	 */
	@Test
	public void consoleTypicalInstallAsNewUser() throws Exception {
		// /nonexistent.lic is answered first so the not-found message shows; the real licence path
		// follows.
		SetupRun r = SetupRun.run(WIZARD, "\n1\n1\n" + inst + "\n1\n\n1\n/nonexistent.lic\n1\n\n" + lic + "\n1\n\n\n\npostgres\npostgres\n\n\n1\n\n\n1\n"
			+ GROUP + "\n1\n1\n\n1\n", "-console");
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("The license file was not found"));
		assertTrue(r.out, r.out.contains("connection port: 4415") && r.out.contains("connection port: 4416"));
		String written = new String(Files.readAllBytes(CFG.toPath()), StandardCharsets.UTF_8);
		assertTrue(written, written.contains("License File             : " + inst + "/billing.lic\n"));
		assertTrue(written, written.contains("Billing GUI Access Group : " + GROUP + "\n"));
		assertTrue(written, written.contains("DS-Billing-Gui Port      : 4416\n"));
		assertTrue(new File(inst, "billing.lic").exists() && new File(inst, "billing.ini").exists() && new File(inst, "billinggui.ini").exists());
		assertTrue(SetupRun.sh("getent group " + GROUP).endsWith("exit=0"));
		assertEquals(1, query("SELECT db_number FROM db_version"));
		assertEquals("en", query("SELECT language_code FROM billing_locale"));
		assertTrue(new String(Files.readAllBytes(SCRIPT.toPath()), StandardCharsets.UTF_8).contains("DSSHOME_DIR=\"" + inst + "\""));
		assertTrue(SetupRun.sh("ls /etc/rc3.d"), SetupRun.sh("ls /etc/rc3.d").contains("dsbilling.sh"));
		// kill -0 sends no signal and exits 0 only if the pid in the pid file is alive.
		assertTrue(SetupRun.sh("kill -0 $(cat /var/run/dsbilling.pid)").equals("exit=0"));
		assertTrue(startedGui().length() > 0);
	}

	/** The DSO type installs the billing GUI part only, and a second run preselects that type from what is installed. */
	@Test
	public void guiTypeInstallsGuiOnlyAndIsPreselectedNextTime() throws Exception {
		SetupRun r = SetupRun.run(WIZARD, "\n1\n1\n" + inst + "\n1\n3\n1\n2\n1\n", "-console");
		assertEquals(r.out, 0, r.exit);
		assertTrue(new File(inst, "billinggui.bin").exists() && new File(inst, "billinggui.jar").exists() && new File(inst, "billing.ini").exists());
		// The GUI-only type leaves no server binary, config or init script.
		assertFalse(new File(inst, "dsbilling").exists() || CFG.exists() || SCRIPT.exists());
		r = SetupRun.run(WIZARD, "\n1\n1\n" + inst + "\n1\n\n3\n", "-console");
		// "[X]" marks the type preselected from the earlier install.
		assertTrue(r.out, r.out.contains("[X] 3 - Billing GUI"));
	}

	/** A silent run takes the database settings and the access group from the config file and the licence from -W; the
	 * uninstall stops the running service and GUI and removes the install. */
	@Test
	public void silentInstallAndUninstall() throws Exception {
		// The password is written encoded, the form the config file keeps it in.
		Files.write(CFG.toPath(), ("Billing GUI Access Group: " + GROUP + "\nDatabase Host: 127.0.0.1\nDatabase Port: 5432\nDatabase User: postgres\nDatabase Password: "
			+ AsigraCodeAction.getEncodeStr("postgres") + "\n").getBytes(StandardCharsets.UTF_8));
		SetupRun r = SetupRun.run(WIZARD, "", "-silent", "-W", "licenseFile.KeyFileName=" + lic);
		assertEquals(r.out, 0, r.exit);
		// A silent run uses the default location, which tearDown removes.
		inst = new File("/opt/CloudBackup/DS-Billing");
		assertTrue(new File(inst, "dsbilling").exists() && new File(inst, "billinggui.jar").exists() && new File(inst, "billing.lic").exists() && SCRIPT.exists());
		assertTrue(SetupRun.sh("getent group " + GROUP).endsWith("exit=0"));
		assertEquals(1, query("SELECT db_number FROM db_version"));
		// a silent run starts nothing: the service and the GUI are started as a user would
		SetupRun.sh(SCRIPT + " start; " + inst + "/billinggui.bin >/dev/null 2>&1 &");
		// The pid is read now, before the uninstall deletes anything. "grep -qv Z" exits 0 only
		// for a state other than zombie; once the process is gone, ps prints nothing and grep
		// exits 1.
		String daemonRunning = "ps -o stat= -p " + new String(Files.readAllBytes(new File("/var/run/dsbilling.pid").toPath()), StandardCharsets.UTF_8).trim() + " | grep -qv Z";
		assertTrue(startedGui().length() > 0);
		r = SetupRun.run(new File("src/main/wizards/dsbilling-uninstall.wizard"), "", "-silent");
		assertEquals(r.out, 0, r.exit);
		// the stopped daemon ends within its one-second sleep; one that is gone or a zombie is not running
		for (int i = 0; i < 30 && SetupRun.sh(daemonRunning).equals("exit=0"); i++)
			Thread.sleep(100);
		assertEquals("exit=1", SetupRun.sh(daemonRunning));
		assertEquals("", guiPids());
		assertFalse(SCRIPT.exists() || new File(inst, "dsbilling").exists() || new File(inst, "billinggui.jar").exists());
		assertFalse(SetupRun.sh("ls /etc/rc3.d"), SetupRun.sh("ls /etc/rc3.d").contains("dsbilling.sh"));
		// The uninstall must remove the product from the test registry.
		assertFalse(new String(Files.readAllBytes(new File(dir, "registry/registry.txt").toPath()), StandardCharsets.UTF_8).contains("DS-Billing"));
	}
}
