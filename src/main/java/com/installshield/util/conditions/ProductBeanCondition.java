/*
 * Product condition that logs the product name and always evaluates to true, so it never excludes
 * a product bean. It also holds static flags for new install, patch and each installed component.
 * The static setters and getters read and write these flags, and every instance shares their
 * values.
 */
package com.installshield.util.conditions;

import com.installshield.debug.DebugPrinter;

public class ProductBeanCondition   extends com.installshield.product.ProductBeanCondition {
	
	/**
	 * Separate from NewInstallCondition.newInstall: setting one does not change the other.
	 */
	private static boolean newInstall = false;
	/**
	 * Separate from the patch flag in FeatureSelectCondition, so both setters need calling to keep
	 * them in step.
	 */
	private static boolean patch = false;
	private static boolean userInstalled = false;
	private static boolean clientInstalled = false;
	private static boolean operInstalled = false;
	private static boolean systemInstalled = false;
	private static boolean billingInstalled = false;
	/**
	 * Per instance, unlike the static flags; here it only feeds the debug message in
	 * evaluateTrueCondition.
	 */
	private String productName;
	

	public  boolean evaluateTrueCondition() {
		DebugPrinter.print("evaluteCondition   .........."+getProductName());
		return true;
	}

	public String defaultName() {
		return "Product Bean";
	}

	public String describe() {
		return "if this bean been installed or not";
	}


	public static boolean  isNewInstall() {
		return newInstall;
	}

	public static void setNewInstall(boolean n){
		newInstall = n;
	}
	
	public  String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
	public static void setpatch(boolean b){
		patch = b;
	}
	/**
	 * Each read writes a debug line.
	 */
	public static boolean isPatch(){
		DebugPrinter.print(" isPatch: "+patch);
		return patch;
	}
	public static boolean isUserInstalled(){
		DebugPrinter.print(" userinstalled ="+userInstalled);
		return userInstalled;
	}
	public static void setUserInstalled(boolean b){
		userInstalled = b;
	}
	public static boolean isClientInstalled(){
		DebugPrinter.print(" userinstalled ="+clientInstalled);		
		return clientInstalled;
	}
	public static void  setClientInstalled(boolean b ){
		clientInstalled =b;
	}
	public static boolean isOperInstalled() {
		return operInstalled;
	}

	public static boolean isSystemInstalled() {
		return systemInstalled;
	}

	public static void setOperInstalled(boolean b) {
		operInstalled = b;
	}

	public static void setSystemInstalled(boolean b) {
		systemInstalled = b;
	}
	public static boolean isBillingInstalled() {
			return billingInstalled;
	}

	public static void setBillingInstalled(boolean b) {
		billingInstalled = b;
	}

}
