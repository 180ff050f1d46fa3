package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;

/**
 * A custom wizard panel which sets the destination to the install directory.
 *
 */
public class TargetDirectoryPanel extends com.installshield.dss.TargetDirectoryPanel 
{
    //true when a previous installation's billing script is present
    private boolean destinationSet = false;

    /**
     * Checks for a previous installation and sets the install directory as the destination property.
     * @param evt the wizard bean event
     */
    public boolean queryEnter(WizardBeanEvent evt) 
    {
        try
        {
            PlatformCheck psc = (PlatformCheck)RunTimeContext.get( PlatformCheck.class );
            // A present dsbilling billing script marks the run as an upgrade rather than a new
            // install.
            destinationSet = psc.isBillingScriptPresent( "dsbilling" );
            DebugPrinter.print( (destinationSet ? "Upgrade" : "New" ));
            DebugPrinter.print( RunTimeContext.getInstallDir() );
            // Whether upgrade or new, the destination is always the install directory.
            setDestination( RunTimeContext.getInstallDir() );

        }
        catch (Exception e)
        {
            DebugPrinter.print(e);
            // Any failure logs the exception and returns false, so the panel is not entered.
            return false;
        }
        return true;
    }
  
}
