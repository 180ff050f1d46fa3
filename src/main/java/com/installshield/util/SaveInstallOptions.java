/*
 * Records the current locale language and the install directory from RunTimeContext as hidden
 * option nodes, validates them, then writes them out through ParseInstallOptions. In auto
 * installs, SetLanguageCondition reads the language node back.
 */
package com.installshield.util;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.Hashtable;
import java.util.Locale;

public class SaveInstallOptions extends WizardAction  {
	private void CollectInformation(){
       	   Hashtable t = new Hashtable();
		   t.put("hidden","yes");
		   t.put("language", Locale.getDefault().getLanguage());
		   ParseInstallOptions.saveXmlNewObjects("dsc03-locale-language",t);
		   Hashtable t1 = new Hashtable();
		   t1.put("hidden","yes");
		   t1.put("destination-folder", RunTimeContext.getInstallDir());
		   ParseInstallOptions.saveXmlNewObjects("dsc10-destination-location",t1);
		   ParseInstallOptions.validate();
	   }
	public void execute(WizardBeanEvent event){
		   CollectInformation();
		   ParseInstallOptions.saveToXml();
	   }
  }
