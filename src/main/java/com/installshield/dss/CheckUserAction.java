/*
 * Setup guard action that stops the wizard unless it runs as the root user and, on SunOS, warns
 * about or stops on the OS version. execute reads user.name, os.name and os.version from the JVM
 * system properties and uses compareOSVersion to order the dotted version strings.
 */
package com.installshield.dss;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.ResourceBundle;

/**
 * Checks that setup runs as root and on a supported Solaris version.
 */
public class CheckUserAction extends WizardAction
{

	/**
	 * Nothing is added at build time; all checks happen when execute runs.
	 */
	public void build(WizardBuilderSupport builder)
	{
	}

	public void execute(WizardBeanEvent event)
	{
		String strLoginUser = null;
		try
		{
			// user.name must equal root exactly, and any other account gets an error message and
			// exit code 1. A missing property makes compareTo throw NullPointerException, which is
			// only logged, so the OS check still runs.
			strLoginUser = System.getProperty("user.name");
			if (strLoginUser.compareTo("root")!=0)
			{
				getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(),new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errLogonUserNotRoot")).toString(),4);
				getWizard().exit(1, new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errLogonUserNotRoot")).toString());
			}
		}
		catch (Exception e)
		{
			DebugPrinter.print(e);
		}
		
		String strOSName = null;
		String strOSVersion = null;
		
		try
		{
			strOSName = System.getProperty("os.name");
			strOSVersion = System.getProperty("os.version");
			
			// Only SunOS is checked. A version below 5.9 is an error with exit code 1, a version
			// above 5.9 gets only a warning, and exactly 5.9 passes silently.
			if (strOSName.compareTo("SunOS")==0)
			{
				if (compareOSVersion(strOSVersion, "5.9")<0)
				{
					getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(),new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errMinOS")).toString(),4);
					getWizard().exit(1, new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errMinOS")).toString());
				}
				else if (compareOSVersion(strOSVersion, "5.9")>0)
				{
					getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.warning")).toString(), new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.wrnMaxOS")).toString(),3);
				}
			}
		}	
		catch (Exception e)
		{
			DebugPrinter.print(e);
		}

	}

	// Compares dotted versions part by part, numeric parts by value, so "5.10" is above "5.9"
	private static int compareOSVersion(String version, String other)
	{
		// split takes a regex, so the dot is escaped. Trace for 5.10 against 5.9: part 0 is equal,
		// and part 1 is 10 against 9, both all digits with lengths 2 and 1, so the result is 1.
		// Non-numeric parts, and numeric parts of equal length, fall back to String.compareTo.
		// When all shared parts match, the longer version is greater, so 5.9.1 is above 5.9.
		String[] left = version.split("\\.");
		String[] right = other.split("\\.");
		for (int i = 0; i < left.length && i < right.length; i++)
		{
			if (left[i].length() != right[i].length() && left[i].matches("\\d+") && right[i].matches("\\d+"))
				return left[i].length() - right[i].length();
			int result = left[i].compareTo(right[i]);
			if (result != 0)
				return result;
		}
		return left.length - right.length;
	}
}
