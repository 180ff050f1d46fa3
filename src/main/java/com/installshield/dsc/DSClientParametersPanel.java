package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter;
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
 * The panel implements capturing the customer info including customer name, account
 * id and DSClient number.
 */
public class DSClientParametersPanel extends WizardPanel {

    /**
     * Fields hold the values shown on the panel; loadData fills them from the shared CliParameter
     * and saveData writes them back.
     */
    private String custName;
    private String accId;
    private String boxNum;
    private int wklyAdmSync = 1;

    /**
     * Set by loadData; saveData dereferences it, so loadData must run first or saveData fails and
     * only logs the error.
     */
    private CliParameter cliParameter;
    private boolean bExternalClient=false;
    /**
     * Cache for the CliParameter Class object, filled on the first loadData call and shared by all
     * instances.
     */
    static Class cliParameterClass;

    /**
    * This method implements WizardPanel.build() method
    */
    public void build(WizardBuilderSupport support) {
    }

    /**
    * This method reads an object of CliParameter from RunTimeContext,
    * and pass the value from the object to panel
    */
    public void loadData()
    {
        try
        {
            // resolve the CliParameter class once and cache it
            Class paramClass = cliParameterClass;
            if (paramClass == null) {
               paramClass = classForName("com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter");
               cliParameterClass = paramClass;
            }
            // RunTimeContext is keyed by class, so every panel that looks up the same class works
            // on one shared CliParameter object.
            CliParameter loaded = (CliParameter)RunTimeContext.get(paramClass);
            cliParameter = loaded;


            // If the lookup returned null, the first getter call throws, the catch logs it, and
            // the panel fields keep their previous values.
            final CliParameter cliParameter= loaded;
            setCustName(cliParameter.getAccountName());
            setBoxNum(cliParameter.getClientNumber());
            // setAccId and setBoxNum upper-case their input, so a null account or client number
            // from the parameter object aborts the rest of loadData.
            setAccId(cliParameter.getAccountNumber());
            // The weekly admin sync value is loaded last, so any earlier failure leaves it at its
            // default of 1.
            setWklyAdmSync(cliParameter.getWeeklyAdminSync());
        }
        catch (Exception e)
        {
            DebugPrinter.print(e);
        }

    }
    /**
     * Unlike the other setters this one fires no propertyChanged, so a bound control is not
     * refreshed by it.
     */
    public void setWklyAdmSync(final int nWkyAdmSync) {
        this.wklyAdmSync = nWkyAdmSync;
    }
    public int getWklyAdmSync() {
        return this.wklyAdmSync;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(final String custName) {
        this.custName = custName;
        propertyChanged("custName");
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(final String accId) {
        // Stored upper-cased; a null argument throws NullPointerException before the property
        // change is fired.
        this.accId = accId.toUpperCase();
        propertyChanged("accId");
    }

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        // Stored upper-cased, so the 12-character length check and the saved value both see the
        // upper-case form.
        this.boxNum = boxNum.toUpperCase();
        propertyChanged("boxNum");
    }

    public DSClientParametersPanel() {
        setDescription("");
    }


    /**
    * The method perform validity check, if there is an empty
    * field, then error will be displayed
    */
    public boolean checkValidity()
    {
        // Checks run in order and stop at the first failure, so only one message is shown at a
        // time; a null field throws instead of failing the check.
        if (getCustName().length() == 0) {
            getWizard().getUI().displayUserMessage(
                new MnemonicString(ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientParametersPanel.error")).toString(),
                new MnemonicString(ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientParametersPanel.errEmptyName")).toString(),
                4);
            return false;
        }
        else if (getAccId().length() == 0)  {
            getWizard().getUI().displayUserMessage(
                new MnemonicString(ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientParametersPanel.error")).toString(),
                new MnemonicString(ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientParametersPanel.errEmptyAccount")).toString(),
                4);
            return false;
        }
        else if (getBoxNum().length() != 12) {
            getWizard().getUI().displayUserMessage(
                new MnemonicString(ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientParametersPanel.error")).toString(),
                new MnemonicString(ResourceBundle.getBundle(
                    "com/asigra/dsclient/i18n/DSClientStrings").getString(
                    "DSClientParametersPanel.errDSClientLength")).toString(),
                4);
            return false;
        }
        return true;
    }

    /**
    * This method validates the fields and saves the data before leaving the panel
    */
    public boolean queryExit(WizardBeanEvent event) {
        // Invalid input keeps the user on the panel and nothing is saved.
        boolean ret=checkValidity();
        if(ret==false)
            return false;
        saveData(); // save the data only if user is forwarding to the next panels. Otherwise dont't care about the data
        return true;
    }

    /**
    * This method override WizardPanel.saveData() and write the data to the CliParameter object
    * taken from the RunTimeContext. Thus the object can be shared by other installer components
    */
    public void saveData()
    {
        try
        {
            // Throws NullPointerException, which is caught and only logged, if loadData did not
            // set cliParameter.
            cliParameter.setAccountNumber(getAccId());
            cliParameter.setAccountName(getCustName());
            cliParameter.setClientNumber(getBoxNum());
            cliParameter.setWeeklyAdminSync(getWklyAdmSync());

		   // Runs after the client number is stored, so the install path can depend on the values
		   // set just above.
		   cliParameter.setInstallPath();

            /*
            Record the entries in the install options XML
             */
            Hashtable t3 = new Hashtable();
            // Writing hidden=yes means a later run reading these options can skip showing the
            // panel.
            t3.put("hidden","yes");
            // The XML values are read back from cliParameter, so they record what the setters kept
            // rather than the raw panel fields.
            t3.put("customer-name",cliParameter.getAccountName());
            t3.put("account-number",cliParameter.getAccountNumber());
            t3.put("dsclient-number",cliParameter.getClientNumber());

            ParseInstallOptions.saveXmlNewObjects("dsc13-customer-reg-info", t3);

        }
        catch(ParameterException e)
        {
            // A ParameterException is reported to the user through the wizard; any other failure
            // is only logged.
            e.reportError(getWizard());
        }
        catch(Exception e)
        {
                DebugPrinter.print(e);
        }

    }

    public CliParameter getCliParameter() {
        return cliParameter;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, which the catch (Exception) blocks in
            // loadData do not catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
