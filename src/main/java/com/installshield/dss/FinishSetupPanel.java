/*
 * Holds the end-of-setup state for a wizard panel: which of two components were chosen, whether
 * launching each may be offered, and whether the user wants each started. loadData fills this
 * state from a PlatformCheck and two selection actions fetched from RunTimeContext. On patch
 * installs it uses the installed state reported by ProductBeanCondition, and otherwise it uses the
 * selection actions' values. Each show flag is the run-level-3 flag ANDed with the matching chosen
 * flag, so loadData must run before callers read them. Most setters call propertyChanged with
 * their property name, but the two start-flag setters do not.
 */
package com.installshield.dss;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.conditions.ProductBeanCondition;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.util.ResourceBundle;

public class FinishSetupPanel extends WizardPanel {

	/**
	 * The offer flags default to true until loadData recomputes them from the run level and the
	 * selection.
	 */
	private boolean bShowStartSystem = true;
	private boolean bShowStartOperator = true;
	/**
	 * The start flags hold the user's launch decision, which the console view writes back after
	 * prompting.
	 */
	private boolean bStartSystem = true;
	private boolean bStartOperator  = true;

	/**
	 * There is no setter for bDSSChoosen, so only loadData writes it.
	 */
	private boolean bDSSChoosen = false;
	private boolean bDSOChoosen = false;
	private boolean bDSSStoppedByInstallation;
	private boolean bDSSScriptPresent;
	
	/**
	 * This is set only inside loadData, from the PlatformCheck run-level query.
	 */
	private boolean bRunLevel3;

	private String strDaemonInfoFile = "";
		public boolean isRunLevel3()
		{
			return bRunLevel3;
		}
		
		
	/**
	 * The name passed to propertyChanged matches the property name registered in the BeanInfo
	 * descriptor, so listeners bound to that property are notified.
	 */
	public void setDSSScriptPresent(boolean aBoolean) {
		bDSSScriptPresent = aBoolean;
		propertyChanged("DSSScriptPresent");
	}
	
	public boolean isDSSScriptPresent()
	{
		return bDSSScriptPresent;
	}
	public void setDSSStoppedByInstallation(boolean aBoolean) {
		bDSSStoppedByInstallation = aBoolean;
		propertyChanged("DSSStoppedByInstallation");
	}
	
	public boolean getDSSStoppedByInstallation()
	{
		return bDSSStoppedByInstallation;
	}
	
	public boolean isDSSChoosen()
	{
		return bDSSChoosen;
	}
	
	
	public boolean isDSOChoosen()
	{
		return bDSOChoosen;
	}
	
	public void setDSOChoosen(boolean aBoolean) {

		bDSOChoosen = aBoolean;
		propertyChanged("DSOChoosen");
		
	}

	public void setDaemonInfoFile(String aString) {
		strDaemonInfoFile = aString;
		propertyChanged("DaemonInfoFile");
	}

	
	public String getDaemonInfoFile()
	{
		return strDaemonInfoFile;
	}
	
	public void setShowStartOperator(boolean aBoolean) {
		bShowStartOperator = aBoolean;
		propertyChanged("ShowStartOperator");
	}
	
	public boolean getShowStartOperator()
	{
		return bShowStartOperator;
	}

	public void setShowStartSystem(boolean aBoolean) {
		bShowStartSystem = aBoolean;
		propertyChanged("ShowStartSystem");
	}
	
	public boolean getShowStartSystem()
	{
		return bShowStartSystem;
	}

	
	/**
	 * Lets the wizard leave this panel without any check.
	 */
	public boolean queryExit(WizardBeanEvent event) {
		return true;
	}	
	public void build(WizardBuilderSupport support) {}

	/**
	 * Unlike most setters here, this fires no propertyChanged, so listeners are not told when the
	 * start choice changes.
	 */
	public void setStartOperator(boolean aBoolean) {
		bStartOperator = aBoolean;
	}

	public boolean getStartOperator()
	{
		return bStartOperator;
	}


	public void setStartSystem(boolean aBoolean) {
		bStartSystem = aBoolean;
	}
	public boolean getStartSystem()
	{
		return bStartSystem;
	}

	/**
	 * Recomputes every derived field from the runtime lookups. If pcheck is null, the first call
	 * on it throws. Any exception is logged and shown to the user as a message, and fields already
	 * assigned before the failure keep their new values.
	 */
	public void loadData() {
		try
		{
			PlatformCheck pcheck = (PlatformCheck) RunTimeContext.get(PlatformCheck.class);
			SetDSOChoosenAction setdso = (SetDSOChoosenAction) RunTimeContext.get(SetDSOChoosenAction.class);
			SetDSSChoosenAction setdss = (SetDSSChoosenAction) RunTimeContext.get(SetDSSChoosenAction.class);

			pcheck.isScriptPresent("dssystem");
			
			bRunLevel3 = pcheck.isRunLevel3();
			DebugPrinter.print("runLevel3 ="+bRunLevel3);
			setDSSStoppedByInstallation(pcheck.isStopedByInstallation());
			
			// On a patch the choice mirrors what is already installed; otherwise it takes the
			// action's value, or false when no action is registered.
			if (ProductBeanCondition.isPatch())
			{
				bDSSChoosen = ProductBeanCondition.isSystemInstalled();
			}
			else
			{
				if (setdss!=null)
					bDSSChoosen = setdss.getDSSChoosen();
				else
					bDSSChoosen = false;
			}
		
			pcheck.isModuleInstalled("dsoper");
			setDSSScriptPresent(pcheck.isScriptPresent("dssystem"));
			if (ProductBeanCondition.isPatch())
			{
				boolean dso = ProductBeanCondition.isOperInstalled();
				DebugPrinter.print("patch install");
				setDSOChoosen(dso);
			}
			else
			{
				if (setdso!=null)
					setDSOChoosen(setdso.getDSOChoosen());
				else
				{
					DebugPrinter.print("no patch install");
					setDSOChoosen(false);
				}
			}
				
			// Example: with run level 3 true, the system chosen and the operator not chosen,
			// launching the system is offered and launching the operator is not.
			setShowStartSystem(bRunLevel3 && bDSSChoosen);
			setShowStartOperator(bRunLevel3 && bDSOChoosen);
		
		

			// The system log file path becomes the daemon info file, which the console view
			// formats into its extra description.
			setDaemonInfoFile(pcheck.getSystemLogFile());
		}
		catch (Exception e)
		{
			DebugPrinter.print(e);
			getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("DSSConfigurationService.error")).toString(), e.getMessage(), 4);
			
		}
		

	}
	
	public FinishSetupPanel() {
		setDescription("");
	}

}
