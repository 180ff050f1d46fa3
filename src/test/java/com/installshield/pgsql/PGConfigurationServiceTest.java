package com.installshield.pgsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Wizard;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The script the service writes from pgsql.txt, and what it reads back from an existing one. */
public class PGConfigurationServiceTest {
	static final String[] ETC = { "/etc/init.d/pgsql.sh", "/etc/rc3.d/S96pgsql", "/etc/rc2.d/K09pgsql", "/etc/rc1.d/K09pgsql", "/etc/rc0.d/K09pgsql" };
	private Map<String, byte[]> etc;
	private boolean utmpMade;
	private File dir;

	/** Takes away what was at the script's paths, to be put back by restoreEtc. */
	static Map<String, byte[]> keepEtc() throws Exception {
		Map<String, byte[]> m = new HashMap<String, byte[]>();
		for (String p : ETC) {
			m.put(p, new File(p).exists() ? Files.readAllBytes(new File(p).toPath()) : null);
			new File(p).delete();
		}
		return m;
	}

	static void restoreEtc(Map<String, byte[]> m) throws Exception {
		for (String p : ETC) {
			new File(p).delete();
			if (m.get(p) != null)
				new File(Files.write(new File(p).toPath(), m.get(p)).toString()).setExecutable(true);
		}
	}

	/** A run level record for "who -r" when there is none (no init here); true when made. */
	static boolean giveRunLevel() throws Exception {
		if (sh("who -r").trim().length() > 0)
			return false;
		sh("printf '[1] [00051] [~~  ] [runlevel] [~     ] [6.1] [0.0.0.0] [2026-01-01T00:00:00,000000+00:00]\\n' | utmpdump -r > /var/run/utmp");
		return true;
	}

	static String sh(String cmd) throws Exception {
		Process p = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
		java.util.Scanner in = new java.util.Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A");
		String out = in.hasNext() ? in.next() : "";
		p.waitFor();
		return out;
	}

	@Before
	public void setUp() throws Exception {
		etc = keepEtc();
		utmpMade = giveRunLevel();
		dir = Files.createTempDirectory("pgsql").toFile();
	}

	@After
	public void tearDown() throws Exception {
		restoreEtc(etc);
		if (utmpMade)
			new File("/var/run/utmp").delete();
		sh("rm -rf " + dir);
	}

	private PGConfigurationService service() {
		PGConfigurationService s = new PGConfigurationService();
		s.setWizard(new Wizard());
		return s;
	}

	@Test
	public void saveFillsTheTemplateAndLinksTheScript() throws Exception {
		PGConfigurationService s = service();
		String install = new File("src/main/product/postgresql").getAbsolutePath();
		s.setTargetDir(install);
		s.setUserName("pguser");
		s.setDataDir(dir.getPath());
		s.saveConfiguration();
		String script = new String(Files.readAllBytes(new File(ETC[0]).toPath()), StandardCharsets.UTF_8);
		assertTrue(script, script.contains("\nPGDATA=" + dir + "/data\nLOGNAME=pguser\nHOME=" + install + "\n"));
		assertFalse(script, script.contains("$(pgsql_"));
		for (String p : ETC)
			assertTrue(p, new File(p).isFile());
	}

	@Test
	public void loadReadsTheScriptBackAndComparesVersionsAsNumbers() throws Exception {
		new File(dir, "data").mkdir();
		Files.write(new File(dir, "data/PG_VERSION").toPath(), "10\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(ETC[0]).toPath(), ("#!/bin/sh\nPGDATA=" + dir + "/data\nLOGNAME=pguser\nHOME=/opt/pg\n").getBytes(StandardCharsets.UTF_8));
		PGConfigurationService s = service();
		s.loadConfiguration();
		assertEquals(dir.getPath(), s.getDataDir());
		assertEquals("pguser", s.getUserName());
		Field home = PGConfigurationService.class.getDeclaredField("strOldTargetDir");
		home.setAccessible(true);
		assertEquals("/opt/pg", home.get(s));
		assertFalse("PostgreSQL 10 is newer than 8.1", s.getNeedUpgrade());
	}
}
