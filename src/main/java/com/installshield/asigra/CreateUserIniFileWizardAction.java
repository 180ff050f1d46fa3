/*
 * Sets the GUI language entry of user.ini in the install directory to the upper-cased language
 * code of the default locale, creating the file if it is absent. execute reads the file line by
 * line into a buffer, rewriting or inserting the LanguageCode line as it goes, then overwrites the
 * file with the buffer and runs chmod 666 on it. Any failure is reported through the wizard with a
 * localized message.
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

public class CreateUserIniFileWizardAction extends WizardAction
{

	/**writes the current language code into the GUILocale section of user.ini*/
	public void execute( WizardBeanEvent evt )
	{
		String iniFileName = new String ("user.ini");
		try
		{
       //set current language locale
       Locale locale = Locale.getDefault();
       String filePath = RunTimeContext.getInstallDir() + File.separator +
                         iniFileName;
       File file = new File(filePath);
       if (!file.exists()) {
       	file.createNewFile();
       }
       RandomAccessFile iniFile = new RandomAccessFile(file, "rwd");
       String line = "";
       String buffer = "";
       // flag 0 means no [GUILocale] header has been seen yet; 1 means inside that section with no
       // LanguageCode yet; 2 means the code is already written.
       int flag = 0;
       while ( (line = iniFile.readLine()) != null) {
		   if (java.util.regex.Pattern.matches("^(\\s)*\\[(\\s)*GUILocale(\\s)*\\]", line )) {
			   flag = 1;
		   }else if (java.util.regex.Pattern.matches("^(\\s)*\\[.*\\]", line )) {
			   if (flag == 1) {
				   // The section ended without a LanguageCode entry, so one is inserted before the
				   // next header; with an English default locale, "[GUILocale]" then "[Other]"
				   // becomes "[GUILocale]", "LanguageCode=EN", "[Other]".
				   line="LanguageCode=" + locale.getLanguage().toUpperCase() +"\n" + line;
				   flag=2;
			   }
		   }else if (java.util.regex.Pattern.matches("^(\\s)*LanguageCode(\\s)*=.*", line )) {
			   flag=2;
			   line="LanguageCode=" + locale.getLanguage().toUpperCase();
		   }
		   buffer = buffer + line + "\n";
       }
       // After the last line, a file with no section gets the whole section appended, and a file
       // whose last section is GUILocale without an entry gets just the entry.
       if (flag < 1)
       {
    	   buffer = buffer + "[GUILocale]\nLanguageCode=" + locale.getLanguage().toUpperCase();
       }
       else if (flag <2)
       {
		   buffer = buffer + "LanguageCode=" + locale.getLanguage().toUpperCase();
       }
       // Truncating first keeps the tail of a longer old file from surviving the write.
       iniFile.setLength(0);
       iniFile.write(buffer.getBytes());
       iniFile.close();
       //Change permission of user.ini file
       Commander cmd = new Commander ();
       cmd.setCmd( "/bin/chmod 666 " + file.getAbsolutePath() );
       cmd.exec( null, false );
		}catch ( Exception e ) {      
	        String errMsg = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.CreateFile");
			errMsg = errMsg.replaceFirst("%", iniFileName);
			DebugPrinter.print (errMsg);
	        AsigraException ae = new AsigraException(errMsg);
	        ae.reportError(getWizard());
        }
 	}
}
