/*
 * Turns a DBParameter into a database handler: getHandler picks a backend from the parameter's
 * type and builds a DB2Impl, OracleImpl or PostgresImpl with the fields that backend needs. Only
 * the DB2 paths first ask PlatformCheck, fetched from RunTimeContext, for a driver location and
 * class name, then load that driver through its own class loader and register it with
 * DriverManager. Every handler built is also stored in the static dbHandler field, which therefore
 * holds the most recently created one. Checked failures surface as DBFactoryException carrying the
 * original exception.
 */
package com.installshield.AsigraDBOperation;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraException.AsigraException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.sql.DriverManager;

public class DBFactory {
    /**
     * Shared by all callers and overwritten by each get*Handler call.
     */
    private static DBObject dbHandler ;
    /**
     * Load the JDBC driver class from the given location and register it with the DriverManager
     */
    
     private static void loadDriver(String packageName,String classname) throws DBFactoryException
    {
    	// packageName must be a URL string for the class loader and classname a Driver
    	// implementation; Class.forName with true runs the class's static initializer, and the new
    	// instance is registered wrapped in a MyDriver. Any failure, from a malformed URL to a
    	// failed cast, becomes a DBFactoryException with the original exception attached.
    	try
    	{
    		DebugPrinter.print(packageName);
    		URL u =  new URL(packageName);
			URLClassLoader ucl = new URLClassLoader(new URL[] { u });
			Driver d = (Driver)Class.forName(classname, true, ucl) .newInstance();
			DebugPrinter.print(d.getClass().getName());
			MyDriver d1= new MyDriver(d);
			DriverManager.registerDriver(d1);
    	}
    	catch(Exception e)
    	{
    		DBFactoryException df=new DBFactoryException();
    		df.setException(e);
    		DebugPrinter.print(e);
    		throw df;
    	}
    }
    
    
    private static DBObject getPostgresHandler(String host,String login,String pass,String dbname,int port)
    	throws DBFactoryException
    {
    	DebugPrinter.print("create postgres pandel");
    	PostgresImpl h=new PostgresImpl(host,login,pass,dbname,port);
    	dbHandler=h ;
    	return dbHandler;
    }
    
        
    private static DBObject getOracleHandler(String host,String inst,String user,String pass,int port)
    	throws DBFactoryException
   {
    	DebugPrinter.print("create Oracle handle");
    	OracleImpl h=new OracleImpl(host,inst,user,pass,port);
    	dbHandler=h;	
    	return dbHandler;
    }
    
    
    private static DBObject  getDB2Handler(String instance,String pass,String dbname)
      throws DBFactoryException
    {
    	 DebugPrinter.print("Create local Database");
		 // rez[0] is the driver location URL and rez[1] the driver class name, matching
		 // loadDriver's two parameters.
		 String rez[]=getJDBCDriverPath("DB2");
		 loadDriver(rez[0],rez[1]);    	
    	 DB2Impl h=new DB2Impl(instance,pass,dbname);
    	 dbHandler=h;
    	 return dbHandler;
      	
    }

    private static DBObject getDB2Handler(String instance,String remotenode,String login,String pass,String dbname) throws DBFactoryException
    {
    	DebugPrinter.print("Create remote Database");
    	String rez[]=getJDBCDriverPath("DB2");
		loadDriver(rez[0],rez[1]);
    	DB2Impl h=new DB2Impl(instance,remotenode,login,pass,dbname);
    	dbHandler=h;
    	return dbHandler;
    }
     static Class  platformCheckClass;
	 /**
	  * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	  * lazy class lookup in getJDBCDriverPath can stay inside one expression.
	  */
	 static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    
    
    
    public static DBObject getHandler(DBParameter p ) 
    	throws DBFactoryException
    {
    	// Type matching ignores case, and any type other than DB2 or ORACLE falls through to
    	// Postgres.
    	if(p.getType().equalsIgnoreCase("DB2"))
    	{
    		// A remote node that is blank after trimming selects the local DB2 overload, which
    		// takes no login.
    		if(p.getRemoteNode().trim().length()>0)
    			return getDB2Handler(p.getInstance(),p.getRemoteNode(),p.getLogin(),p.getPass(),p.getDBName());
    		else
    			return getDB2Handler(p.getInstance(),p.getPass(),p.getDBName());
    	}
    	else if(p.getType().equalsIgnoreCase("ORACLE"))
    		return getOracleHandler(p.getHost(),p.getInstance(),p.getLogin(),p.getPass(),p.getDBPort());	
    	else
    		return getPostgresHandler(p.getHost(),p.getLogin(),p.getPass(),p.getDBName(),p.getDBPort());
    }
    
    private static String [] getJDBCDriverPath(String dbtype)
    	throws DBFactoryException
	    {
    	// platformCheckClass is resolved on first use and reused after that; the PlatformCheck
    	// instance is looked up from RunTimeContext by that class.
    	PlatformCheck pcheck = (PlatformCheck)RunTimeContext.get(platformCheckClass == null ? (platformCheckClass =	classForName("com.installshield.util.PlatformCheck")) : platformCheckClass);
			String rez[]=new String[2];
					try
			{
				// The array built above is replaced by whatever PlatformCheck returns; an
				// AsigraException is rewrapped as DBFactoryException.
				rez=pcheck.getJDBCDriverPath(dbtype);
				return rez;
			}
			catch(AsigraException e)
			{
				DBFactoryException dbf=new DBFactoryException();
				dbf.setException(e);
				throw dbf;
				
			}
    	
	    }

	
}
