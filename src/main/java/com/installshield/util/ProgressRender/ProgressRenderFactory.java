/*
 * Returns GUIRender only for the exact, case-sensitive type "GUI"; any other string gives
 * ConsoleRender.
 */
package com.installshield.util.ProgressRender;

public class ProgressRenderFactory {
	public static ProgressRender getRender(String type){
		if( type.equals("GUI")){
			return new GUIRender();
		}
		else{
			return new ConsoleRender();
		}
	}

}
