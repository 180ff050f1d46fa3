/*
 * Picks a platform-specific Checker for one of three products and forwards installer requests to
 * it. The constructor maps the product name to a type and a start script, then tries the candidate
 * checker classes in a fixed order and keeps the first that recognizes the machine. Every later
 * call delegates to that instance, and the product type decides which client, system or billing
 * variant of pre-install, post-install and default-directory work runs. The start-at-boot choice
 * is cached per instance, detected on first read unless set beforehand, and is passed into script
 * creation after install.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.AsigraException.LibNotExistException;
import com.installshield.AsigraProduct.AsigraUninstall;
import com.installshield.RedhatMenu.MenuOperatorAction;
import com.installshield.debug.DebugPrinter;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.PlatformChecker.Checker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ResourceBundle;

public class PlatformCheck
{
	private static int DS_SYSTEM = 1;
	private static int DS_CLIENT = 2;
	private static int DS_BILLING = 3;

	/**
	 * startAtBootStat stays -1 until the boot setting is detected or set, then becomes 1;
	 * runTimeLevel holds the last level read from the checker.
	 */
	private int startAtBootStat = -1, runTimeLevel = -1;
	private boolean startAtBoot = true;
	private int type = DS_SYSTEM;
	/**
	 * Set by the constructor, which throws rather than leave it null.
	 */
	private Checker checker;
	// Candidate checkers, tried in this order
	private static Class[] checkerType =
	{
		    PlatformCheck.ubuntuCheckerClass == null ? ubuntuCheckerClass = classForName("com.installshield.util.PlatformChecker.UbuntuChecker") : PlatformCheck.ubuntuCheckerClass, 
		    PlatformCheck.redHatCheckerClass == null ? redHatCheckerClass = classForName("com.installshield.util.PlatformChecker.RedHatChecker") : PlatformCheck.redHatCheckerClass,
			PlatformCheck.suSeCheckerClass == null ? suSeCheckerClass = classForName("com.installshield.util.PlatformChecker.SuSeChecker") : PlatformCheck.suSeCheckerClass, 
			PlatformCheck.linuxClass == null ? linuxClass =classForName("com.installshield.util.PlatformChecker.Linux") : PlatformCheck.linuxClass,
			PlatformCheck.solarisCheckerClass == null ? solarisCheckerClass = classForName("com.installshield.util.PlatformChecker.SolarisChecker") : PlatformCheck.solarisCheckerClass,
			PlatformCheck.macCheckerClass == null ?  macCheckerClass = classForName("com.installshield.util.PlatformChecker.MacChecker"): PlatformCheck.macCheckerClass
	};

	/**
	 * ctype is matched case-insensitively, so "DSClient" selects DS_CLIENT; any other name throws
	 * AsigraException with the localized unsupported-application message.
	 */
	public PlatformCheck(String ctype) throws AsigraException
	{
		if(ctype.equalsIgnoreCase("dssystem"))
		{
			type = DS_SYSTEM;
			// The script name goes through a static Checker method, so it is shared by every
			// checker and is set before the checker is selected and later asked to create scripts.
			Checker.setStartScript("dssys.sh");
		}
		else
		if(ctype.equalsIgnoreCase("dsclient"))
		{
			type = DS_CLIENT;
			Checker.setStartScript("dsclient");
		}
		else
		if(ctype.equalsIgnoreCase("dsbilling"))
		{
			type = DS_BILLING;
			Checker.setStartScript("dsbilling.sh");
		}
		else
		{
			throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.Unsupported.Application"));
		}

		checker = selectChecker();
		if ( checker == null)
		{
			throw new AsigraException(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("Error.Unsupported.Platform"));			
		}

	}

	public void checkLib() throws LibNotExistException
	{
		checker.checkSysLib();
	}

	public void linkLib() throws AsigraException{
		checker.linkSysLib();
	}

	/**
	 * Instantiates candidates with their no-argument constructors in checkerType order and returns
	 * the first whose isThisChecker is true, so earlier entries win: the class named Linux is
	 * consulted only after the Ubuntu, Red Hat and SuSE classes decline. Any exception during the
	 * search yields null.
	 */
	private Checker selectChecker()
	{
		try
		{
			for (int i = 0; i <= checkerType.length; i++)
			{
				Checker c = (Checker)checkerType[i].newInstance();
				if(c.isThisChecker())
				{
					DebugPrinter.print("Found PlatformCheck!!! ");
					return c;
				}
			}
			return null;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Also stores the level in runTimeLevel, which isRunLevel3 tests.
	 */
	public int getRunTimeLevel() throws AsigraException
	{
		int l = checker.getRunTimeLevel();
		runTimeLevel = l;
		return runTimeLevel;
	}

	public String getOSType()
	{
		return checker.getOSName();
	}	

	/**
	 * Queries the checker only on the first call and only if setStartAtBoot has not run; later
	 * calls return the cached value.
	 */
	public boolean getStartAtBoot() throws AsigraException
	{
		if(startAtBootStat < 0)
		{
			startAtBoot = checker.detectStartAtBoot();
			startAtBootStat = 1;
		}
		return startAtBoot;
	}

	/**
	 * Marks the value as known, so getStartAtBoot no longer asks the checker.
	 */
	public void setStartAtBoot(boolean b)
	{
		startAtBoot = b;
		startAtBootStat = 1;
	}


	public void preUninstall(AsigraUninstall uninstaller)
	{
		checker.preUninstall(uninstaller);
	}

	/**
	 * Refreshes the level and returns true for any level of 3 or more, e.g. 5 gives true and 2
	 * gives false.
	 */
	public boolean isRunLevel3() throws AsigraException{
		getRunTimeLevel();
		if( runTimeLevel < 0)
			checker.getRunTimeLevel();

		if( runTimeLevel >= 3)
			return true;

		return false;
	}

	public boolean isBillingScriptPresent(String sname){
		return checker.isBillingScriptExist(sname);
	}
	public boolean isScriptPresent(String sname){
		return checker.isScriptExist(sname);
	}

    public boolean isCliScriptPresent(String sname){
		return checker.isCliScriptExist(sname);
	}

	public boolean  isModuleInstalled(String mname){
		return checker.isModExist(mname);
	}
	
	public boolean isStopedByInstallation(){
		return true;
	}

	public String getSystemLogFile()
	{
		return checker.getSysLogName();
	}

	public void installIcon(MenuOperatorAction menu) throws AsigraException{
		checker.installIcon(menu);
	}

	public void unInstallIcon(MenuOperatorAction menu) throws AsigraException {
		checker.unInstallIcon(menu);
	}

	/**
	 * Client creates only its script; system and billing create their script and then configure
	 * the system log. Any type other than client or system takes the billing branch.
	 */
	public void postInstall() throws AsigraException{
		if(type == DS_CLIENT)
			cliPostInstall();
		else
		if(type == DS_SYSTEM)
			sysPostInstall();
		else
			billingPostInstall();
	}
	
	private void billingPostInstall() throws AsigraException {
		// getStartAtBoot is read here, so setStartAtBoot must be called before postInstall to
		// override detection.
		checker.creatBillingScript(getStartAtBoot());
		checker.configSysLog();
	}

	private void sysPostInstall() throws AsigraException{

		checker.creatDsystemScript(getStartAtBoot());
		checker.configSysLog();
	}
	
	private void copyFile(String src, String dest) throws AsigraException {
		BufferedReader fs = null;
		BufferedWriter  fd = null;
		try {
			fs = new BufferedReader(new FileReader(src));
			fd = new BufferedWriter(new FileWriter(dest));
			char[] buf = new char[2048];
			int len;
			while((len = fs.read(buf, 0, 2048)) > 0)
				fd.write(buf, 0, len);
		}catch(Exception e) {
			throw new AsigraException(e);
		} finally {
			try {
				if(fs != null)
					fs.close();
				if(fd != null)
					fd.close();
			}catch(Exception ee) {}
		}
	  }
	
	private void cliPostInstall() throws AsigraException{

		boolean bStart = getStartAtBoot();
		checker.creatClientcript(bStart);

	}
      
	/**
	 * Manual entry point that builds a client checker, queries the run level and prints any
	 * AsigraException.
	 */
	public static void main(String[] args)
	{
		try
		{
			PlatformCheck pcheck = new PlatformCheck("dsclient");
			pcheck.isRunLevel3();
		}catch(AsigraException e){
			DebugPrinter.print(e);
		}

	}

	/**
	 * This overload forwards to the checker's post-uninstall step, not to the install dispatch
	 * above.
	 */
	public void postInstall(AsigraUninstall uninstall){
		checker.postUnInstall(uninstall);
	}

	public boolean  isInsallProduct(String platform){
		return checker.isInstallProduct(platform);
	}

	/**
	 * Uses the same three-way dispatch as postInstall to choose the product's default directory.
	 */
	public String getDefaultInstallationDir(){
		if(type == DS_CLIENT)
			return checker.getClientDefaultInstallation();
		else
		if(type == DS_SYSTEM)
			return checker.getSysDefaultInstallation();
		else
			return checker.getBillingDefaultInstallation();  
	}

	public void preInstall()
	{
		if(type == DS_CLIENT)
			checker.preCliInstall();
		else
		if(type == DS_SYSTEM)
			checker.preSysInstall();
		else
			checker.preBillingInstall();
	}

	public void buildIcon(MenuOperatorAction menu, ProductBuilderSupport support)
	{
		checker.buildIcon(menu, support);
	}

	public void putRequiredDBLib(String dbType){
		checker.putRequiredDBLib(dbType);
	}

	public String[] getJDBCDriverPath(String DBType) throws AsigraException {
		return checker.getJDBCDriver(DBType);
	}
	
	public int killProcess(String cmd) {
		return checker.killProcess(cmd);
	}

	   /**
	    * A missing class becomes NoClassDefFoundError, which aborts static initialization of
	    * PlatformCheck, so all six candidates must be loadable.
	    */
	   static Class classForName(String className) {
	        try {
	            return Class.forName(className);
	        } catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
	        }
	    }
    /**
     * Caches each candidate class, assigned while checkerType is initialized because each field is
     * still null then.
     */
    static Class ubuntuCheckerClass;
    static Class redHatCheckerClass;
    static Class suSeCheckerClass;
    static Class linuxClass;
    static Class solarisCheckerClass;
    static Class macCheckerClass;
}
