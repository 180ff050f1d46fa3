/*
 * Decides whether more than one branding is offered for an upgrade by looking in an Upgrade folder
 * beside the backup root.
 */
package com.installshield.util.conditions;

import com.installshield.AsigraConfigFiePharse.StorageParamter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.RunTimeContext;

import java.io.File;

public class BrandingCondition extends NewInstallCondition {

	/**
	 * Builds the path from the parent of the backup root. Example: "/opt/app/data/" is trimmed to
	 * "/opt/app/data", its parent is "/opt/app/", and the result is "/opt/app/Upgrade". A root
	 * with no slash gives "/Upgrade".
	 */
	public boolean evaluateTrueCondition() {
		
		try{
			StorageParamter sp= (StorageParamter)RunTimeContext.get(StorageParamter.class);
			String target = sp.getBakRoot();
			if( target.endsWith("/") ){
				target = target.substring(0,target.length() -1 );
			}
			if( target.lastIndexOf('/') >= 0){
				target = target.substring(0,target.lastIndexOf('/'));
				if( !target.endsWith("/")){
					target = target+"/";
				}
			}
			else{
				target ="/" ;
			}

			target = target+"Upgrade";

			File dir = new File( target );
				if( !dir.exists() ){
					return false;
				}

				int cnt = 0;
				String [] branding = dir.list();
				for(int i= 0;i<branding.length;i++){
					File desc = new File(target+"/"+branding[i]+"/description");
					if (desc.exists()){
						cnt ++;
					}
				}
				// At least two subfolders with a description file are needed; exactly one gives
				// false, and errors are logged and give false.
				if( cnt >1){
					return true;
				}
				else{
					return false;
				}

		}
		catch(Exception ex){
			DebugPrinter.print(ex);
			return false;
		}

	}

	public String defaultName() {
		return "Var Branding condition";
	}

	public String describe() {
		return "var Branding condition";
	}

}
