/*
 * Replaces the uninstaller launchers in an installed product. It reads the product's absolute
 * install location through the product service that build declares as required. In that location's
 * _uninst folder it then renames uninstaller.ex_ to uninstaller.exe and uninstaller.bi_ to
 * uninstaller.bin. Each swap happens only when its source exists as a file, and any existing
 * target is deleted first.
 */
package com.installshield.asigra;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

public class ReplaceCustomUninstLauncherAction extends WizardAction 
{
	private final String productURL = "/product.xml";
    
	public ReplaceCustomUninstLauncherAction()
	{
	}
    
	public void build( WizardBuilderSupport support ) 
	{
		try 
		{
			super.build( support );
			// execute fetches productService by this name, so it must be declared as required
			// here; failures are logged rather than thrown.
			support.putRequiredService( "productService" );
		}
		catch ( Exception e ) 
		{
			support.logEvent( this, "err", e );
		}
	}    
    
	public void execute( WizardBeanEvent event ) 
	{
		try
		{
			ProductService pservice = (ProductService)getService( "productService" );
			String strTargetDir = ( String )pservice.getProductBeanProperty(productURL,null,"absoluteInstallLocation");
			// uninstOld and uninstWinTarget name the same path; the old file is deleted first so
			// that the rename does not meet an existing target.
			String strUninstOld = strTargetDir+File.separator+"_uninst"+File.separator+"uninstaller.exe";
			File uninstOld = new File(strUninstOld);
			String strUninstWinSource = strTargetDir+File.separator+"_uninst"+File.separator+"uninstaller.ex_";
			File uninstWinSource = new File(strUninstWinSource);
			String strUninstWinTarget = strTargetDir+File.separator+"_uninst"+File.separator+"uninstaller.exe";
			File uninstWinTarget = new File(strUninstWinTarget);
			if (uninstWinSource.exists()&&uninstWinSource.isFile())
			{
				if (uninstOld.exists()&&uninstOld.isFile())
				{
					uninstOld.delete();
				}
				uninstWinSource.renameTo(uninstWinTarget);
			}
			
			// The same swap is repeated for the .bin launcher, reusing the same variables.
			strUninstOld = strTargetDir+File.separator+"_uninst"+File.separator+"uninstaller.bin";
			uninstOld = new File(strUninstOld);
			strUninstWinSource = strTargetDir+File.separator+"_uninst"+File.separator+"uninstaller.bi_";
			uninstWinSource = new File(strUninstWinSource);
			strUninstWinTarget = strTargetDir+File.separator+"_uninst"+File.separator+"uninstaller.bin";
			uninstWinTarget = new File(strUninstWinTarget);
			if (uninstWinSource.exists()&&uninstWinSource.isFile())
			{
				if (uninstOld.exists()&&uninstOld.isFile())
				{
					uninstOld.delete();
				}
				uninstWinSource.renameTo(uninstWinTarget);
			}
			
				
			
		}
		catch (Exception e)
		{
			// Any exception from the lookup or the file steps is reported in a message only when a
			// user interface exists; otherwise it is dropped.
			if (event.getUserInterface()!=null)
			{
				event.getUserInterface().displayUserMessage("Error","Error replacing the uninstaller launcher.",4);
			}
		}
	}
}
