package com.installshield.pgsql;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

public class SavePGConfigurationAction extends WizardAction 
{
	private final String productURL = "/product.xml";
	
	public void build( WizardBuilderSupport builder ) 
	{
	}
	/**
	 * Passes the product install location to the service and writes the configuration; every
	 * exception becomes one error message.
	 */
	public void execute( WizardBeanEvent event ) 
	{
		try 
		{
			ProductService pservice = (ProductService) getService("productService");
			String strTargetDir = (String)pservice.getProductBeanProperty(productURL, null, "absoluteInstallLocation" );
			
			Wizard wizard = getWizard();
			WizardServices services = wizard.getServices(); 
			GenericCustomService myService = (GenericCustomService)services.getService("PGConfigurationService"); 
			Object obj = null; 

			// Assign the strTargetDir property of PGConfigurationService by calling the setTargetDir method of the service
			Object[] params;
			Class[] types;
			types = new Class[1]; 
			params = new Object[1];
			types[0] = Class.forName("java.lang.String");
			params[0] = (Object)strTargetDir; 
			// Called by reflection through the service wrapper, so the name and parameter type
			// must match PGConfigurationService.setTargetDir exactly.
			obj = myService.invokeMethod("setTargetDir", types, params);

			// invoke saveConfiguration of PGConfigurationService through the service
			obj = myService.invokeMethod("saveConfiguration", null, null );
		} catch(Exception e) {	
			// No user interface when run silently, so the error is then only logged.
			com.installshield.debug.DebugPrinter.print(e);
			if( event.getUserInterface() != null  )
			{
				event.getUserInterface().displayUserMessage( "Error", "Error during configuration saving.", 4 );
			}
		}
	}
}
