/*
 * Installs PostgreSQL with the wizard runner in console mode, feeding it scripted answers, then
 * checks the init links, the cluster files and the server started through the installed init
 * script. setUp saves and removes the five paths in ETC, gives "who -r" a run level when there is
 * none, and points the registry at a fresh temporary folder. tearDown stops the installed server,
 * restarts the .ci/postgres cluster and puts each saved path back. The tests call install and
 * script only after setUp has cleared those paths.
 */
package com.installshield.pgsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.SetupRun;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The PostgreSQL setup and removal through the runner, as root; the setup's server takes the default port and socket,
 * so the cluster of .ci/postgres is stopped meanwhile. */
public class PGSetupTest {
	/**
	 * The init script and its run-level links, saved by setUp and put back by tearDown; a null
	 * saved value means the path was absent, so restore deletes whatever the setup made there.
	 */
	static final String[] ETC = { "/etc/init.d/pgsql.sh", "/etc/rc3.d/S96pgsql", "/etc/rc2.d/K09pgsql", "/etc/rc1.d/K09pgsql", "/etc/rc0.d/K09pgsql" };
	private Map<String, byte[]> etc;
	/**
	 * True only when giveRunLevel wrote /var/run/utmp, so tearDown deletes the file in that case
	 * alone and leaves one that was already there.
	 */
	private boolean utmpMade;
	private File dir;

	@Before
	public void setUp() throws Exception {
		// sort -n on the folder names under /usr/lib/postgresql puts the highest version last (16
		// after 9.6, which a plain sort would reverse), so tail -1 stops the newest main cluster.
		SetupRun.sh("pg_ctlcluster $(ls /usr/lib/postgresql | sort -n | tail -1) main stop");
		etc = new HashMap<String, byte[]>();
		for (String p : ETC)
			etc.put(p, SetupRun.swap(new File(p), null));
		utmpMade = SetupRun.giveRunLevel();
		dir = Files.createTempDirectory("pgsetup").toFile();
		// Others get execute permission on the folder, so users other than root can reach the
		// install and data folders beneath it.
		dir.setExecutable(true, false);
		// runAs passes this as wizard.registry.dir, so the install runs and the uninstall run
		// share one registry folder.
		System.setProperty("test.registry", new File(dir, "registry").getPath());
	}

	@After
	public void tearDown() throws Exception {
		// The installed server is stopped before .ci/postgres runs so that the port is free again;
		// sh reports a failing command in its output and does not throw.
		SetupRun.sh("/etc/init.d/pgsql.sh stop");
		SetupRun.sh("bash .ci/postgres");
		for (String p : ETC) {
			SetupRun.restore(new File(p), etc.get(p));
			// restore recreates a deleted file through Files.write, which gives no execute bit, so
			// the bit is set again afterwards.
			new File(p).setExecutable(true);
		}
		if (utmpMade)
			new File("/var/run/utmp").delete();
		System.clearProperty("test.registry");
		SetupRun.sh("rm -rf " + dir);
	}

	/** Answers "Next" on the template database panel or recreate and dump, then declines the reboot offer. */
	private SetupRun install(String answers) throws Exception {
		// The caller's answers come first and the fixed "1\n\n1\n" follows; installLocation and
		// loadPG.DataDir put the programs and the data under dir, where the assertions look.
		return SetupRun.run(new File("src/main/wizards/postgresql.wizard"), answers + "1\n\n1\n", "-console",
			"-P", "installLocation=" + dir + "/pgsql", "-W", "loadPG.DataDir=" + dir + "/pgdata");
	}

	private int script(String verb) throws Exception {
		// Gives the exit code of the installed init script for one verb. inheritIO sends its
		// output to the test log, so no unread pipe can block waitFor.
		return new ProcessBuilder("/etc/init.d/pgsql.sh", verb).inheritIO().start().waitFor();
	}

	@Test
	public void installInitialisesTheClusterAndUninstallStopsTheServer() throws Exception {
		SetupRun r = install("");
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("Setup has changed /etc/system. You need to restart the machine."));
		assertTrue(new File("/etc/rc3.d/S96pgsql").isFile() && new File("/etc/rc0.d/K09pgsql").isFile());
		assertTrue(new File(dir, "pgdata/data/PG_VERSION").isFile());
		assertEquals(0, script("start"));
		assertEquals(0, script("check"));
		// The uninstall run reads the same test.registry folder that the install wrote.
		r = SetupRun.run(new File("src/main/wizards/postgresql-uninstall.wizard"), "1\n", "-console");
		assertEquals(r.out, 0, r.exit);
		assertFalse("server stopped", new File(dir, "pgdata/data/postmaster.pid").exists());
		assertFalse("programs removed", new File(dir, "pgsql/bin").exists());
	}

	/** A second run over a cluster of PostgreSQL 8.0 dumps each database, moves the data to data.old, initialises the cluster
	 * and restores them; a third run dumps the whole cluster and recreates it, whose server then starts. */
	@Test
	public void laterRunsUpgradeThenRecreateTheCluster() throws Exception {
		assertEquals(0, install("").exit);
		assertEquals(0, script("start"));
		SetupRun.query("postgres", "CREATE DATABASE acme");
		SetupRun.query("acme", "CREATE TABLE t AS SELECT generate_series(1, 3) AS n");
		// Rewriting PG_VERSION to 8.0 is what sends the second run down the upgrade path.
		Files.write(new File(dir, "pgdata/data/PG_VERSION").toPath(), "8.0\n".getBytes("UTF-8"));
		SetupRun r = install("");
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("Setup has detected the old version of PostgreSQL databases."));
		assertTrue(new File(dir, "pgdata/acme.dmp").isFile() && new File(dir, "pgdata/data.old").isDirectory());
		assertEquals(0, script("start"));
		assertEquals("1,2,3", SetupRun.query("acme", "SELECT string_agg(n::text, ',' ORDER BY n) FROM t"));
		// An empty marker file in the data folder is gone afterwards only if the third run rebuilt
		// that folder.
		Files.write(new File(dir, "pgdata/data/marker").toPath(), new byte[0]);
		// Unlike the upgrade run, this run is given two y answers before the fixed tail.
		r = install("y\ny\n");
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("PostgreSQL Template Database was created successfully."));
		assertTrue(new String(Files.readAllBytes(new File(dir, "pgdata/db.dmp").toPath()), "UTF-8").contains("CREATE DATABASE acme"));
		assertFalse("recreated", new File(dir, "pgdata/data/marker").exists());
		assertTrue(new File(dir, "pgdata/data/PG_VERSION").isFile());
		assertEquals("the recreated cluster's server starts", 0, script("start"));
	}
}
