/*
 * Manages PostgreSQL databases for an installer. It checks the server version, creates, drops and
 * recreates databases, runs schema, locale and patch scripts, and reports whether a database is
 * empty or uses encoding value 6. It keeps three lazily opened JDBC connections: one to template1
 * for server-wide statements, one to the configured database and one to the companion lan-files
 * database. Public methods build on one another through these shared fields. For example,
 * createDatabase uses the template1 connection but never opens it, so checkDBexist, checkDBVersion
 * or reCreateDatabase must have opened it first. Scripts go through doExecuteScript, which sorts
 * each line into one of three groups and runs the groups in a fixed order.
 */
package com.installshield.AsigraDBOperation;

import com.installshield.AsigraConfigFiePharse.Message;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * this class implement all of database operation from PostgreSQL
 */
public class PostgresImpl extends DBObject implements DBOperation 
{

	/**
	 * Connection to template1, used to list, create and drop databases; it is opened on first need
	 * by checkDBVersion, checkDBexist or reCreateDatabase and then reused.
	 */
	Connection conTemplate = null;
	/**
	 * Connection to the database named by getDBName(). It is opened lazily by several methods with
	 * the same URL pattern and set back to null by reCreateDatabase before the drop.
	 */
	Connection dbCon = null;
	/**
	 * Connection to the lan-files database, opened only when its schema script has to run.
	 */
	Connection dbConLanFile = null;
	
	/**
	 * Driver class loaded by the constructor; the script names below are picked in executeScript
	 * by comparing the database name without regard to case.
	 */
	private static String JDBCDRIVER = "org.postgresql.Driver";
	private static String CONPREFIX = "jdbc:postgresql://";
	private static String SYS_SCRIPT_NAME = "postgresdssystem.sql";
	private static String BILLING_SCRIPT_NAME = "postgresbilling.sql";
	private static String CLI_SCRIPT_NAME = "postgresdsclient.sql";
	private static String CLI_SCRIPT_NAME_LAN_FILES = "postgresdslanfiles.sql";
	
	/**
	 * Static, so it is shared by every instance: a positive port passed to any constructor
	 * replaces it for all later URL building, and 5432 stays only while no such port has been
	 * given.
	 */
	private static int nPort = 5432;

	/**
	 * Holds the PlatformCheck class once putRequiredLib has looked it up, so Class.forName runs at
	 * most once.
	 */
	static Class platformCheckClass;
	
	/**
	 * A port of zero or less keeps the current nPort. A missing driver class is wrapped in a
	 * DBFactoryException, and in that case the connection settings and library registration are
	 * skipped.
	 */
	PostgresImpl(String host, String login, String pass, String dbname, int port) throws DBFactoryException	{
		try	{
			if (port > 0) {
				nPort = port;
			}
			Class.forName(JDBCDRIVER);
			setHost(host);
			setLogin(login);
			setPass(pass);
			setDBName(dbname);
			putRequiredLib();
		}
		catch (ClassNotFoundException e) {
			DBFactoryException dbf = new DBFactoryException();
			dbf.setException(e);
			throw dbf;
		}
	}

	/**
	 * check the database version of DataSheild database
	 */
	public void checkDBVersion() throws DBOperException {

		// Version is read through template1, so the check works before the target database exists.
		if (conTemplate == null)
		{
			String url = CONPREFIX + getHost() + ":" + nPort + "/" + "template1";			
			conTemplate = JDBConnectDB(url);
		}
		
		try {
			Statement smt = conTemplate.createStatement();
			ResultSet rs = smt.executeQuery("SELECT version()");
			rs.next();
			
			// The query has already run at this point, so a failing connection still throws for
			// every kind, not only the system kind.
			if ( isSystem() != 1 )
				return;
			
			String version = rs.getString(1);
			String[] parts = version.split(" ");
			// SELECT version() returns text such as "PostgreSQL 7.3.2 on ...", so parts[1] is
			// "7.3.2"; its major and minor numbers are compared with 7.4 as numbers, so 7.3 is
			// rejected and 10 or later passes. The check only applies when isSystem() is 1; other
			// kinds return right after the query.
			String[] num = (parts[1] + ".0").split("\\D+");
			// Appending ".0" ensures num[1] exists when the version has only one number: "10"
			// becomes "10.0", giving 10*1000+0 = 10000, while "7.3.2" gives 7003 and throws.
			if (Integer.parseInt(num[0]) * 1000 + Integer.parseInt(num[1]) < 7004){
				Object [] args = {"7.4"};
                String errMsg =  ( MessageFormat.format(ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("PG_VERSION_ERROR"), args));
                throw new DBOperException(errMsg);				
			}			
			else{
				DebugPrinter.print(parts[1]);
			}
		} catch (SQLException e) {
			throw new DBOperException(e.getMessage());
		}
	}

	/**
	 * run script to create tables in a database
	 */
	public void executeScript(String path) throws DBOperException {
		// Chooses the script by database name: dssystem and dsclient use scripts directly under
		// path, and any other name uses the billing script under path/db. Only dsclient also gets
		// a lan-files script.
		String filename = "";
		String lanfiles = "";

		if (getDBName().equalsIgnoreCase("dssystem"))
			filename = path + "/" + SYS_SCRIPT_NAME;
		else if (getDBName().equalsIgnoreCase("dsclient"))
		{
			filename = path + "/" + CLI_SCRIPT_NAME;
			lanfiles = path + "/" + CLI_SCRIPT_NAME_LAN_FILES;
		}
		else
			filename = path + "/db" + "/" + BILLING_SCRIPT_NAME;
		
		File file = new File(filename);
		// Only the main script must exist; the lan-files script is not checked here.
		if (file.exists() == false) {
			String errMsg = ( ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").getString("File.Not.Found") );
			errMsg = errMsg.replaceFirst("%", filename);
			throw new DBOperException(errMsg);
		}
        
        if (dbCon == null)
        {
			String url = CONPREFIX + getHost() + ":" + nPort + "/" + getDBName();
			dbCon = JDBConnectDB(url);
		}
		doExecuteScript(dbCon, filename, false);
		// System and billing databases end here. Any other name goes on to the lan-files step, but
		// only dsclient has a lan-files script to run.
		if (getDBName().equalsIgnoreCase("dssystem") ||
			getDBName().equalsIgnoreCase("dsbilling") )
			return;
		
		DebugPrinter.print("here we check if it exists");
		// checkDBexist also opens conTemplate if needed, which the CREATE statement below relies
		// on.
		if (checkDBexist(getDBNameLanFiles()) == false) {
			DebugPrinter.print("dslanfiles not exist, create it");
			try {
				String sql = "CREATE DATABASE " + getDBNameLanFiles() + " TEMPLATE=template0 ENCODING='unicode'";
			
				Statement smt = conTemplate.createStatement();
				smt.execute(sql);
				// Inherited flag, also set by createDatabase. It tells the block below to load the
				// lan-files schema and is cleared once that script has run.
				bNeedCreateLanFiles = true;
				DebugPrinter.print("now it exists");
			}

			catch (SQLException e) {
				DBOperException dbe = new DBOperException();
				dbe.setException(e);
				throw dbe;
			}
		}
		// The lan-files schema is loaded only when this call or an earlier createDatabase created
		// that database; an existing lan-files database is left untouched.
		if (lanfiles.equals("") == false && bNeedCreateLanFiles) {
			if (dbConLanFile == null) {
				String url = CONPREFIX + getHost() + ":" + nPort + "/" + getDBNameLanFiles();
				dbConLanFile = JDBConnectDB(url);
			}
			doExecuteScript(dbConLanFile, lanfiles, false);
			bNeedCreateLanFiles = false;
			DebugPrinter.print("now we build the lanfiles db");
		}
	}

   /**
    * This method will make localize of database for English and German
    */
   public void LocalizeDatabase(String path, String lang) throws DBOperException
   {
	   // isSystem() 1 picks the system locale script and 2 the billing one under path/db. Any
	   // other value only appends "none" to path, so nothing runs unless a file exists at that
	   // path.
	   String script = path;
	
	   if(isSystem() == 1){
		   // Any language other than "de" (case ignored) gets the default script.
		   if (lang.equalsIgnoreCase("de"))
	    	  script =  script+ "/" + "dssystem_locale_postgres_"+ "de"+".sql";
 	   else
 	    	  script =  script+ "/" + "dssystem_locale_postgres.sql"; 			
	   }else if(isSystem() == 2){
		   if (lang.equalsIgnoreCase("de"))
	    	  script =  script+ "/db" + "/" + "billing_locale_postgres_"+ "de"+".sql";
 	    else
 	    	  script =  script+ "/db" + "/" + "billing_locale_postgres.sql"; 				   
	   }
 	   else
 	    	  script =  script+ "none"; 	   
 	    
	   File file = new File(script);
	   // A missing locale script is skipped silently, unlike the missing-file error in
	   // executeScript.
	   if(file.exists() )	{
		   if (dbCon == null) {
			   String url = CONPREFIX + getHost() + ":" + nPort + "/" + getDBName();
			   dbCon = JDBConnectDB(url);
		   }
		   doExecuteScript(dbCon, script, false);
	  }
   }
   
	/**
	 * if database is crashed, system administor may re-create database
	 */
	public void reCreateDatabase() throws DBOperException {
		DebugPrinter.print("recreate postgres database");
		try
		{
			if (conTemplate == null)
			{
				String url = CONPREFIX + getHost() + ":" + nPort + "/" + "template1";
				conTemplate = JDBConnectDB(url);
			}
			// The open connection to the target database is closed first, with a one-second pause
			// before the drop, because PostgreSQL will not drop a database that still has sessions
			// open.
			if (dbCon != null)
			{
				dbCon.close();
				dbCon = null;
				try {
					Thread.sleep(1000);
				}
				catch (InterruptedException e) {
				}
			}
			Statement smt = conTemplate.createStatement();
			// Dropped only when it exists; createDatabase then also creates the lan-files database
			// if it is missing.
			if (checkDBexist()) smt.execute("drop database " + getDBName());
			createDatabase();
		}
		catch (SQLException e) {
			throw new DBOperException(e);
		}
	}

	/**
	 * database status; always reports 0 for PostgreSQL
	 */
	public int checkDBStatus() {
		return 0;
	}

	/**
	 * to check database exists or not .
	 */
	public boolean checkDBexist() throws DBOperException {
		return checkDBexist(getDBName());
	}
	
	private boolean checkDBexist(String dbNameToCheck) throws DBOperException
	{
		try {
			// A null name becomes "", and the match below is exact and case-sensitive, so
			// "DSClient" does not match "dsclient".
			String dbname = dbNameToCheck == null ? "" : dbNameToCheck;
			DebugPrinter.print("postgres check db exist, name = " + dbNameToCheck);
					
			if (conTemplate == null) {
				DebugPrinter.print("ok1");
				String url = CONPREFIX + getHost() + ":" + nPort + "/" + "template1";
				conTemplate = JDBConnectDB(url);
				DebugPrinter.print("ok2");
			}
			DebugPrinter.print("ok3");
			Statement smt = conTemplate.createStatement();
			DebugPrinter.print("ok4");
			// Scans every row of pg_database and returns true at the first match; reaching the end
			// of the rows returns false.
			ResultSet rs = smt.executeQuery("select datname from pg_database");
			DebugPrinter.print("ok5");
			while (rs.next()) {
				DebugPrinter.print("ok6");
				String existingName = rs.getString(1);
				if (existingName.compareTo(dbname) == 0)
					return true;
			}
		}
		catch (SQLException e) {
			DBOperException dbe = new DBOperException();
			dbe.setException(e);
			DebugPrinter.print(e.getLocalizedMessage());
			throw dbe;
		}
		return false;
	}

	/**
	 * if database doesn't exist , system administor can create a new one
	 */

	public void createDatabase() throws DBOperException {
		DebugPrinter.print("postgres impl create database");
		try	{
			// Uses conTemplate without opening it, so one of the methods that opens the template1
			// connection must have run first.
			Statement smt = conTemplate.createStatement();
			String sql = "CREATE DATABASE " + getDBName() + " TEMPLATE=template0 ENCODING='unicode'";
				DebugPrinter.print(sql);
			smt.execute(sql);
			// Skipped when the lan-files name is empty. Creating it here sets bNeedCreateLanFiles
			// so that a later executeScript loads its schema.
			if (getDBNameLanFiles().equals("") == false) {
				if (checkDBexist(getDBNameLanFiles()) == false) {
					sql = "CREATE DATABASE " + getDBNameLanFiles() + " TEMPLATE=template0 ENCODING='unicode'";
					smt.execute(sql);
					bNeedCreateLanFiles = true;
				}
			}
		}
		catch (SQLException e) {
			DBOperException dbe = new DBOperException();
			dbe.setException(e);
			throw dbe;
		}

	}

	public void dumpDatabase() {
	}

	/**
	 * Fixed values: failures in this class are reported by throwing DBOperException instead.
	 */
	public int getErrorCode() {
		return 0;
	}
	public String getErrorText() {
		return "";
	}

	/**
	 * check if database is empty
	 */
	public boolean isDBEmpty() throws DBOperException {
		if (dbCon == null)
		{
			String url = CONPREFIX + getHost() + ":" + nPort + "/" + getDBName();
			dbCon = JDBConnectDB(url);
		}
		// Probe table by kind: 1 uses ds_data, 0 uses setup, and anything else uses db_version.
		if (isSystem() == 1) {
			return doIsDBEmpty(dbCon, "ds_data");
		}
		else if (isSystem() == 0) {
			return doIsDBEmpty(dbCon, "setup");
		}
		return doIsDBEmpty(dbCon, "db_version");
	}

	/**
	 * upgrade database
	 */
	public void patchDatabase(String path) throws DBOperException {
		String patternStr = null;
		String numTable = null;

		// The pattern captures the digits of a patch file name, for example "dssp12.sql" gives
		// "12". numTable is the table name handed on with it, and billing patches are read from
		// path/db.
		if (isSystem() == 1) {
			patternStr = "dssp([0-9]+).sql";
			numTable = "ds_data";
		}
		else if (isSystem() == 2) {
			patternStr = "billingp([0-9]+)_pg.sql";
			numTable = "db_version";
			path = path + "/db";
		}
		else {
			patternStr = "dscp([0-9]+).sql";
			numTable = "setup";
			
			//we create the lan files db if needed
			if (checkDBexist(getDBNameLanFiles()) == false) {
				try {
					Statement smt = conTemplate.createStatement();
					String sql = "CREATE DATABASE " + getDBNameLanFiles() + " TEMPLATE=template0 ENCODING='unicode'";
					smt.execute(sql);
				}
				catch (SQLException e) {
					DBOperException dbe = new DBOperException();
					dbe.setException(e);
					throw dbe;
				}
				String url = CONPREFIX + getHost() + ":" + nPort + "/" + getDBNameLanFiles();
				dbConLanFile = JDBConnectDB(url);
				String lanfiles = path + "/" + CLI_SCRIPT_NAME_LAN_FILES;
				doExecuteScript(dbConLanFile, lanfiles, false);
				DebugPrinter.print("now we build the lanfiles db");
			}
		}
		// Called only to make sure dbCon is open; the field, not the return value, is used next.
		getJDBCConnection();
		doPatchDatabase(dbCon, path, patternStr, numTable, false);
	}

	/**
	 * if uset want to store fiile locally, user may need set system to do it
	 */
	public void setLocalStorage(String path) throws DBOperException {
		DebugPrinter.print("dbCon = " + dbCon);
		getJDBCConnection();
		doSetLocalStorage(dbCon, path);
	}

	/**
	 * get database connection from JDBC
	 */
	public Connection getJDBCConnection() throws DBOperException {
		// Shared lazy opener for dbCon; callers that ignore its result rely on this side effect.
		if (dbCon == null)
		{
			String url = CONPREFIX + getHost() + ":" + nPort + "/" + getDBName();
			dbCon = JDBConnectDB(url);
		}
		return dbCon;
	}
	
	/**
	 * this method will write down these inoformation to configure file
	 */
	public String writetoConfigFile() {
		String line = Message.FormatString("Database Type") + "PostgreSQL\n";
		line += Message.FormatString("Database Host") + getHost() + "\n";
		line += Message.FormatString("Database Port") + nPort + "\n";
		line += Message.FormatString("Database User") + getLogin() + "\n";
		// A blank password is written as the raw field value, and a non-blank one is passed
		// through getEncodeStr before it is written.
		String storedPass = pass;
		if (getPass().trim().length() > 0)
			storedPass = AsigraCodeAction.getEncodeStr(getPass());
		line += Message.FormatString("Database Password") + storedPass + "\n";
		return  line;

	}
	
	/**
	 * this method will execute SQL script through JDBC connection
	 */
	public void exeSQL(String sql) throws DBOperException {
		getJDBCConnection();
		doExeSQL(dbCon, sql);
	}

	/**
	 * Excute specialized SQL in a database through JDBC connection
	 */
	public ResultSet exeQuery(String sql) throws DBOperException {
		getJDBCConnection();
		return doExeQuery(dbCon, sql);
	}
	
	private void putRequiredLib()
	{
		// RunTimeContext supplies the PlatformCheck instance, which is told that the PostgreSQL
		// library is required; the Class object is cached in platformCheckClass.
		PlatformCheck pchecker = (PlatformCheck) RunTimeContext.get(platformCheckClass == null ? (platformCheckClass = classForName("com.installshield.util.PlatformCheck")) : platformCheckClass);
		pchecker.putRequiredDBLib("PostgreSQL");
	}
	
	public boolean isUnicodeDatabase() throws DBOperException {
		try {
			getJDBCConnection();
			// Reads the encoding of the configured database; rset.next() assumes pg_database has a
			// row for that name, and only the value 6 returns true.
			String sql = "select encoding from pg_database where datname=?";
			PreparedStatement smt = dbCon.prepareStatement(sql);
			smt.setString(1, dbname);
			ResultSet rset = smt.executeQuery();
			rset.next();
			if (rset.getLong(1) == 6) {
				return true;
			}
			return false;
		}
		catch (SQLException e) {
			throw new DBOperException(e);
		}
	}
	
	public void changeToUnicode() throws DBOperException {
		try {
			getJDBCConnection();
			// Writes the same encoding value 6 that isUnicodeDatabase tests for, directly into the
			// catalog row of the configured database.
			String sql = "update pg_database " 
					+ " set encoding=6 " 
					+ "where datname = ?";
			PreparedStatement smt = dbCon.prepareStatement(sql);
			smt.setString(1, dbname);
			smt.execute();
		}
		catch (SQLException e) {
			throw new DBOperException(e);
		}
		
	}
	
	/**
	 * splits the script into language handler lines, drop lines and the main body,
	 * then runs them in that order
	 */
	protected void doExecuteScript(Connection con, String filename, boolean haveslash) throws DBOperException
	{
		// optional_cmd collects CREATE FUNCTION/LANGUAGE handler lines, optional_cmd1 collects
		// DROP FUNCTION and DROP LANGUAGE lines, and cmd collects everything else.
		String cmd = "";
		String optional_cmd = "";
		String optional_cmd1 = "";
		DebugPrinter.print("filename=" + filename);
		try
		{
			String line = "";
			boolean bFoundOptionalBlock = false;
			BufferedReader fin = new BufferedReader(new FileReader(filename));
			String REGEX_OPTION1 = "CREATE[ \t]+FUNCTION.+LANGUAGE_HANDLER.+", REGEX_OPTION2 = "CREATE[ \t]+(TRUSTED)?[ \t]*LANGUAGE.+HANDLER.+";
			String REGEX_OPTION3 = "DROP FUNCTION.+;";
			String REGEX_OPTION4 = "DROP LANGUAGE.+;";
			while((line = fin.readLine()) != null)
			{
				line = line.trim();
				if (line.equals(""))
					continue;
				// Everything from the first "--" to the end of the line is cut, so a line holding
				// only a comment adds an empty line to cmd.
				if (line.indexOf("--") >= 0) {
					line = line.substring(0, line.indexOf("--"));
				}
				// Each line is matched on its own, in upper case for matching only. A handler
				// definition such as "CREATE FUNCTION h() RETURNS LANGUAGE_HANDLER AS ..." must
				// fit on one line to be sorted here, and a DROP line needs its ";" on the same
				// line.
				if (Pattern.matches(REGEX_OPTION1, line.toUpperCase()) || Pattern.matches(REGEX_OPTION2, line.toUpperCase()))
				{
					optional_cmd += line + "\n";
				}
				else if (Pattern.matches(REGEX_OPTION3, line.toUpperCase()) || Pattern.matches(REGEX_OPTION4, line.toUpperCase()))
				{
					optional_cmd1 += line + "\n";
				}
				else
				{
					cmd += line + "\n";
				}
			}	
			fin.close();
			//regex: replace multi-line comments
			String REGEX = "/\\*([^*]*(\\*+[^/])*[^*]*)*\\*/";
			Pattern pattern = Pattern.compile(REGEX);
			DebugPrinter.print("this is ok");
			Matcher matcher = pattern.matcher(cmd);
			DebugPrinter.print("this is ok");
			cmd = matcher.replaceAll(REGEX);
			matcher = pattern.matcher(optional_cmd);
			optional_cmd = matcher.replaceAll(REGEX);
		}
		catch (Exception e) {
			DebugPrinter.print(e);
			e.printStackTrace();
			throw new DBOperException(e.getMessage());
		}
		// Optional groups are split back into single lines, and each line is sent as its own
		// statement; empty entries are skipped below.
		String[] optional_lines = optional_cmd.split("\n");
		String[] optional_lines1 = optional_cmd1.split("\n");

		//first execute the optional lines
		for (int i = 0; i < optional_lines.length; i++)
		{
			try
			{
				if (optional_lines[i].length() == 0) continue;
				Statement smt = con.createStatement();
				// Each handler statement auto-commits, and a failure is only logged, so a language
				// that already exists does not stop the script.
				con.setAutoCommit(true);
				smt.execute(optional_lines[i]);
			}
			catch(Exception e)
			{
				DebugPrinter.print(e);
				e.printStackTrace();
			}
		}
		//then execute the necessary lines
		try
		{
			Statement smt = con.createStatement();
			// The main body goes to the server as one execute with auto-commit off and is
			// committed once; any failure throws DBOperException, and the DROP lines then never
			// run.
			con.setAutoCommit(false);
			smt.execute(cmd);
			con.commit();
		}
		catch(Exception e)
		{
			DebugPrinter.print(e);
			e.printStackTrace();
			throw new DBOperException(e.getMessage());
		}
		//finally execute the optional1 lines (lines that we need executing after everything else is done)
		for (int i = 0; i < optional_lines1.length; i++) {
			try {
				if (optional_lines1[i].length() == 0) continue;
				Statement smt = con.createStatement();
				con.setAutoCommit(true);
				smt.execute(optional_lines1[i]);
			}
			catch(Exception e) {
				DebugPrinter.print(e);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so that the static lookup
	 * in putRequiredLib needs no try block.
	 */
	static Class classForName(String className)
	{
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException cfe){
			throw new NoClassDefFoundError(cfe.getMessage());
		}
	}
}
