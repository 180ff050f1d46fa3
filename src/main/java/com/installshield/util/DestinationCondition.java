/*
 * Decides whether the CLI target-directory panel is shown. On Mac OS X with /etc/dsclient.cfg
 * present, it presets the install location from the configured LZO library path. In auto mode, the
 * first evaluation reads the destination from the install options and applies it through the
 * panel. It returns false, hiding the panel, only when that destination is accepted and hidden is
 * "yes"; every other path returns true.
 */
package com.installshield.util;

import com.installshield.AsigraConfigFiePharse.CliParameter.CompressParameter;
import com.installshield.debug.DebugPrinter;
import com.installshield.dsc.CliTargetDirectoryPanel;
import com.installshield.wizard.WizardBeanCondition;

import java.io.File;
import java.util.Hashtable;

public class DestinationCondition extends WizardBeanCondition {
    
    private int reentry = 0;
    
    public String defaultName() {
        return "DestinationCondition";
    }
    
    public String describe() {
        if (getEvaluate() == 1)
            return "It must be MANUAL_MODE";
        else
            return "It must be not MANUAL_MODE";
    }
    
    protected boolean evaluateTrueCondition() {
        // if /etc/dsclient.cfg exists then get CompLZOPPath as install directory
        if ( RunTimeContext.getOSName().equals("Mac OS X") )
        {    
            if ( (new File("/etc/dsclient.cfg")).exists() )
            { 
                CompressParameter comppara = (CompressParameter)RunTimeContext.get(CompressParameter.class);
                String loc = comppara.getCompLZOPPath();
                if ( !loc.equalsIgnoreCase("") )
                {
                    // Strips the library file name to get its folder. For example,
                    // "/opt/ds/libdscomplzo.dylib" becomes "/opt/ds".
                    String loc1 =loc.replaceFirst("/libdscomplzo.dylib","");
                    ((CliTargetDirectoryPanel)getWizardBean()).setProductInstallLocation(loc1);
                }
                
            }
        }
        // bit 1 of the install mode marks a command line install
        if ((RunTimeContext.INSTALLMODE & RunTimeContext.AUTO_MODE)!=0)
        {
            // reentry makes every later evaluation return true, so the options are applied only
            // once.
            if ( reentry > 0)
                return true;
            
            reentry++;
            try
            {
                Hashtable attributes = ParseInstallOptions.parseNode( "dsc10-destination-location");
                // With no destination-location node, the panel is shown.
                if (attributes==null) 
                    return true;
                String hidden = (String)attributes.get("hidden");
                String destination = (String)attributes.get("destination-folder");
                
                if (!destination.trim().equals(""))
                {
                    CliTargetDirectoryPanel panel=(CliTargetDirectoryPanel)getWizardBean();
                    
                    // An empty destination skips the panel call; a false result from
                    // execute_from_condition means the destination was not applied, so the panel
                    // is shown.
                    if (panel.execute_from_condition(destination)==false)
                    {
                        return true;
                    }
                }
                if (!hidden.equalsIgnoreCase("yes"))
                    return true;
                
                DebugPrinter.print("set to " + destination  );
                return false;
            }
            catch(Exception e)
            {
                // Any failure while reading or applying the options shows the panel.
                return true;
            }    
        }
        return true;
    }
}
