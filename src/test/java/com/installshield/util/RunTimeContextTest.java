package com.installshield.util;

import static org.junit.Assert.assertSame;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraException.AsigraException;
import com.installshield.util.PlatformChecker.Linux;
import org.junit.Test;

public class RunTimeContextTest {
	/** The database handler is built once from the DBParameter and then kept. */
	@Test
	public void keepsTheDatabaseHandler() throws Exception {
		// Both are put first; getDBOperation builds its handler from them.
		RunTimeContext.put(new PlatformCheck("dssystem"));
		RunTimeContext.put(new DBParameter("PostgreSQL", "127.0.0.1", "postgres", "postgres", "dssystem"));
		assertSame(RunTimeContext.getDBOperation(), RunTimeContext.getDBOperation());
	}

	/** A library link list that cannot be written fails the link step. */
	@Test(expected = AsigraException.class)
	public void failedLinkIsReported() throws Exception {
		// A folder that does not exist, so the link list cannot be written there.
		RunTimeContext.putInstallDir("/nonexistent/dir");
		new Linux().linkSysLib();
	}
}
