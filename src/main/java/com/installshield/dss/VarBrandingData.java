/*
 * Gathers which branding each sale group uses, lets callers reassign them, and writes the choices
 * back to the database. Two caches are filled lazily. `brandings` maps each subdirectory of an
 * "Upgrade" folder, found next to the backup root, to the display name in its description file.
 * `brand_setting` holds one row per `SALE_GROUPS` record and uses that map for display names.
 * `getBrandSetting` must be called before `setBrandSetting`, and `saveBrandSetting` writes each
 * row's third element as the group's branding.
 */
package com.installshield.dss;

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

public class VarBrandingData {
	
	/**
	 * Each element is a `Vector` of [company name, display name, branding key]; the key is the
	 * value that `updateData` saves.
	 */
	private Vector brand_setting=null;
    /**
     * Keys are subdirectory names under the Upgrade folder; values are the `BrandingName` text
     * from each one's description file.
     */
    private Hashtable brandings = null;

	public VarBrandingData() throws AsigraException{
        DebugPrinter.print("In varbrandingdata");
	}


	private void loadBrandSetting() throws AsigraException { 
        // The map is filled first because each row's display name is looked up in it.
        if(brandings == null ){
           loadBranding();
        }
        DebugPrinter.print("In loadBrandSetting");
        try {
            DBCliOperation dbo = RunTimeContext.getDBOperation();
            Connection con =dbo.getJDBCConnection();
            DebugPrinter.print("dbo = "+ dbo.toString());
            // There is no filter, so every sale group gets a row.
            String sql="SELECT COMPANY_NAME, BRANDING FROM SALE_GROUPS";
            Statement smt=con.createStatement();
            ResultSet rst=smt.executeQuery(sql);
            DebugPrinter.print("the query is successful");
            brand_setting=new Vector();       	            	
             while(rst.next()){
            	DebugPrinter.print("it is in");
            	Vector row=new Vector();
            	row.add(rst.getString("COMPANY_NAME"));
            	DebugPrinter.print("row="+row.get(0));
            	// A null `BRANDING` column is treated as the key "Default".
            	String branding = rst.getString("BRANDING")==null?"Default":rst.getString("BRANDING");
            	DebugPrinter.print("branding="+branding);
                // `String.valueOf` on a missing key gives the text "null". So a key such as "Gold"
                // with no description entry, or one with an empty name, is shown as "Gold" itself.
                String brandname = String.valueOf(brandings.get(branding));
                if(brandname.length()<1||brandname.equalsIgnoreCase("null")){
                	brandname = branding;
                }
            	row.add(brandname);
            	DebugPrinter.print("path="+row.get(1));
            	row.add(branding);
            	DebugPrinter.print("branding="+row.get(2));
            	DebugPrinter.print("row1 = "+ row.get(0)+", row2 = "+row.get(1)+",row3 = "+row.get(2));
            	brand_setting.add(row);
            }
            rst.close();
		} catch (Exception e) {
            DebugPrinter.print("This is not ok");
            DebugPrinter.print(e);
			// `getBrandSetting` catches this and resets `brand_setting` to null, so rows already
			// read are discarded.
			throw new AsigraException(e);
		}       
        
	}	
    private void loadBranding(){
    	DebugPrinter.print("Loading Branding");
        if(brandings == null ){
        	// The map is assigned before anything is read, so if reading fails the empty or
        	// partial map stays and is never reloaded.
        	brandings =new Hashtable();
            try{
                StorageParamter sp = (StorageParamter)RunTimeContext.get(StorageParamter.class);
               
                // Worked example: a backup root of "/data/backup/" loses its trailing slash,
                // becomes "/data/", and ends as "/data/Upgrade".
                String target = sp.getBakRoot();
                if(target.endsWith("/")){
                	  target=target.substring(0,target.length()-1);
                }
                // A root with no slash, or one like "/backup" whose only slash is first, gives
                // "/", so the folder searched is "/Upgrade".
                if(target.lastIndexOf('/')>=0){
                    target=target.substring(0,target.lastIndexOf('/'));
                    if(!target.endsWith("/")){
                  	  target+="/";
                    }
                }else{
                	target="/";
                }
                             
                target+="Upgrade";
                File dir = new File(target);
                DebugPrinter.print("Checking "+target);
                if(dir.exists()){
                    // Plain files in the folder are listed too, but they are skipped because no
                    // description file exists beneath them.
                    String[] branding = dir.list();
                    for(int i=0;i<branding.length;i++){
   	                    DebugPrinter.print("Checking "+ branding[i]);
                        File desc = new File(target+"/"+branding[i]+"/description");
                        if(desc.exists()){
                      	  BufferedReader in = new BufferedReader(
                                new FileReader(desc));
             
                            String line="";
                            while( (line = in.readLine())!=null){
                                
                               	// Only the part after the first colon is kept: "BrandingName: Gold
                               	// Edition" gives "Gold Edition". The key is matched
                               	// case-insensitively, and the first matching line wins.
                               	String[] rez =line.split(":");
                                if(rez.length>1){
                                  	if(rez[0].equalsIgnoreCase("BrandingName")){
                                  		DebugPrinter.print(line); 
     		                            brandings.put(branding[i] ,rez[1].trim());
                                   		break;
                                  	}
                                }
                            }
                            in.close();
                        }
                    }                  
                }                
            }catch(Exception ex){
               // Errors are only printed; the map keeps whatever entries were found before the
               // failure.
               DebugPrinter.print(ex);
            }
        }   
    }
    public Vector getBrandSetting(){
		 if(brand_setting==null){
			 try{
				 loadBrandSetting();
			 }catch(Exception ex){
                 DebugPrinter.print(ex);
            	 // Callers get null on failure, and because the field stays null the next call
            	 // tries loading again.
            	 brand_setting=null;
			 }
		 }
		return brand_setting;
    }
    

   
    public Vector getBrandingNames() {
    	if(brandings==null){
    		loadBranding();
    	}
    	// The values are copied into a new `Vector`; their order follows the `Hashtable` and is
    	// not defined.
    	Collection c = brandings.values();
        return new Vector(c);
    }

    
    public Hashtable getBrandings() {
    	if(brandings==null){
    		loadBranding();
    	}
        // The cached map itself is returned, so changes made by callers affect later lookups.
        return brandings;
    }
    public void setBrandSetting(String company,String branding, String dir){
    	
	   // `brand_setting` must already be loaded through `getBrandSetting`. Every row with an equal
	   // company name is updated, and an unknown company changes nothing.
	   for(int i=0;i<brand_setting.size();i++){	
		 Vector v=(Vector)brand_setting.get(i);
		 if(((String)v.get(0)).equals(company)){

			 ((Vector)brand_setting.get(i)).set(1,branding);
			 ((Vector)brand_setting.get(i)).set(2,dir);		
		 }
	   }
    
    }
    public void saveBrandSetting() throws AsigraException{
    	// Does nothing when settings were never loaded; an error on any row stops the loop,
    	// leaving earlier rows already written.
    	for(int i=0;brand_setting!=null && i<brand_setting.size();i++){
       	  updateData(i);    		
    	}
    }
	
	private void updateData(int i) throws AsigraException {
        try {
        	DBCliOperation dbo = RunTimeContext.getDBOperation();
        	
			// Only the branding key (index 2) is stored; the display name at index 1 is not saved.
			String sql="UPDATE SALE_GROUPS SET BRANDING ='"+quote(((Vector)brand_setting.get(i)).get(2))+"' WHERE COMPANY_NAME='"+quote(((Vector)brand_setting.get(i)).get(0))+"'";
			DebugPrinter.print(sql);
			dbo.exeSQL(sql);
		} catch (Exception e) {
			throw new AsigraException(e);
		}
	
	}

	// Escapes single quotes for use inside an SQL string literal
	private static String quote(Object value) {
		// Doubles each single quote, so "O'Neil" becomes "O''Neil" and ends the SQL literal only
		// where intended.
		return String.valueOf(value).replace("'", "''");
	}
}
