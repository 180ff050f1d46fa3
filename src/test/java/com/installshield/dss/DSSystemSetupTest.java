/*
 * Drives the DS-System installer wizard end to end through the runner, as root, against PostgreSQL
 * on the local host. setUp keeps the bytes swap returns for the real config file and init script,
 * drops any dssystem database and makes a temporary directory holding the install folder, backup
 * folder, a licence file and the registry location passed through a system property. tearDown
 * stops and unregisters the service, hands the kept bytes to restore and removes what the runs
 * made. Console tests feed answers as newline-separated input, one per prompt in order, and the
 * silent test passes values with -W. Every test starts clean, so a second run or an uninstall must
 * follow an install within the same test.
 */
package com.installshield.dss;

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

/** The DS-System setup run whole through the runner, as root, against PostgreSQL on 127.0.0.1. */
public class DSSystemSetupTest {
	private static final File CFG = new File("/etc/dssys.cfg"), SCRIPT = new File("/etc/init.d/dssys.sh");
	private static final File WIZARD = new File("src/main/wizards/dssystem.wizard");
	private byte[] cfg, script;
	private boolean utmpMade;
	private File dir, inst, bak, lic;

	/**
	 * DROP statements go to the postgres database because PostgreSQL cannot drop the database a
	 * session is connected to; everything else queries dssystem.
	 */
	static Object query(String sql) throws Exception {
		return SetupRun.query(sql.startsWith("DROP") ? "postgres" : "dssystem", sql);
	}


	@Before
	public void setUp() throws Exception {
		cfg = SetupRun.swap(CFG, null);
		script = SetupRun.swap(SCRIPT, null);
		// Records whether this call made /var/run/utmp, so tearDown deletes that file only in that
		// case.
		utmpMade = SetupRun.giveRunLevel();
		query("DROP DATABASE IF EXISTS dssystem");
		dir = Files.createTempDirectory("dssystem").toFile();
		inst = new File(dir, "inst");
		bak = new File(dir, "bak");
		lic = new File(dir, "site.lic");
		Files.write(lic.toPath(), "licence".getBytes(StandardCharsets.UTF_8));
		// The registry lands inside dir, so the uninstall test can read registry/registry.txt and
		// tearDown removes it along with dir.
		System.setProperty("test.registry", new File(dir, "registry").getPath());
	}

	@After
	public void tearDown() throws Exception {
		if (SCRIPT.exists())
			SetupRun.sh(SCRIPT + " stop; /sbin/chkconfig --del dssys.sh");
		SetupRun.restore(CFG, cfg);
		SetupRun.restore(SCRIPT, script);
		if (utmpMade)
			new File("/var/run/utmp").delete();
		// rmdir removes /opt/CloudBackup only when it is empty, so anything else kept there
		// survives.
		SetupRun.sh("rm -rf " + dir + " /opt/CloudBackup/DS-System; rmdir /opt/CloudBackup");
		System.clearProperty("test.registry");
		query("DROP DATABASE IF EXISTS dssystem");
	}

	private SetupRun install() throws Exception {
		// Answers go one per line in prompt order, so adding or removing a screen shifts every
		// later answer; inst, lic and bak are typed where the install folder, licence file and
		// backup folder are asked.
		return SetupRun.run(WIZARD, "\n1\n1\n" + inst + "\n1\n" + lic + "\n1\n\n\n\npostgres\npostgres\n\n\n1\n\n\n1\n" + bak + "\n1\n1\n\n1\n", "-console");
	}

	/** A new user's console answers install the product, create the database, write the config and the init script, and start the service. */
	@Test
	public void consoleInstallAsNewUser() throws Exception {
		SetupRun r = install();
		assertEquals(r.out, 0, r.exit);
		String written = new String(Files.readAllBytes(CFG.toPath()), StandardCharsets.UTF_8);
		// The typed backup folder gets /root/ appended; the file checks below confirm that
		// directory exists.
		assertTrue(written, written.contains("Backup Root                   : " + bak + "/root/\n"));
		assertTrue(written, written.contains("License File                  : " + inst + "/site.lic\n"));
		// The password is stored encoded, so only the aes-128-cbc$ prefix is matched.
		assertTrue(written, written.contains("Database Password             : aes-128-cbc$"));
		assertTrue(new File(inst, "site.lic").exists() && new File(bak, "root").isDirectory() && new File(bak, "Upgrade/Default/description").exists());
		assertTrue(new String(Files.readAllBytes(SCRIPT.toPath()), StandardCharsets.UTF_8).contains("DSSHOME_DIR=\"" + inst + "\""));
		assertTrue(SetupRun.sh("ls /etc/rc3.d"), SetupRun.sh("ls /etc/rc3.d").contains("dssys.sh"));
		assertEquals(1, query("SELECT db_number FROM ds_data"));
		// The init script's check action is expected to end with exit status 2 after the install.
		assertTrue(SetupRun.sh(SCRIPT + " check").endsWith("exit=2"));
	}

	/** A second run finds the install, keeps its directory and, with two brandings in Upgrade, sets a company's branding. */
	@Test
	public void secondRunUpgradesAndSetsBranding() throws Exception {
		assertEquals(0, install().exit);
		new File(bak, "Upgrade/Acme").mkdirs();
		Files.write(new File(bak, "Upgrade/Acme/description").toPath(), "BrandingName: Acme Backup\n".getBytes(StandardCharsets.UTF_8));
		// Every company is given a branding name absent from Upgrade before the second run.
		query("UPDATE sale_groups SET branding = 'Gone'");
		SetupRun r = SetupRun.run(WIZARD, "\n1\n1\n1\n1\n\n1\n\n\n1\n\n\n1\n1\n1\n1\n2\n1\n\n1\n", "-console");
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("dssystem is running. It will be stopped."));
		assertTrue(r.out, r.out.contains("Installer will upgrade DS-System in:  " + inst));
		assertTrue(r.out, r.out.contains("Change the branding of the companies?"));
		String branding = (String)query("SELECT branding FROM sale_groups WHERE company_name = 'InHouse'");
		// Either of the two brandings present in Upgrade is accepted.
		assertTrue(branding, branding.equals("Acme") || branding.equals("Default"));
	}

	/** A missing licence file and a wrong database password are refused with their messages. */
	@Test
	public void refusesMissingLicenceAndWrongPassword() throws Exception {
		// The missing licence is refused and the real one given next, so the run reaches the
		// database screen, where the bad password is refused.
		SetupRun r = SetupRun.run(WIZARD, "\n1\n1\n" + inst + "\n1\n/nonexistent.lic\n1\n\n" + lic + "\n1\n\n\n\nbad\nbad\n\n\n1\n\n\n\n\nx\nx\n\n\n3\n", "-console");
		assertEquals(r.out, 1, r.exit);
		assertTrue(r.out, r.out.contains("The license file was not found"));
		assertTrue(r.out, r.out.contains("password authentication failed"));
	}

	/** Silent runs take the database settings from the config file and the rest from -W values; the uninstall removes what the install made. */
	@Test
	public void silentInstallAndUninstall() throws Exception {
		Files.write(CFG.toPath(), ("Database Host: 127.0.0.1\nDatabase Port: 5432\nDatabase User: postgres\nDatabase Password: "
			+ AsigraCodeAction.getEncodeStr("postgres") + "\n").getBytes(StandardCharsets.UTF_8));
		new File(bak, "root").mkdirs();
		new File(bak, "Upgrade/Acme").mkdirs();
		Files.write(new File(bak, "Upgrade/Acme/description").toPath(), "BrandingName: Acme\n".getBytes(StandardCharsets.UTF_8));
		// An empty backup root is refused, so this silent run must exit 1 with the directory
		// message; the next run passes the folder created above.
		SetupRun r = SetupRun.run(WIZARD, "", "-silent", "-W", "licenseFile.KeyFileName=" + lic, "-W", "backupRoot.BackupRoot=");
		assertEquals(r.out, 1, r.exit);
		assertTrue(r.out, r.out.contains("The backup root directory does not exist or is not a directory."));
		r = SetupRun.run(WIZARD, "", "-silent", "-W", "licenseFile.KeyFileName=" + lic, "-W", "backupRoot.BackupRoot=" + bak + "/root/");
		assertEquals(r.out, 0, r.exit);
		// No install folder is given here, so the files land under /opt/CloudBackup/DS-System,
		// which tearDown removes explicitly.
		assertTrue(new File("/opt/CloudBackup/DS-System/dssystem").exists() && SCRIPT.exists());
		assertEquals(1, query("SELECT db_number FROM ds_data"));
		r = SetupRun.run(new File("src/main/wizards/dssystem-uninstall.wizard"), "", "-silent");
		assertEquals(r.out, 0, r.exit);
		assertFalse(SCRIPT.exists() || new File("/opt/CloudBackup/DS-System/dssystem").exists());
		assertFalse(SetupRun.sh("ls /etc/rc3.d"), SetupRun.sh("ls /etc/rc3.d").contains("dssys.sh"));
		// The uninstall must also drop the product's entry from the registry file redirected into
		// dir.
		assertFalse(new String(Files.readAllBytes(new File(dir, "registry/registry.txt").toPath()), StandardCharsets.UTF_8).contains("DS-System"));
	}
}
