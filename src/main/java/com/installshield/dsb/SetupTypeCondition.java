package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.wizardbeans.SetupTypePanel;
import com.installshield.wizard.WizardBeanCondition;

import java.io.File;

/**
 * Preselects a setup type on a SetupTypePanel based on which parts exist in the install location.
 * Evaluation always returns true.
 */
public class SetupTypeCondition extends WizardBeanCondition {
	/** re-entry call? */
	private int reentry=0;
	
	private final String DSBilling = "dsbilling";
	private final String DSB_GUI = "billinggui.jar";

/**
 * default condition name
 */
public String defaultName() {
        return "SetupTypeCondition";
}

/**
 * This method is used to describe the particular condition this bean
 * look for
 */
public String describe() {
   if(getEvaluate() == 1)
       return "It must be MANUAL_MODE";
   else
       return "It must be not MANUAL_MODE";
} 
/**
 * Only the first evaluation checks the files; later calls return true at once and do not reselect,
 * so the current selection stays.
 */
protected boolean evaluateTrueCondition(){
    // in case this is re-entered again from situations wherein wizard runs
    // this condition again
    if( reentry >0){
		return true;
	} else {
		++reentry;
	}

	// Any failure, including a bean that is not a SetupTypePanel, leaves the selection unchanged
	// and still returns true.
	try{
	DebugPrinter.print("in SetupTypeCondition");
	SetupTypePanel setuptypepanel =(SetupTypePanel)getWizardBean();
    // get the productService handle
    ProductService pservice =(ProductService)setuptypepanel.getServices().getService("productService");
    // read the install location of the product
    String productURL = "/product.xml";
    java.lang.String strTargetDir =(java.lang.String)pservice.getProductBeanProperty(productURL,null,"absoluteInstallLocation");

	// For an install location /opt/app these are /opt/app/dsbilling and /opt/app/billinggui.jar.
	String DSB_Path = strTargetDir + File.separator + DSBilling;               
    String GUI_Path = strTargetDir + File.separator + DSB_GUI;              
    // now check if the installed parts exist
    boolean bDSB = (new File(DSB_Path)).exists();
    boolean bDSB_GUI = (new File(GUI_Path)).exists();
	// Only the GUI jar gives DSO, only dsbilling gives DSS, and both or neither give Typical.
	if( bDSB_GUI && (! bDSB)){
		setuptypepanel.setSelectedSetupTypeId("DSO");
	} else if((!bDSB_GUI)&& bDSB) {
		setuptypepanel.setSelectedSetupTypeId("DSS");
    } else {
		setuptypepanel.setSelectedSetupTypeId("Typical");
    }
	} catch (Exception ex){
	}//end-try
	return true;
	
}
}
