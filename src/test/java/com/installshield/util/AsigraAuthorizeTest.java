package com.installshield.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.installshield.wizard.SetupRun;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import org.junit.Test;

public class AsigraAuthorizeTest {
	/** The packed library answers from the real user id: root passes, user nobody stays at AsigraAuthPanel. */
	@Test
	public void onlyRootGetsPastTheAuthorizationPanel() throws Exception {
		// Skipped unless running as root with runuser present, since the second half runs the
		// wizard as nobody.
		assumeTrue(new File("/usr/sbin/runuser").exists() && "root".equals(System.getProperty("user.name")));
		File w = SetupRun.wizard("title T", "product p name=P uid=x installLocation=/tmp/x",
			"bean com.installshield.util.AsigraAuthorizeAction id=authorize",
			"bean com.installshield.util.AsigraAuthPanel id=authPanel",
			"if com.installshield.util.AsigraAuthorizeCondition");
		SetupRun r = SetupRun.run(w, "3\n", "-console");
		assertEquals(r.out, 0, r.exit);
		assertFalse(r.out, r.out.contains("You must be root"));
		// nobody cannot read the local Maven repository: the class path ./setup gives, if nobody can reach it
		File classes = new File(AsigraAuthorizeAction.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// Every folder up to / must be searchable by others, or nobody cannot load the classes.
		// Otherwise the test is skipped.
		for (File d = classes; d != null; d = d.getParentFile())
			assumeTrue(Files.getPosixFilePermissions(d.toPath()).contains(PosixFilePermission.OTHERS_EXECUTE));
		r = SetupRun.runAs("nobody", classes + ":" + new File(classes.getParentFile(), "lib") + "/*", w, "\n1\n\n3\n", "-console");
		assertEquals(r.out, 1, r.exit); // Next refused, then Cancel
		assertTrue(r.out, r.out.contains("You must be root to run DS-Client-Setup.command"));
	}
}
