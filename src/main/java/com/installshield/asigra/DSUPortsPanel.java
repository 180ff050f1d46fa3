/*
 * A wizard panel bean that holds a description, a port caption and the GUI port, read by its
 * console and Swing renderers. Each setter fires propertyChanged with the property name, and the
 * Swing renderer uses that name to update the matching widget.
 */
package com.installshield.asigra;

import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

public class DSUPortsPanel extends WizardPanel {
    /**
     * The defaults are $L(bundle, key) references, which the renderers resolve with resolveString.
     */
    private String PanelDescription = "$L(com.asigra.dsuser.i18n.DSUserStrings, TCPIPPanel.panelDescription)";
    private String PortCaption = "$L(com.asigra.dsuser.i18n.DSUserStrings, TCPIPPanel.portCaption)";
    private String GUIPort = "";

    public void setPanelDescription(String panelDescription) {
        PanelDescription = panelDescription;
        propertyChanged("PanelDescription");
    }

    public String getPanelDescription() {
        return PanelDescription;
    }

    public void setPortCaption(String portCaption) {
        PortCaption = portCaption;
        propertyChanged("PortCaption");
    }

    public String getPortCaption() {
        return PortCaption;
    }

    public void setGUIPort(String gUIPort) {
        GUIPort = gUIPort;
        propertyChanged("GUIPort");
    }

    public String getGUIPort() {
        return GUIPort;
    }
    
    /**
     * Build failures are logged to the builder as errors and are not thrown further.
     */
    public void build(WizardBuilderSupport builder) {
        try {
            super.build(builder);
            } catch (Exception e) {
            builder.logEvent(this,"err",e);
        }
    }

    /**
     * The defaults are fed back through the setters so that their change events fire during
     * construction.
     */
    public DSUPortsPanel() {
    setDescription("");
    setPanelDescription(PanelDescription);
    setPortCaption(PortCaption);
    }

}
