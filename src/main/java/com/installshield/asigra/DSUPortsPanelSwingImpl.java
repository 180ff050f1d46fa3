/*
 * Swing renderer for DSUPortsPanel: it shows the resolved description and caption as labels and
 * the GUI port in a disabled text field. In initialize, initComponents must run first, because it
 * creates the widgets that are filled next. The placeholder texts it sets are then overwritten
 * with values from the panel. Later setter changes on the panel are copied to the widgets, and
 * when the page is left the field text is written back to the panel if it parses as an integer.
 */
package com.installshield.asigra;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class DSUPortsPanelSwingImpl extends DefaultSwingWizardPanelImpl {
    public void initialize(WizardBeanEvent evt) {
        super.initialize(evt);
        initComponents();

        getContentPane().setLayout(new ColumnLayout());

        lblPanelDescription.setText(resolveString( getDSUPortsPanel().getPanelDescription() ));
        lblPortCaption.setText(resolveString( getDSUPortsPanel().getPortCaption() ));
        txtGUIPort.setText(getDSUPortsPanel().getGUIPort());

    }

    /**
     * Lays out a two-column grid: row 0 holds a full-width banner label, row 1 the description,
     * row 2 the caption and the port field, and row 4 an empty filler. Fill 2 is
     * GridBagConstraints.HORIZONTAL and anchor 17 is WEST.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
            lblPanelDescription = new JLabel();
            lblPortCaption = new JLabel();
            txtGUIPort = new JTextField();
            jLabel7 = new JLabel();
            jLabel1 = new JLabel();

            GridBagConstraints gridBagConstraints;

            setLayout(new GridBagLayout());

            setMinimumSize(new Dimension(450, 108));
            setPreferredSize(new Dimension(450, 108));
            // The value 2 is SwingConstants.LEFT.
            lblPanelDescription.setHorizontalAlignment(2);
            lblPanelDescription.setText("_Setup needs TCP/IP port number for DS-Client service. ");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = 2;
            gridBagConstraints.anchor = 17;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(5, 5, 15, 5);
            add(lblPanelDescription, gridBagConstraints);

            lblPortCaption.setText("_DS-Client administration port:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = 2;
            gridBagConstraints.anchor = 17;
            gridBagConstraints.insets = new Insets(5, 25, 5, 5);
            add(lblPortCaption, gridBagConstraints);

            // The field is disabled, so the port is read-only; the disabled text colour keeps the
            // digits black on the light gray background.
            txtGUIPort.setBackground(Color.lightGray);
            txtGUIPort.setDisabledTextColor(Color.black);
            txtGUIPort.setMinimumSize(new Dimension(80, 21));
            txtGUIPort.setPreferredSize(new Dimension(80, 21));
            txtGUIPort.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = 17;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            add(txtGUIPort, gridBagConstraints);


            // jLabel7 has no text; with weighty 1.0 it takes the extra height, which pins rows 0
            // to 2 to the top.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = 2;
            gridBagConstraints.weighty = 1.0;
            add(jLabel7, gridBagConstraints);

            // No text is set on the banner here; it is white on blue and opaque so that the
            // background shows, and font style 3 is bold plus italic.
            jLabel1.setBackground(new Color(0, 102, 153));
            jLabel1.setFont(new Font("Dialog", 3, 12));
            jLabel1.setForeground(new Color(255, 255, 255));
            jLabel1.setOpaque(true);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = 2;
            gridBagConstraints.anchor = 17;
            gridBagConstraints.weightx = 2.0;
            gridBagConstraints.insets = new Insets(3, 3, 3, 3);
            add(jLabel1, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Widgets receive the raw property values without resolveString, so a $L reference set later
     * appears literally, and "" + turns null into "null".
     */
    public void propertyChanged(java.lang.String property) {

        super.propertyChanged(property);
        if (property.equals("PanelDescription")) lblPanelDescription.setText("" + getDSUPortsPanel().getPanelDescription());
        if (property.equals("PortCaption")) lblPortCaption.setText("" + getDSUPortsPanel().getPortCaption());
        if (property.equals("GUIPort")) txtGUIPort.setText("" + getDSUPortsPanel().getGUIPort());
    }

    /**
     * The field text is saved only if Integer.parseInt accepts it: "8080" or "-1" is stored, while
     * "" or "abc" is ignored silently and the panel keeps its previous value. No port range is
     * checked.
     */
    public void exiting(WizardBeanEvent evt)
    {
        try {
            Integer.parseInt(txtGUIPort.getText());
            getDSUPortsPanel().setGUIPort(txtGUIPort.getText());
        } catch (NumberFormatException nfe) {}
    }


    private DSUPortsPanel getDSUPortsPanel() {
        return (DSUPortsPanel) getPanel();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel7;
    private JLabel lblPanelDescription;
    private JLabel lblPortCaption;
    private JTextField txtGUIPort;
    // End of variables declaration//GEN-END:variables

}
