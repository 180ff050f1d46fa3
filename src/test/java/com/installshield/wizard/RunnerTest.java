/*
 * Runs a three-bean DS-System wizard in console mode against a swapped /etc/dssys.cfg, checks the
 * TCP/IP panel's text and restores the real file in finally.
 */
package com.installshield.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;

public class RunnerTest {
	/** DS-System's first beans in console mode: the TCP/IP panel shows the ports that /etc/dssys.cfg holds. */
	@Test
	public void consoleRunShowsPortsFromConfigFile() throws Exception {
		File cfg = new File("/etc/dssys.cfg");
		byte[] old = SetupRun.swap(cfg, "DS-Client Port: 5501\nDS-Operator Port: 5504\n");
		try {
			File w = SetupRun.wizard("title T", "product p name=DS-System uid=x installLocation=/tmp/x",
				"bean com.installshield.dss.DSSConfigurationAction", "bean com.installshield.dss.LoadDSSConfigurationAction",
				"bean com.installshield.dss.TCPIPParametersPanel id=tcpip");
			SetupRun r = SetupRun.run(w, "1\n", "-console");
			assertEquals(r.out, 0, r.exit);
			// The file names only 5501, so the 4401 shown after it comes from the beans and not
			// from the file.
			assertTrue(r.out, r.out.contains("DS-Client connection port: 5501;4401"));
			assertTrue(r.out, r.out.contains("DS-Operator connection port: 5504"));
		} finally {
			SetupRun.restore(cfg, old);
		}
	}
}
