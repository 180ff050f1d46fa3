/*
 * Shows progress in a fixed-size, non-resizable Swing dialog holding one progress bar. The getters
 * build the dialog, panel and bar lazily and then reuse them, so any public method may be called
 * first. start shows the dialog at (400,300), sets the range to 0..100 and labels the bar with the
 * inherited message field. It picks determinate mode when mode is true. setfinishPercent then
 * moves the bar, and Complete resets it to 0 and hides the dialog.
 */
package com.installshield.util.ProgressRender;

import java.awt.BorderLayout;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;

public class GUIRender extends ProgressRender{

    private JPanel jContentPane = null;
    private JDialog jDialog = null;
    private JProgressBar jProgressBar = null;

    /**
     * Creating the panel also creates the bar, and getJDialog creates the panel, so one getter
     * call builds the whole chain.
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJProgressBar(), BorderLayout.CENTER);            
        }
        return jContentPane;
    }

    private JDialog getJDialog() {
        if (jDialog == null) {
            jDialog = new JDialog();
            jDialog.setContentPane(getJContentPane());
            jDialog.setSize(391, 55);
            jDialog.setResizable(false);
        }
        return jDialog;
    }

    private JProgressBar getJProgressBar() {
        if (jProgressBar == null) {
            jProgressBar = new JProgressBar();
            jProgressBar.setBackground(SystemColor.controlHighlight);
            jProgressBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            jProgressBar.setForeground(SystemColor.activeCaption);
        }
        return jProgressBar;
    }
    public void setTitle(String tilte){
    	getJDialog().setTitle(tilte);
    }
    public void Complete() {
    	getJProgressBar().setValue(0);
    	getJDialog().setVisible(false);
    }
    /**
     * The bar's model clamps values outside the range, so after start, 150 shows as 100.
     */
    public void setfinishPercent(int i) {
    	getJProgressBar().setValue(i);
    }
    
	public void start(boolean mode) {
		getJDialog().setLocation(400,300);
		getJDialog().show();
		getJProgressBar().setMaximum(0);
		getJProgressBar().setMaximum(100);
		getJProgressBar().setString(this.message);
		getJProgressBar().setStringPainted(true);
		getJProgressBar().setIndeterminate(!mode);
	}

	public void setMode(boolean mode) {
		
		getJProgressBar().setIndeterminate(!mode);
	}

	/**
	 * Changes only the text shown on the bar; the inherited message field that start reads is left
	 * as it was.
	 */
	public void setMessage(String message) {
		getJProgressBar().setString(message);
	}
}
