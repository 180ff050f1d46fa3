/*
 * Rewrites billinggui.ini in the install directory, creating it if absent, so that its [GUILocale]
 * section carries a LanguageCode entry equal to the upper-cased language of the JVM default
 * locale. execute reads the file line by line into a buffer, patching or inserting that entry as
 * it goes. It then truncates the file, writes the buffer back and runs chmod 666 on it. Any
 * failure becomes a localized message reported to the wizard instead of being thrown.
 */
package com.installshield.asigra;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.Commander;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

public class CreateBillingGuiIniFileWizardAction extends WizardAction {

	public void execute(WizardBeanEvent event) {
		String iniFileName = "billinggui.ini";
		try {

			Locale locale = Locale.getDefault();
			// get the install directory
			String filePath = new StringBuffer ( )
					.append ( RunTimeContext.getInstallDir () ).append ( File.separator ).append ( iniFileName )
					.toString ();
			
			File file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			
			RandomAccessFile iniFile = new RandomAccessFile( file, "rwd" );
			
			String line = "";
			String buffer = "";
			// 0 means no [GUILocale] header has been seen yet, 1 means inside that section with no
			// LanguageCode line so far, and 2 means the entry is present and nothing more must be
			// added.
			int flag = 0;
			
			while ((line = iniFile.readLine()) != null) {
				if (Pattern.matches("^(\\s)*\\[(\\s)*GUILocale(\\s)*\\]", line)){
					flag = 1; // found "[GUILocale]"
				} else if (Pattern.matches("^(\\s)*\\[.*\\]", line)) {
					// For the lines "[GUILocale]" then "[Paths]" under an English locale, this
					// emits "LanguageCode=EN" just before "[Paths]", closing the section with the
					// entry.
					if (flag == 1) {
						line = new StringBuffer ( ).append ( "LanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).append ( "\n" ).append ( line )
								.toString ();
						flag = 2; // "LanguageCode=" inserted before the next section
					}
				} else if (Pattern.matches("^(\\s)*LanguageCode(\\s)*=.*", line)) {
					flag = 2; // "LanguageCode=" line has been set, will not need insert "LanguageCode="
					line = new StringBuffer ( ).append ( "LanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).toString ();
				}
				buffer = new StringBuffer ( ).append ( buffer ).append ( line ).append ( "\n" ).toString ();
			}
			if (flag < 1) { // no "[GUILocale]" found
				buffer = new StringBuffer ( ).append ( buffer ).append ( "[GUILocale]\nLanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).toString ();
			} else if (flag < 2) { // found "[GUILocale]" but no "LanguageCode="
				buffer = new StringBuffer ( ).append ( buffer ).append ( "LanguageCode=" ).append ( locale.getLanguage ().toUpperCase () ).toString ();
			}
			
			// The file pointer sits at the end after reading; truncating to zero also moves it
			// back to 0, so the buffer is written from the start.
			iniFile.setLength(0);
			iniFile.write ( buffer.getBytes () );
			iniFile.close ();
			
			Commander cmd = new Commander();
			cmd.setCmd("/bin/chmod 666 " + file.getAbsolutePath ());
			cmd.exec(null,false);			
		} catch (Exception e) {
			String errMsg = ResourceBundle.getBundle( "com/asigra/common/i18n/AsigraCommonStrings" )
					.getString( "Error.CreateFile" );
			errMsg = errMsg.replaceFirst( "%", iniFileName );
			DebugPrinter.print( errMsg );
			AsigraException ae = new AsigraException( errMsg );
			ae.reportError( getWizard() );

		}

	}

}
