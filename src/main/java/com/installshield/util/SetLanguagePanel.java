/*
 * Wizard panel that stores the chosen language as a localized label rather than a locale code.
 * GERMAN and ENGLISH are shared static labels, empty until loadData reads them from the string
 * bundle, so callers load before comparing. On exit, the panel turns the label into the JVM
 * default Locale, then sets the wizard title from the bundle for the current product name,
 * choosing installer or uninstaller text by the wizard's name and the service-pack variant from
 * ProductInfo. The console and Swing renderers and both language conditions exchange the label
 * through setLanguage and getLanguage.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.util.Locale;
import java.util.ResourceBundle;

public class SetLanguagePanel extends WizardPanel {
    /**
     * Static, so loadData on any instance refreshes the labels for every user of the class.
     */
    public static String  GERMAN = "";
    public static String  ENGLISH = "";
    /**
     * Empty means no choice has been made yet; the Swing renderer then preselects a language from
     * the default locale.
     */
    String language = "";
    public SetLanguagePanel() {
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public String getLanguage(){
        return language;
    }
    public void loadData() {
        DebugPrinter.print("Get language....");
        GERMAN=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Locale.setlanguage.GERMAN");
        ENGLISH=ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Locale.setlanguage.ENGLISH");
        DebugPrinter.print("GERMAN = " + GERMAN + ", ENGLISH = " + ENGLISH);
    }
    public boolean queryExit(WizardBeanEvent event) {
        // set title
        setDefaultLanguage();
        Wizard wzd = getWizard();
        String productName = ProductInfo.getProductName();
          if (productName.equalsIgnoreCase("DS-USER")) {
              // A wizard named Install or Setup, in any letter case, gets installer titles; any
              // other name gets uninstaller titles.
              if (wzd.getName().equalsIgnoreCase("Install") 
                      || wzd.getName().equalsIgnoreCase("Setup"))
                {
                      if(ProductInfo.isServicePack())
                          wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("InstallerSP.Title"));
                      else
                          wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("Installer.Title"));
                }
              else  
              {
                      if(ProductInfo.isServicePack())
                          wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("UninstallerSP.Title"));
                      else
                          wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsuser/i18n/DSUserStrings").getString("Uninstaller.Title"));
             }
          } else if (productName.equalsIgnoreCase("DS-OPERATOR")) {
              if (wzd.getName().equalsIgnoreCase("Install") 
                      || wzd.getName().equalsIgnoreCase("Setup"))
                {
                  if(ProductInfo.isServicePack())
                      wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("InstallerSP.Title"));
                  else
                      wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("Installer.Title"));
                }
              else  
              {
                      if(ProductInfo.isServicePack())
                          wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("UninstallerSP.Title"));
                      else
                          wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsoperator/i18n/DSOperatorStrings").getString("Uninstaller.Title"));
              }
          } else {
              if (wzd.getName().equalsIgnoreCase("Install") 
                      || wzd.getName().equalsIgnoreCase("Setup"))
                {
                if(ProductInfo.isServicePack())
                    wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("InstallerSP.Title"));
                else
                    wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Installer.Title"));
              }
            else  
            {
                    if(ProductInfo.isServicePack())
                        wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("UninstallerSP.Title"));
                    else
                        wzd.setTitle(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Uninstaller.Title"));
           }
          }
          // Passes the language code, for example de after German was chosen, to the wizard.
          wzd.setDefaultLocale(java.util.Locale.getDefault().getLanguage());
          ProductInfo.setButtons(event);
        return true; 
    }
    public boolean entered(WizardBeanEvent event) {
        ProductInfo.setButtons(event);
        return true;
    }
    public void setDefaultLanguage() {
          // The length check stops an empty selection from matching GERMAN while the labels are
          // still unloaded and empty, so an unset language falls to English.
          if(language.length() > 0 && language.equals(GERMAN))
                  Locale.setDefault(Locale.GERMAN);
          else
                  Locale.setDefault(Locale.ENGLISH);
    }
}
