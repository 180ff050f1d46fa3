/*
 * Loads and saves the mapping from each sales group to a branding directory. loadBranding scans
 * the subfolders of an "Upgrade" directory next to the backup root and maps each folder name to
 * the BrandingName line in its description file. loadBrandSetting reads COMPANY_NAME and BRANDING
 * from SALE_GROUPS and builds one row per group: company, display name, directory. Both loads run
 * lazily on first access. setBrandSetting edits rows in memory, and saveBrandSetting writes each
 * row's directory back with one UPDATE per row.
 */
package com.installshield.dsb;

import com.installshield.AsigraConfigFiePharse.StorageParamter;
import com.installshield.AsigraDBOperation.DBCliOperation;
import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.RunTimeContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

public class VarBrandingData  {

    /** A vector object that contains Vector objects, zero element in the 
	Vector object is Group name, first is Branding name, second is the
	branding directory.
     */
    private Vector brand_setting = null;
    private Hashtable brandings = null;

    public VarBrandingData() throws AsigraException{
        DebugPrinter.print("In varbrandingdata");
    }

    private void loadBrandSetting() throws AsigraException {
	
	// Branding display names must be loaded first, because each row looks up its directory in
	// brandings.
	if(brandings==null) loadBranding();

	DebugPrinter.print("In loadBrandSetting");	

    	try {
	    DBCliOperation dbo = RunTimeContext.getDBOperation();
	    Connection con = dbo.getJDBCConnection();
	    
	    DebugPrinter.print("dbo = " + dbo.toString());
	
	    String sql = "SELECT COMPANY_NAME, BRANDING FROM SALE_GROUPS";
	    Statement smt = con.createStatement();
	    ResultSet rst = smt.executeQuery(sql);
	    
	    DebugPrinter.print("the query is successful");
	    	
	    brand_setting = new Vector();

	    while(rst.next()) {
		DebugPrinter.print("it is in");
		Vector row = new Vector();
		row.add(rst.getString("COMPANY_NAME"));
		DebugPrinter.print("row=" + row.get(0));
		// A null BRANDING column is treated as the "Default" directory.
		String branding = rst.getString("BRANDING") == null?"Default":rst.getString("BRANDING");
		DebugPrinter.print("branding=" + branding);

		// String.valueOf turns a missing key into the text "null". In that case, or when the name
		// is empty, the directory name itself is shown; for example, "Default" with no description
		// file displays as "Default".
		String brandname = String.valueOf(brandings.get(branding));
		if(brandname.length()<1||brandname.equalsIgnoreCase("null")) brandname=branding;
		row.add(brandname);

		DebugPrinter.print("path=" + row.get(1));

		row.add(branding);

		DebugPrinter.print("branding=" + row.get(2));
            
		DebugPrinter.print("row1 = "+row.get(0) + ", " + "row2 = " + row.get(1) + ",row3 = " + row.get(2));
		// now let's put the values in the vectors
		brand_setting.add(row);
        	
	    }
	    rst.close();
	

	}catch (Exception e) {
	    DebugPrinter.print("This is not ok");
	    DebugPrinter.print(e);
            // A failure partway through leaves brand_setting holding only the rows read so far;
            // getBrandSetting then resets it to null so that a later call retries.
            throw new AsigraException(e);
	}
    }

    /**
       Reads the branding names from the description files in the
       "Upgrade" directory next to the backup root.
    */
    private void loadBranding(){
	DebugPrinter.print("Loading Branding");
	if(brandings==null) {
	    brandings = new Hashtable();

	    try{
		StorageParamter sp = (StorageParamter)RunTimeContext.get(storageParamterClass==null?(storageParamterClass = classForName("com.installshield.AsigraConfigFiePharse.StorageParamter")):storageParamterClass);

		String target = sp.getBakRoot();
		// Example: a root of "/data/backup/" loses its trailing slash, is cut back to "/data" and
		// becomes "/data/Upgrade". "/backup" and "backup" both give "/Upgrade".
		if(target.endsWith("/")) target = target.substring(0, target.length()-1);
		if(target.lastIndexOf('/')>=0) {
		    target = target.substring(0, target.lastIndexOf('/'));
		    if(!target.endsWith("/")) target=target+"/";
		} else target = "/";

		target += "Upgrade";

		File dir = new File(target);

		DebugPrinter.print("Checking " + target);

		if(dir.exists()) {
		    String[] branding = dir.list();

		    for(int i=0; i<branding.length; i++) {

			DebugPrinter.print("Checking " + branding[i]);
			File desc = new File(target+"/"+branding[i]+"/description");
			if(desc.exists()) {
			    BufferedReader in = new BufferedReader(new FileReader(desc));

			    String line = "";
			    while((line=in.readLine())!=null) {

				// A line such as "BrandingName: Gold" maps the folder to "Gold". Only the first
				// matching line counts, the key is matched ignoring case, and any text after a
				// second colon is dropped.
				String[] rez = line.split(":");
				if(rez.length>1&&rez[0].equalsIgnoreCase("BrandingName")) {
				    DebugPrinter.print(line);
				    brandings.put(branding[i], rez[1].trim());
				    break;
				}
			    }
			    in.close();
			}
		    }
		}

	    } catch(Exception ex) {
		// Errors are only printed, and brandings keeps whatever entries were read. Because it is
		// no longer null, the scan is not repeated.
		DebugPrinter.print(ex);
	    }

	}
    }

    public Vector getBrandSetting() {
	// Returns null if the database load fails, and the load is attempted again on the next call.
	if(brand_setting==null){
	    try{
		loadBrandSetting();
	    } catch (Exception ex){
		DebugPrinter.print(ex);
		brand_setting = null;
	    }
	}
	return brand_setting;
    }

    public Vector getBrandingNames() {
	if(brandings==null) 
	    loadBranding();
	Collection c = brandings.values();
	return new Vector(c);
    }

    public Hashtable getBrandings() {
	if(brandings==null) 
	    loadBranding();
	return brandings;
    }

    public void setBrandSetting(String company, String branding, String dir) {
	// brand_setting must already be loaded through getBrandSetting. Every row whose company
	// matches exactly is updated, including duplicates.
	for(int i=0; i<brand_setting.size(); i++){
	    Vector v = (Vector)brand_setting.get(i);
	    if(((String)v.get(0)).equals(company)) {
	
		((Vector)brand_setting.get(i)).set(1, branding);
		((Vector)brand_setting.get(i)).set(2, dir);
	    }
	}
    }

    public void saveBrandSetting() throws AsigraException{
	// Rows are written in order and the first failure stops the loop; updates already executed
	// stay applied.
	for(int i = 0; i<brand_setting.size(); i++){
	    updateData(i);
	}
    }

    private void updateData(int i) throws AsigraException{
	try {
	    DBCliOperation dbo = RunTimeContext.getDBOperation();

	    // Only element 2, the directory, is stored, keyed by company name; element 1, the display
	    // name, is not written.
	    String sql = "UPDATE SALE_GROUPS SET BRANDING ='" + escapeSql(((Vector)brand_setting.get(i)).get(2)) + "' WHERE COMPANY_NAME='" + escapeSql(((Vector)brand_setting.get(i)).get(0)) + "'";
	    DebugPrinter.print(sql);
	    dbo.exeSQL(sql);
	
	}catch (Exception e){
	    throw new AsigraException(e);
	}
    }

    /** Doubles single quotes so the value can be used inside a SQL string literal. */
    private static String escapeSql(Object value) {
	// Example: "Bob's Shop" becomes "Bob''s Shop".
	return String.valueOf(value).replace("'", "''");
    }

    
    static Class classForName(String className){
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    static Class storageParamterClass;
}
