/*
 * Checks that CfgSorter, given CliParameter, loads the client keys into the CliParameter held by
 * RunTimeContext, and that writeCfg writes changed and derived values back.
 */
package com.installshield.AsigraConfigFiePharse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class CliParameterTest {
	/** The client keys, int keys included, are read from the config file and written back. */
	@Test
	public void clientConfigRoundTrip() throws Exception {
		// The install directory is set first because the expected LocalFsBackup value is built
		// from it.
		RunTimeContext.put(new PlatformCheck("dsclient"));
		RunTimeContext.putInstallDir("/usr/local/DS-Client");
		File f = File.createTempFile("dsclient", ".cfg");
		Files.write(f.toPath(), "Gen Number: 25\nhotfix: 3\nAllowAutoConfig: 0\nSystem Addresses: a;b\n".getBytes(StandardCharsets.UTF_8));
		CfgSorter s = new CfgSorter(f.getPath(), new Class[] { CliParameter.class });
		s.sorter();
		CliParameter p = (CliParameter)RunTimeContext.get(CliParameter.class);
		assertEquals(25, p.getGenNumber());
		assertEquals("3", p.getHotfixVer());
		assertEquals("0", p.getAllowAutoConfig());
		// The int key is set from a string and must come out as 12 in the written file.
		p.setGenNumber("12");
		s.writeCfg();
		String out = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		// Keys are padded with spaces before the colon, hence ' +'. LocalFsBackup was not in the
		// input, so writeCfg adds it.
		assertTrue(out, out.matches("(?s).*\nGen Number +: 12\n.*") && out.matches("(?s).*\nSystem Addresses +: a;b\n.*")
			&& out.matches("(?s).*\nLocalFsBackup +: /usr/local/DS-Client/lib_lfs_backup.so\n.*"));
		f.delete();
	}
}
