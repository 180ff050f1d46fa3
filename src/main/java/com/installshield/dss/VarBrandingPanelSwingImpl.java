package com.installshield.dss;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Swing form of the branding panel: one table row per company, whose description is chosen from
 * the brandings found in the Upgrade folder; the table model writes each choice into the panel's
 * branding data.
 */
public class VarBrandingPanelSwingImpl extends DefaultSwingWizardPanelImpl
{
	private JTable table;

	public void entering(WizardBeanEvent event) {
		// queryEnter builds new branding data on every entry, so the table is rebuilt with it.
		VarBrandingData bd = ((VarBrandingPanel) getPanel()).getData();
		table = new JTable(new VarBrandingTableData(bd));
		// Column 1 is edited through a combo box of the branding names. Other columns keep the
		// default editor.
		table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(bd.getBrandingNames())));
		// entering runs on every visit, so the old table is removed first rather than adding a
		// second one.
		removeAll();
		setLayout(new BorderLayout());
		add(new JLabel(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.panelDescription")), BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public void exiting(WizardBeanEvent event) {
		// an edit still open in the table is committed before the panel saves
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
	}
}
