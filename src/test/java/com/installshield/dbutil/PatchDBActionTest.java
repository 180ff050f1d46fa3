/*
 * Checks that the JavaBeans Introspector resolves bean info for two installer action classes, one
 * by its descriptor's "details" value and the other by its property count.
 */
package com.installshield.dbutil;

import static org.junit.Assert.assertEquals;

import com.installshield.AsigraProduct.PreInstallWizardAction;
import java.beans.Introspector;
import org.junit.Test;

public class PatchDBActionTest {
	/** The Introspector finds the BeanInfo classes of PatchDBAction and PreInstallWizardAction. */
	@Test
	public void beanInfoIsFound() throws Exception {
		assertEquals("Path DS-System or DS-Client Database.", Introspector.getBeanInfo(PatchDBAction.class).getBeanDescriptor().getValue("details"));
		assertEquals(2, Introspector.getBeanInfo(PreInstallWizardAction.class).getPropertyDescriptors().length);
	}
}
