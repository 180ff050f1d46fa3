/*
 * At install time, reads the StorageParamter from RunTimeContext, takes the parent of its backup
 * root, appends "Upgrade" and copies the local ./Upgrade directory there through the wizard's
 * FileService. Any exception is printed, and the action returns normally.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.StorageParamter;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.file.FileService;

public class CopyUpgradeFilesAction extends WizardAction {
    public void build(ProductBuilderSupport support)
    {
	DebugPrinter.print("building copy upgrade files action");
    }

    /**
     * Drops one trailing slash, then the last path part, and keeps a trailing slash. Example:
     * "/opt/bak/root/" gives "/opt/bak/". "/root" gives "/", and a string with no slash, or an
     * empty one, gives "". A null argument throws NullPointerException.
     */
    public static String RemoveLastComponent(String strDir)
	{
		// remove trailing slash
		if( strDir.endsWith( "/" ) )
			strDir = strDir.substring( 0, strDir.length() - 1 );

		// remove last component if necessary
		int iLastSlashIndex = strDir.lastIndexOf( '/' );

		if( iLastSlashIndex >= 0 )
		{
			strDir = strDir.substring( 0, strDir.lastIndexOf( '/' ) );

			// add back trailing slash
			if( !strDir.endsWith( "/" ) )
				strDir += "/";
		}
		else
			strDir = "";

		return strDir;
	}

    public void execute(WizardBeanEvent event)
    {
	try {
	    StorageParamter sp = (StorageParamter)RunTimeContext.get(StorageParamter.class);

	    FileService fileService = (FileService)getService("fileService");

	    // Example: a backup root of "/opt/bak/root/" gives "/opt/bak/Upgrade".
	    String uroot = RemoveLastComponent( sp.getBakRoot() ) + "Upgrade";
	    fileService.copyDirectory("./Upgrade", uroot, true, true);
	}catch( Exception ex)
	    {
		ex.printStackTrace();
	    }
    }
}
