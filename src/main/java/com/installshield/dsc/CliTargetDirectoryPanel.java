/*
 * Wizard panel that holds the install destination as a plain string edited by its console
 * implementation. On entry it loads installLocation from the product tree; on exit it checks the
 * string is non-blank, a valid file name and writable, and only then stores it as the run-time
 * install directory, after which exited writes it back to the product tree. execute creates the
 * absolute install location when it is missing and the wizard value createDirectoryResponse is
 * "yes". execute_from_condition runs validate, write-back and create in that order without the
 * wizard's panel events.
 */
package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.StringUtils;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;

public class CliTargetDirectoryPanel extends WizardPanel {
    /**
     * Key of the wizard value read by _execute; the directory is created only when that value
     * equals YES_RESPONSE.
     */
    private final static String CREATE_DIR = "createDirectoryResponse";
    private final static String YES_RESPONSE = "yes";
    private final static String NO_RESPONSE = "no";
    private final String productURL = "/product.xml";
    private String destinationCaption = "";
    private String browseCaption = "";
    private String destination = "";
    /**
     * Set in queryEnter to whether PlatformCheck reports a dsclient CLI script.
     */
    private boolean destinationSet = false;

    /**
     * Captions are stored as $L(bundle,key) expressions and resolved later through resolveString,
     * as the console implementation does for the destination caption.
     */
    public CliTargetDirectoryPanel() {
        setDestinationCaption("$L("
            + "com.installshield.wizardx.i18n.WizardXResources,"
            + "DirectoryInputComponent.DirectoryName)");
        setBrowseCaption("$L(com.installshield.wizard.i18n.WizardResources,browseWithMn)");
    }

    public void setDestinationCaption(String caption) {
        destinationCaption = caption;
        propertyChanged("destinationCaption");
    }

    public String getDestinationCaption() {
        return destinationCaption;
    }

    /**
     * The plain "browse" key is swapped for its "browseWithMn" form, so the stored caption always
     * names the mnemonic variant for that entry; other captions are kept as given.
     */
    public void setBrowseCaption(String caption) {
        if (caption.equals("$L(com.installshield.wizard" +
            ".i18n.WizardResources,browse)")) {
            caption = "$L(com.installshield.wizard.i18n" +
                ".WizardResources,browseWithMn)";
        }
        browseCaption = caption;
        propertyChanged("browseCaption");
    }

    public String getBrowseCaption() {
        return browseCaption;
    }

    /**
     * Package-private so the console implementation can read the default and store the user's
     * answer.
     */
    void setDestination(String destination) {
    	this.destination = destination;
    }

    String getDestination() {
    	return destination;
    }

	/**
	 * On a ServiceException the error is logged and the current destination is returned, so the
	 * panel's value stays as it was instead of becoming empty.
	 */
	private String getProductInstallLocation() {
		String loc = "";
    	try {
	    	ProductService pservice = (ProductService) getService("productService");
			DebugPrinter.print (com.installshield.util.RunTimeContext.getInstallDir());
	    	loc = (String) pservice.getProductBeanProperty(productURL, null, "installLocation");
	    }
	    catch(ServiceException e) {
    		logEvent(this, "err", e);
    		loc = getDestination();
	    }
		return loc;
	}

	/**
	 * Writes installLocation straight into the product tree; a service failure is only logged, so
	 * callers cannot tell whether the write happened.
	 */
	public void setProductInstallLocation(String loc) {
		String productURL = "/product.xml";
    	try {
	    	ProductService pservice = (ProductService)getService("productService");
			DebugPrinter.print (com.installshield.util.RunTimeContext.getInstallDir());
	    	pservice.setProductBeanProperty(productURL, null, "installLocation", loc);
	    }
	    catch(ServiceException e) {
    		logEvent(this, "err", e);
	    }
	}

    public boolean queryEnter(WizardBeanEvent event) {
		try {
			// The PlatformCheck class is loaded on first use and cached in platformCheckClass for
			// later calls; any exception here makes the panel refuse entry by returning false.
			PlatformCheck pcheck = (PlatformCheck)RunTimeContext.get(platformCheckClass == null ? platformCheckClass = loadClass("com.installshield.util.PlatformCheck") : platformCheckClass);
			destinationSet =
				pcheck.isCliScriptPresent("dsclient") 
			;
			// Each entry overwrites destination with the product tree's installLocation, which
			// exited keeps up to date with the last accepted value.
			setDestination (getProductInstallLocation());
    		return true;
		} catch (Exception e) {
            DebugPrinter.print (e);
            return false;
		}
    }

    /**
     * Shared by queryExit and execute_from_condition; the run-time install directory changes only
     * when validation passes.
     */
    private boolean _queryExit() {
	    boolean rez = validateDestination();	    
	    if (rez) {
	    	com.installshield.util.RunTimeContext.putInstallDir(destination);    
	    }
	    return rez;
    }

    public boolean queryExit(WizardBeanEvent event) {
	    return _queryExit();
    }

    public void exited(WizardBeanEvent event) {
	    updateProductTree();
    }
    
    /**
     * Checks run in order and stop at the first failure, each showing its own message: blank text
     * such as "  " first, then the file service's name check, whose exception message is shown,
     * then writability.
     */
    private boolean validateDestination() {
        // destination provided?
        if (StringUtils.isWhitespace(destination)) {
            showLocalizedErrorMsg("com.installshield.product.i18n.ProductResource" +
                "s", "DestinationPanel.destinationDirectory",
                "DestinationPanel.specifyDirectory");
            return false;
        }

        try {
            FileService fileService = (FileService)getService(
                "fileService");

            // is destination name valid?
            fileService.validateFileName(destination);

            // is destination dir writeable?
            if (!isDirectoryWritable(fileService, destination)) {
                showLocalizedErrorMsg("com.installshield.product.i18n.Produc" +
                    "tResources", "DestinationPanel.destinationDirectory",
                    "notWritable", new String[] { destination });
                return false;
            }
        } catch (ServiceException e) {
            // destination invalid
            showErrorMsg(LocalizedStringResolver.resolve("com.installshield" +
                ".product.i18n.ProductResources",
                "DestinationPanel.destinationDirectory"), e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * A failure while showing the message becomes an unchecked Error, so it propagates out of
     * validateDestination instead of making it return false.
     */
    private void showErrorMsg(String title, String msg) {
        try {
            getWizard().getServices().displayUserMessage(title, msg,
                4);
        } catch(Exception e) {
            throw new Error(); // this shouldn't happen
        }
    }

    private void showLocalizedErrorMsg(String bundle, String titleKey,
        String msgKey) {
        try {
            String title = LocalizedStringResolver.resolve(bundle, titleKey);
            String msg = LocalizedStringResolver.resolve(bundle, msgKey);
            getWizard().getServices().displayUserMessage(title, msg,
                4);
        } catch(Exception e) {
            throw new Error(); // this shouldn't happen
        }
    }

    private void showLocalizedErrorMsg(String bundle, String titleKey,
        String msgKey, String[] params) {
        try {
            String title = LocalizedStringResolver.resolve(bundle, titleKey);
            String msg = LocalizedStringResolver.resolve(bundle, msgKey,
                params);
            getWizard().getServices().displayUserMessage(title, msg,
                4);
        } catch(Exception e) {
            throw new Error(); // this shouldn't happen
        }
    }

    /**
     * resolveString expands any wizard string expressions in destination before the value is
     * stored as installLocation.
     */
    private void updateProductTree() {
		try {
			ProductService service =
				(ProductService)getService("productService");

			//
			// Update the product tree to reflect the changed installLocation.
			//
			service.setProductBeanProperty("/product.xml", null,
				"installLocation", resolveString(destination));
		} catch(ServiceException e) {
			logEvent(this, "err", e);
		}
    }

    /**
     * Reads absoluteInstallLocation rather than installLocation; a null or blank value leaves
     * resolvedDestination empty and nothing is created.
     */
    private void _execute() {
		try {
			String productInstallLocation = "";
			ProductService pservice = (ProductService)getService("productService");
			productInstallLocation = (String)pservice.getProductBeanProperty(productURL, null, "absoluteInstallLocation");
			FileService fileService = (FileService)getService("fileService");
			String resolvedDestination = "";
			if(productInstallLocation != null) {
            resolvedDestination =
                resolveString(productInstallLocation);
			}
			
			boolean dirExists = false;
			if(resolvedDestination.trim().length() > 0 &&
				 !resolvedDestination.equals("")) {
				dirExists = fileService.fileExists(resolvedDestination);
				// Creation needs the directory to be missing and the createDirectoryResponse value
				// to be present and equal to "yes"; any ServiceException, including one from
				// createDirectory, is only logged.
				if(!dirExists && getWizard().getServices().getValue(
					 CREATE_DIR) != null) {
					String response =
						(String)getWizard().getServices().getValue(
							CliTargetDirectoryPanel.CREATE_DIR);
					if(response.equals(CliTargetDirectoryPanel.YES_RESPONSE)) {
						fileService.createDirectory(resolvedDestination);
					}
				}
			}
		} catch(ServiceException e) {
			logEvent(this, "err", e);
		}
	}

    public void execute(WizardBeanEvent event) {
		_execute();
	}

    /**
     * A failed validation returns false before the product tree is touched; otherwise
     * updateProductTree runs before _execute, so the new installLocation is already in the product
     * tree when _execute reads it back.
     */
    public boolean execute_from_condition(String destination) {
    	this.destination = destination;
    	boolean ret;
    	ret = _queryExit();
		if (!ret) return ret;
	    updateProductTree();
	   	_execute();
	    return true;
	}

    /**
     * Declares the product and file services this panel looks up and the bundle its messages
     * resolve from; a bundle IOException is logged and the build continues.
     */
    public void build(WizardBuilderSupport support) {
        super.build(support);
        support.putRequiredService("productService");
        support.putRequiredService("fileService");

        try {
            support.putResourceBundles(
            "com.installshield.product.i18n.ProductResources");
        } catch (IOException e) {
            support.logEvent(this, "err", e);
        }
    }
	
    /**
     * An existing directory is asked directly; a missing one is tested by actually creating it.
     * For /opt/a/b with only /opt present, /opt/a/b and /opt/a are pushed, then popped to create
     * /opt/a before /opt/a/b, then deleted in reverse, /opt/a/b first. Any exception, including
     * the read-only IOException, is logged as a warning and yields false.
     */
    private boolean isDirectoryWritable(FileService fileService, String destination) {
	try {
	    if (fileService.fileExists(destination)) {
		if (!fileService.isDirectoryWritable(destination)) {
		    throw new IOException(new MnemonicString(ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.errDirectoryReadOnly")).toString());
		}
	    }
	    else {
		Stack parents = new Stack();

		/*
		 * Find the first parent that exists.
		 */
		String cur = destination;
		// Stops at the first existing ancestor, or when getParent returns null because none
		// exists.
		while (cur != null && !fileService.fileExists(cur)) {
		    parents.push(cur);
		    cur = fileService.getParent(cur);
		}

		/*
		 *  Create all parents that do not exist.
		 */
		Vector created = new Vector();
		while (!parents.isEmpty()) {
		    String parent = (String)parents.pop();
		    fileService.createDirectory(parent);
		    created.addElement(parent);
		}

		/*
		 *  Delete all directories that were created.
		 */
		for (int i = created.size() - 1; i >= 0; i--) {
		    fileService.deleteDirectory((String)created.elementAt(i));
		}
	    }
	}
	catch (Exception e) {
	    logEvent(this, "wrn", e.getMessage());
	    return false;
	}
	return true;
    }

    /**
     * Builds the single silent-install option for this panel: when valueType is 1 the base class's
     * template value string follows "-P installLocation=", otherwise the current location in
     * quotes, for example -P installLocation="/opt/x".
     */
    public OptionsTemplateEntry[] getOptionsTemplateEntries(int valueType) {
        String productName = (String)resolveString("$P(displayName)");

        String title = LocalizedStringResolver.resolve("com.installshield.product" +
            ".i18n.ProductResources", "DestinationPanel.ote1Title",
            new String[] { productName });
        String doc = LocalizedStringResolver.resolve("com.installshield.product" +
            ".i18n.ProductResources", "DestinationPanel.ote1Doc");

        String option = "-P installLocation=";

        if (valueType == 1) {
            option += getOptionsFileTemplateValueStr();
        } else {
            option +=
                "\"" + getProductInstallLocation() + "\"";
        }

        return new OptionsTemplateEntry[] {
            new OptionsTemplateEntry(title, doc, option)
        };
    }

	private static Class platformCheckClass;
	
    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, so queryEnter's catch block sees
     * it only as a Throwable that is not an Exception and does not catch it.
     */
    static Class loadClass(String className) {
		try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
