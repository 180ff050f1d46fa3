/*
 * Holds the disk space threshold percentages as locale-formatted strings and converts them to and
 * from the whole hundredths kept in the notification parameter object. loadData fetches that
 * object and the database parameter object from RunTimeContext and fills the buffer and local
 * storage fields. The GUI, console or condition may then change the strings. saveData checks their
 * ranges and order, writes hundredths back, and records plain decimal copies in the install
 * options node; it relies on loadData having set the notification parameter object first.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class DiskSpaceCheckParamPanel extends com.installshield.wizard.WizardPanel {

	private static final String PATTERN = "###,###.00";

	private com.installshield.AsigraConfigFiePharse.CliParameter.NotificationParameter ntyPara;
	private com.installshield.AsigraConfigFiePharse.DBParameter dbpara;

	public void build(com.installshield.wizard.WizardBuilderSupport support) {
	}
	
	private String DBWarn;
	private String DBEmer;
	private String DBStop;
	private String UBWarn;
	private String UBEmer;
	private String UBStop;
	private String LSWarn;
	private String LSEmer;
	private String LSStop;


	public void loadData() {
		try {
			// The Class objects are loaded on first use, cached in the static fields and then used
			// as RunTimeContext lookup keys.
			dbpara = (DBParameter)RunTimeContext.get((dbParameterClass == null) ? (dbParameterClass = loadClass("com.installshield.AsigraConfigFiePharse.DBParameter")) : dbParameterClass);
			ntyPara = (com.installshield.AsigraConfigFiePharse.CliParameter.NotificationParameter)RunTimeContext.get((notificationParameterClass == null) ? (notificationParameterClass = loadClass("com.installshield.AsigraConfigFiePharse.CliParameter.NotificationParameter")) : notificationParameterClass);
			DebugPrinter.print("ntyPara.getUBWarning() = "+ntyPara.getUBWarning());
			// The parameter object stores hundredths, so 1250 is shown as "12.50" in a locale
			// whose decimal separator is a period.
			setUBWarn(toDisplay(ntyPara.getUBWarning()));
			setUBEmer(toDisplay(ntyPara.getUBEmer()));
			setUBStop(toDisplay(ntyPara.getUBStop()));
			setLSWarn(toDisplay(ntyPara.getLSWaring()));
			setLSEmer(toDisplay(ntyPara.getLSEmer()));
		} catch (AsigraException e) {
			e.reportError(getWizard());
		}
	}

	/**
	 * Parses a locale-formatted percentage and returns it in hundredths, rounded half up, e.g.
	 * "12.5" gives 1250, and a scaled value of 1234.5 is truncated to 1234 and then raised to
	 * 1235. Text with no leading number throws an AsigraException.
	 */
	private String toIntValue(String s) throws AsigraException {
		try {
			java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault());
			float v = nf.parse(s).floatValue();
			DebugPrinter.print("v = "+v);
			v = v * 100;
			int i = (int)v;
			if (v - i >= 0.5) {
				i++;
			}
			DebugPrinter.print("s = "+s );
			DebugPrinter.print("v = "+v );
			DebugPrinter.print("i = "+i );
			return ""+i;
		} catch (java.text.ParseException pe) {
			throw new AsigraException(pe);
		}
	}

	/**
	 * Returns saveData's result, so any failed check or save yields false.
	 */
	public boolean queryExit( com.installshield.wizard.WizardBeanEvent event ) {
		return saveData();
	}

	/**
	 * Divides the hundredths by 100 and formats with the pattern, which requires no integer digit:
	 * 1250 gives "12.50" and 5 gives ".05" in a period-decimal locale.
	 */
	private String toDisplay(int i) throws AsigraException {
		float v = (float)i;
		try {
			v = v / 100;
			java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault());
			java.text.DecimalFormat df = (java.text.DecimalFormat)nf;
			df.applyPattern(PATTERN);
			return df.format(v);
		} catch (Exception e) {
			throw new AsigraException(e);
		}

	}

	/**
	 * Requires warning above emergency, and emergency above stop unless stop is zero; a stop of
	 * zero skips the second check.
	 */
	private void checkRelation(String name, String warning, String emergency, String stop) throws AsigraException {

		java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault());
		float	warningf;
		float	emergencyf;
		try {
			// validate range-checks each value and returns it in truncated hundredths, so the
			// comparisons below run on those hundredths rather than on the typed strings.
			warningf = nf.parse(validate(warning)).floatValue();
			emergencyf = nf.parse(validate(emergency)).floatValue();
		} catch (java.text.ParseException pe) {
			throw new AsigraException(pe);
		}

		DebugPrinter.print(" check for "+name+" "+warning+" "+emergency+" "+stop);
		// Equal levels fail as well: a warning and an emergency that are both 80 are rejected with
		// the levelsException1 message naming the group.
		if (warningf <= emergencyf) {
			Object[] theArguments = {name};
      		MessageFormat errMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelsException1")).toString());
			throw new AsigraException(errMsg.format(theArguments));
		}
		// The stop value is parsed in the default locale, so "0,00" or "0" also skips the stop check.
		if (isZero(nf, stop)) {
			return;
		}
		float stopf;
		try {
			stopf = nf.parse(validate(stop)).floatValue();
		} catch (java.text.ParseException pe) {
			throw new AsigraException(pe);
		}

		if (emergencyf <= stopf) {
			Object[] theArguments = {name};
      		MessageFormat errMsg = new MessageFormat(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelsException2")).toString());
			throw new AsigraException(errMsg.format(theArguments));
		}
	}

	/**
	 * Unparseable text counts as nonzero, so the stop value then goes through validate and fails
	 * there.
	 */
	private boolean isZero(java.text.NumberFormat nf, String s) {
		try {
			return nf.parse(s).floatValue() == 0;
		} catch (java.text.ParseException pe) {
			return false;
		}
	}

	/**
	 * Rejects blank text, then parses in the default locale and requires a value from 0.01 to
	 * 99.99 inclusive. It returns the value times 100, truncated, e.g. "50" gives "5000". A null
	 * argument throws NullPointerException at trim, which saveData catches as a plain Exception.
	 */
	private String validate(String s) throws AsigraException {
		if (s.trim().length() == 0) {
			AsigraException e = new AsigraException(new com.installshield.util.MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.errEmptyValue")).toString());
			throw e;
		}

		double v = 0;
		try {
			java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault());
			v = nf.parse(s).doubleValue();
			int i = (int)(v * 100);
			if (v < 0.01 || v > 99.99) {
				DebugPrinter.print("i="+i+" s= "+s);
				throw new AsigraException(new com.installshield.util.MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.levelsException3")).toString());
			}

			return ""+i;
		} catch (NumberFormatException nfe) {
			throw new AsigraException(nfe.getMessage()+"\n"+new com.installshield.util.MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.errNotANumber")).toString());
		} catch (java.text.ParseException pe) {
			throw new AsigraException(pe.getMessage()+"\n"+new com.installshield.util.MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.errNotANumber")).toString());
		}
	}

	/**
	 * Turns locale text into Float.toString form, e.g. "12,50" in a comma-decimal locale gives
	 * "12.5", the form the condition's localizeFloat reads back. Unparseable text becomes "0".
	 */
	private String deLocalizeFloat(String s) {
		try {
			java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault());
			float v = nf.parse(s).floatValue();
			return ""+v;
		} catch (java.text.ParseException pe) {
			return "0";
		}
	}

	/**
	 * Returns false on any failure. AsigraException and ParameterException are also reported to
	 * the wizard, while other exceptions go only to the debug log.
	 */
	public boolean saveData() {
		try {
			ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.database");
			String strUseBuffer = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.usebuffer");
			String strLocalStorage = ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DiskSpaceCheckParamPanel.localstorage");
			checkRelation(strUseBuffer, getUBWarn(), getUBEmer(), getUBStop());
			// Local storage has no stop level, so a zero stop limits this check to warning above
			// emergency.
			checkRelation(strLocalStorage, getLSWarn(), getLSEmer(), "0.00");

			// Conversion starts only after both groups pass, so a rejected relation leaves the
			// parameter object unchanged.
			ntyPara.setUBWarning(toIntValue(getUBWarn()));
			ntyPara.setUBEmer(toIntValue(getUBEmer()));
			ntyPara.setUBStop(toIntValue(getUBStop()));
			ntyPara.setLSEmer(toIntValue(getLSEmer()));
			ntyPara.setLSWaring(toIntValue(getLSWarn()));
			java.util.Hashtable dscParameters = new java.util.Hashtable();
			// With hidden set to yes, a later automatic run's condition evaluates false once its
			// own save succeeds.
			dscParameters.put("hidden", "yes");
			dscParameters.put("dsc-buffer-warning", deLocalizeFloat(getUBWarn()));
			dscParameters.put("dsc-buffer-emergency", deLocalizeFloat(getUBEmer()));
			dscParameters.put("dsc-buffer-stop", deLocalizeFloat(getUBStop()));
			dscParameters.put("local-storage-warning", deLocalizeFloat(getLSWarn()));
			dscParameters.put("local-storage-emergency", deLocalizeFloat(getLSEmer()));
			ParseInstallOptions.saveXmlNewObjects("dsc18-diskspace-parameters", dscParameters);
			return true;
		} catch (ParameterException e) {
			DebugPrinter.print(e);
			e.reportError(getWizard());
			return false;
		} catch (AsigraException e) {
			DebugPrinter.print(e);
			e.reportError(getWizard());
			return false;
		} catch (Exception e) {
			DebugPrinter.print(e);
			return false;
		}
	}

	public String getDBWarn() {
		return DBWarn;
	}
	public void setDBWarn(String warn) {
		DBWarn = warn;
	}
	public String getDBEmer() {
		return DBEmer;
	}
	public void setDBEmer(String emer) {
		DBEmer = emer;
	}
	public String getDBStop() {
		return DBStop;
	}
	public void setDBStop(String stop) {
		DBStop = stop;
	}
	/**
	* @return Returns the buffer warning level.
	*/
	public String getUBWarn() {
		return UBWarn;
	}
	/**
	* @param warn The buffer warning level to set.
	*/
	public void setUBWarn(String warn) {
		UBWarn = warn;
	}
	/**
	* @return Returns the buffer emergency level.
	*/
	public String getUBEmer() {
		return UBEmer;
	}
	/**
	* @param emer The buffer emergency level to set.
	*/
	public void setUBEmer(String emer) {
		UBEmer = emer;
	}
	/**
	* @return Returns the buffer stop level.
	*/
	public String getUBStop() {
		return UBStop;
	}
	/**
	* @param stop The buffer stop level to set.
	*/
	public void setUBStop(String stop) {
		UBStop = stop;
	}
	/**
	* @return Returns the local storage warning level.
	*/
	public String getLSWarn() {
		return LSWarn;
	}
	/**
	* @param warn The local storage warning level to set.
	*/
	public void setLSWarn(String warn) {
		LSWarn = warn;
	}
	/**
	* @return Returns the local storage emergency level.
	*/
	public String getLSEmer() {
		return LSEmer;
	}
	/**
	* @param emer The local storage emergency level to set.
	*/
	public void setLSEmer(String emer) {
		LSEmer = emer;
	}
	/**
	* @return Returns the local storage stop level.
	*/
	public String getLSStop() {
		return LSStop;
	}
	/**
	* @param stop The local storage stop level to set.
	*/
	public void setLSStop(String stop) {
		LSStop = stop;
	}

	public DiskSpaceCheckParamPanel() {
		setDescription( "" );
	}

	/**
	 * Filled lazily by loadData and shared by all panel instances.
	 */
	static java.lang.Class dbParameterClass;
	static java.lang.Class notificationParameterClass;

	/**
	 * A missing class surfaces as NoClassDefFoundError, an unchecked error that loadData's
	 * AsigraException handler does not catch.
	 */
	static Class loadClass(String className) {
		Class clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return clazz;
	}
}
