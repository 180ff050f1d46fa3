/*
 * Runs whole setups and uninstallers through SetupRun in console mode. The answers are fed as one
 * string of lines, and the checks cover exit codes, written files and desktop entries. Each test
 * gets a fresh temporary directory, which also holds the registry file through the test.registry
 * property. tearDown deletes that directory, and also the GNOME folder when setUp created it.
 */
package com.installshield.asigra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.SetupRun;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The DS-User and DS-Operator setups and their uninstallers through the runner, as root. */
public class AsigraSetupTest {
	private File dir, gnome = new File("/usr/share/gnome");
	private boolean gnomeMade;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("asigra").toFile();
		System.setProperty("test.registry", new File(dir, "registry").getPath());
		// the desktop entries go below a GNOME desktop's folder, which this machine lacks
		gnomeMade = gnome.mkdir();
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("test.registry");
		System.clearProperty("wizard.jvm.temporary");
		// When the GNOME folder already existed, the temporary path is passed twice so that rm
		// leaves the system folder alone.
		new ProcessBuilder("rm", "-rf", dir.getPath(), gnomeMade ? gnome.getPath() : dir.getPath()).start().waitFor();
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	private SetupRun run(String wizard, String answers, String... args) throws Exception {
		return SetupRun.run(new File("src/main/wizards/" + wizard), answers, args);
	}

	/** German, the licence read and accepted, the ports panel; then English over a fuller user.ini. */
	@Test
	public void userSetupWritesLanguageEntryAndJvmAndTheUninstallerRemovesThem() throws Exception {
		File home = new File(dir, "DS-User"), ini = new File(home, "user.ini");
		File entry = new File("/usr/share/gnome/apps/CloudBackup/DS-User.desktop");
		// With wizard.jvm.temporary set, the run copies its JVM into _jvm. The second run clears
		// the property and must leave that copy in place.
		System.setProperty("wizard.jvm.temporary", "true");
		// The first answer, 2, picks German, as the DE in user.ini shows; the 1 in the later run
		// gives EN. The -W option sets the GUIPort that the summary echoes.
		SetupRun r = run("dsuser.wizard", "2\n1\n\n\n1\n1\n", "-console", "-P", "installLocation=" + home, "-W", "ports.GUIPort=4999");
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("DS-Client administration port: 4999"));
		assertEquals("[GUILocale]\nLanguageCode=DE", read(ini));
		assertTrue(read(entry), read(entry).contains("Exec=\"" + home + "/asigra.sh\""));
		assertTrue("the running JVM copied", new File(home, "_jvm/release").isFile());
		assertTrue(new File(home, "_uninst/uninstaller.bin").canExecute() && !new File(home, "_uninst/uninstaller.bi_").exists());

		System.clearProperty("wizard.jvm.temporary");
		// With a fuller user.ini, the rerun must change only LanguageCode and keep the other
		// sections and keys in their order.
		Files.write(ini.toPath(), "[Server]\nHost=h\n[GUILocale]\nFont=Sans\nLanguageCode=DE\n[Window]\nWidth=800\n".getBytes());
		r = run("dsuser.wizard", "1\n1\n\n\n1\n1\n", "-console", "-P", "installLocation=" + home);
		assertEquals(r.out, 0, r.exit);
		assertEquals("[Server]\nHost=h\n[GUILocale]\nFont=Sans\nLanguageCode=EN\n[Window]\nWidth=800\n", read(ini));
		assertTrue("a run from a lasting JVM keeps the installed one", new File(home, "_jvm/release").isFile());

		r = run("dsuser-uninstall.wizard", "1\n1\n", "-console");
		assertEquals(r.out, 0, r.exit);
		assertFalse(entry.exists());
		// The uninstaller must leave user.ini as the only entry in the install folder.
		assertArrayEquals("only the settings stay", new String[] { "user.ini" }, home.list());
	}

	@Test
	public void operatorSetupStopsOnADeclinedLicenceThenWritesOperIni() throws Exception {
		File home = new File(dir, "DS-Operator");
		// decline, Next is refused and the licence shows again, then cancel
		SetupRun r = run("dsoperator.wizard", "1\n1\n\n2\n1\n\n\n3\n", "-console", "-P", "installLocation=" + home);
		// Cancelling gives exit code 1, and the install folder is never created.
		assertEquals(r.out, 1, r.exit);
		assertTrue(r.out, r.out.contains("You must accept the agreement to continue."));
		assertFalse(home.exists());

		r = run("dsoperator.wizard", "2\n1\n\n\n1\n1\n", "-console", "-P", "installLocation=" + home);
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("DS-System administration port: 4404"));
		// the product action writes the file, the wizard action after the install step merges into it
		assertEquals("[GUILocale]\nLanguageCode=DE\n", read(new File(home, "oper.ini")));
		File entry = new File("/usr/share/gnome/apps/CloudBackup/DS-Operator.desktop");
		assertTrue(entry.isFile());

		r = run("dsoperator-uninstall.wizard", "1\n1\n", "-console");
		assertEquals(r.out, 0, r.exit);
		assertFalse(entry.exists());
		// As with DS-User, only the settings file is left after uninstalling.
		assertArrayEquals(new String[] { "oper.ini" }, home.list());
	}
}
