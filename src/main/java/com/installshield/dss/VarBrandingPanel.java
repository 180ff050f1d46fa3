/*
 * Wizard panel that creates a fresh branding data object whenever it is entered and saves its
 * settings when it is left. A failure in either step is reported to the wizard and returns false,
 * so the move is not accepted.
 */
package com.installshield.dss;

import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

public class VarBrandingPanel extends WizardPanel {
	
	
private VarBrandingData data;
	
	/** Creates a new instance of VarBrandingPanel */
    public VarBrandingPanel() {
         DebugPrinter.print("In VarBranding Panel, modified.");
         setDescription("");           
    }  
	public boolean queryEnter(WizardBeanEvent event){
        DebugPrinter.print("queryenter");
		try{ 
			// A new object on every entry drops any cached rows and reads them again.
			this.data=new VarBrandingData();
			return true;							  			
		}catch(AsigraException e){
			e.reportError(getWizard());
			return false;
		}
	}
    
    public VarBrandingData getData() {
        return data;
    }
	
	public void saveData() throws AsigraException{
    	 // Needs `queryEnter` to have succeeded first, since `data` is null until then.
    	 data.saveBrandSetting();
	}

	public boolean queryExit(WizardBeanEvent event){
		try{ 
			saveData();
			return true;							  			
		}catch(AsigraException e){
			e.reportError(getWizard());
			return false;
		}		
	}
    
    public void build(WizardBuilderSupport support) {
        super.build(support);
        try{
           // Classes are registered by name so they are included at build time; failures are only
           // printed.
           support.putClass("com.installshield.dss.VarBrandingData");  
           support.putClass("com.installshield.dss.VarBrandingTableData");  
        }catch (Exception e){
            DebugPrinter.print(e.getMessage());
        }
    }

}
