/*
 * Rewrites user.ini in the product's install location so that its GUILocale section holds a
 * LanguageCode equal to the JVM default locale's language in upper case, then makes the file world
 * readable and writable with chmod. Both install and replace run the same private routine. It
 * reads the whole file line by line, rebuilds it in memory, truncates the file and writes the new
 * text back. Any failure is rethrown as a ProductException with a localized message that names the
 * file.
 */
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

public class CreateUserIniFileAction extends ProductAction
{
    public void replace( ProductAction pa, ProductActionSupport pas ) throws ProductException
    {
        userfile();
    }

    public void install( ProductActionSupport pas ) throws ProductException
    {
        userfile();
    }

    private void userfile() throws ProductException 
    {
        String iniFileName = "user.ini";
        try {
            Locale defaultLocale = Locale.getDefault();
            String iniPathName = new String(getProductTree().getInstallLocation(this)+ File.separator+iniFileName);
            File iniFile = new File(iniPathName);
            if (!iniFile.exists()) iniFile.createNewFile();
            RandomAccessFile save_file = new RandomAccessFile(iniFile, "rwd");

            String line = "";
            String newFile = "";
            // The flag tracks the scan: 0 means no [GUILocale] header has been seen, 1 means we
            // are inside that section with no LanguageCode yet, and 2 means a LanguageCode line
            // has been written.
            int flag = 0;

            while (null != (line = save_file.readLine())) {
                // Pattern.matches must match the whole line, so a header counts only if it ends
                // with the closing bracket; a header with trailing text is copied as an ordinary
                // line.
                if(Pattern.matches("^(\\s)*\\[(\\s)*GUILocale(\\s)*\\]", line)) {
                    flag = 1;
                }else if(Pattern.matches("^(\\s)*\\[.*\\]", line)) {
                    if (flag==1) {    // GUILocale section ended without a LanguageCode
                        // The key is put before the next header so that it stays inside GUILocale.
                        line = new StringBuffer().append("LanguageCode=").append(defaultLocale.getLanguage().toUpperCase()).append("\n").append(line).toString();
                        flag = 2;
                    }
                }else if(Pattern.matches("^(\\s)*LanguageCode(\\s)*=.*",line)) {
                    flag = 2;   // flag LanguageCode exists
                    // Every LanguageCode line is replaced, whatever section it is in; for example,
                    // a default locale of fr_CA gives "LanguageCode=FR".
                    line = new StringBuffer().append("LanguageCode=").append(defaultLocale.getLanguage().toUpperCase()).toString();
                }
                newFile = new StringBuffer().append(newFile).append(line).append("\n").toString();
            }

            // At flag 0 a new section is appended, and at flag 1 GUILocale was the last section,
            // so only the key is appended; neither appended text ends with a newline.
            if (flag < 1) newFile = new StringBuffer().append(newFile).append("[GUILocale]\nLanguageCode=").append(defaultLocale.getLanguage().toUpperCase()).toString();
            else if (flag < 2) newFile = new StringBuffer().append(newFile).append("LanguageCode=").append(defaultLocale.getLanguage().toUpperCase()).toString();

            save_file.setLength(0);         // clean the whole file
            // Truncating first stops the old tail from surviving when the new text is shorter, and
            // "rwd" mode writes the content through to the device.
            save_file.write(newFile.getBytes());
            save_file.close();

            Commander cmd = new Commander();
            // Every user gets read and write access; the command uses a fixed Unix path.
            cmd.setCmd(new StringBuffer().append("/bin/chmod 666 ").append(iniFile.getAbsolutePath()).toString());
            cmd.exec(null,false);
    
        } catch ( Exception e ) {
            // The first % in the bundle message is replaced with the file name, and the original
            // exception is kept as the cause.
            String error = ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.CreateFile");
            error = error.replaceFirst("%", iniFileName);
            throw new ProductException(e, error);
        }
    }
}
