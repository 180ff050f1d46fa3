/*
 * Runs as a wizard action that prepares the session before any panel shows. execute looks up the
 * product name and install location and caches both in ProductInfo, then initializes the language
 * and records the service-pack and uninstaller flags there. Next it reads a client config file
 * that can end the whole process, sets the wizard locale, and picks the install or uninstall title
 * from the resource bundle matching the product name. The flags must be stored in ProductInfo
 * before the title is chosen, because the title branches read them back from ProductInfo. Any
 * exception in execute is only logged, so the remaining steps are skipped without a message.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.ProductInfo;
import com.installshield.util.RunTimeContext;
import com.installshield.util.Util;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.JOptionPane;

/**
 * This wizard action initializes the language, sets the wizard locale and
 * the wizard title for the product.
 * The action also performs the check SelfContained parameter.<BR>
 */
public class DefaultLanguage extends WizardAction {

    /**
     * Set at the start of execute; the title and button updates all go through this reference.
     */
    private Wizard wzd;
    private String productName;
    private String productPath;

    /**
     *This method return if the source media is a server pack or not
     */
    public boolean isServicePack() {
        boolean bSP=false;
        // The match is case-sensitive and uses the resolved title, so a title holding only an
        // unresolved placeholder does not count as a service pack.
        String szWizardTitle = resolveString(getWizard().getTitle());
        if (szWizardTitle.indexOf("Service Pack") != -1) {
           bSP = true;
        }
        else {
           bSP = false;
        }

        return bSP;
    }

    /**
     * This method return if the wizard is an uninstaller or not
     */
    public boolean isUninstaller() {
        // Uninstall detection relies only on the logging context text, not on the wizard name;
        // execute uses the wizard name separately when choosing the title.
        String WizardLogStr = getWizard().getWizardLog().getLoggingContext();
        if (WizardLogStr.indexOf("Uninstall") != -1) {
            return true;
        }
        return false;
    }

	/**
	* This method return a product name
	*/
	public String getProductName(){
		String name="";
		try{
			// The product name comes from the root object of the product tree in the product bean
			// file.
			ProductService ps=(ProductService)super.getService("productService");
	   		ProductTree pt=ps.getSoftwareObjectTree("/product.xml");
			GenericSoftwareObject gso=(GenericSoftwareObject)pt.getRoot();
			name=gso.getName();

		}catch(ServiceException se){
			// On a ServiceException the name stays empty and the empty name is still cached below.
			// execute then falls through to the default client branch, because an empty name
			// matches neither named product.
			DebugPrinter.print("Service Exception Error");
		}

        // save the product name in the cache
        ProductInfo.setProductName(name);

	   	return name;
	}



    /**
     * This method returns the install location.
     * 
     * @return String
     */
    private String getProductInstallLocation() {
        String productURL = "/product.xml";
        String loc = "";
        try {
            ProductService pservice = (ProductService) getService("productService");
            // A null property value stays null here; only a ServiceException turns the location
            // into an empty string.
            loc = (String) pservice.getProductBeanProperty(productURL, null, "installLocation");
        }
        catch (ServiceException e) {
            loc = "";
        }
        // The location is cached in ProductInfo even when empty, so later readers see the value
        // from this run.
        ProductInfo.setProductInstallLocation(loc);
        return loc;
    }


    public void execute(WizardBeanEvent event) {
		try
		{
		   wzd = getWizard();
		   productName = getProductName().trim();
		   getProductInstallLocation();

	       ProductInfo.initLanguage();

	       String txtInstall = "";
	       String txtUninstall = "";

	       // Both flags are stored before the title code below, which reads
	       // ProductInfo.isServicePack() rather than calling this class again.
	       ProductInfo.isServicePack(isServicePack());
     	   ProductInfo.isUninstaller(isUninstaller());

           // If the config marks the client as self-contained, this call shows a dialog and exits
           // the JVM, so the locale and title below are never set.
           setSelfContainedFromCfg();

           DebugPrinter.print("hello, world");

	       // set the wizard language
	       wzd.setDefaultLocale(ProductInfo.getLanguage());

           if (isServicePack()) {
                 // A service pack updates an existing install, so the session is marked as not a
                 // new install.
                 RunTimeContext.setNewInstall(false);
           }

	       // set wizard title
	       if (productName.equalsIgnoreCase("DS-USER")) {
					ProductInfo.chk4JavaTools("dsuser");
		    			if (ProductInfo.isServicePack())
		    			{
		    				txtInstall=ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("InstallerSP.Title");
		        			txtUninstall=ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("UninstallerSP.Title");
		    			}
		    			else
		    			{
		    				txtInstall=ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("Installer.Title");
		        			txtUninstall=ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("Uninstaller.Title");
		    			}
		   }
	   	   else if (productName.equalsIgnoreCase("DS-Operator")) {
	       			ProductInfo.chk4JavaTools("dsoper");
	       			if (ProductInfo.isServicePack())
	       			{
	       				txtInstall=ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("InstallerSP.Title");
	           			txtUninstall=ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("UninstallerSP.Title");
	       			}
	       			else
	       			{
	       			txtInstall=ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("Installer.Title");
	           			txtUninstall=ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("Uninstaller.Title");
	       			}
	      	   }
	   	   else {
	       			// This default branch also handles any name other than the two products tested
	       			// above, including an empty name from a failed lookup; the Java tools check
	       			// here runs only when chk4dsclient returns false.
	       			if (!ProductInfo.chk4dsclient())
	           			ProductInfo.chk4JavaTools("dsuser");
	       			if (ProductInfo.isServicePack())
	       			{
	       				txtInstall=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("InstallerSP.Title");
	           			txtUninstall=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("UninstallerSP.Title");
	       			}
	       			else
	       			{
	       				txtInstall=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Installer.Title");
	           			txtUninstall=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Uninstaller.Title");
	       			}
	      	   }

          // Any wizard name other than Install or Setup (case-insensitive) gets the uninstall
          // title and always has its buttons adjusted. An installer adjusts its buttons only for a
          // service pack.
          if (!wzd.getName().equalsIgnoreCase("Install")&& !(wzd.getName().equalsIgnoreCase("Setup"))) {
				wzd.setTitle(txtUninstall);
				ProductInfo.setButtons(event);
          }
          else {
				wzd.setTitle(txtInstall);
				if (ProductInfo.isServicePack()) {
                      ProductInfo.setButtons(event);
				}
		 	}
		}
		catch (Exception e)
		{
		   // We cant display any messages here , so those messages will be ignored
		   DebugPrinter.print(e.getMessage());
           DebugPrinter.print(e);
		}
	}

	/**
	* The wizard action can be canceled by the user, so return value should be true
	*/
    public boolean isCancelable() {
        return true;
    }

    /**
     * This method implements WizardAction.build().
     */
    public void build(WizardBuilderSupport support) {
		super.build(support);
    }


	/**
	 * Without the config file this method sets nothing, so the client type in RunTimeContext keeps
	 * whatever value it already had.
	 */
	public void setSelfContainedFromCfg() {

           String fname = "/etc/dsclient.cfg";

		 try
		 {
             File file = new File(fname);

             if(file.exists())
             {
                    FileInputStream is = new FileInputStream(fname);
                    Map iniFile = ParseIniFile(is);

                    String SelfContained = (String)(iniFile.get("StatisticalOnly"));
                    String tmp = "1";
                    boolean bSelfContained = false;

                    // Only the value 1 (any case) counts as self-contained; for example, 0, yes or
                    // an empty value set the client type to false.
                    if (SelfContained.equalsIgnoreCase(tmp))
                        bSelfContained = true;
                    else
                        bSelfContained = false;

                    if (bSelfContained) {
                       // a self-contained client is not supported, so the install program halts

                       RunTimeContext.setClientType(true);

                       String msg = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Installer.selfcontain_nosupport");
                       String title = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Installer.Title");
                       javax.swing.JOptionPane.showMessageDialog(null, msg, title, javax.swing.JOptionPane.ERROR_MESSAGE);
		     		   // Exit code -1 ends the installer at once; the action's cancel and error
		     		   // handling never runs.
		     		   System.exit(-1); // terminate the application
                    }
                    else {
                            RunTimeContext.setClientType(false);
                    }

             }

		 }
		 catch (Exception ex)
		 {
		   DebugPrinter.print(ex.getMessage());
           DebugPrinter.print(ex);
		 }

	}

	/**
	 * Parses colon-separated key lines into a sorted map. Each line is trimmed, lines starting
	 * with a semicolon are skipped, and lines with no colon, including blank lines, are dropped.
	 * For example, "StatisticalOnly : 1" gives key StatisticalOnly and value 1, while "a:b:c"
	 * gives key a and value b:c. A repeated key keeps its last value.
	 */
	public static Map ParseIniFile(InputStream is) throws IOException {
	   BufferedReader br = new BufferedReader(new InputStreamReader(is));
	   String l;
	   TreeMap rez = new TreeMap();

		  while( (l = br.readLine()) != null) {
			 l=l.trim();
			 if (l.startsWith(";")) continue; // comment line
			 int pos=l.indexOf(':');
			 if (pos<0) continue;
			 String key=l.substring(0,pos).trim();
			 String val=l.substring(pos+1).trim();
			 rez.put(key, val);
		  }

	   return rez;
	}

    /**
     *This method return boolean if 6.2 SP version or earlier is installed
     */
    public boolean Is62Installed() {
        boolean bInstalled = false;

        try {

           RegistryService rs = (RegistryService)super.getService("registryService");
           String key3;
           // The registry key text is resolved from a property of another wizard bean at run time.
           key3 = resolveString("$P(bean5.key)");
           DebugPrinter.print(key3);

           // The result is the negation of the utility's return value. If any exception occurs,
           // bInstalled keeps its default of false.
           bInstalled = !Util.ReadVPDByKeyFor62SP1(rs, key3);
           DebugPrinter.print("Is62Installed = " + bInstalled);

        }
        catch(Exception e) {
           // we can not display any messages, so those will be ignored
           DebugPrinter.print(e.getMessage());
        }

        return bInstalled;
    }
}
