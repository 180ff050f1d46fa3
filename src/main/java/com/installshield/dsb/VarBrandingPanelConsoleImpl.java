/*
 * Console panel that asks whether to change branding settings and, on Yes, walks every row that
 * bd.getBrandSetting() returns. For each row it prints the three columns and lets the user pick a
 * new entry from the branding name list. consoleInteraction loads the shared fields data, items
 * and ht_items, and formatData and setValueAt read them, so both only work after that load. A
 * changed pick is written into the row, and its matching key is passed back through
 * bd.setBrandSetting.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class VarBrandingPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

	/* model data */
	private VarBrandingData bd;
	private Vector data;
	private Vector items;
	private Hashtable ht_items;
	private String[] columnNames;

	protected void consoleInteraction(TTYDisplay tty) {
		super.consoleInteraction(tty);

        String lblPanelDescription = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.panelDescription"));
		tty.printLine(lblPanelDescription);
		String lblSetVarBranding = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.panelTitle"));
		tty.printLine(lblSetVarBranding);
		String[] yesno = {"Yes","No"};
		ConsoleChoice choice = new ConsoleChoice();
		choice.setMultiSelect(false);
		choice.setOptions(yesno);
		// Index 1 is preselected, so No is the default answer.
		choice.setSelected(1);
		choice.consoleInteraction(tty);
		int selected = choice.getSelectedIndex();
		// A result of -1 means nothing was chosen, and the panel treats it like No.
		if (selected == -1)
			return;
		if (yesno[selected].equals("No"))
			return;

        this.columnNames  = new String[3];
		this.columnNames[0] = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.columnVarName"));
		this.columnNames[1] = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.columnDescription"));
		this.columnNames[2] = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.columnDirectory"));

		this.bd = ((VarBrandingPanel)getPanel()).getData();
		data = this.bd.getBrandSetting();
		// With no settings there are no rows to show, so the panel stops before it reads the name
		// list and the map.
		if (data == null)
			return;
		items = this.bd.getBrandingNames();
		ht_items = this.bd.getBrandings();

		// Rows are shown and edited one at a time, in list order.
		for (int i=0;i<data.size();i++)
			formatData(tty,i);
	}

	/**
	 * Stores value in the given column, then looks up the first ht_items key whose mapped string
	 * equals value. It writes that key into the next column and passes the row name, value and key
	 * to bd.setBrandSetting. For example, row [X, Old, k1] with ht_items {k2=New} and value New at
	 * column 1 becomes [X, New, k2] and calls setBrandSetting(X, New, k2). If no mapping matches,
	 * only the cell changes and bd gets no update.
	 */
	public void setValueAt(Object value, int row, int col) {
		DebugPrinter.print("In setValue, value = "+value+", row = "+row+",col = "+col);
		((Vector)data.get(row)).set(col,value);
		Enumeration e = ht_items.keys();
        while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			if (((String)ht_items.get(key)).equals(value)) {
                ((Vector)data.get(row)).set(col+1,key);
				DebugPrinter.print("value="+value+", key = "+key);
				bd.setBrandSetting((String)((Vector)data.get(row)).get(0),(String)value,key);
				break;
			}
		}
	}

	private void formatData(TTYDisplay tty, int row) {
		Vector rowData = (Vector)data.get(row);
		String line = this.columnNames[0]+":"+rowData.get(0)+"    ";
		line += this.columnNames[1]+":"+rowData.get(1)+"    ";
		line += this.columnNames[2]+":"+rowData.get(2);
		tty.printLine(line);
		ConsoleChoice choice = new ConsoleChoice();
		// The row's current column 1 value decides which option is preselected; getIndex gives -1
		// when that value is not in items.
		int wasSelected = getIndex(rowData.get(1),items);
		choice.setMultiSelect(false);
		choice.setOptions((String[])items.toArray(new String[0]));
		choice.setSelected(wasSelected);
		choice.consoleInteraction(tty);
		int selected = choice.getSelectedIndex();
		// The write is skipped when nothing was picked or when the pick is unchanged.
		if (selected == -1 || selected == wasSelected)
			return;
		// Column 1 holds the branding name, so setValueAt puts the matching key into column 2.
		setValueAt(items.get(selected),row,1);
	}

	/**
	 * Linear search with equals, so rowitem must be non-null.
	 */
	private int getIndex(Object rowitem, Vector v) {
		for (int i=0; i<v.size();i++) {
			if (rowitem.equals(v.get(i)))
				return i;
		}
		return -1;
	}
}
