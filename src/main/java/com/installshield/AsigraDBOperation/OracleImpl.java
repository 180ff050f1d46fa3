/*
 * Oracle backend for the installer's database operations. The settings sid and nPort and the open
 * connection con are static, so every OracleImpl shares them and each new instance overwrites
 * them. Most operations first call getJDBCConnection, which opens con on first use, then pass con
 * to the matching DBObject helper; checkDBexist instead opens a fresh connection and replaces con.
 * Creation, dumping, re-creation and Unicode conversion do nothing here, and the status and error
 * methods return fixed values.
 */
package com.installshield.AsigraDBOperation;

import com.installshield.AsigraConfigFiePharse.Message;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class OracleImpl extends DBObject implements DBOperation{
	private static String JDBCDRIVER = "oracle.jdbc.driver.OracleDriver";
	private static String  CONPREFIX = "jdbc:oracle:thin:@";
	private static String  sid="orcl";
	private static int     nPort=1521;
	private static Connection con=null;
	private static String DSSYS_SCRIPT_NAME ="oracledssystem.sql";
	 
	OracleImpl()
	{
	}

	/**
	 * The driver class is loaded from the ordinary classpath, unlike the DB2 path in DBFactory,
	 * and a missing class becomes a DBFactoryException. A port of zero or less keeps the current
	 * nPort, 1521 unless changed earlier.
	 */
	OracleImpl(String host,String instance,String user,String pass,int port) throws DBFactoryException
	{
		try{
			Class.forName(JDBCDRIVER);
			sid = instance;
			if(port > 0)
				nPort = port;
			setHost(host);
			setLogin(user);
			setPass(pass);
			
			pubRequiredLib();
			
			}
			catch(ClassNotFoundException e)
			{
			DBFactoryException dbf=new DBFactoryException();
			dbf.setException(e);
			throw dbf;
			}
					
	}
	
	/**
	 * With host dbhost, port 1521 and SID orcl, the URL is jdbc:oracle:thin:@//dbhost:1521/orcl;
	 * the single-argument JDBConnectDB is used because the two-argument form has no place for a
	 * port.
	 */
	public Connection getJDBCConnection() throws DBOperException
	{
		// The connection is opened once and then reused; the URL used here holds host, port and
		// SID.
		if(con==null)
		{
			StringBuffer url = new StringBuffer();
			url.append(CONPREFIX);
			url.append("//");
			url.append(getHost());
			url.append(":");
			url.append(nPort);
			url.append("/");
			url.append(sid);
			DebugPrinter.print(url.toString());
			con=JDBConnectDB(url.toString());
		}
		return con;
	}
	 
    public String writetoConfigFile()
    {
	
		// Each line is a formatted label followed by its value; the password line carries the
		// encoded password when one is set and is empty otherwise.
		String line = new String(Message.FormatString("Database Type")+"Oracle\n");
		line = line + Message.FormatString("Database Instance")+sid+"\n";
		line = line + Message.FormatString("Database Host")+getHost()+"\n";
		line = line + Message.FormatString("Database Port")+nPort+"\n";
		line = line + Message.FormatString("Database User")+getLogin()+"\n";
		String encpass = "";
		if(getPass().trim().length() >0){
			DebugPrinter.print("oracle password ******");
			encpass = AsigraCodeAction.getEncodeStr(getPass());
		}
		line = line + Message.FormatString("Database Password")+encpass+"\n";
		
		return line;
    	
    }
		
	
	public void exeSQL(String sql) throws DBOperException
	{
		getJDBCConnection();
		doExeSQL(con,sql);
	}
	
	public ResultSet exeQuery(String sql)
	throws DBOperException
	{
		getJDBCConnection();
		return doExeQuery(con,sql);
	}
	
	
	/**
	 * Version checking here amounts to proving that a connection can be opened.
	 */
	public void checkDBVersion()
		throws DBOperException
		{
				checkDBexist();
		}
	
	public void reCreateDatabase()
		throws DBOperException
	{
	}
	
	public int checkDBStatus()
	{
		return 0;
	}
	
	/**
	 * Opens a new connection and stores it in the shared con, replacing any cached one; failure
	 * propagates as the DBOperException from JDBConnectDB, so the method never returns false.
	 */
	public boolean checkDBexist()
		throws DBOperException
	{
		try{
				DebugPrinter.print("Check dssystem database exist");
				
				StringBuffer url = new StringBuffer();
				url.append(CONPREFIX);
				url.append("//");
				url.append(getHost());
				url.append(":");
				url.append(nPort);
				url.append("/");
				url.append(sid);
				
				con=JDBConnectDB(url.toString());
				return true;
		}
		catch(DBOperException e)
		{
			throw e;
		}
	}
	
	public void createDatabase()
		throws DBOperException
	{
	} 
	

	
	public void dumpDatabase()
	{
		
	}
	
	public int getErrorCode()
	{
		return 0;
	}
	
	public String getErrorText()
	{
		return "";
	}
	
	public boolean isDBEmpty() throws DBOperException
	{
		getJDBCConnection();
		// The answer depends only on whether ds_data can be queried, as doIsDBEmpty decides.
		return doIsDBEmpty(con,"ds_data");
	}
	
	public void executeScript(String path) throws DBOperException
	{
		// Only oracledssystem.sql in the given directory is run; the error text comes from a
		// resource bundle, with its first % replaced by the full file name.
		String filename=path+"/"+DSSYS_SCRIPT_NAME;
			File file = new File(filename);
			if(!file.exists())
			{
				String errMsg =  ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("File.Not.Found");
				errMsg = errMsg.replaceFirst("%", filename);
				throw new DBOperException(errMsg);
			}
			
			getJDBCConnection();
			// false keeps a newline between joined script lines.
			doExecuteScript(con,filename,false);
			 	
	} 
	
	 public void LocalizeDatabase(String path,String lang)
    	throws DBOperException
    {
    	String script=path;
    	
    	// Only the language code de, in any case, selects the German script; a missing script file
    	// is skipped without error.
    	if(lang.equalsIgnoreCase("de"))
    		script=script+"/dssystem_locale_oracle_de.sql";
    	else
    		script=script+"/dssystem_locale_oracle.sql";
 		File file = new File(script);
		if(file.exists())
		{
		   getJDBCConnection();
	   	   doExecuteScript(con,script,false);
		}
    	
    }
	
	public void patchDatabase(String path) 
		throws DBOperException
	{
 		// Group 1 is the patch number, so dssp12_ora.sql is patch 12 and runs only when ds_data's
 		// db_number is below 12.
 		String patternStr ="dssp([0-9]+)_ora.sql";
 		getJDBCConnection();
		doPatchDatabase(con,path,patternStr,"ds_data",false);
 	}

  	public void setLocalStorage(String path) 
		throws DBOperException 
   	{
       getJDBCConnection();
       doSetLocalStorage(con,path);
    }

	private void pubRequiredLib()
	{
	    // PlatformCheck is looked up from RunTimeContext through this class's own cached
	    // platformCheckClass, and "Oracle" is then passed to putRequiredDBLib.
	    PlatformCheck pchecker = (PlatformCheck)RunTimeContext.get(platformCheckClass == null ? (platformCheckClass =	classForName("com.installshield.util.PlatformCheck")) : platformCheckClass);
 		pchecker.putRequiredDBLib("Oracle");
 		
 	}
 	
 	 /**
 	  * Closes and clears the shared connection so the next getJDBCConnection reconnects, then
 	  * sleeps; Thread.sleep takes milliseconds, so sec is a count of milliseconds. A close error
 	  * is only logged, and an interrupt is ignored.
 	  */
 	 private void  waitForConnectClose(int sec)
    {  
       
        try
        {
             if(con != null)
             {
             	DebugPrinter.print("close oracle driver here");
                con.close();
                con = null;
             }
        }
        catch(SQLException e)
        {
            DebugPrinter.print(e);
        }
        
        try{
        
            Thread.sleep(sec);
        }
        catch(InterruptedException e)
        {
        	
        }
        
     	
     
     }
     public boolean isUnicodeDatabase()
     {
     	return false;
     }
     public void changeToUnicode()   throws DBOperException	
     {
     }
	 static Class  platformCheckClass;
	 /**
	  * As in DBFactory, turns ClassNotFoundException into NoClassDefFoundError for the inline lazy
	  * lookup.
	  */
	 static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

 	 
 	 
}
