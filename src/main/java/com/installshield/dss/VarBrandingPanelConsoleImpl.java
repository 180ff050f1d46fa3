/*
 * Runs the text-mode form of the branding panel. It prints a description and title, then asks a
 * Yes/No question that defaults to No, and goes on only on Yes. It then takes its rows, names and
 * key table from the panel data and walks each row through formatData. formatData prints the row
 * and offers the branding names as one choice; a changed choice goes to setValueAt, which recovers
 * the matching key and saves the row back to the panel data. The fields are filled only in
 * consoleInteraction, so setValueAt and formatData depend on it having run first.
 */
package com.installshield.dss;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class VarBrandingPanelConsoleImpl extends DefaultConsoleWizardPanelImpl
{
	/**
	 * Panel data from the owning VarBrandingPanel; setValueAt saves changed rows through it.
	 */
	private VarBrandingData bd;
	/**
	 * Rows of brand settings, each a Vector: index 0 the variable name, 1 the branding
	 * description, 2 the key shown under the directory column.
	 */
	private Vector data;
	private Vector items;
	/**
	 * Maps each branding key to its display name; setValueAt searches the values to find the key.
	 */
	private Hashtable ht_items;
	private String[] columnNames;

	protected void consoleInteraction(TTYDisplay tty) {
		super.consoleInteraction(tty);
		String lblPanelDescription = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.panelDescription");	
		tty.printLine(lblPanelDescription);
				
		String lblSetVarBranding = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.panelTitle");
		tty.printLine(lblSetVarBranding);
		
		String[] yesno=new String[2];
		yesno[0]="Yes";
		yesno[1]="No";
		ConsoleChoice choice=new ConsoleChoice();
		choice.setMultiSelect(false);
		choice.setOptions(yesno);
		// Preselects No, so accepting the default leaves every setting as it was.
		choice.setSelected(1);
		choice.consoleInteraction(tty);
		
		int selected=choice.getSelectedIndex();
		// An index of -1 means nothing was chosen, which ends the panel just like No.
		if(selected!=-1)
		{
			if(yesno[selected].equals("No"))
			return;
		}
		else
		{
			return;
		}
		
		columnNames=new String[3];
		columnNames[0]=ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnVarName");
		columnNames[1]=ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnDescription");
		columnNames[2]=ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnDirectory");
		bd=((VarBrandingPanel) getPanel()).getData();
		data=bd.getBrandSetting();
		// With no settings there is nothing to list, so the panel ends after the header.
		if(data==null)
		return;
		items=bd.getBrandingNames();
		ht_items=bd.getBrandings();
		for(int i=0;i<data.size();i++)
		formatData(tty,i);
		
	}
	/**
	 * Stores value in the cell, then takes the first key in ht_items whose name equals value,
	 * writes it into the next column and saves the row. Example: choosing name B at row 0, column
	 * 1 sets row[1]=B and row[2]=key of B, then calls setBrandSetting(row[0], B, key). If no name
	 * matches, only the cell changes and nothing is saved.
	 */
	public void setValueAt(Object value, int row, int col){//If some values are changed in table, we need to catch it and save it in the Varbranding data.
		DebugPrinter.print("In setValue, value = "+value+", row = "+row+",col = "+col);
		((Vector)data.get(row)).set(col,value);
		Enumeration e=ht_items.keys();
		while(e.hasMoreElements())
		{
			String key=(String)e.nextElement();
			if(((String)ht_items.get(key)).equals(value))
			{
				((Vector)data.get(row)).set(col+1,key);
				DebugPrinter.print("value="+value+", key = "+key);
				bd.setBrandSetting((String)((Vector)data.get(row)).get(0),(String)value,key);				
				break;	
			}
				
		}
	}
	/**
	 * Prints one row as label:value pairs joined by four spaces, then offers all names with the
	 * row's current one preselected; only a different choice is passed on, always as column 1.
	 */
	private void formatData(TTYDisplay tty, int n)
	{
		Vector row=(Vector)data.get(n);
		String line=columnNames[0]+":"+row.get(0)+"    ";
		line+=columnNames[1]+":"+row.get(1)+"    ";
		line+=columnNames[2]+":"+row.get(2);
		tty.printLine(line);
		ConsoleChoice choice=new ConsoleChoice();
		int wasSelected=getIndex(row.get(1),items);
		choice.setMultiSelect(false);
		choice.setOptions((String[])items.toArray(new String[0]));	
		choice.setSelected(wasSelected);
		choice.consoleInteraction(tty);
		int selected=choice.getSelectedIndex();
		if(selected!=-1)
		{
			if(selected!=wasSelected)
				setValueAt(items.get(selected),n,1);				
		}
		
		
	}
	/**
	 * Linear search using rowitem.equals, so rowitem must not be null; returns the first match or
	 * -1 when the value is absent.
	 */
	private int getIndex(Object rowitem, Vector v)
	{
		for(int i=0;i<v.size();i++)
		{
			if(rowitem.equals(v.get(i)))
				return i;
		}	
	return -1;
	}

}
