/*
 * A wizard panel bean that holds three strings for its console and Swing renderers: a description,
 * a port caption and the GUI port. Each setter fires propertyChanged with the property name, and
 * the Swing renderer uses that name to refresh the matching widget.
 */
package com.installshield.asigra;

import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

public class DSOPortsPanel extends WizardPanel {
    /**
     * The defaults are $L(bundle, key) references, which the renderers turn into text with
     * resolveString.
     */
    private String PanelDescription = "$L(com.asigra.dsoperator.i18n.DSOperatorStrings, TCPIPPanel.panelDescription)";
    private String PortCaption = "$L(com.asigra.dsoperator.i18n.DSOperatorStrings, TCPIPPanel.portCaption)";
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
     * Build failures are logged to the builder as errors and are not propagated.
     */
    public void build(WizardBuilderSupport builder) {
        try {
            super.build(builder);
            } catch (Exception e) {
            builder.logEvent(this,"err",e);
        }
    }

    /**
     * The defaults go back through the setters so that their change events fire during
     * construction.
     */
    public DSOPortsPanel() {
    setDescription("");
    setPanelDescription(PanelDescription);
    setPortCaption(PortCaption);
    }

}
