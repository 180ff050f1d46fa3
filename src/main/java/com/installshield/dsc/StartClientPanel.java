/*
 * Writes the chosen install options as four hidden option nodes and starts the installed DS-Client
 * service and DS-User application. saveData builds one attribute table per node, stores each with
 * ParseInstallOptions, then validates and saves everything to XML. dostart reads the installed and
 * start flags, runs the client's start script, and launches the user GUI from the product's
 * absolute install location. The four flags default to true and are changed through the setters.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.Commander;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.util.ServiceScript;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

/** 
 * Panel that saves the chosen install options and starts the installed
 * DS-Client service and DS-User application.
 */
public class StartClientPanel extends WizardPanel
{
	private boolean startClient = true;
	private boolean startUser = true;
	private boolean ClientInstalled = true;
	private boolean UserInstalled = true;
	public StartClientPanel()
	{
		setDescription("");// no description for this panel
	}
	
	public void build(WizardBuilderSupport support)
	{
	}

	public boolean isClientInstalled()
	{
		return ClientInstalled;
	}
	public boolean isUserInstalled()
	{
		return UserInstalled;
	}
	public void setClientInstalled(boolean inst)
	{
		ClientInstalled = inst;
	}
	public void setUserInstalled(boolean inst)
	{
		UserInstalled = inst;
	}
	public void saveData()
	{
		Hashtable attrs = new Hashtable();
		attrs.put("hidden", "yes");
		// Flags are written as the strings "yes" or "no", the same form that StartClientCondition
		// reads back with equalsIgnoreCase.
		attrs.put("select-ds-client", isClientInstalled() ? "yes" : "no");
		attrs.put("select-ds-user", isUserInstalled() ? "yes" : "no");
		ParseInstallOptions.saveXmlNewObjects("dsc11-select-components", attrs);
		
		attrs = new Hashtable();
		attrs.put("hidden", "yes");
		attrs.put("launch-ds-user", isStartUser() ? "yes" : "no");
		attrs.put("launch-ds-client", isStartClient() ? "yes" : "no");
		ParseInstallOptions.saveXmlNewObjects("dsc50-setup-complete", attrs);
		
		attrs = new Hashtable();
		attrs.put("hidden", "yes");
		// This stores only the language code of the JVM's default locale, without the country.
		attrs.put("language", Locale.getDefault().getLanguage());
		ParseInstallOptions.saveXmlNewObjects("dsc03-locale-language", attrs);
		
		attrs = new Hashtable();
		attrs.put("hidden", "yes");
		attrs.put("destination-folder", RunTimeContext.getInstallDir());
		ParseInstallOptions.saveXmlNewObjects("dsc10-destination-location", attrs);

		// Validation runs after all four nodes are stored and before the XML is written.
		ParseInstallOptions.validate();
		ParseInstallOptions.saveToXml();
	}
	public void dostart()
	{
		try{
			ServiceScript ss = new ServiceScript(true);
			// A component is launched only when it is both installed and requested. For example,
			// if ClientInstalled is true and startClient is false, the service is not started.
			if (isClientInstalled()  && isStartClient()){
				Commander com = new Commander();
				DebugPrinter.print("Start Client ");
				com.setCmd(ss.getStartServiceScript());
				DebugPrinter.print(ss.getStartServiceScript());
				com.exec(null, false);
			}
			if (isUserInstalled()  && isStartUser()){
				/*
				 * If ds-user has been installed, launch it
				 * */
				DebugPrinter.print("Change directory to the ds-user installation directory.");
				Commander com = new Commander();
				String cd = "cd "  + RunTimeContext.getInstallDir();
				com.setCmd(cd);
				DebugPrinter.print("Start user:");

				ProductService service= (ProductService) getService("productService");
				String mainProduct = "/product.xml";
				String propertyName = "absoluteInstallLocation";
				// The absolute install location of /product.xml replaces the runtime install
				// directory. The GUI script path built next therefore points into that location.
				String targetDir = (String)service.getProductBeanProperty(mainProduct, null, propertyName);
				DebugPrinter.print("target Dir " + targetDir);
				RunTimeContext.putInstallDir(targetDir);
				String txt = RunTimeContext.getInstallDir()+ File.separator +ss.getGUIScript();
				String commandfile = com.getTempFileName();
				// Quoting the path keeps an install directory that contains spaces as one command
				// token.
				com.writeComFile("\""+txt+"\"",commandfile);
				com.execfile(commandfile);
			}
		}catch (Exception e)
		{
			DebugPrinter.print(e);
		}
	}
	
	public boolean queryExit(WizardBeanEvent event)
	{
		DebugPrinter.print("now we get out of queryexit");
		// Always returns true, so this panel never blocks leaving the wizard.
		return true;
	}

	/**
	 * Returns boolean flag to determine if DS-Client should be launched or not.
	 */
	public boolean isStartClient() {
		return startClient;
	}

	/**
	 * sets boolean flag to determine if DS-Client should be launched or not.
	 */
	public void setStartClient(boolean b) {
		startClient = b;
	}

	/**
	 * Returns boolean flag to determine if DS-User should be launched or not.
	 */
	public boolean isStartUser() {
		return startUser;
	}

	/**
	 * sets boolean flag to determine if DS-User should be launched or not.
	 */
	public void setStartUser(boolean b) {
		startUser = b;
	}

}
