/*
 * Packs a native library into the installer at build time and loads it at run time, logging an
 * error if it cannot be located. build stores the library under a path made of the bean id and the
 * library name, and execute fetches the resource from that same path, so both sides must agree on
 * getBeanId and libName. The static native method resolves only once a matching native library has
 * been loaded into the JVM.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * This is a simple wizard action.
 */
public class AsigraAuthorizeAction extends WizardAction {

	/**
	 * Default file name. The wizard may set another, and execute treats two .jnilib names
	 * specially.
	 */
	private String libName = "libasiauth.so";

	private String productBeanId;

	public AsigraAuthorizeAction() {
	}

	public static native int asigraauthorize();

	/**
	 * Execute is the method called to actually perform the work of the action.
	 */
	public void execute(WizardBeanEvent evt) {

		String fileLocation = "";
		try {

			// Same relative path that build used with putResource. Changing either side breaks the
			// lookup.
			URL source = getResource(getBeanId() + File.separator + getLibName());
			// For the two .jnilib names, a short name without prefix or extension is passed, e.g.
			// libasicode.jnilib gives asicode. Any other name is passed as it is.
			if (getLibName().equalsIgnoreCase("libasiauth.jnilib")) {
				fileLocation = LibraryLoader.loadLibrary(source, "asiauth"); 
			} else if (getLibName().equalsIgnoreCase("libasicode.jnilib")) {
				fileLocation = LibraryLoader.loadLibrary(source, "asicode"); 
			} else {
				fileLocation = LibraryLoader.loadLibrary(source, getLibName()); 
			}
			fileLocation = LibraryLoader.loadLibrary(source, getLibName()); 
			DebugPrinter.print("source = " + source.toString());
			DebugPrinter.print("fileLocaltion = " + fileLocation);
			DebugPrinter.print("now begin");
			// A null location is logged with the library name, and the action ends without showing
			// a dialog.
			if (fileLocation == null) {
				Object[] theArguments = new Object[1];
				theArguments[0] = getLibName();
				MessageFormat errMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("_err_LocatingLibrary")).toString());
				logEvent(this, "err", errMsg.format(theArguments));
				return;
			}
		} catch (Exception e) {
			// Other failures are wrapped and shown to the user through the wizard rather than
			// logged.
			AsigraException ae = new AsigraException(e);
			ae.reportError(getWizard());
			return;
		}

	}

	public void build(WizardBuilderSupport support) {
		try {
			DebugPrinter.print(getLibName());
			DebugPrinter.print(getBeanId());
			// Finds the library next to this class on the build classpath and stores it under
			// beanId/libName, the key execute reads back.
			support.putResource(AsigraAuthorizeAction.class.getResource(getLibName()), getBeanId() + File.separator + getLibName());
		} catch (IOException ex) {
			logEvent(this, "err", ex);
		} catch (Exception ex) {
			logEvent(this, "err", ex);
		}
	}

	public static void main(String[] args) {
	}

	public String getLibName() {
		return libName;
	}

	public void setLibName(String libName) {
		this.libName = libName;
	}

	/**
	 * @return Returns the productBeanId.
	 */
	public String getProductBeanId() {
		return productBeanId;
	}

	/**
	 * @param productBeanId
	 *            The productBeanId to set.
	 */
	public void setProductBeanId(String productBeanId) {
		this.productBeanId = productBeanId;
	}
}
