/*
 * Single-column table model of addresses that always shows at least seven rows and fills rows past
 * the list with empty strings. setContent splits a semicolon-separated string into the list
 * through addAddress, and getContent joins it back the same way.
 */
package com.installshield.dsc;

import com.installshield.util.MnemonicString;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class AddrTableModel extends AbstractTableModel {


	protected  static int NUM_COLUMNS = 1;
	protected  static int START_NUM_ROWS = 7;
	protected int nextEmptyRow = 0;
	protected int numRows = 0;
	protected Vector addressList;

	public static final String Title = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("NetParametersPanel.addressHeader")).toString();
	protected Vector data = null;


	 public AddrTableModel() {
		addressList = new Vector();
		
	}


	public  String getColumnName(int column)
	{
		return Title;
	}

	public synchronized int getColumnCount()
	{
		return NUM_COLUMNS;
	}

	public synchronized int getRowCount()
	{
		// With 3 addresses this reports 7 rows; with 9 it reports 9.
		return (numRows < START_NUM_ROWS) ? START_NUM_ROWS : numRows;

	}

	public synchronized Object getValueAt(int row, int column)
	{
		try {
			// Rows past the end of the list throw, and the catch shows them as "".
			return addressList.get(row);
		} catch (Exception e) {return "";}
	}

	public synchronized void addAddress(String address)
	{
		nextEmptyRow++;
		addressList.add(address);
		numRows++;

		fireTableRowsInserted(0,getRowCount());
	}

	public synchronized void deleteAddress(int selectedRow)
	{
		try {
			addressList.removeElementAt(selectedRow);
			numRows--;
			// For an invalid row, removeElementAt throws before numRows changes, so the count
			// stays equal to the list size.
			fireTableRowsDeleted(0,getRowCount());
		} catch (Exception e){}
	}

	public void setContent(String content)
	{
		addressList.clear();		
		numRows = 0;
		
		// StringTokenizer skips empty tokens, so "a;;b" gives two addresses.
		StringTokenizer p= new StringTokenizer(content,";");

		while (p.hasMoreTokens()){
			String s = p.nextToken();
			addAddress(s);
		}
	}

	public String getContent()
	{
		String s = "";
		try {
			// All but the last element are joined with ";" and then the last is appended, so
			// [a,b,c] gives "a;b;c". With an empty list, lastElement throws and the result stays
			// "".
			for (int i=0; i<= addressList.size()-2;i++){
				s += addressList.get(i) + ";";
			}
			s += addressList.lastElement();
		} catch (Exception e) {}
		return s;
	}

}
