/*
 * Installs a locale ini file, whose name is set as a bean property, in the product's install
 * location. install empties the file and writes one [GUILocale] section whose LanguageCode is the
 * upper-cased language of the default locale, e.g. "[GUILocale]\nLanguageCode=EN" with no trailing
 * newline. Any failure becomes a ProductException carrying a localized message.
 */
package com.installshield.asigra;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Creates the ini file for either user or oper.
 */

public class CreateIniFileAction extends ProductAction {
	/**
	 * Set through the "IniFileName" bean property before install runs; it is also inserted into
	 * the error message.
	 */
	private String iniFileName;

	/**
	 * Called when new product is installed.
	 * 
	 * @param support Product action support (contains services).
	 * @exception ProductException
	 */
	public void install( ProductActionSupport support ) throws ProductException {
		try {

			Locale locale = Locale.getDefault();
			// get target directory
			String targetDir = getProductTree().getInstallLocation( this );

			String iniFullName = new StringBuffer().append( targetDir ).append(
					System.getProperty( "file.separator" ) ).append( iniFileName )
					.toString();

			StringBuffer strLine = new StringBuffer();
			RandomAccessFile iniFile = new RandomAccessFile( iniFullName, "rwd" );
			// "rwd" mode creates a missing file, and truncation drops any old content, so earlier
			// sections are not kept.
			iniFile.setLength( 0 );
			// write info into buffer
			strLine.append( "[GUILocale]" ).append( "\n" ).append( "LanguageCode" )
					.append( "=" );
			strLine.append( locale.getLanguage().toUpperCase() );
			iniFile.write( strLine.toString().getBytes() );
			iniFile.close();
		} catch ( Exception e ) {
			String errMsg = ResourceBundle
					.getBundle( "com/asigra/common/i18n/AsigraCommonStrings" )
					.getString( "Error.CreateFile" );
			errMsg = errMsg.replaceFirst( "%", iniFileName );
			throw new ProductException( e, errMsg );
		}

	}

	public void setIniFileName( String value ) {
		iniFileName = value;
	}

	public String getIniFileName() {
		return iniFileName;
	}
}
