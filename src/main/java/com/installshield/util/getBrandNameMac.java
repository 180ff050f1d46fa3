/*
 * Works out a folder name during the wizard run. execute calls setfoldername, which computes the
 * name and stores it in foldername for getfoldername to read. For the "dssystem" executable the
 * name is fixed. Otherwise a default name is replaced by the first line of brand.dat, or of
 * title.dat when brand.dat is absent, in the product's install location. getfoldername returns
 * null until execute has run.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class getBrandNameMac extends WizardAction
{
   /**
    * the subfolder name
    */
   private String foldername; 

   private String appfolder; 
   
   /**
    * return the folder name
    */
   public String getfoldername(){
    return foldername;
   }
   
   /**
    * set the folder name
    *
    */
   public void setfoldername(){
    initializeparam_mac();
   }
   /**
    * Reads installLocation from the product bean at /product.xml. On ServiceException it returns
    * an empty string, so the data-file paths become just the separator plus the file name, such as
    * /brand.dat.
    */
   private String getProductInstallLocation(){
       String productURL = "/product.xml";
       try
       {
           ProductService pservice =
               (ProductService) getService( "productService" );
           return (String) pservice.getProductBeanProperty( productURL, null, "installLocation" );
       }
       catch( ServiceException e )
       {
       }
       return "";
   }
   
   /* (non-Javadoc)
    * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
    */
   public void execute(WizardBeanEvent event)
   {
       try{
        
           setfoldername();
           DebugPrinter.print("folder name is: "+foldername);
       }catch(Exception e)
       {
           DebugPrinter.print(e.getMessage());
           DebugPrinter.print(e);
       }
   }
   
   /**
    * initial environment parameters for mac
    */
   private void initializeparam_mac()
   {
       appfolder="/Applications";
       String szTitlePath = getProductInstallLocation()+ File.separator + "brand.dat";
       DebugPrinter.print( szTitlePath);
       if (RunTimeContext.getExecName().equals("dssystem"))
       {
           foldername="Asigra Televaulting DS-System";
       }
       else
       {
           foldername="Asigra Televaulting DS-Client";
           try{
               
               
               File f = new File(szTitlePath);
               boolean bExist = f.exists();
               if(!bExist){
                   // brand.dat takes precedence, and title.dat is tried only when brand.dat is
                   // missing. If neither file exists, the default name stays.
                   szTitlePath = getProductInstallLocation()+File.separator+ "title.dat";
                   f = new File(szTitlePath);
                   bExist = f.exists();
               }
               
               if(bExist)
               {
                   FileReader inF=new FileReader(szTitlePath);
                   BufferedReader inBuff=new BufferedReader(inF);
                   
                   String line="";
                   if((line=inBuff.readLine())!=null)
                   {
                       // The first line is joined to the fixed suffix with no space in between. An
                       // empty file makes readLine return null, so the default name stays.
                       foldername=line+"DS-Client";
                       DebugPrinter.print("StartMenu Folder is "+foldername);
                   }
                   inBuff.close();
                   inF.close();
               }
           
           }catch(Exception e)
           {
               // A read failure is only logged, and foldername keeps the value it already had.
               DebugPrinter.print(e);
           }
       }
    }
}
