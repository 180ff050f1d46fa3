/*
 * Swing table model over the same branding setting rows, with three localized column headers. Only
 * column 1 is editable. An edit there looks up the matching key, stores it in column 2, passes
 * name, value and key to bd.setBrandSetting, and notifies listeners of both cells.
 */
package com.installshield.dsb;

import com.installshield.debug.DebugPrinter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class VarBrandingTableData extends AbstractTableModel {

	private String [] columnNames = new String[3];
	private Vector data;
	private Hashtable items;
	private VarBrandingData bd;

	public VarBrandingTableData(VarBrandingData bd) {
		this.columnNames[0] = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.columnVarName"));
		this.columnNames[1] = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.columnDescription"));
		this.columnNames[2] = (ResourceBundle.getBundle ("com/asigra/dssystem/i18n/DSSystemStrings").getString ("ChangeVarBranding.columnDirectory"));
		DebugPrinter.print("columns are " + this.columnNames[0]+","+this.columnNames[1]+","+ this.columnNames[2]);
		this.data = bd.getBrandSetting();
		this.items = bd.getBrandings();
		this.bd = bd;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		// A null settings list shows as an empty table.
		return data == null ? 0 : data.size();
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return ((Vector)data.get(row)).get(col);
	}

	public boolean isCellEditable(int row, int col)
	{ if (col == 1)
            return true;
        else
            return false;
	}

	public Class getColumnClass(int c) {
		// The type comes from row 0, so this needs at least one row with a non-null value in
		// column c.
		return getValueAt(0, c).getClass();
	}

	public void setValueAt(Object value, int row, int col) {
		DebugPrinter.print("In setValue, value = "+value+", row = "+row+",col = "+col);
        ((Vector)data.get(row)).set(col,value);
		// The first key enumerated from items whose value equals the new string is used. Hashtable
		// order is unspecified, so when values repeat, which key wins is not fixed.
		if (col == 1) { //then we change keys accordingly
			Enumeration e = items.keys();
			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				if (((String)items.get(key)).equals(value)) {
					((Vector)data.get(row)).set(col+1,key);
					DebugPrinter.print("value="+value+", key = "+key);
					bd.setBrandSetting((String)((Vector)data.get(row)).get(0),(String)value,key);
					break;
				}
			}
		}
        fireTableCellUpdated(row, col);
		// Column 2 also changed, so listeners are told to refresh it too.
		if (col == 1)
			fireTableCellUpdated(row, col+1);
	}
}
