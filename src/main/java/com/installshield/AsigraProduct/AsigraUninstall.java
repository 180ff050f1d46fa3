/*
 * Wraps the standard uninstall step with platform-specific hooks. At build time it registers the
 * run-time context class and the registry service with the builder. At run time it reads the real
 * install location, records it in RunTimeContext, then runs preUninstall, the inherited uninstall
 * and postInstall through a PlatformCheck created from the type property. The fetched services are
 * kept in fields, and the PlatformCheck receives this object, whose getters return them.
 */
package com.installshield.AsigraProduct;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.product.wizardbeans.UninstallAction;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class AsigraUninstall extends UninstallAction {
	/**
	 * Key handed to PlatformCheck; has a default here and can be replaced through the bean
	 * property.
	 */
	private String type="dssystem";
    	private String targetDir="/usr/local/DS-System/";
    	private final String productURL = "/product.xml";

    	// TODO: can I get this from the wizard object which is Class:WizardDocumentModel ?
    	FileService fservice;
    	RegistryService rservice;
	
    	public String getType(){
		return type;
    	}
    	public FileService getFileService(){
    		return fservice;
    	}
    	public RegistryService getRegistryService(){
    		return rservice;
    	}
   
    	public void setType(String t){
		type= t;
    	}
	
    	public void build( WizardBuilderSupport support) {
    		try{
	 	    super.build(support);
		    support.putClass(RunTimeContext.class.getName());
	      	    support.putRequiredService("registryService");
    		}catch(Exception e) {
			DebugPrinter.print(e);
		}
    	}
    
   
    public void execute( WizardBeanEvent e ) {
    	try{
    		
        	PlatformCheck pcheck= new PlatformCheck(this.getType());
    		fservice=(FileService)getService("fileService");
    		ProductService ps=(ProductService)getService("productService");
    		rservice=(RegistryService)getService("registryService");
    		// Replaces the default directory with the absoluteInstallLocation property of the
    		// product bean at /product.xml.
    		targetDir = (String)ps.getProductBeanProperty(productURL, null, "absoluteInstallLocation");
    		RunTimeContext.putInstallDir(targetDir);
		
        	// Runs after the services and directory are set, so the getters no longer return null
        	// when this object is passed on.
        	pcheck.preUninstall(this);
        	super.execute(e);
        	pcheck.postInstall(this);
    		
    	}catch (Exception e1){
    		DebugPrinter.print(e1);
    	}
	}
}
