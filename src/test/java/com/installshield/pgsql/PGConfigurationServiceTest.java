package com.installshield.pgsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.SetupRun;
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



	@Before
	public void setUp() throws Exception {
		etc = keepEtc();
		utmpMade = SetupRun.giveRunLevel();
		dir = Files.createTempDirectory("pgsql").toFile();
	}

	@After
	public void tearDown() throws Exception {
		restoreEtc(etc);
		if (utmpMade)
			new File("/var/run/utmp").delete();
		SetupRun.sh("rm -rf " + dir);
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
