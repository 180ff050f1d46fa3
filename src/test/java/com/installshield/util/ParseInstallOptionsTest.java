/*
 * Exercises ParseInstallOptions in two ways: parsing the response-file option line given to
 * checkParam, and recording screen answers to XML and then reading them back. The second test
 * works on static state in ParseInstallOptions and RunTimeContext (output and DTD files, client
 * type, INSTALLMODE). For that reason record saves the screens, sets the client type and
 * TEMPLATE_MODE, and only then calls validate and saveToXml. The finally block puts the mode and
 * the client type back for the tests that follow.
 */
package com.installshield.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.installshield.AsigraException.AsigraException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import org.junit.Test;

public class ParseInstallOptionsTest {
	/**
	 * Every record saves these four screens; the assertions show dsc13 to dsc15 kept only for a
	 * normal client and dsc19 kept only for a self-contained one.
	 */
	private static final String[] SCREENS = { "dsc13-customer-reg-info", "dsc14-ds-system-address", "dsc15-generations", "dsc19-local-storage" };

	/** A quoted name keeps its spaces, -i and -o alone keep dsinst.xml, spaces may repeat, anything else is refused with its message. */
	@Test
	public void responseFileLine() throws Exception {
		ParseInstallOptions p = new ParseInstallOptions();
		p.checkParam("-i \"my answers.xml\" -o out.xml -w");
		assertEquals("my answers.xml", p.getInfile());
		assertEquals("out.xml", p.getOutfile());
		p = new ParseInstallOptions();
		p.checkParam("-o -i");
		assertEquals("dsinst.xml", p.getInfile());
		assertEquals("dsinst.xml", p.getOutfile());
		// a blank line of the response file leaves two spaces in the joined line
		p = new ParseInstallOptions();
		p.checkParam("-i a.xml  -o b.xml");
		assertEquals("b.xml", p.getOutfile());
		assertRefused("-i a.xml -x", "Parameter Error -- unmatched option: -x");
		assertRefused("-w yes", "Parameter Error -- unmatched option behind -w: yes");
		// An opening quote with no closing one is refused, and the message is compared exactly as
		// the class words it.
		assertRefused("-i \"a.xml", "Parameter Error -- Two many parameters or unmatched quotation sign");
	}

	/**
	 * Passes only when checkParam throws AsigraException wrapping an exception with exactly this
	 * message; the AssertionError from fail is not caught, so a line that is accepted fails the
	 * test.
	 */
	private static void assertRefused(String line, String message) {
		try {
			new ParseInstallOptions().checkParam(line);
			fail(line);
		} catch (AsigraException e) {
			assertEquals(message, e.getException().getMessage());
		}
	}

	/**
	 * A self-contained client records no registration, address or generations screen, a normal client no local
	 * storage screen; what is recorded reads back against dsinst.dtd.
	 */
	@Test
	public void validateKeepsTheScreensOfTheClientType() throws Exception {
		File dir = Files.createTempDirectory("answers").toFile();
		File dtd = new File(dir, "dsinst.dtd"), xml = new File(dir, "a.xml");
		// The DTD is copied next to the XML so that the written file and its DTD sit in one folder
		// when it is read back.
		Files.copy(new File("src/main/product/dsclient/dsinst.dtd").toPath(), dtd.toPath());
		RunTimeContext.setXMLOutFile(xml.getPath());
		RunTimeContext.setXMLDtdFile(dtd.getPath());
		try {
			// Both calls write the same a.xml, so the self-contained text is read before the
			// normal run overwrites it; execute later reads the normal record.
			String selfContained = record(true), normal = record(false);
			assertTrue(selfContained.contains("<dsc19-local-storage") && normal.contains("<dsc13-customer-reg-info"));
			assertFalse(selfContained.contains("<dsc13") || selfContained.contains("<dsc14") || selfContained.contains("<dsc15"));
			assertFalse(normal.contains("<dsc19"));
			ParseInstallOptions p = new ParseInstallOptions();
			p.setInfile(xml.getPath());
			// The test starts from MANUAL_MODE so that the switch to AUTO_MODE can only come from
			// execute reading the file.
			RunTimeContext.INSTALLMODE = RunTimeContext.MANUAL_MODE;
			p.execute(null);
			assertEquals(RunTimeContext.AUTO_MODE, RunTimeContext.INSTALLMODE);
			assertEquals("yes", ParseInstallOptions.parseNode("dsc14-ds-system-address").get("hidden"));
			// The normal record holds no dsc19 element, so parseNode gives null for it.
			assertNull(ParseInstallOptions.parseNode("dsc19-local-storage"));
		} finally {
			RunTimeContext.INSTALLMODE = RunTimeContext.MANUAL_MODE;
			RunTimeContext.setClientType(false);
		}
	}

	/**
	 * All four screens are saved, each marked hidden, on every call, and validate then drops those
	 * that do not belong to the client type.
	 */
	private static String record(boolean selfContained) throws Exception {
		for (String n : SCREENS) {
			Hashtable t = new Hashtable();
			t.put("hidden", "yes");
			ParseInstallOptions.saveXmlNewObjects(n, t);
		}
		RunTimeContext.setClientType(selfContained);
		RunTimeContext.INSTALLMODE = RunTimeContext.TEMPLATE_MODE;
		ParseInstallOptions.validate();
		ParseInstallOptions.saveToXml();
		return new String(Files.readAllBytes(new File(RunTimeContext.getXMLOutFile()).toPath()), StandardCharsets.UTF_8);
	}
}
