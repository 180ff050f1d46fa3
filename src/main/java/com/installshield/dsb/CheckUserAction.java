/*
 * Install-time action with two separate checks, each in its own try block. The first needs the
 * user.name property to be exactly "root"; otherwise it shows an error and exits the wizard with
 * status 1. The second runs only when os.name is "SunOS": it compares os.version numerically with
 * 5.9, exits on a lower version, shows only a warning on a higher one and does nothing when they
 * are equal. Any exception in either check is only logged, so setup then goes on.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.ResourceBundle;

/*
 * This class checks that the setup runs as root and on a supported Solaris version.
 */
public class CheckUserAction extends WizardAction
{
	/**
	 * Called during the build process.
	 */
	public void build(WizardBuilderSupport support)
	{

	}

	/**
	 * Called when the event for this Java wizard bean occurs at installation time.
	 */
	public void execute(WizardBeanEvent evt)
	{
        // check for root user
        try {
            // Relies on the JVM's user.name property. If that is null, compareTo throws and the
            // exception is only logged.
            String strLoginUser = System.getProperty("user.name");

            if(strLoginUser.compareTo("root") != 0) {
                getWizard().getUI().displayUserMessage(
                    new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(),
                    new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errLogonUserNotRoot")).toString(),
                    4 );

                // Exits with status 1, reusing the message text just shown as the exit text.
                getWizard().exit( 1,
                    new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errLogonUserNotRoot")).toString());
            }
        }
        catch (Exception e) {
            DebugPrinter.print(e);
        }

        // check system requirements
        try {
            String strOSName = System.getProperty("os.name");
            String strOSVersion = System.getProperty("os.version");

            // Case-sensitive exact match; on any other OS name both version checks are skipped.
            if(strOSName.compareTo("SunOS") == 0) {
                // Example: "5.8" gives -1, so the wizard exits. "5.10" splits to 5 and 10, and
                // since 10 > 9 the result is 1, which only warns.
                if(compareVersion(strOSVersion, "5.9") < 0) {
                    getWizard().getUI().displayUserMessage(
                        new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(),
                        new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errMinOS")).toString(),
                        4 );

                    getWizard().exit( 1,
                        new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.errMinOS")).toString());
                }
                else if(compareVersion(strOSVersion, "5.9") > 0) {
                    getWizard().getUI().displayUserMessage(
                        new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.warning")).toString(),
                        new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.wrnMaxOS")).toString(),
                        3 );
		}
            }
        }
        catch (Exception e) {
            DebugPrinter.print(e);
        }
    	return;
	}

	/**
	 * Compares dot-separated version strings numerically, component by component.
	 */
	private static int compareVersion(String v1, String v2)
	{
		// The dot is escaped because split takes a regular expression.
		String[] p1 = v1.split("\\.");
		String[] p2 = v2.split("\\.");
		// The shorter version is padded with zeros, so "5.9" and "5.9.0" compare equal.
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			int n1 = i < p1.length ? leadingNumber(p1[i]) : 0;
			int n2 = i < p2.length ? leadingNumber(p2[i]) : 0;
			if (n1 != n2)
				return n1 < n2 ? -1 : 1;
		}
		return 0;
	}

	/**
	 * Returns the numeric value of the leading digits of a version component, or 0 if there are none.
	 */
	private static int leadingNumber(String s)
	{
		int end = 0;
		while (end < s.length() && Character.isDigit(s.charAt(end)))
			end++;
		// Only the leading digits count: "10_beta" gives 10 and "" or "x" give 0. A digit run too
		// large for an int makes parseInt throw NumberFormatException.
		return end == 0 ? 0 : Integer.parseInt(s.substring(0, end));
	}
}
