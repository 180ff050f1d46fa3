/*
 * Wizard action that copies the Upgrade folder from the current working directory into a folder
 * named Upgrade beside the backup root. execute takes the backup root from the StorageParamter
 * held in RunTimeContext, and RemoveLastComponent turns that root into its parent path.
 */
package com.installshield.dss;

import com.installshield.AsigraConfigFiePharse.StorageParamter;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.file.FileService;

/**
 * Copies the upgrade files next to the backup root directory.
 */
public class CopyUpgradeFilesAction extends WizardAction
{

	public void build(ProductBuilderSupport builder)
	{
		DebugPrinter.print("building copy upgrade files action");
	}

	// Returns the parent path of s with a trailing '/', or "" if s has no '/'
	public static String RemoveLastComponent (String s) {
          // Trace: /bak/root/ loses its trailing slash to become /bak/root, is cut at the last
          // slash to /bak, and gets a slash back to give /bak/. For /root/ the cut leaves an empty
          // string, which becomes /. A name with no slash, such as root, gives an empty string.
          String res = s;
          if (res.endsWith("/")){
             res = res.substring(0, res.length()-1);
	  } 

	  if (res.lastIndexOf('/')>=0) {
            res  = res.substring(0, res.lastIndexOf('/'));
            if (!res.endsWith("/")) res +="/";		
          } else {
            res = "";
          }
	  return res;
	}

	public void execute(WizardBeanEvent event) {
	  try{
	    // Any failure, including a missing StorageParamter that causes a NullPointerException on
	    // the next lines, is only printed, and the action does not stop the wizard.
	    StorageParamter sp = (StorageParamter)RunTimeContext.get(StorageParamter.class);

 	    FileService fs = (FileService)getService("fileService");
	    String lsrc =  "./Upgrade";    
	    // With a backup root of /bak/root/ the destination is /bak/Upgrade.
	    String ldest = RemoveLastComponent(sp.getBakRoot()) + "Upgrade";
	    fs.copyDirectory(lsrc, ldest, true, true);
	  }catch(Exception e){e.printStackTrace();}
	}
}
