/*
 * Declares getter and setter pairs for a branding entry's name, description and directory.
 */
package com.installshield.AsigraConfigFiePharse.BrandingParameter;

public interface BrandingItemInterface {
	public String getVarName();
	public void setVarName(String var);
	public String getBrandDesc();
	public void setBrandDesc(String var);
	public String getBrandDir();
	public void setBrandDir(String s);
}
