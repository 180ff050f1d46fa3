/*
 * Runs the billing config parser over a temporary config file and checks the values it stores in
 * the shared run-time context. It then changes the licence path, writes the file back and runs the
 * post-install step. The order matters: sorter() fills the parameter objects that writeCfg() later
 * writes, and postInstall() copies the licence into the install directory set just before it.
 */
package com.installshield.dsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.AsigraConfigFiePharse.BillingNetParameter;
import com.installshield.AsigraConfigFiePharse.BillingParameter;
import com.installshield.AsigraConfigFiePharse.CfgSorter;
import com.installshield.util.RunTimeContext;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

/** The billing keys of /etc/dsbilling.cfg: read, written back, and the licence copied into the install directory. */
public class BillingConfigTest {
	@Test
	public void billingKeysRoundTripAndLicenceIsCopied() throws Exception {
		File dir = Files.createTempDirectory("billingcfg").toFile(), cfg = new File(dir, "dsbilling.cfg"), lic = new File(dir, "site.lic");
		Files.write(cfg.toPath(), "License File: /old/site.lic\nBilling GUI Access Group: staff\nDS-Sys-Billing Port: 5415\n".getBytes(StandardCharsets.UTF_8));
		Files.write(lic.toPath(), "licence".getBytes(StandardCharsets.UTF_8));
		CfgSorter sorter = new CfgSorter(cfg.getPath(), new Class[] { BillingParameter.class, BillingNetParameter.class });
		sorter.sorter();
		BillingParameter bp = (BillingParameter)RunTimeContext.get(BillingParameter.class);
		assertEquals("/old/site.lic", bp.getLic());
		assertEquals("staff", bp.getOperAccessGroup());
		// The file gives only port 5415, so the second entry, 4415, does not come from the file.
		assertEquals("5415;4415", ((BillingNetParameter)RunTimeContext.get(BillingNetParameter.class)).getBillingPort());
		RunTimeContext.putInstallDir(new File(dir, "inst").getPath());
		new File(dir, "inst").mkdir();
		bp.setLic(lic.getPath());
		sorter.writeCfg();
		sorter.postInstall();
		assertTrue(new File(dir, "inst/site.lic").exists());
		String written = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
		// (?s) lets .* cross newlines, and " *" allows for the padding the writer may put before
		// each colon.
		assertTrue(written, written.matches("(?s).*License File *: " + dir + "/inst/site.lic\n.*Billing GUI Access Group *: staff\n.*DS-Billing-Gui Port *: 4416\n.*"));
	}
}
