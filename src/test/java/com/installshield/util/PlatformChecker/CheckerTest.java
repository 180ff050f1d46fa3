/*
 * Checks PlatformCheck's service handling against the fixed scripts /etc/init.d/dsclient and
 * /etc/init.d/dsbilling.sh. Each test swaps these for small shell scripts and restores the
 * originals in finally. The first test records in a temporary file the verb that the client script
 * receives. The second runs a billing uninstall's postInstall and checks which script is left.
 */
package com.installshield.util.PlatformChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.AsigraProduct.AsigraUninstall;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.SetupRun;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class CheckerTest {
	private static final File CLIENT = new File("/etc/init.d/dsclient"), BILLING = new File("/etc/init.d/dsbilling.sh");

	/** Stopping the client process ("unixdsclient") runs the client's init script, not the billing one. */
	@Test
	public void clientProcessStopsClientService() throws Exception {
		File mark = File.createTempFile("stopped", "");
		// The fake script writes its first argument to mark, so the file holds "stop\n" only if
		// killProcess ran it with stop.
		byte[] old = SetupRun.swap(CLIENT, "#!/bin/sh\necho \"$1\" > " + mark + "\n");
		try {
			// swap writes through Files.write, which creates the file without the execute bit, so
			// it is set here to let the script run.
			CLIENT.setExecutable(true);
			assertEquals(0, new PlatformCheck("dsclient").killProcess("unixdsclient"));
			assertEquals("stop\n", new String(Files.readAllBytes(mark.toPath()), StandardCharsets.UTF_8));
		} finally {
			SetupRun.restore(CLIENT, old);
			mark.delete();
		}
	}

	/** A billing uninstall removes the billing init script and leaves the client's alone. */
	@Test
	public void billingUninstallKeepsClientScript() throws Exception {
		byte[] client = SetupRun.swap(CLIENT, "#!/bin/sh\n"), billing = SetupRun.swap(BILLING, "#!/bin/sh\n");
		try {
			RunTimeContext.putInstallDir(Files.createTempDirectory("billing").toString());
			AsigraUninstall u = new AsigraUninstall();
			u.setType("dsbilling");
			new PlatformCheck("dsbilling").postInstall(u);
			assertTrue(CLIENT.exists());
			assertFalse(BILLING.exists());
		} finally {
			// When a script was absent before the test, swap gave null and restore deletes the
			// test's copy.
			SetupRun.restore(CLIENT, client);
			SetupRun.restore(BILLING, billing);
		}
	}
}
