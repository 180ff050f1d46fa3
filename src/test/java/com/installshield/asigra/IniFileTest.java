/*
 * Tests the two ini-writing actions against a fresh temporary directory that is set as the install
 * directory, with the default locale forced to English so the written language code is
 * predictable. The merge helper seeds user.ini when given text, runs the user-ini action and reads
 * the file back. The cases show that action adding a [GUILocale] section or key where one is
 * missing and rewriting LanguageCode wherever else it appears, while the generic action replaces
 * the whole file.
 */
package com.installshield.asigra;

import static org.junit.Assert.assertEquals;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.Wizard;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** How the ini actions put LanguageCode=<language> into an ini file. */
public class IniFileTest {
	private File dir, ini;
	/**
	 * Captured when the instance is built and restored in tearDown, so the English or German
	 * default set here does not leak into other tests.
	 */
	private Locale locale = Locale.getDefault();

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("ini").toFile();
		ini = new File(dir, "user.ini");
		// The action is executed with null, so this shared run-time install directory is the only
		// location the test gives it.
		RunTimeContext.putInstallDir(dir.getPath());
		Locale.setDefault(Locale.ENGLISH);
	}

	@After
	public void tearDown() throws Exception {
		Locale.setDefault(locale);
		new ProcessBuilder("rm", "-rf", dir.getPath()).start().waitFor();
	}

	private String merge(String before) throws Exception {
		// A null argument writes nothing, so the action starts with no user.ini at all.
		if (before != null)
			Files.write(ini.toPath(), before.getBytes());
		new CreateUserIniFileWizardAction().execute(null);
		return AsigraSetupTest.read(ini);
	}

	@Test
	public void sectionAbsentIsAppended() throws Exception {
		// An absent file yields only the section; after Width=800 and its newline, the section
		// follows directly with no blank line.
		assertEquals("[GUILocale]\nLanguageCode=EN", merge(null));
		assertEquals("[Window]\nWidth=800\n[GUILocale]\nLanguageCode=EN", merge("[Window]\nWidth=800\n"));
	}

	@Test
	public void sectionWithoutKeyGetsItBeforeTheNextSectionOrAtTheEnd() throws Exception {
		assertEquals("[GUILocale]\nFont=Sans\nLanguageCode=EN\n[Window]\nWidth=1\n", merge("[GUILocale]\nFont=Sans\n[Window]\nWidth=1\n"));
		// A header with spaces inside and around its brackets still counts as the section, so the
		// key goes after it rather than a second section being added.
		assertEquals("[Window]\n [ GUILocale ]\nLanguageCode=EN", merge("[Window]\n [ GUILocale ]\n"));
	}

	@Test
	public void keyPresentElsewhereIsReplacedThereAndTheSectionStillGetsIt() throws Exception {
		assertEquals("[Other]\nLanguageCode=EN\n[GUILocale]\nFont=Sans\nLanguageCode=EN", merge("[Other]\n LanguageCode = FR\n[GUILocale]\nFont=Sans\n"));
	}

	/** The generic form writes a new file holding only the section, whatever was there. */
	@Test
	public void genericActionWritesTheNamedFileAfresh() throws Exception {
		Wizard w = new Wizard();
		GenericSoftwareObject root = new GenericSoftwareObject();
		root.properties.put("installLocation", dir.getPath());
		w.getProductTree().add("dsoperator", root);
		CreateIniFileAction a = new CreateIniFileAction();
		a.attach(w, w.getProductTree(), "operIni");
		a.setIniFileName("oper.ini");
		Files.write(new File(dir, "oper.ini").toPath(), "[Window]\nWidth=800\nHeight=600\n".getBytes());
		// Set after the file is seeded and before install, so the written code is DE and differs
		// from the English default of the other tests.
		Locale.setDefault(Locale.GERMAN);
		a.install(null);
		assertEquals("[GUILocale]\nLanguageCode=DE", AsigraSetupTest.read(new File(dir, "oper.ini")));
	}
}
