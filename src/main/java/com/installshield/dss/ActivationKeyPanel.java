/*
 * Holds the activation key file name for the installer. loadData pulls the current value from the
 * shared SysParameter in RunTimeContext. The console and Swing views write the user's entry
 * through setUserSpecifiedDSKeyFileName, and queryExit copies that entry into the key name and
 * writes it back with saveData. Two names are kept: strKeyFileName is the bean property the views
 * show, and strUserSpecifiedDSKeyFileName is the answer being committed. loadData must run before
 * saveData, since sp is only set there.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraConfigFiePharse.SysParameter;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

//----------------------------------------------------------------------------------
public class ActivationKeyPanel extends WizardPanel {
    //-------------------------------------
    public void setKeyFileName(String strLicName) { strKeyFileName = strLicName;
                                                   // Fires the DSKeyFileName change, which the Swing
                                                   // view handles by copying this value into its text
                                                   // field.
                                                   propertyChanged("DSKeyFileName"); }
    public String getKeyFileName() { return strKeyFileName; }
    //-------------------------------------
    protected        void   setUserSpecifiedDSKeyFileName(String strDSKeyFileName)	{ strUserSpecifiedDSKeyFileName = strDSKeyFileName; }
    protected        String   getUserSpecifiedDSKeyFileName()	{ return strUserSpecifiedDSKeyFileName; }
    protected        void   setUserSpecifiedSkipTools(boolean bSkipTools)	{ bUserSpecifiedSkipTools = bSkipTools; }
    protected        boolean   getUserSpecifiedSkipTools()	{ return bUserSpecifiedSkipTools; }
    /**
     * A blank or whitespace-only name keeps the wizard on this panel; otherwise the result of
     * saveData decides. Silent example: with the key preset to /k/a.lic, the preset is captured
     * before loadData overwrites it, and it then becomes the committed value.
     */
    public boolean queryExit( WizardBeanEvent evt){
            // A silent run has no front end to load the data: the key name given (-W) is the user's
            // answer, else the loaded one.
            if( evt.getUserInterface() == null && sp == null ){
                String key = strKeyFileName;
                loadData();
                if( key.length() > 0 ) strUserSpecifiedDSKeyFileName = key;
            }
            strKeyFileName = strUserSpecifiedDSKeyFileName;
            if( strKeyFileName.trim().equals("") )
                return(false);
                else return saveData();
    }
    //---------------------------------
    public void build( WizardBuilderSupport builder){
    }
    //-----------------------------------------------
    public void loadData(){
        // The Class is looked up once and cached in sysParameterClass; RunTimeContext returns the
        // SysParameter instance that BakDirectoryPanel also fetches by the same class.
        sp = (SysParameter)RunTimeContext.get((sysParameterClass==null ?
                (sysParameterClass = loadClass("com.installshield.AsigraConfigFiePharse.SysParameter")) : sysParameterClass));
        String lic = sp.getLic();
        setKeyFileName(lic);
        // Both names start from the stored value, so a run where the user changes nothing commits
        // it unchanged.
        setUserSpecifiedDSKeyFileName(lic);
    }
    //-------------------------------------------------
    public boolean saveData(){
        try{
            // On a ParameterException the error is reported to the wizard, and returning false
            // keeps queryExit from letting the user leave.
            sp.setLic(strKeyFileName);
            return(true);
        }catch(ParameterException e){
            e.reportError(getWizard());
            return(false);
        }
    }
    //-----------------------------------------------------
    public ActivationKeyPanel(){
       setDescription("keypanel");
    }
    //-------------------------------------
    private String strKeyFileName = "";
    private String strUserSpecifiedDSKeyFileName = "";
    private boolean bUserSpecifiedSkipTools = false;
    /**
     * Null until loadData runs; queryExit also treats null as the sign that no front end has
     * loaded the data.
     */
    private SysParameter sp;
	static Class sysParameterClass;
	    /**
	     * Turns the checked ClassNotFoundException into an Error so the lazy class lookup can sit
	     * inside an expression.
	     */
	    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
//--------------------------------------------------------------------------------------
