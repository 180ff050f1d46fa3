package com.installshield.dsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.SetupRun;
import java.io.File;
import org.junit.Test;

/** The rules the DS-Client screens rest on. */
public class DSClientRulesTest {
	private static SetupRun silent(String bean, String... w) throws Exception {
		File f = SetupRun.wizard("bean com.installshield.dsc." + bean + " id=p");
		String[] args = new String[w.length * 2 + 1];
		args[0] = "-silent";
		for (int i = 0; i < w.length; i++) {
			args[2 * i + 1] = "-W";
			args[2 * i + 2] = "p." + w[i];
		}
		return SetupRun.run(f, "", args);
	}

	/** Registration needs a customer name, an account number and a DS-Client number of 12 characters. */
	@Test
	public void registrationChecks() throws Exception {
		assertTrue(silent("DSClientParametersPanel", "CustName=", "AccId=A1", "BoxNum=ABCDEFGHIJKL").out.contains("The customer name cannot be empty."));
		assertTrue(silent("DSClientParametersPanel", "CustName=Acme", "AccId=", "BoxNum=ABCDEFGHIJKL").out.contains("The account number cannot be empty."));
		assertTrue(silent("DSClientParametersPanel", "CustName=Acme", "AccId=A1", "BoxNum=ABCDEFGHIJKLM").out.contains("The DS-Client number must be 12 characters long."));
		assertEquals(0, silent("DSClientParametersPanel", "CustName=Acme", "AccId=A1", "BoxNum=abcdefghijkl").exit);
	}

	/** Disk levels: warning above emergency above stop (local storage has no stop), each from 0.01 to 99.99 and a number. */
	@Test
	public void diskLevelOrderAndRange() throws Exception {
		String[] ok = { "UBWarn=8", "UBEmer=4", "UBStop=1", "LSWarn=3", "LSEmer=0.3" };
		assertTrue(silent("DiskSpaceCheckParamPanel", "UBWarn=8", "UBEmer=4", "UBStop=4", "LSWarn=3", "LSEmer=0.3").out.contains("Buffer: the emergency level must be above the stop level."));
		assertTrue(silent("DiskSpaceCheckParamPanel", ok[0], ok[1], ok[2], "LSWarn=0.3", "LSEmer=3").out.contains("Local storage: the warning level must be above the emergency level."));
		assertTrue(silent("DiskSpaceCheckParamPanel", "UBWarn=100", ok[1], ok[2], ok[3], ok[4]).out.contains("A level must be between 0.01 and 99.99."));
		assertTrue(silent("DiskSpaceCheckParamPanel", "UBWarn=x", ok[1], ok[2], ok[3], ok[4]).out.contains("A level must be a number."));
	}

	/** A key of the type's length is kept, a shorter one is repeated up to that length, a longer or empty one is refused. */
	@Test
	public void keyLengthAndPadding() {
		EncryptionData k = new EncryptionData();
		k.setType("AES128");
		k.setValue("abc");
		k.setConfirmedValue("abc");
		assertTrue(k.isMatch() && k.isLengthOK() && k.isKeyFilled());
		assertEquals("abcabcabcabcabca", k.getValue());
		k.setType("DES");
		k.setValue("123456789");
		k.setConfirmedValue("123456789");
		assertFalse(k.isLengthOK());
		k.setValue("");
		k.setConfirmedValue("");
		assertFalse(k.isLengthOK());
		AccEncrptionData a = new AccEncrptionData();
		a.setType("none");
		a.setValue("");
		a.setConfirmedValue("");
		assertTrue(a.isLengthOK());
	}

	/** The address list is ';'-separated, as the config file holds it; the typed text replaces the primary entry. */
	@Test
	public void addressesSplitOnSemicolon() {
		NetParametersPanel p = new NetParametersPanel();
		p.setSystemAddr("a;b;c");
		p.setPrimarySystemAddr("a;b;c", 0);
		assertEquals("a", p.getPrimarySystemAddr());
		p.UpdateSystemAddr("x;y");
		assertEquals("x;y;b;c", p.getSystemAddr());
		// a flag whose bit lies past the list picks the first address
		p.setSystemAddr("a");
		p.setPrimarySystemAddr("a", 1);
		assertEquals("a", p.getPrimarySystemAddr());
		p.UpdateSystemAddr("x");
		assertEquals("x", p.getSystemAddr());
	}
}
