/*
 * Finishes the client parameters and asks the "DSCConfigurationService" custom service to save the
 * configuration. execute first sets the hotfix version, install path and LZOP compression path on
 * the parameter objects in RunTimeContext. Then, unless this is a patch with no client installed,
 * it reads the product's absolute install location and stores it in RunTimeContext. It applies the
 * self-contained settings for the client type chosen earlier and invokes "saveConfiguration". A
 * failure in this save step is printed and, when a user interface exists, shown as an error
 * message.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter;
import com.installshield.AsigraConfigFiePharse.CliParameter.CompressParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.custom.GenericCustomService;

import java.util.ResourceBundle;

public class SaveDSCConfigurationAction
    extends WizardAction {

  /**
   * Product bean URL used to read the "absoluteInstallLocation" property.
   */
  private final String productURL = "/product.xml";

  public SaveDSCConfigurationAction() {
  }

  public void build(WizardBuilderSupport builder) {
  }

  /**
   * A self-contained client gets statistical-only "1" and auto-upgrade "false"; otherwise only
   * statistical-only "0" is set, and auto-upgrade keeps its value. A rejected value is reported
   * through the wizard rather than thrown.
   */
  private void setSelfContainedParams(boolean slefcontained){
	  // There is no null check here, unlike in execute: a missing CliParameter throws out to
	  // execute's catch, which reports a save error.
	  CliParameter cliparameter = (CliParameter)RunTimeContext.get(CliParameter.class);
	  try{
		  if(slefcontained){
			  cliparameter.setAutoUpg("false");
			  cliparameter.setStatisticalOnly("1");
		  }else{
			  cliparameter.setStatisticalOnly("0");
		  }
	  }catch(ParameterException e){
		  e.reportError(getWizard());
	  }
  }

  public void execute(WizardBeanEvent evt) {
	  DebugPrinter.print("In the execute function of SaveDSCConfigurationAction");
	  try{
		  CliParameter cliparameter = (CliParameter)RunTimeContext.get(CliParameter.class);
		  if(cliparameter != null){
			  cliparameter.setHotfixVer("0");
			  cliparameter.setInstallPath();
		  }

		  CompressParameter compressparameter = (CompressParameter)RunTimeContext.get(CompressParameter.class);
		  if(compressparameter != null){
			  compressparameter.setCompLZOPPath();
		  }
	  }catch(Exception e){
		  
	  }
	  
	  // A patch with no client installed stops here, after the path fields are updated but before
	  // anything is saved.
	  if(ProductBeanCondition.isPatch() && !ProductBeanCondition.isClientInstalled()) return;
	  
	  try {
		  ProductService pservice =(ProductService)getService("productService");
		  String strTargetDir = (String) pservice.getProductBeanProperty(productURL,
				  null,
				  "absoluteInstallLocation");
		  Wizard wizard = getWizard();
		  WizardServices services = wizard.getServices();
		  GenericCustomService myService =
	          (GenericCustomService) services.getService("DSCConfigurationService");
		  // The install directory and the self-contained settings are both stored before
		  // saveConfiguration is invoked, and that call is passed no arguments.
		  RunTimeContext.putInstallDir(strTargetDir);
		  // The client type read here is the boolean that SelectClientTypePanel.savedata stored
		  // with setClientType.
		  setSelfContainedParams(RunTimeContext.getClientType());		  
		  myService.invokeMethod("saveConfiguration",null,null);
	  } catch (Exception ex) {
		  DebugPrinter.print(ex);
		  if(evt.getUserInterface()!=null) {
			  evt.getUserInterface().displayUserMessage(
				      new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
					     .getString("DSClientConfigService.error")).toString(),
					     new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings")
						    .getString("DSClientConfigService.errSavingConfig")).toString(),
					     4);
		  }
	  }

  }
}
