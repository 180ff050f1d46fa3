package com.installshield.AsigraConfigFiePharse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class CfgSorterTest {
	/** A config file read into its parameters and written back keeps known and unknown keys. */
	@Test
	public void readsAndWritesConfigFile() throws Exception {
		File f = File.createTempFile("dssys", ".cfg");
		// Covers a known key, an unknown key whose value holds a colon, and a line with no colon.
		Files.write(f.toPath(), "DS-Client Port: 5501\nDS-Operator Port: 3003\nSome Other Key: a:b\nno colon here\n".getBytes(StandardCharsets.UTF_8));
		CfgSorter s = new CfgSorter(f.getPath(), new Class[] { NetParameter.class });
		s.sorter();
		s.writeCfg();
		String out = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		// keys are padded to the longest key any Message has had in this JVM
		assertTrue(out, out.matches("(?s)DS-Client Port +: 5501\n.*"));
		// The value is split at the first colon only, so "a:b" is kept whole.
		assertTrue(out, out.matches("(?s).*\nSome Other Key +: a:b\n.*"));
		assertEquals("4404", ((NetParameter)com.installshield.util.RunTimeContext.get(NetParameter.class)).getOperPort());
		// A line with no colon is dropped on writing back.
		assertTrue(!out.contains("no colon"));
	}
}
