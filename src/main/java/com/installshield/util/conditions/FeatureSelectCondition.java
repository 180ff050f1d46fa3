/*
 * Static flags, set by other code through the setters, are shared by every instance for the whole
 * run. Outside patch mode every feature is enabled. In patch mode DS_USER follows the user flag
 * and DS_CLIENT the client flag. The combined name needs both flags, and any other feature name
 * stays enabled.
 */
package com.installshield.util.conditions;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanCondition;

public class FeatureSelectCondition extends WizardBeanCondition {
	
	/**
	 * Static, so a value set once applies to every instance of this condition.
	 */
	private static boolean clientUser = false;
	private static boolean	user = false;
	private static boolean client = false;
	private String ProductName = "";
	private static boolean patch = false;
	
	private static final String USER = "DS_USER";
	private static final String CLIENT = "DS_CLIENT";
	private static final String USERCLIENT = "DS_USER;DS_CLIENT";
	public static void setClientUser(boolean b){
		clientUser = b;
	}

	static boolean isClientUser(){
		return clientUser;
	}
	
	public static void setUser(boolean b){
		user = b;
	}
	static boolean isUser(){
		return user ;
	}
	
	public static void setClient(boolean b){
		client = b;
	}
	static boolean isClient(){
		return client ;
	}
	public static void setPatch(boolean b){
		patch = b;
	}
	static boolean isPatch(){
		return patch;
	}
	public boolean evaluateTrueCondition() {
		DebugPrinter.print("Feature check "+getFeatureName()+"isPatch"+isPatch() );
		
		if(!isPatch()){
			return true;
		}
		// Names compare without regard to case, but the combined name must match exactly,
		// including the order DS_USER before DS_CLIENT.
		if( getFeatureName().compareToIgnoreCase(USER) ==0){
			return isUser() ;
		}
		else if(getFeatureName().compareToIgnoreCase(CLIENT) ==0){
			DebugPrinter.print("Check DS-Client "+isClient());
			
			return isClient() ;
		}
		else if( getFeatureName().compareToIgnoreCase(USERCLIENT) ==0){
			if(isClient() && isUser()){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return true;
		}
	}

	public String defaultName() {
		return "select feature";
	}

	public String describe() {
		return "select which feature should be excute";
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String string) {
		featureName = string;
	}

	/**
	 * Null until setFeatureName is called, in which case evaluation in patch mode throws.
	 */
	private String featureName;
}
