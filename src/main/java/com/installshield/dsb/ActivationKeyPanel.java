package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.BillingParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

public class ActivationKeyPanel extends WizardPanel{

    private String strKeyFileName="";
    private String strUserSpecifiedDSKeyFileName="";
    private boolean bUserSpecifiedSkipTools=false;
    private BillingParameter sp;

    /**
     * ActivationKeyPanel constructor comment.
     */
    public ActivationKeyPanel() {

        setDescription("keypanel");
    }

    /**
     * Nothing to add at build time.
     */
    public void build(WizardBuilderSupport builder) {
    }

    /**
     * Loads the license file name from the billing parameters
     *
     */
    public void loadData(){
        // Must run before saveData, which uses sp without a null check.
        sp= (BillingParameter)RunTimeContext.get(BillingParameter.class);
        String licFile = sp.getLic();
        // initialize the panel with properties from the bean
        setKeyFileName(licFile);
        // Seeds both the bound and the user-entered name with the same licence path so queryExit
        // sees it even if the user changes nothing.
        setUserSpecifiedDSKeyFileName(licFile);
    }

    /**
     * Stores the license file name into the billing parameters
     *
     */
    public boolean saveData(){
        try{
            // Returns false on a rejected value so queryExit blocks leaving the panel after the
            // error has been reported.
            sp.setLic(strKeyFileName);
        }catch(ParameterException pe){
            pe.reportError(getWizard());
            return false;
        }
        return true;
    }


    /**
     * Copies the user-entered name over the bound name before validating, so a value typed into
     * the GUI or console is what gets saved.
     */
    public boolean queryExit(WizardBeanEvent event){
        // A silent run has no front end to load the data: the key name given (-W) is the user's
        // answer, else the loaded one.
        if(event.getUserInterface() == null && sp == null){
            String key = strKeyFileName;
            loadData();
            if(key.length() > 0) strUserSpecifiedDSKeyFileName = key;
        }
        // get the properties from GUI just in case we did not get a change event at exiting
            strKeyFileName=strUserSpecifiedDSKeyFileName;
        // A blank or whitespace-only name keeps the wizard on this panel without any message; a
        // null name would throw here instead.
        if(strKeyFileName.trim().equals(""))
            return false;


        return saveData();

    }

    /**
     * Sets the key file name
     */
    public void setKeyFileName(String value) {
        this.strKeyFileName= value;
	// The event name DSKeyFileName differs from the bean property KeyFileName; the Swing view
	// listens for DSKeyFileName.
	propertyChanged("DSKeyFileName");
    }

    /**
     * Gets the key file name
     */
    public String getKeyFileName() {
	return strKeyFileName;
    }

    protected void setUserSpecifiedDSKeyFileName(String value) {
        this.strUserSpecifiedDSKeyFileName= value;
    }
    /**
     * Gets the user entered key file name
     */
    protected String getUserSpecifiedDSKeyFileName() {
	return strUserSpecifiedDSKeyFileName;
    }

    /**
     * Sets whether the user chose to skip the tools
     */
    protected void setUserSpecifiedSkipTools(boolean injavaboot) {
        this.bUserSpecifiedSkipTools= injavaboot;
    }

    /**
     * Gets whether the user chose to skip the tools
     */
    protected boolean getUserSpecifiedSkipTools() {
	return bUserSpecifiedSkipTools;
    }

}
