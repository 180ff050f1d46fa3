/*
 * Presents branding entries as a three-column Swing table of name, description and directory, with
 * headers read from a resource bundle when the table is constructed. Subclasses supply the rows
 * through getItem and getRowCount.
 */
package com.installshield.AsigraConfigFiePharse.BrandingParameter;

import com.installshield.debug.DebugPrinter;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

abstract  class BrandingTable extends AbstractTableModel {
      
      private  String [] columnames = new String[3];
     
 public BrandingTable(){
     super();
     columnames[0] = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnVarName");
     columnames[1] = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnDescription");
     columnames[2] = ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("ChangeVarBranding.columnDirectory");
     
  }
 
 /**
  * Any column other than 0, 1 or 2 yields an empty string; each call is also logged with its row
  * and column.
  */
 public Object getValueAt(int row  ,  int col){
    BrandingItemInterface item = getItem(row);
    DebugPrinter.print(new StringBuffer().append("row=").append(row).append("col=").append(col).toString());
    String val ="";
    switch(col){
        case 0:
           val = item.getVarName();
           break;
        case 1 :
            val =  item.getBrandDesc();
            break;
         case 2:
            val =  item.getBrandDir();
            break;
    }
     
    return val;
 }
 
 abstract BrandingItemInterface getItem(int row);
 
@Override
public abstract int getRowCount();

/**
 * Columns outside 0 to 2 throw ArrayIndexOutOfBoundsException.
 */
public String getColumnName(int col){
   return columnames[col];
}

public int getColumnCount(){
   return columnames.length;
}




}
