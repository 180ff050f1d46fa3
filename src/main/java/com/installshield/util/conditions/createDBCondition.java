/*
 * Shows its panel only for a new installation. The result depends only on the inherited
 * new-install flag. The static createDB value set by setCreateDB does not affect it.
 */
package com.installshield.util.conditions;

import com.installshield.debug.DebugPrinter;

public class createDBCondition extends NewInstallCondition {
	private static boolean createDB;
	public static void setCreateDB(boolean b){
		createDB = b;
	}
	static boolean getCreateDB(){
		return createDB ;
	}
	public boolean evaluateTrueCondition() {
		if(isNewInstallation ()) {
			DebugPrinter.print(" should diplay panel");
			return true;
		}
		else{
			DebugPrinter.print(" should not diplay panel");
			return false;
		}
	}

	public String defaultName() {
		return "Create DB";
	}

	public String describe() {
		return "create DB";
	}

}
