/*
 * Keeps the GLib and PostgreSQL directory settings for an installer wizard panel and syncs them
 * with the custom service registered as DSSConfigurationService. loadData reads both values from
 * the service through the public setters, which raise property-change notifications. A UI
 * implementation then writes the user's entries into separate staging fields through the protected
 * setters. On exit, queryExit copies the staged values into the properties and saveData pushes
 * them back to the service, so input that is never staged is replaced by the staging defaults.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.custom.GenericCustomService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.util.ResourceBundle;

public class SetEnvironmentPanel extends com.installshield.wizard.WizardPanel
{
    /**
     * These are the bean properties that are loaded from the service; their setters call
     * propertyChanged so an attached UI can refresh its fields.
     */
    private String  strGlibDir = "/usr/local";
    private String	strPgsqlDir = "/usr/local/pgsql";
	/**
	 * The staging values start equal to the property defaults, so an exit with nothing staged
	 * saves "/usr/local" and "/usr/local/pgsql".
	 */
	private String strUSGlibDir = "/usr/local";
	private String strUSPgsqlDir = "/usr/local/pgsql";
	public void setGlibDir(String dir)
	{
		strGlibDir = dir;
		propertyChanged("GlibDir");
	}

	public String getGlibDir()
	{
		return strGlibDir;
	}
	
	public void setPgsqlDir(String dir)
	{
		strPgsqlDir = dir;
		propertyChanged("PgsqlDir");
	}

	public String getPgsqlDir()
	{
		return strPgsqlDir;
	}	
	
	protected void setUSGlibDir(String dir)
   	{
		strUSGlibDir = dir;
   	}
	protected String getUSGlibDir()
	{	return strUSGlibDir;	}
	protected void setUSPgsqlDir(String dir)
   	{
		strUSPgsqlDir = dir;
   	}
	protected String getUSPgsqlDir()
	{	return strUSPgsqlDir;	}
	/**
	 * For Swing, AWT and console UIs, an empty staged GLib directory returns false before anything
	 * is copied or saved, and the PostgreSQL value is not checked. For any other UI type the
	 * staged values are neither checked nor copied, and saveData writes the current properties.
	 */
	public boolean queryExit(com.installshield.wizard.WizardBeanEvent evt)
	{
		Wizard wiz  = (Wizard) getWizard();
		WizardUI	ui = wiz.getUI();

		if (ui instanceof SwingWizardUI)
		{
			if (strUSGlibDir.length() <= 0)	return false;
			strGlibDir = strUSGlibDir;
			strPgsqlDir = strUSPgsqlDir;
		}
		else if (ui instanceof AWTWizardUI)
		{
			if (strUSGlibDir.length() <= 0)	return false;
			strGlibDir = strUSGlibDir;
			strPgsqlDir = strUSPgsqlDir;
		}
		
		else if (ui instanceof ConsoleWizardUI)
		{
			if (strUSGlibDir.length() <= 0)	return false;
			strGlibDir = strUSGlibDir;
			strPgsqlDir = strUSPgsqlDir;
		}
		
		saveData();
		return true;
	}
	
	public void build(WizardBuilderSupport support) {
	}
	/**
	 * Calls the service's no-argument getters reflectively and applies each result through a
	 * setter. Any failure, such as a missing service or a non-String result, is printed and
	 * reported to the user, and the GLib value may already have been applied by then.
	 */
	public void loadData(){

		try {
			Wizard wiz  = (Wizard) getWizard();
			com.installshield.wizard.service.WizardServices sv = wiz.getServices();
			GenericCustomService setAttributeOnBean = (GenericCustomService)
				sv.getService("DSSConfigurationService");
				
			Object obj = null;
			obj = setAttributeOnBean.invokeMethod ("getGlibDir",
											null,
											null);
			this.setGlibDir((String) obj);

			obj = setAttributeOnBean.invokeMethod ("getPgsqlDir",
											null,
											null);
			this.setPgsqlDir((String) obj);

		}catch(Exception e) {
			DebugPrinter.print(e);
			getWizard().getUI().displayUserMessage(
					new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings").getString(
							"DSSConfigurationService.error")).toString(),
					new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings").getString(
							"DSSConfigurationService.errUsingConfigurationService")).toString(),
					4);
		}
	}

	public void saveData(){

		try {
			Wizard wiz  = (Wizard) getWizard();
			com.installshield.wizard.service.WizardServices sv = wiz.getServices();
			GenericCustomService setAttributeOnBean = (GenericCustomService)
				sv.getService("DSSConfigurationService");

			Object obj = null;
    		// The one-element type and argument arrays are reused for both setter calls, and the
    		// call results are ignored.
    		Class[] paramTypes = new Class[1];
    		Object[] ArgsT = new Object[1];

			paramTypes[0] = Class.forName("java.lang.String");
			ArgsT[0] = this.strGlibDir;
			obj = setAttributeOnBean.invokeMethod ("setGlibDir",
											paramTypes,
											ArgsT);

			paramTypes[0] = Class.forName("java.lang.String");
			ArgsT[0] = this.strPgsqlDir;
			obj = setAttributeOnBean.invokeMethod ("setPgsqlDir",
											paramTypes,
											ArgsT);
		
		} catch(ClassNotFoundException e) {
			getWizard().getUI().displayUserMessage(
				new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings").getString(
							"DSSConfigurationService.error")).toString(),
				new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings").getString(
							"DSSConfigurationService.errorClassNotFound")).toString(),
				4);

		}catch(Exception e) {
			DebugPrinter.print(e);
			getWizard().getUI().displayUserMessage(
				new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings").getString(
							"DSSConfigurationService.error")).toString(),
				new com.installshield.util.MnemonicString(
						ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings").getString(
							"DSSConfigurationService.errUsingConfigurationService")).toString(),
				4);
		}
	}
	
    public SetEnvironmentPanel() {
		this.setDescription ("");
    }
}
