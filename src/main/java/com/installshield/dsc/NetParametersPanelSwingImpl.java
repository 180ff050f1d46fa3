package com.installshield.dsc;

import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

/**
 * Swing view of the DS-System address panel: like the console, the field edits the primary
 * address (several addresses may be typed, separated by ';'), and the table lists them all.
 */
public class NetParametersPanelSwingImpl extends DefaultSwingWizardPanelImpl
{
	private AddrTableModel addrModel = new AddrTableModel();
	private javax.swing.JTextField editAddress = new javax.swing.JTextField();
	private String loadedAddr;

	public void initialize( WizardBeanEvent event )
	{
		super.initialize(event);
		setLayout(new BorderLayout(0, 5));
		javax.swing.JPanel top = new javax.swing.JPanel(new BorderLayout(0, 3));
		top.add(new javax.swing.JLabel(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NetParametersPanel.dssAddressDescription")).toString()), BorderLayout.NORTH);
		top.add(editAddress, BorderLayout.CENTER);
		add(top, BorderLayout.NORTH);
		add(new javax.swing.JScrollPane(new javax.swing.JTable(addrModel)), BorderLayout.CENTER);
		editAddress.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				updateAddress();
			}
		});
	}

	public void entering( WizardBeanEvent event )
	{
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
		getNetParametersPanel().setSystemAddr(loadedAddr);
		getNetParametersPanel().UpdateSystemAddr(editAddress.getText().replaceAll("[;:, \t]+", ";"));
	}

	public void propertyChanged(String propertyName) {
		super.propertyChanged(propertyName);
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
