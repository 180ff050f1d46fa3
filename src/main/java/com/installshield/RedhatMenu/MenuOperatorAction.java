/*
 * Extends the desktop icon action to add and remove menu entries through a PlatformCheck. At build
 * time it adds an archive, runs the inherited icon build, then registers support classes and
 * services and stores the icon file as a resource keyed by bean id. At install it records the
 * install directory in RunTimeContext, resolves the shortcut target and lets PlatformCheck install
 * the icon from this object. It then copies the stored icon into the uninstaller resources under
 * the same key. Uninstall builds a fresh PlatformCheck and asks it to remove the icon.
 */
package com.installshield.RedhatMenu;

import com.installshield.AsigraException.AsigraException;
import com.installshield.archive.AllArchiveFilter;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.actions.DesktopIcon;
import com.installshield.product.actions.DesktopIconBeanInfo;
import com.installshield.product.actions.DesktopIconExtra;
import com.installshield.product.service.desktop.DesktopService;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MenuOperatorAction extends DesktopIcon {

    private  String dirName;
    private  String dirFileName;
    private  String icon;
    private  String keyWord;
    private String type;
   
    private   String ASIGRA_USER="DS-USER";
    private   String ASIGRA_OPER="DS-OPER";
    private String scriptName="asigra.sh";
    /**
     * Filled by install and uninstall from the fileService lookup; getFileService returns null
     * before either has run.
     */
    FileService fileService;
    /**
     * Shortcut target after resolveString, set by install; empty until then.
     */
    private String targetName="";
	
	
	private static final int REDHAT9=1;
	private static final int SUSE9=2;
	private static final int FEDORA=3;

   
	/**
	 * Supports saved by install and uninstall so that the no-argument defaultInstallIcon and
	 * defaultUninstall can pass them to the inherited methods.
	 */
	private ProductActionSupport sup;
	private ProductBuilderSupport builderSupport;
	private ProductActionSupport uninstallSupport;
    public String getDirName() {
		return dirName;
	}
	public void setDirName(String dirName) {
		this.dirName = dirName;
	}
	public String getDirFileName() {
		return dirFileName;
	}
	public void setDirFileName(String dirFileName) {
		this.dirFileName = dirFileName;
	}
	
	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void addDirElement(){
	}
	  public String getType() {
			return type;
		}
	    public void setType(String type) {
		  this.type = type;
		}
	    public FileService getFileService(){
	      return fileService;
	    }
	    /**
	     * Runs the inherited DesktopIcon build unchanged; build calls it before linuxBuild.
	     */
	    public void defaultBuild( ProductBuilderSupport support )
	   {
		  DebugPrinter.print("build Solaris Icon");		
		  super.build(support);
	   }
	   /**
	    * Registers the extra classes, the whole com.installshield.util package and the desktop and
	    * file services used at install, then stores the icon file as a resource. The key is bean
	    * id + "/linux/" + icon path, e.g. bean id menu1 and icon images/app.png give
	    * menu1/linux/images/app.png. putUninstallRes reads back this exact key, so both must build
	    * it the same way. An IOException is printed, not rethrown.
	    */
	   public void linuxBuild(ProductBuilderSupport support)
	   {
		   try{
	   
			   support.putClass(DesktopIconBeanInfo.class.getName());

			   support.putClass(DesktopIconExtra.class.getName());
			   support.putClass(AsigraException.class.getName());
			   support.putClass(DebugPrinter.class.getName());
			   support.putPackage("com.installshield.util", true);

			   support.putRequiredService("desktopService");
			   support.putRequiredService("fileService");

			   // location of shortcut
			   String targetName = getTarget();

			   String iconFile = getIcon();
			   DebugPrinter.print("icon file in build"+iconFile);
			
			    String StorageName=getBeanId()+"/linux/"+getIcon();
			    support.getWriter().putResource(getIcon(), StorageName);

			    
		   }catch(IOException e){
		   DebugPrinter.print(e);
		   }
		   
	   }

	   /**
	    * Adds the archive at a fixed path with a filter that accepts every entry, then the
	    * inherited build, then the platform additions; an IOException from the archive step skips
	    * both later builds.
	    */
	   public void build( ProductBuilderSupport support )
	   {
		   DebugPrinter.print("build  -------------------");
		   try{
		   support.putArchive("/opt/InstallShield/MP50/lib/product.jar",new AllArchiveFilter());
		  defaultBuild(support);
		  linuxBuild(support);

		   }catch(IOException e){
			   DebugPrinter.print(e);
		   }
		
	    }


	   /**
	    * Returns the target resolved during install; empty before install has run.
	    */
	   public String getTargetName() {
			return targetName;
		}

	   /**
	    * Depends on install having stored sup first; before that the inherited install is handed
	    * null.
	    */
	   public void defaultInstallIcon() throws ProductException
	   {
		   DebugPrinter.print("Install Solaris Icon");
		   super.install(sup);
	   }
	   
	   /**
	    * The install directory and resolved target are stored before installIcon is given this
	    * object, and the icon is copied to the uninstaller only after installIcon returns. The
	    * package's own exception and ServiceException become ProductException code 401, which
	    * fails the step; any other exception is printed and swallowed.
	    */
	   public void install( ProductActionSupport support ) throws ProductException
	    {
		   try{
		   DebugPrinter.print("begin install icon");

		   this.sup=support;
		   
		    // Get a handle to the desktop service.
           PlatformCheck pchecker=(PlatformCheck)RunTimeContext.get(PlatformCheck.class);
           
            DesktopService service = (DesktopService)getService( "desktopService" );
            fileService=(FileService)getService("fileService");
		    
    		// Uses the location the product tree assigns to this bean and publishes it in
    		// RunTimeContext before the icon is installed.
    		String targetDir = getProductTree().getInstallLocation(this);
    		RunTimeContext.putInstallDir(targetDir);
    		DebugPrinter.print(getProductTree().getInstallLocation(this));

            // location of shortcut
             targetName = resolveString(getTarget());

            // targetName now holds the resolved target, while these debug lines print the raw
            // value from getTarget.
            DebugPrinter.print("targert"+getTarget());
            DebugPrinter.print("Folder"+getFolder());
            DebugPrinter.print("icon"+getIcon());
            DebugPrinter.print("Script name "+getScriptName());
            // The DS-User and DS-Operator setups load no configuration that would leave a
            // PlatformCheck in RunTimeContext; they get one as uninstall does.
            if (pchecker == null) pchecker = new PlatformCheck("dsclient");
            pchecker.installIcon(this); 		    
            putUninstallRes(support);
            
          } catch ( AsigraException e){
              throw new ProductException( 401, e.getMessage());
            
          } catch( ServiceException e ) {
              throw new ProductException( 401, e.getMessage());
          } catch(Exception ex){
        	DebugPrinter.print(ex);
          }
    }
	    /**
	     * Depends on uninstall having stored uninstallSupport; before that the inherited uninstall
	     * is handed null.
	     */
	    public void defaultUninstall()
	    {
			 DebugPrinter.print("uninstall solaris icon");
			 super.uninstall(uninstallSupport);
		}
	    
	    /**
	     * Unlike install, this always uses a new PlatformCheck of type dsclient instead of one
	     * from RunTimeContext. It refreshes fileService and the install directory before
	     * unInstallIcon receives this object. Every exception and error is caught, so nothing
	     * thrown here reaches the caller.
	     */
	    public void uninstall(ProductActionSupport support){
	    	 try {
	    	
	      uninstallSupport=support;

		  DebugPrinter.print("uninstall linux");
			
			 
           // Get a handle to the desktop service.
           DesktopService service = (DesktopService)getService( "desktopService" );
           fileService=(FileService)getService("fileService");
    		PlatformCheck pchecker1=new PlatformCheck("dsclient");
            
    		String targetDir = getProductTree().getInstallLocation(this);
    		DebugPrinter.print("target dir "+targetDir);
    		RunTimeContext.putInstallDir(targetDir);
    		pchecker1.unInstallIcon(this);
	       } catch (Exception e) {
	          DebugPrinter.print(e);
	       } catch (Throwable t) {
	      }
        }
	    /**
	     * Reads the icon that linuxBuild stored among this bean's resources and copies its bytes
	     * into the uninstaller under the same key. Any failure, including a missing resource that
	     * makes openStream fail, is wrapped in the package exception, which install turns into
	     * ProductException 401.
	     */
	    private void putUninstallRes(ProductActionSupport support) throws AsigraException
	    {
	       try {

	           String StorageName=getBeanId()+"/linux/"+getIcon();
	       URL iconFile = getResource(StorageName);
		       int i=getIcon().lastIndexOf('/');
              // icon file name without its directory
          	String path=getIcon().substring(i + 1);
         	
	       InputStream in = iconFile.openStream();
	       support.putUninstallerResource(in,StorageName);
	       in.close();
	       

	       } catch ( Exception e ) {
	           throw new AsigraException( e );
	       }
	   }
	    public void execute(WizardBeanEvent event){
	    	
	    	
	    }
		/**
		 * Backs the scriptName property that the BeanInfo appends to the inherited descriptors.
		 */
		public String getScriptName() {
			return scriptName;
		}
		public void setScriptName(String scriptName) {
			this.scriptName = scriptName;
		}
}
