/*
 * Checks at install time that the package architecture given through setArch matches the machine
 * reported by `uname -m`, and that any unixdsclient binary already in the product's install
 * location has the same width. A 64-bit package on an i686 machine, or an existing binary of the
 * other width, shows a localized error and ends the JVM with System.exit(-1). A 32-bit package on
 * an x86_64 machine asks the user Yes or No and exits on No. Any exception is swallowed and only
 * reported through DebugPrinter, so the wizard then carries on.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.Commander;
import com.installshield.util.ProductInfo;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.util.ResourceBundle;

public class ArchitectureChecker extends WizardAction {
	/**
	 * Compared ignoring case against "Linux64" and "Linux32", so "linux64" also matches, while any
	 * other value matches no branch and skips every check. A null value makes execute throw
	 * NullPointerException, which its catch block swallows.
	 */
	private String arch;

	public void setArch(String v) { arch = v; }
	public String getArch() { return arch; }

	/**
	 * Reads installLocation from the product tree at /product.xml, falling back to an empty string
	 * if the product service fails, and also stores the result in ProductInfo, where the console
	 * destination panel reads it. With the fallback the binary checked in execute becomes
	 * "/unixdsclient" at the filesystem root.
	 */
	private String getProductInstallLocation() {
		String productURL = "/product.xml";
		String loc = "";
		try {
			ProductService pservice = (ProductService) getService("productService");
			loc = (String) pservice.getProductBeanProperty(productURL, null, "installLocation");
		}
		catch (ServiceException e) {
			loc = "";
		}
		ProductInfo.setProductInstallLocation(loc);
		return loc;
	}
	
	public void execute(WizardBeanEvent event) {
	    try {
	    	Commander commander = new Commander();
	        StringBuffer output = new StringBuffer();
	    	
	        commander.setCmd("uname -m");
	        commander.exec(output);
	        if (getArch().equalsIgnoreCase("Linux64") && output.toString().indexOf("i686") !=-1) {
	        	getWizard().getUI().displayUserMessage (
	        		ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Error"), 
	        		ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Error64_32"),
	        		4
	        	);
	            System.exit(-1);
	        }
	        else if (getArch().equalsIgnoreCase("Linux32") && output.toString().indexOf("x86_64") !=-1) {
	        	// check an existing unixdsclient binary in the install location
	        	if ((new File(getProductInstallLocation() + "/unixdsclient")).exists()) {
	        		commander.setCmd("file " + getProductInstallLocation() + "/unixdsclient");
	        		commander.exec(output);
	        		if ((output.toString()).indexOf("64-bit") !=-1) {
	                	getWizard().getUI().displayUserMessage (
	    	                ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Error"), 
		                	ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Error32-64"),
	                		4
	    	            );
	    	            System.exit(-1);
	        		}
	        	}
	        	// The request's default answer is Yes; only a response equal to the localized No
	        	// string exits, so any other answer lets installation continue.
	        	Object[] answer = new String[] { 
	        		ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES"),
	        		ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionNO")
	        	};
	        	UserInputRequest req = new UserInputRequest(
	        			ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Installer"),
	        			ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Error32_64"),
	        			2,
	        			answer,
	        			ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES"));
	        	UserInputResponse resp = getWizard().getUI().userInputRequested(req);
	            String ans = (String) resp.getResponse();
	            if (ans.equals(ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionNO")))
	            	System.exit(-1);
	        }
			else if (getArch().equalsIgnoreCase("Linux64") && output.toString().indexOf("x86_64") !=-1) {
	        	// check an existing unixdsclient binary in the install location
				if ((new File(getProductInstallLocation() + "/unixdsclient")).exists()) {
	        		commander.setCmd("file " + getProductInstallLocation() + "/unixdsclient");
	        		commander.exec(output);
	        		if ((output.toString()).indexOf("32-bit") !=-1) {
	                	getWizard().getUI().displayUserMessage (
		                	ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Error"), 
		                	ResourceBundle.getBundle ("com/asigra/dsclient/i18n/DSClientStrings").getString("Error64-32"),
	                		4
	    	            );
	    	            System.exit(-1);
	        		}
	        	}
	        }
	    } catch (Exception e) {
	        // Exceptions, including a MissingResourceException from the bundle lookups, are
	        // printed only while DebugPrinter is switched on, and execute returns normally.
	        DebugPrinter.print (e.getMessage());
	        DebugPrinter.print (e);
	    }
	}
	
	/**
	 * Adds nothing to the base build; the resource bundle is loaded at run time with
	 * ResourceBundle.getBundle.
	 */
	public void build(WizardBuilderSupport support) {
		super.build(support);
    }
}
