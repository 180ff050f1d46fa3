/*
 * Static helpers for an install wizard. Two of them ask the user a localized yes/no question
 * through the wizard UI and turn the reply into a boolean. The other two split a colon-separated
 * key, look up registered software objects by its uid part in the registry service, and decide
 * whether this is a first install. The yes and no labels are read from the same resource bundle on
 * each use, so the reply is compared with the exact label that was offered.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;

import java.util.ResourceBundle;

/**
 * 
 * define Util class which has various helper function
 *
 */
public class Util {
    
    public static boolean getUserResponse(String title, String msg, Wizard w)
    {
        Object[] answer = new String[2];
        answer[0]= ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES");
        answer[1]= ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionNO");
        // The yes label is passed as the default choice.
        UserInputRequest req = new UserInputRequest(title,msg ,2, answer, ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES"));
        UserInputResponse resp = w.getUI().userInputRequested(req);
        String ans=(String)resp.getResponse();
        // Only an exact match with the yes label gives true; any other reply, including the no
        // label, gives false.
        if(ans.equals(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES")))
            return true;
        else
            return false;
    }
    
    /**
     * Works like the three-argument version, except that yes picks the default label: true gives
     * the yes label, false the no label. The returned boolean still depends only on the reply.
     */
    public static boolean getUserResponse(String title, String msg, Wizard w, boolean yes)
    {
        Object[] answer = new String[2];
        answer[0]= ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES");
        answer[1]= ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionNO");
        UserInputRequest req = new UserInputRequest(title,msg ,2, answer, yes? ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES") : ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionNO"));
        UserInputResponse resp = w.getUI().userInputRequested(req);
        String ans=(String)resp.getResponse();
        if(ans.equals(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("ClientCommonConsole.chooseOptionYES")))
            return true;
        else
            return false;
    }
   
    
    /**
     * Returns true only when a key segment contains "uid" and the registry has no objects for the
     * id looked up; objects that are found are only logged. Example: "uid=ABC:ver=1" splits into
     * "uid=ABC" and "ver=1", and the first segment leads to a lookup of "ABC". Zero objects gives
     * true; one or more leaves the result false.
     */
    public static boolean ReadVPDByKey(RegistryService rs, String key)
    {

        boolean bFirstInstall = false;
        try
        {
            String keys[]=key.split(":");
            for(int i=0;i<keys.length;i++)
            {
                if(keys[i].indexOf("uid")>=0)
                {
                    String items[]=keys[i].split("=");
                    items[1]=items[1].trim();
                    DebugPrinter.print("key="+items[1]+"ok");
                    // The id is cut from the whole key, between its first '=' and its first ':'.
                    // If the key has no ':', indexOf returns -1 and substring throws, and the
                    // catch leaves the result false.
                    SoftwareObject so[]=rs.getSoftwareObjects(key.substring(key.indexOf("=")+1,key.indexOf(":")).trim());
                    if(so.length==0)
                    {
                        bFirstInstall = true;
                        DebugPrinter.print("first install = true");
                            
                    }
                    else{
                        for(int j=0;j<so.length;j++)
                        {
                            DebugPrinter.print(so[j].getDisplayName());
                            DebugPrinter.print(so[j].getName());
                            DebugPrinter.print(so[j].getInstallLocation());
                        }
                    
                    }
                    DebugPrinter.print("ok");
                }
                else
                {
                	DebugPrinter.print("first install = false");
                }
                
            }
        }
        catch(Exception e)
        {
            DebugPrinter.print(e.getMessage());
        }
        return bFirstInstall;
    }

    /**
     * Uses the same parsing and lookup as ReadVPDByKey. When objects exist, the first object's
     * product number decides the result: if it contains either of the two version markers the
     * method returns false, and otherwise it returns true. No objects gives true.
     */
    public static boolean ReadVPDByKeyFor62SP1(RegistryService rs, String key)
    {

        boolean bFirstInstall = false;
        try
        {
            String keys[]=key.split(":");
            for(int i=0;i<keys.length;i++)
            {
                if(keys[i].indexOf("uid")>=0)
                {
                    String items[]=keys[i].split("=");
                    items[1]=items[1].trim();
                    DebugPrinter.print("key="+items[1]+"ok");
                    SoftwareObject so[]=rs.getSoftwareObjects(key.substring(key.indexOf("=")+1,key.indexOf(":")).trim());
                    if(so.length==0)
                    {
                        bFirstInstall = true;
                        DebugPrinter.print("first install = true");
                            
                    }
                    else{
                        // only the first registered object decides the result
                        for(int j=0;j<so.length;j++)
                        {
                            DebugPrinter.print(so[j].getDisplayName());
                            DebugPrinter.print(so[j].getName());
                            DebugPrinter.print(so[j].getInstallLocation());
                            DebugPrinter.print(so[j].getProductNumber());
                            if(so[j].getProductNumber().indexOf("Linux DS-Client 6.2.0.0")>=0||so[j].getProductNumber().indexOf("Linux DS-Client 6.0.0.0")>=0)
                            	return false;
                            else
                            	return true;
                        }
                    
                    }
                    DebugPrinter.print("ok");
                }
                else
                {
                	DebugPrinter.print("first install = false");
                }
                
            }
        }
        catch(Exception e)
        {
            DebugPrinter.print(e.getMessage());
        }
        // This line is reached only when no lookup found an object. The value is false if no
        // segment contained "uid" or an exception was caught.
        return bFirstInstall;
    }
}
