/*
 * Loads each company row from sale_groups with its branding directory, reads a display description
 * from that directory's description file, and keeps the entries in a vector that a Swing table
 * model reads directly. loadDataFromDB must run first: it fills the vector and the
 * description-to-directory map, builds the table model and sets the flag that lets postInstall
 * write anything. Callers pick an entry with setSelectedIndex and change it through
 * setSelectValue. postInstall then writes every entry's directory back to the database by company
 * name.
 */
package com.installshield.AsigraConfigFiePharse.BrandingParameter;

import com.installshield.AsigraConfigFiePharse.Parameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.AsigraConfigFiePharse.SysParameter;
import com.installshield.AsigraDBOperation.DBCliOperation;
import com.installshield.AsigraDBOperation.DBException;
import com.installshield.AsigraDBOperation.DBOperException;
import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.RunTimeContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

public class BrandingParameter extends Parameter {
    /**
     * Holds BrandingItem objects in row order; the table model reads rows straight from it, so
     * index i here is table row i.
     */
    private Vector brandItemContainer;
    /**
     * Created only at the end of loadDataFromDB and stays null until then.
     */
    private BrandingTableModel btableMode;
    /**
     * Maps each resolved description to its directory; when two rows share a description, the
     * later row's directory wins.
     */
    private HashMap descToDir = new HashMap();
    /**
     * Index used by getSelectItem; it is not range-checked when set, only when the item is read.
     */
    private int selectItemIndex = 0;
    /**
     * Set by loadDataFromDB, so postInstall writes back only data that was actually loaded.
     */
    private boolean activate = false;
        
    public BrandingTable getTableModel(){
    	  return btableMode;
    }

    /**
     * Saves items in vector order and stops at the first failure, which is rethrown as a
     * ParameterException with the same message; items saved before it stay saved.
     */
    public void postInstall() throws ParameterException{
        if(!activate)return;
        try{
          for(int i = 0; i < brandItemContainer.size(); i++ ) {
                    BrandingItem item =(BrandingItem)brandItemContainer.get(i);
                    item.saveToDB();
          }
        }catch(DBException e){
          DebugPrinter.print(e);
          throw new ParameterException(e.getMessage());
        }

    }
    
    public BrandingParameter() {
        brandItemContainer = new Vector();
    }
    
    public void loadDataFromDB() throws DBException {
        DebugPrinter.print("load var branding data");
        activate  = true;
        DBCliOperation dboper = (DBCliOperation)RunTimeContext.getDBOperation();
        // An empty database still gets one InHouse/Default entry so the table has a row; any rows
        // from the query are added after it.
        if(dboper.isDBEmpty()){
            BrandingItem b = new BrandingItem();
            brandItemContainer.add(b);
        }
        Connection con =  dboper.getJDBCConnection();
        ResultSet res = null;
        boolean got = false;
        int count = 0;
        // This query is tried first; if it fails, the loop retries once with the branding column
        // replaced by the literal 'Default', and a second failure is thrown as DBOperException.
        String sql = "select company_name , branding from sale_groups";
        while(!got){
          try{
          Statement smt = con.createStatement();
          res = smt.executeQuery(sql);
          DebugPrinter.print("after load var branding data");
          got = true;
          }catch(SQLException e){
              count++;
              if(count ==2)throw new DBOperException(e);
              sql = "select company_name , 'Default' from sale_groups";
          }
        }
        try{
            
            SysParameter sysp = (SysParameter)RunTimeContext.get(SysParameter.class);
           String upgradeRoot = sysp.getUpdPath();  
            // A trailing slash is added so the path joins cleanly, e.g. "/upd" becomes "/upd/" and
            // a Default row reads "/upd/Default/description".
            if(!upgradeRoot.endsWith("/"))
                upgradeRoot = new StringBuffer().append(upgradeRoot).append("/").toString();            
            while(res.next()){
                BrandingItem bi = new BrandingItem();
                String buf = res.getString(2);
                // A null branding column is treated as the Default directory.
                if(res.wasNull())buf = "Default";
                String dirName = new StringBuffer().append(upgradeRoot).append(buf).append("/description").toString();
                String desc = res.getString(1);
                // The description is the second colon-separated field of the file's first line,
                // e.g. "Name:Acme Backup" gives "Acme Backup"; a missing or empty file, or a line
                // with no colon, falls back to the company name.
                try{
                  BufferedReader fin = new BufferedReader(new FileReader(dirName));
                  String content = fin.readLine();
                  String []s = content.split(":");
                  desc = s[1];
                }catch(Exception e){
                  DebugPrinter.print(e);
                  desc = res.getString(1);
                }
                // The company name stays as the item's name because saveToDB uses it in the WHERE
                // clause.
                bi.setVarName(res.getString(1));
                bi.setBrandDir(buf);
                bi.setBrandDesc(desc);
                brandItemContainer.add(bi);
                descToDir.put(desc , buf);
            }
            btableMode = new BrandingTableModel(this);
        }catch(SQLException e){
          DebugPrinter.print(e);
          throw new DBOperException(e);
        }
    }

    /**
     * Reverse lookup for a description chosen in the UI; an unknown description raises an
     * AsigraException with a localized message instead of returning null.
     */
    public String getDirByDesc(String desc) throws AsigraException {
      String dir = (String)descToDir.get(desc);
      if(dir ==null) throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("BrandingParam.Error.Directory"));
      return dir;
    }

    /**
     * Overwrites the selected entry in place and refreshes the table; it needs the table model
     * that loadDataFromDB builds, and it throws if the selected index is out of range.
     */
    public void setSelectValue(String varName ,String desc ,String dir) throws AsigraException {
        BrandingItemInterface item = getSelectItem();
        item.setVarName(varName);
        item.setBrandDesc(desc);
        item.setBrandDir(dir);
        btableMode.fireTableDataChanged();
    }
    

    public int getBrandingItemSize(){
     return brandItemContainer.size();
  }

    /**
     * Valid indexes run from 0 to size-1; any other index throws with a localized message.
     */
    public BrandingItemInterface getBrandingItem(int index) throws AsigraException {
     if(index <0 || index >= brandItemContainer.size())
       throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("BrandingParam.Error.Item"));
      return (BrandingItemInterface)brandItemContainer.get(index);
  }
  
    public void setSelectedIndex(int i){
      selectItemIndex=i;
  }
  
  public int getSelextedIndex(){
      return  selectItemIndex;
   }
   
  public BrandingItemInterface getSelectItem() throws AsigraException {
     return getBrandingItem(selectItemIndex);
  }
    /**
     * Loads the configuration service first so RunTimeContext can supply the database connection,
     * then loads the branding rows.
     */
    public static void main(String[] args) {
        try {
            new com.installshield.dss.DSSConfigurationService().loadConfiguration();
            BrandingParameter v = new BrandingParameter();
            v.loadDataFromDB();
        } catch (DBException e) {
            DebugPrinter.print(e);
  }
}
    /**
     * The defaults InHouse/InHouse/Default describe the placeholder entry that is added for an
     * empty database.
     */
    private class BrandingItem implements BrandingItemInterface{
    String varName = "InHouse";
    String brandDesc = "InHouse";
    String brandDir  = "Default";
    
    public String getVarName(){
        return varName;
    }
    public void setVarName(String s){
        varName =s;
    }
    
    public String getBrandDesc(){
        return brandDesc;
    }
    
    public void setBrandDesc(String s){
        brandDesc =s;
    }
    
    public String getBrandDir(){
        return brandDir;
    }
    
    public void setBrandDir(String b){
        brandDir = b;
    }

    /**
     * Updates sale_groups by company name, so changing an item's name with setVarName changes
     * which row gets written.
     */
    private void saveToDB() throws DBException {
      DBCliOperation dboper =(DBCliOperation)RunTimeContext.getDBOperation();
      // single quotes are doubled so the values stay inside their SQL literals
      String sql = new StringBuffer().append("update sale_groups set branding ='").append(getBrandDir().replace("'", "''"))
      .append("' where company_name = '").append(getVarName().replace("'", "''")).append("'").toString();
      DebugPrinter.print(sql);
      dboper.exeSQL(sql);
    }
    }
    /**
     * Static nested model that reads the owner's vector directly, so its rows always match the
     * vector's current contents without copying.
     */
    private static class BrandingTableModel extends BrandingTable{
    private final  BrandingParameter owner;
    
    private BrandingTableModel(BrandingParameter owner){
       this.owner = owner;
    }
    
    BrandingItemInterface getItem(int row){
       return (BrandingItemInterface)owner.brandItemContainer.get(row);
    }

    public int getRowCount(){
       return  owner.brandItemContainer.size();
    }
    }
}
