package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Swing view of the DS-System address panel: like the console, the field edits the primary
 * address (several addresses may be typed, separated by ';'), and the table lists them all.
 */
public class NetParametersPanelSwingImpl extends DefaultSwingWizardPanelImpl
{
	private AddrTableModel addrModel = new AddrTableModel();
	private JTextField editAddress = new JTextField();
	/**
	 * The address list as loaded on entering. Each update starts again from it.
	 */
	private String loadedAddr;

	public void initialize( WizardBeanEvent event )
	{
		super.initialize(event);
		setLayout(new BorderLayout(0, 5));
		JPanel top = new JPanel(new BorderLayout(0, 3));
		top.add(new JLabel(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NetParametersPanel.dssAddressDescription")).toString()), BorderLayout.NORTH);
		top.add(editAddress, BorderLayout.CENTER);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(addrModel)), BorderLayout.CENTER);
		// Enter applies the edit at once, not only when the panel is left.
		editAddress.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				updateAddress();
			}
		});
	}

	public void entering( WizardBeanEvent event )
	{
		// loadData runs first, so both reads below see the freshly loaded addresses.
		getNetParametersPanel().loadData();
		loadedAddr = getNetParametersPanel().getSystemAddr();
		editAddress.setText(getNetParametersPanel().getPrimarySystemAddr());
	}

	/**
	 * Normalizes the separators as the console does and puts the typed text in place of the
	 * primary address of the loaded list.
	 */
	private void updateAddress()
	{
		// Resetting to the loaded list first means Enter followed by exiting applies the edit
		// twice to the same list, not once on top of the other.
		getNetParametersPanel().setSystemAddr(loadedAddr);
		// Runs of ';', ':', ',', space or tab become a single ';'. For example, "a, b:c" gives
		// "a;b;c". A leading " a" gives ";a".
		getNetParametersPanel().UpdateSystemAddr(editAddress.getText().replaceAll("[;:, \t]+", ";"));
	}

	public void propertyChanged(String propertyName) {
		super.propertyChanged(propertyName);
		// Only systemAddr changes refresh the table. The table shows the full list, while the
		// field holds only the primary address.
		if (propertyName.equals("systemAddr")) {
			addrModel.setContent(getNetParametersPanel().getSystemAddr());
		}
	}

	public void exiting( WizardBeanEvent event )
	{
		updateAddress();
	}

	private NetParametersPanel getNetParametersPanel()
	{
		return (NetParametersPanel)getPanel();
	}
}
