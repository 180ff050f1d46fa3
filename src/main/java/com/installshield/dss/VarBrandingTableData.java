/*
 * Swing table model over the brand-setting rows of the branding data: three localized columns and
 * one row per Vector. Only the description column can be edited. An edit there finds the key whose
 * name matches the new value, stores it in the next column, and saves the row back to the branding
 * data. It then fires updates for both cells so the table redraws them.
 */
package com.installshield.dss;

import com.installshield.debug.DebugPrinter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class VarBrandingTableData extends AbstractTableModel{
	/**
	 * Exactly three columns, so every row must hold at least three entries.
	 */
	private String[] columnNames=new String[3];
	private Vector data;
	private Hashtable items;
	private VarBrandingData bd;


	public VarBrandingTableData(VarBrandingData bd){
	
		columnNames[0]=ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnVarName");
		columnNames[1]=ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnDescription");
		columnNames[2]=ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnDirectory");
		DebugPrinter.print("columns are "+columnNames[0]+","+columnNames[1]+","+columnNames[2]);
		data=bd.getBrandSetting();
		items=bd.getBrandings();
		this.bd=bd;
	}

	public int getColumnCount(){
		return columnNames.length;
	}
	public int getRowCount(){
		// A null settings list shows as an empty table instead of failing.
		return data==null?0:data.size();
	}
	public String getColumnName(int col){
		return columnNames[col];
	}
	public Object getValueAt(int row, int col){
		return ((Vector)data.get(row)).get(col);
	}
	public boolean isCellEditable(int row, int col){
		if(col==1)
			return true;
		else
			return false;
	}
	public Class getColumnClass(int c){
		// Takes the column type from row 0, so it needs at least one row and a non-null value in
		// that cell.
		return getValueAt(0, c).getClass();
	}
	public void setValueAt(Object value, int row, int col){//If some values are changed in table, we need to catch it and save it in the Varbranding data.
		DebugPrinter.print("In setValue, value = "+value+", row = "+row+",col = "+col);
		((Vector)data.get(row)).set(col,value);
		// Only column 1 triggers the key lookup and the save; other columns change just the
		// in-memory row.
		if(col==1){
			Enumeration e=items.keys();
			while(e.hasMoreElements())
			{
				String key=(String)e.nextElement();
				if(((String)items.get(key)).equals(value))
				{
					((Vector)data.get(row)).set(col+1,key);
					DebugPrinter.print("value="+value+", key = "+key);
					bd.setBrandSetting((String)((Vector)data.get(row)).get(0),(String)value,key);				
					break;	
				}
				
			}
		}
		
		fireTableCellUpdated(row,col);
		// The key column was rewritten as well, so it is refreshed too.
		if(col==1)
		fireTableCellUpdated(row,col+1);		
	}
}
