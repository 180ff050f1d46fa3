package com.installshield.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import org.junit.Test;

public class CommanderTest {
	/** A script file, such as the DB2 one that holds the database password, can be read by its owner alone. */
	@Test
	public void scriptFileIsOwnerOnly() throws Exception {
		Commander c = new Commander();
		File f = new File(c.getTempFileName());
		try {
			c.writeComFile("echo secret", f.getPath());
			assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())));
		} finally {
			f.delete();
		}
	}
}
