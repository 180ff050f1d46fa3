package com.installshield.AsigraDBOperation;

import static org.junit.Assert.assertEquals;

import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import org.junit.Test;

/** Needs PostgreSQL on 127.0.0.1:5432 with the superuser postgres/postgres. */
public class PostgresImplTest {
	private static PostgresImpl server(String db) throws Exception {
		// The PlatformCheck for "dssystem" is put into the RunTimeContext before the PostgresImpl
		// is built.
		RunTimeContext.put(new PlatformCheck("dssystem"));
		return new PostgresImpl("127.0.0.1", "postgres", "postgres", db, 5432);
	}

	/** Only the patches numbered above db_number run, in the order of their numbers, also past a gap. */
	@Test
	public void runsPatchesAboveTheDatabaseNumber() throws Exception {
		PostgresImpl pg = server("postgres");
		Connection con = pg.getJDBCConnection();
		File dir = Files.createTempDirectory("patches").toFile();
		try {
			// TEMP tables belong to this connection's session, so doPatchDatabase must be given
			// this same con; they vanish when it closes. The SERIAL column "at" records insert
			// order for the query below.
			con.createStatement().execute("CREATE TEMP TABLE patch_number (db_number INTEGER); INSERT INTO patch_number VALUES (1);"
				+ "CREATE TEMP TABLE applied (n INTEGER, at SERIAL)");
			// Patch 1 equals db_number and must be skipped; there is no patch 4, so 5 runs past a
			// gap.
			for (int i : new int[] { 1, 2, 3, 5 })
				Files.write(new File(dir, "dssp" + i + ".sql").toPath(), ("INSERT INTO applied (n) VALUES (" + i + ");\n").getBytes(StandardCharsets.UTF_8));
			pg.doPatchDatabase(con, dir.getPath(), "dssp([0-9]+).sql", "patch_number", false);
			ResultSet r = con.createStatement().executeQuery("SELECT string_agg(n::text, ',' ORDER BY at) FROM applied");
			r.next();
			// 1 is not above db_number 1, and 4 does not exist, which leaves "2,3,5" in insert
			// order.
			assertEquals("2,3,5", r.getString(1));
		} finally {
			con.close();
			for (File f : dir.listFiles())
				f.delete();
			dir.delete();
		}
	}

	/** Writing the configuration leaves the password as given, so a later connection still logs in. */
	@Test
	public void configLineKeepsThePasswordForLaterLogins() throws Exception {
		PostgresImpl pg = server("postgres");
		pg.writetoConfigFile();
		// getJDBCConnection throws if the login fails, so this call alone is the check.
		pg.getJDBCConnection().close();
	}
}
