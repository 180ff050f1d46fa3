/*
 * Captures the number of backup generations, a skip-compression flag and an auto-upgrade flag.
 * loadData fetches the shared CliParameter and CompressParameter objects from RunTimeContext and
 * copies their values into the panel properties. queryExit runs checkValidity and, only on
 * success, saveData, which writes the values back to both objects and records them as an
 * install-options XML node. saveData uses the objects that loadData stored, so loadData must run
 * first. GenNumberParametersCondition calls the same sequence of loadData, setters, checkValidity
 * and saveData when it applies values from the options file.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter;
import com.installshield.AsigraConfigFiePharse.CliParameter.CompressParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * The panel implements capturing the number of generations to which files will be backup,
 * compression and auto upgrade.
 */
public class GenNumberParametersPanel extends WizardPanel {

    /**
     * Filled by loadData from RunTimeContext; saveData writes into these same objects rather than
     * into copies it creates.
     */
    private CliParameter cliPara;
    private CompressParameter comPara;

    private String genNumber;
    private boolean skipCompress;
    private boolean autoUpgrade;
    /**
     * Static caches, so each class is looked up once and then shared by every instance of the
     * panel.
     */
    static Class cliParameterClass;
    static Class compressParameterClass;


    /**
    * This method implements WizardPanel.build() method
    */
    public void build(WizardBuilderSupport support) {
    }

    /**
    * This method reads an object of CliParameter and CompressParameter
    * from RunTimeContext, and pass the value from the object to panel
    */
    public void loadData()
    {
        try {

            // resolve the parameter classes once and cache them
            Class paramClass = cliParameterClass;
            if (paramClass == null) {
               // A missing class becomes a NoClassDefFoundError. That is an Error, so it escapes
               // the catch of Exception below.
               paramClass = GenNumberParametersPanel.classForName("com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter");
               cliParameterClass = paramClass;
            }

            cliPara = (CliParameter) RunTimeContext.get(paramClass);
            paramClass = compressParameterClass;
            if (paramClass == null) {
                paramClass = GenNumberParametersPanel.classForName("com.installshield.AsigraConfigFiePharse.CliParameter.CompressParameter");
                compressParameterClass = paramClass;
            }

            comPara = (CompressParameter) RunTimeContext.get(paramClass);
            setGenNumber("" + cliPara.getGenNumber()); // add "" to convert int to string
            setAutoUpgrade(cliPara.isAutoUpg());

            // The compression setting is an int flag; only 1 means skip, so for example 0 or 2
            // both leave skipCompress false.
            setSkipCompress(comPara.getSkipCompress() == 1);

        }
        catch (Exception e) {
            DebugPrinter.print(e);
        }
    }

    public String getGenNumber() {
        return genNumber;
    }

    public void setGenNumber(String genNumber) {
        this.genNumber = genNumber;
        propertyChanged("genNumber");
    }

    public boolean isSkipCompress() {
        return skipCompress;
    }

    public void setSkipCompress(boolean skipCompress) {
        this.skipCompress = skipCompress;
        propertyChanged("skipCompress");
    }

    public boolean isAutoUpgrade() {
        return autoUpgrade;
    }

    public void setAutoUpgrade(boolean autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
        propertyChanged("autoUpgrade");
    }

    /**
    * The method perform validity check, if the number is between 1 and 999
    */
    public boolean checkValidity()
    {
        int val;
        try {
            // Integer.parseInt rejects null, empty text, surrounding spaces and non-digits. Each
            // of these gives the same out-of-range message as a bad number.
            val=Integer.parseInt(getGenNumber());
        } catch (NumberFormatException ne) {
                getWizard().getUI().displayUserMessage(
                new MnemonicString(
                ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientConfigService.error")).toString(),
                new MnemonicString(
                ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "GenNumberParametersPanel.errNumberOutOfRange")).toString(),
                4);
                return false;
        }

        // The valid range is 1 to 999 inclusive. For example, 0 and 1000 are rejected, while 1 and
        // 999 pass.
        if (val<1 || val>999) {
            getWizard().getUI().displayUserMessage(
                new MnemonicString(
                ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientConfigService.error")).toString(),
                new MnemonicString(
                ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "GenNumberParametersPanel.errNumberOutOfRange")).toString(),
                4);
            return false;
        }

        return true;
    }

    /**
    * This method override WizardPanel.queryExit(); it validates the data and
    * saves it to the CliParameter and CompressParameter objects.
    */
    public boolean queryExit(WizardBeanEvent event) {
        // Returning false keeps the wizard on this panel with nothing saved.
        boolean ret=checkValidity();
        if(ret==false)
            return false;
        saveData(); // save the data only if user is forwarding to the next panels. Otherwise dont't care about the data
        return true;
    }

    /**
     * This method override WizardPanel.saveData()
     */
    public void saveData()
    {
        try {

            cliPara.setGenNumber(getGenNumber());
     	    DebugPrinter.print("isAutoUpgrade()"+isAutoUpgrade());
            // The boolean is passed as the text true or false.
            cliPara.setAutoUpg("" + isAutoUpgrade());

            // Converts the checkbox state to the 1 or 0 flag that loadData reads back.
            int rez = ((isSkipCompress()) ? 1 : 0); // SKIP_COMPRESSION
            comPara.setSkipCompress("" + rez);
            comPara.setCompLZOPPath();

            /*
            Record the entries in the install options XML
             */

            Hashtable t5 = new Hashtable();
            // Marking the node hidden makes GenNumberParametersCondition skip this panel on a
            // later run that uses these options, as long as the values still pass validation.
            t5.put("hidden","yes");
            // The XML records the generation number as the parameter object holds it after
            // setGenNumber, not the raw text typed on the panel.
            t5.put("number-of-generations",Integer.toString(cliPara.getGenNumber()));
            t5.put("skip-compression",(comPara.getSkipCompress()==1?"yes":"no"));
            t5.put("auto-upgrade",(cliPara.isAutoUpg()?"yes":"no"));

            // The node name must match the one GenNumberParametersCondition parses, or the saved
            // values will not be found.
            ParseInstallOptions.saveXmlNewObjects("dsc15-generations", t5);

        }
        catch (ParameterException e) {
            // Parameter errors are shown to the user. Any other exception is only logged. Either
            // way the remaining writes are skipped, though earlier setters may already have
            // changed the shared objects.
            e.reportError(getWizard());
            DebugPrinter.print(e);
        }
        catch (Exception e) {
            DebugPrinter.print(e);
        }
    }

    public GenNumberParametersPanel() {
        setDescription("");
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
