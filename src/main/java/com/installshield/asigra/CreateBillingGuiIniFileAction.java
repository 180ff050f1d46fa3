package com.installshield.asigra;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.Commander;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

/**
 * Create the ini file for DS-Billing GUI.
 */

public class CreateBillingGuiIniFileAction extends ProductAction {
	/*
	 * Called when a new product is replaced
	 * 
	 * @param oldAction Old action.
	 * 
	 * @param support ProductActionSupport instance
	 */
	public void replace ( ProductAction oldAction, ProductActionSupport support ) throws ProductException {
		// Replace and install run the same code, so an upgrade also resets LanguageCode to the
		// current default locale.
		operfile ();
	}

	/*
	 * Called when new product is installed
	 * 
	 * @param support ProductActionSupport instance
	 */
	public void install ( ProductActionSupport support ) throws ProductException {
		operfile ();
	}
	
	/**
	 * Rewrites billing.ini in the install location so that [GUILocale] holds LanguageCode set to
	 * the upper-cased default-locale language. Other lines are kept.
	 */
	private void operfile () throws ProductException {
		String iniFileName = "billing.ini";
		try {
			Locale locale = Locale.getDefault();
			// get target directory
			String filePath = new String ( new StringBuffer ( ).append ( getProductTree ().getInstallLocation ( this ) ).append ( File.separator )
					.append ( iniFileName ).toString () );
			
			File file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			
			RandomAccessFile iniFile = new RandomAccessFile( file, "rwd" );
			
			String line = "";
			String buffer = "";
			// 0 = no [GUILocale] seen, 1 = inside it with no LanguageCode yet, 2 = LanguageCode
			// written.
			int flag = 0;
			
			while ((line = iniFile.readLine()) != null) {
				if (Pattern.matches("^(\\s)*\\[(\\s)*GUILocale(\\s)*\\]", line)){
					flag = 1; // found "[GUILocale]"
				} else if (Pattern.matches("^(\\s)*\\[.*\\]", line)) {
					// A new section header while still at 1 closes [GUILocale].
					// "[GUILocale]\n[Other]" becomes "[GUILocale]\nLanguageCode=EN\n[Other]" for
					// an English locale.
					if (flag == 1) {
						line = new StringBuffer ( ).append ( "LanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).append ( "\n" ).append ( line )
								.toString ();
						flag = 2; // "LanguageCode=" inserted before the next section
					}
				} else if (Pattern.matches("^(\\s)*LanguageCode(\\s)*=.*", line)) {
					// Any LanguageCode line is overwritten, whichever section it sits in.
					flag = 2; // "LanguageCode=" line has been set, will not need insert "LanguageCode="
					line = new StringBuffer ( ).append ( "LanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).toString ();
				}
				buffer = new StringBuffer ( ).append ( buffer ).append ( line ).append ( "\n" ).toString ();
			}
			// An empty or new file ends up as "[GUILocale]\nLanguageCode=EN", with no trailing
			// newline.
			if (flag < 1) { // no "[GUILocale]" found
				buffer = new StringBuffer ( ).append ( buffer ).append ( "[GUILocale]\nLanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).toString ();
			} else if (flag < 2) { // found "[GUILocale]" but no "LanguageCode="
				buffer = new StringBuffer ( ).append ( buffer ).append ( "LanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).toString ();
			}
			
			// setLength(0) also moves the file pointer back to 0 from the end left by readLine.
			// The write therefore replaces the whole file. The bytes are written in the platform
			// default charset.
			iniFile.setLength(0);
			iniFile.write ( buffer.getBytes () );
			iniFile.close ();
			
			Commander cmd = new Commander();
			// This makes the file readable and writable by every user. It needs /bin/chmod, so it
			// only works on Unix-like systems.
			cmd.setCmd("/bin/chmod 666 " + file.getAbsolutePath ());
			cmd.exec(null,false);			
		} catch ( Exception e ) {
			// The first "%" in the Error.CreateFile text is replaced by the file name.
			String errMsg = ResourceBundle.getBundle ( "com/asigra/common/i18n/AsigraCommonStrings" ).getString ( "Error.CreateFile" );
			errMsg = errMsg.replaceFirst ( "%", iniFileName );
			throw new ProductException ( e, errMsg );
		}
	}

}
