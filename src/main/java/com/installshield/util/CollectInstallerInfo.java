/*
 * Records the OS name and display name in RunTimeContext, stops running DS-User Java processes on
 * Mac OS X, and, when no setup type has been chosen yet, derives one from two registry key
 * lookups. build registers extra classes with the builder support so they are available to the
 * built wizard. Errors in execute are only logged, so later steps see whatever RunTimeContext
 * values were stored before the failure.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;

public class CollectInstallerInfo extends WizardAction{
    
    public void execute(WizardBeanEvent event){
        DebugPrinter.print("In execute of CollectInstallerInfo");
        String productURL="/product.xml";
        try
        {
            WizardUI ui=event.getUserInterface();
            if (ui!=null)
            {
                DebugPrinter.print("name = "+ui.getName());
            }
            else
            {
                DebugPrinter.print("wizardui == null");
            }
            // The OS name comes from the system utility service's OS properties, and it must be
            // stored before the Mac OS X check below reads it back.
            SystemUtilService sservice=(SystemUtilService)getWizard().getServices().getService("systemUtilService");
            Properties p=sservice.getOSProperties();
            
            RunTimeContext.putOSName(p.getProperty("os.name"));
            
            // Exact, case-sensitive match, so any other OS name skips the kill step.
            if ( RunTimeContext.getOSName().equals("Mac OS X") )
            {
                Commander com1 = new Commander();
                String commandfile = com1.getTempFileName();
                // The loop lists every process with its full command line, keeps lines mentioning
                // both dsuser.jar and java, takes the first column (the PID) and force-kills each
                // one. execfile(String) does not wait, so the installer carries on while the
                // script may still be running.
                com1.writeComFile("for pid in `ps -axewww |grep dsuser.jar | grep java | awk '{ print $1 }'`; do kill -9 $pid; done" , commandfile );
                com1.execfile(commandfile);
                DebugPrinter.print(commandfile);
            }
            DebugPrinter.print("begin to putDisplayName");
            RunTimeContext.putDisplayName(resolveString("$P(displayName)"));
            DebugPrinter.print("displayname = "+RunTimeContext.getDisplayName());
            DebugPrinter.print("type = "+ RunTimeContext.getSetupType());
            // A setup type that is already set is kept, so the lookups run only while it is empty.
            if ( RunTimeContext.getSetupType().equals("") )
            {
                RegistryService rs=(RegistryService)getService("registryService");
                String setupType="";
                boolean b1,b2;
                
                String key1 = resolveString("$P(beanDSClient.key)");
                DebugPrinter.print(key1);
                b1=Util.ReadVPDByKey(rs,key1);
                DebugPrinter.print("b1 = "+b1);
                
                
                String key2 = resolveString("$P(beanDSUser.key)");
                DebugPrinter.print(key2);
                b2=Util.ReadVPDByKey(rs,key2);
                DebugPrinter.print("b2 = "+ b2 );
                
                // Neither lookup true gives TYP; only the second true gives DSC; only the first
                // true gives DSU; both true gives an empty type. For example, b1 false and b2 true
                // gives DSC.
                if ((!b1) && (!b2 ))
                    setupType="TYP";
                else if ((!b1))
                    setupType="DSC";
                else if (!b2)
                    setupType="DSU";
                else
                    setupType="";
                // When both lookups are true, the stored type stays empty, so the next call of
                // execute repeats the lookups.
                RunTimeContext.setSetupType(setupType);
                
            }
        }
        catch(Exception e )
        {
            // Any failure, such as a missing service or os.name property, is only logged;
            // getMessage may print null.
            DebugPrinter.print(e.getMessage());
        }
    }
    
    public void build(WizardBuilderSupport support)
    {
        try
        {
            DebugPrinter.print("in build of CollectInstallerInfo");
            // The base build runs first, before the extra classes are added.
            super.build(support);
            DebugPrinter.print("in build of CollectInstallerInfo1");
            // Each class is named by its fully qualified name as a string, so a misspelled name
            // shows up only when the builder fails.
            support.putClass("com.installshield.AsigraException.LibNotExistException");
            support.putClass("com.installshield.AsigraDBOperation.DBFactoryException");
            support.putClass("com.installshield.AsigraConfigFiePharse.ParameterException");
            support.putClass("com.installshield.AsigraException.AsigraException");
            support.putClass("com.installshield.dsc.EncryptionData");
            support.putClass("com.installshield.AsigraDBOperation.DBException" );
            support.putClass("com.installshield.AsigraDBOperation.DBOperException" );
            support.putClass("com.installshield.debug.DebugPrinter");
            support.putClass("com.installshield.AsigraConfigFiePharse.DBParameter");
            DebugPrinter.print("in build of CollectInstallerInfo2");
        }
        catch(Exception e)
        {
            // A build failure is logged and not rethrown, so the build step itself still
            // completes.
            DebugPrinter.print(e);
            DebugPrinter.print("in build of CollectInstallerInfo3");
        }
    }
}
