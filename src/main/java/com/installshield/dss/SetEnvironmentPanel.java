package com.installshield.dss;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.util.ResourceBundle;

/*
 * Wizard panel holding the GLib and PostgreSQL directories.
 */
public class SetEnvironmentPanel extends WizardPanel {
	/**
	 * Committed values, published as the bean properties GlibDir and PgsqlDir and written to the
	 * configuration service by saveData.
	 */
	private String strGlibDir = "/usr/local";
	private String strPgsqlDir = "/usr/local/pgsql";
	/**
	 * Values staged by the Swing or console implementation; queryExit copies them into the
	 * committed fields, so they must be set before the wizard leaves the panel.
	 */
	private String strUSGlibDir = "/usr/local";
	private String strUSPgsqlDir = "/usr/local/pgsql";
    
/**
 * Fires "GlibDir" so that a listening UI implementation, such as the Swing one, refreshes its text
 * field.
 */
public void setGlibDir(String sName) {
	strGlibDir = sName;
	propertyChanged("GlibDir");
}
public String getGlibDir() {
	return strGlibDir;
}
public void setPgsqlDir(String sName) {
	strPgsqlDir = sName;
	propertyChanged("PgsqlDir");
}
public String getPgsqlDir() {
	return strPgsqlDir;
}
/**
 * No property event is fired here; staged values reach the UI only once queryExit has committed
 * them.
 */
protected void setUSGlibDir(String sName) {
	strUSGlibDir = sName;
}
protected String getUSGlibDir() {
	return strUSGlibDir;
}
protected void setUSPgsqlDir(String sName) {
	strUSPgsqlDir = sName;
}
protected String getUSPgsqlDir() {
	return strUSPgsqlDir;
}
/**
 * Takes over the values entered by the user and saves them; refuses to
 * leave the panel while the GLib directory is empty.
 */
public boolean queryExit(WizardBeanEvent evt) {
	// For Swing, AWT and console UIs, an empty staged GLib directory blocks the exit; under any
	// other UI the staged values are ignored and the current committed ones are saved.
	WizardUI wizUI = getWizard().getUI();
	if(wizUI instanceof SwingWizardUI) {
			if(strUSGlibDir.length()<=0)
				return false;
			// The PostgreSQL directory is copied even when it is empty; only the GLib directory is
			// required.
			strGlibDir = strUSGlibDir;
			strPgsqlDir = strUSPgsqlDir;
	}
	else if(wizUI instanceof AWTWizardUI || wizUI instanceof ConsoleWizardUI ) {
			if(strUSGlibDir.length()<=0)
				return false;
			strGlibDir = strUSGlibDir;
			strPgsqlDir = strUSPgsqlDir;
	}

	// saveData reports its own errors and never throws, so queryExit returns true even when the
	// save fails.
	saveData();
	return true;
}
public void build(WizardBuilderSupport builder) {
}

/**
 * Reads both directories from the "DSSConfigurationService" custom service by reflection-style
 * invokeMethod, with no arguments, and pushes them through the setters so property events fire.
 */
public void loadData() {
	try {
		// get services from wizard
		Wizard w = getWizard();
		WizardServices ws = w.getServices();

		/*
		 * get the service using the service name
		 * casting is needed because the getService() API returns the super class
		 */
		GenericCustomService myService =
			(GenericCustomService)
				ws.getService(
					"DSSConfigurationService");

		/* define the input and ouput parameters of the method */
		java.lang.Object[] args = null;
		// Null parameter types and args mean a call with no arguments.
		Class[] parameterTypes = null;
		java.lang.Object returnValue = null;

		// call the method
		returnValue = myService.invokeMethod("getGlibDir", parameterTypes, args);
		// A non-String return value makes this cast throw ClassCastException, which the catch
		// below reports as a service error.
		String result = (String) returnValue;
		setGlibDir((String) result);

		// call the method
		returnValue = myService.invokeMethod("getPgsqlDir", parameterTypes, args);
		result = (String) returnValue;
		setPgsqlDir((String) result);

	} catch (Exception e) {
		// an error occurred while getting or calling the service;
		// handle the exception

		DebugPrinter.print(e);

		// display an error to the user

		getWizard().getUI().displayUserMessage(
			(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error"))).toString(),
			(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errUsingConfigurationService"))).toString(),
			4);
	}
}
/**
 * Writes the committed directories to the service as setGlibDir(String) and setPgsqlDir(String);
 * the return values are not used.
 */
public void saveData() {
	try {
		// get services from wizard
		Wizard w = getWizard();
		WizardServices ws = w.getServices();

		/*
		 * get the service using the service name
		 * casting is needed because the getService() API returns the super class
		 */
		GenericCustomService myService =
			(GenericCustomService)
				ws.getService(
					"DSSConfigurationService");

		/* define the input and ouput parameters of the method */
		java.lang.Object[] args = null;
		Class[] parameterTypes = null;
		java.lang.Object returnValue = null;

		// set up the arguments
		parameterTypes = new Class[] { Class.forName("java.lang.String") };

		/*
		 * set the value of the property GlibDir
		 */
		args = new Object[] { strGlibDir };
		// call the method
		returnValue = myService.invokeMethod("setGlibDir", parameterTypes, args);


		// The same single-String signature is rebuilt for the second call.
		parameterTypes = new Class[] { Class.forName("java.lang.String") };
		/*
		 * set the value of the property PgsqlDir
		 */
		args = new Object[] { strPgsqlDir };
		// call the method
		returnValue = myService.invokeMethod("setPgsqlDir", parameterTypes, args);

	} catch (ClassNotFoundException e) {
			// Reported without DebugPrinter, unlike the general exception path below.
			getWizard().getUI().displayUserMessage(
			(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error"))).toString(),
			(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errorClassNotFound"))).toString(),
			4);
	} catch (Exception e) {
		// an error occurred while getting or calling the service;
		// handle the exception

		DebugPrinter.print(e);

		// display an error to the user

		getWizard().getUI().displayUserMessage(
			(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error"))).toString(),
			(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errUsingConfigurationService"))).toString(),
			4);
	}
}


/**
 * The description is empty because the Swing implementation draws its own title and description.
 */
public SetEnvironmentPanel() {
	super();

	/* Set description text, if any */
	setDescription("");
}

}
