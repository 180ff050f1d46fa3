/*
 * Static helpers that hand strings to KeyDecryptor's INI-key encode and decode routines and to its
 * CRI-key decode routine. As a wizard action it does nothing when built or executed.
 */
package com.installshield.util;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class AsigraCodeAction extends WizardAction {

	private String productBeanId;

	public AsigraCodeAction() {
	}

	public static String getDecodeStr(String encodeStr) {
		String s =KeyDecryptor.decodeIniKey(encodeStr);
		return s;
	}
	public static String getEncodeStr(String encodeStr) {
		String s =KeyDecryptor.encodeIniKey(encodeStr);
		return s;
	}
	public static String getAESDecodeStr(String encodeStr, int keylen) {
		String s =KeyDecryptor.decodeCriKey(encodeStr,128);
		return s;
	}
	
	/**
	 * There is nothing to package at build time.
	 */
	public void build(WizardBuilderSupport support) {		
	}

	/**
	 * Running the action has no effect; callers use the static helpers instead.
	 */
	public void execute(WizardBeanEvent evt) {
	}

	public String getProductBeanId() {
		return productBeanId;
	}
	public void setProductBeanId(String productBeanId) {
		this.productBeanId = productBeanId;
	}
}
