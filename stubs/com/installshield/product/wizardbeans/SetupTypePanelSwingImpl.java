/* Stand-in for the Swing front end of the installer framework's setup-type panel. */
package com.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class SetupTypePanelSwingImpl extends DefaultSwingWizardPanelImpl {
	private final List<JRadioButton> buttons = new ArrayList<JRadioButton>();

	public void entering(WizardBeanEvent e) {
		SetupTypePanel p = (SetupTypePanel)getPanel();
		removeAll();
		buttons.clear();
		List<String[]> types = p.types();
		setLayout(new GridLayout(types.size() + 2, 1));
		add(new JLabel("Select the setup type that best suits your needs."));
		ButtonGroup g = new ButtonGroup();
		for (String[] t : types) {
			JRadioButton b = new JRadioButton(t[1], t[0].equals(p.getSelectedSetupTypeId()));
			g.add(b);
			buttons.add(b);
			add(b);
		}
	}

	public void exiting(WizardBeanEvent e) {
		SetupTypePanel p = (SetupTypePanel)getPanel();
		for (int i = 0; i < buttons.size(); i++)
			if (buttons.get(i).isSelected())
				p.setSelectedSetupTypeId(p.types().get(i)[0]);
	}
}
