/*
 * Prints the TCP/IP panel for console installs. It loads the panel bean's data, then writes the
 * localized description, a blank line, and two lines that each pair a localized label with the DSS
 * or DSO port value read from the bean.
 */
package com.installshield.dsb;

import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

/**
 * Console-mode implementation for the TCPIPParametersPanel.
 *
 */
public class TCPIPParametersPanelConsoleImpl extends DefaultConsoleWizardPanelImpl 
{

    /**
     * Method for printing out the information.
     */ 
    protected void consoleInteraction(TTYDisplay ttyDisplay) 
    {      
        //ensure that the panel's property values are loaded from here
        getTCPIPParametersPanel().loadData();        
        
        // Indents every line printed after this by three columns.
        ttyDisplay.setBaseIndent( 3 );
        
        String panelDescription =
            new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString( "TCPIPParameterspanel.panelDescription")).toString();
                
        ttyDisplay.printLine( panelDescription );

        ttyDisplay.printLine();
   
        // The label and the port value are joined with no separator, so any colon or space must
        // come from the resource string; a label "Port: " and port 4404 would print "Port: 4404".
        ttyDisplay.printLine(
        new StringBuffer()
            .append(  new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString( "TCPIPParameterspanel.dssOperatingPort")).toString()   )
            .append(getTCPIPParametersPanel().getDSSPort())
            .toString()
        );


        ttyDisplay.printLine(
        new StringBuffer()
            .append(  new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString( "TCPIPParameterspanel.dssAdministrationPort")).toString() )
            .append(getTCPIPParametersPanel().getDSOPort())
            .toString()
        );
    }
  
    private TCPIPParametersPanel getTCPIPParametersPanel()
    {
        // Throws ClassCastException if this impl is attached to any other kind of panel bean.
        return (TCPIPParametersPanel)getPanel();
    }

}
