/*
 * Holds the connection settings shared by concrete database handlers and the JDBC helpers they
 * delegate to: opening connections, running single statements and queries, running SQL script
 * files statement by statement, and applying numbered patch scripts. Script execution rests on
 * getOneSQLStatement, which splits a file at lines that begin a new statement and hands the first
 * line of the following statement back through a buffer that the caller must feed into the next
 * call. doExecuteScript drives that loop, and doPatchDatabase calls it once per patch file. The
 * database name also decides the lan-files name and the code isSystem returns.
 */
package com.installshield.AsigraDBOperation;

import com.installshield.debug.DebugPrinter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DBObject {
	
	protected String	host = "";
	protected String  	pass = "";
	protected String  	login = "";
	protected String  	dbname = "";
	/**
	 * Stays empty unless setDBName is given dsclient.
	 */
	protected String    dbname_lanfiles="";
	protected boolean bNeedCreateLanFiles=false;
		
	protected void setHost(String h)
	{ 
		host=h;
	}
	
	protected String getHost()
	{
		return host;
	}
	
	protected void setPass(String p)
	{
		pass=p;
	}

	protected String getPass()
	{
		return pass;
	}
	
	protected void setLogin(String l)
	{
		login=l;
	}
	
	protected String getLogin()
	{
		return login;
	}
	
	protected void setDBName(String d)
	{
		dbname=d;
		// Only dsclient changes dbname_lanfiles; any other name leaves the value it already had.
		if(d.equalsIgnoreCase("dsclient"))
			dbname_lanfiles="dslanfiles";
	}

	protected String getDBName()
	{
		return dbname;	
	}
	
	protected String getDBNameLanFiles()
	{
	
		// dssystem and dsbilling get an empty name even if dbname_lanfiles was set earlier.
		if(getDBName().equalsIgnoreCase("dssystem") || getDBName().equalsIgnoreCase("dsbilling"))
			return "";
		else
			return dbname_lanfiles;
	}
	
	/*
	 * JDBC connect DB, url = conPrefix + host + "/" + dbName
	 */
	protected Connection JDBConnectDB(String conPrefix,String dbName)
		throws DBOperException
	{
		DebugPrinter.print("DBObject.JDBConnectDB enter.");
		try{
				StringBuffer url = new StringBuffer();
				url.append(conPrefix);
		    	url.append(getHost());
  				url.append("/");
  				url.append(dbName);
  								
  				DebugPrinter.print("usr:" + url.toString());
  				DebugPrinter.print("username: " + getLogin());
  				DebugPrinter.print("pass: ******");
  								
  				Connection con=DriverManager.getConnection(url.toString(),getLogin(),getPass());
  				return con; 
			}
		catch(SQLException e)
		{
			DebugPrinter.print("DBObject.JDBConnectDB exception: " + e.getMessage());
			DBOperException dbe=new DBOperException();
			dbe.setException(e);
			throw dbe;
		}
	}
	
    
    /*
     * JDBC connect DB, conPrefix is the complete url
     */
    protected Connection JDBConnectDB(String conPrefix)
    	throws DBOperException
    {
    	// Unlike the two-argument form, conPrefix is used as the whole URL; SQLExceptions are
    	// wrapped with their cause, while any other exception is reduced to its message.
    	try{
			DebugPrinter.print("url:" + conPrefix);
			DebugPrinter.print("username: " + getLogin());
			DebugPrinter.print("pass: ******");			
			Connection con=DriverManager.getConnection(conPrefix,getLogin(),getPass());
			return con; 
			
    		}
    	catch(SQLException e)
    	{
	    	DebugPrinter.print("DBObject.JDBConnectDB exception: " + e.getMessage());
	    	throw new DBOperException(e);	
    	}
    		catch(Exception e)
    	{
    		throw new DBOperException(e.getMessage());
    	}
    }
    
	/*
	 * Read sql statements from file, every time return only one SQL statement. 
	 * The first line of the following statement is left in nextLine.
	 */
	protected boolean getOneSQLStatement(BufferedReader in,StringBuffer SQL,StringBuffer nextLine,boolean haveslash)
		throws Exception
		{
			// Lines are gathered into SQL until one matches startPattern; that line goes into
			// nextLine and the loop stops, so SQL holds everything before it, seeded by the caller
			// with the previous call's nextLine.
			boolean eof = false;
			
			// Case-insensitive, and the keyword must be followed by a space, so a line holding
			// only "create" does not start a statement.
			Pattern startPattern = Pattern.compile(" *create .*| *insert .*| *delete .*| *update .*| *alter .*| *drop .*| *rename .*",Pattern.CASE_INSENSITIVE);
			
			Pattern commentPattern = Pattern.compile(".*--.*");
			// This pattern has no CASE_INSENSITIVE flag, so only upper-case CREATE DATABASE and
			// CONNECT TO lines and lower-case disconnect lines are dropped.
			Pattern skipPattern = Pattern.compile(" *CREATE DATABASE.*| *CONNECT TO.*| *disconnect.*");
			
			String line="";
					
			while((line=in.readLine()) != null)
				{
					if(line.equals("/")) //a lone slash terminates the statement
					{
						// Turning the slash into ";" lets the trailing-semicolon cut below end the
						// statement there.
						line=";";	
					}	
					CharSequence s = line.subSequence(0,line.length());
					Matcher myMatcher = startPattern.matcher(s);
					Matcher commMatcher = commentPattern.matcher(s);
					Matcher skipMatcher = skipPattern.matcher(s);

					if(skipMatcher.matches())
					{
						continue;
					}
					// Continuation line: blank lines are dropped, a line starting with "--" is
					// skipped, and any other "--" cuts off the rest of the line before it joins
					// SQL.
					if(!myMatcher.matches())
					{
						if(line.length() == 0)
							continue; 
												
						if(commMatcher.matches())
						{
							int sindex = line.indexOf("--");
							if(sindex == 0)
								continue;
								
							line = line.substring(0,sindex);
						}

						// With haveslash, backslashes become spaces and lines are joined with no
						// separator; without it, each line is preceded by a newline.
						if(haveslash)
							line=line.replace('\\',' ');
						else
							SQL.append("\n");
						SQL.append(line);						
						continue; 
					}
										
					if(haveslash)
						line=line.replace('\\',' '); //change \ to ' '
						
					// A comment after the keyword is cut off before the line is handed on.
					if(commMatcher.matches())
					{
						int sindex = line.indexOf("--");
						if(sindex == 0)
							continue;
							
						line = line.substring(0,sindex);
					}
					if(haveslash)
						line=line.replace('\\',' '); //change \ to space every time
					else	
						nextLine.append("\n");
						
					nextLine.append(line);
									
					break;
				}
				
			/*
				1. delete multi lines comment
				2. delete the trailing ';'
			*/
			String strSQL = SQL.toString();
			String REGEX = "/\\*([^*]*(\\*+[^/])*[^*]*)*\\*/";

			Pattern p = Pattern.compile(REGEX);
			Matcher m = p.matcher(strSQL);
			strSQL = m.replaceAll(" ");
			
			strSQL=strSQL.trim();
			// Everything from the last ";" on is dropped, so "insert into t values (1);" becomes
			// "insert into t values (1)".
			int sindex = strSQL.lastIndexOf(";");
			if(sindex > 0)
				strSQL=strSQL.substring(0,sindex);
							
			SQL.delete(0,SQL.length());
			
			strSQL=strSQL.trim();
			SQL.append(strSQL);				
						
			DebugPrinter.print(SQL.toString());
					
				
			// End of input is reported only when the reader is exhausted and nothing is left to
			// run; a final statement read up to end of file comes back with false, and the next
			// call returns true.
			if(line == null && SQL.length() < 1) 
				return true;
			else
				return eof; 
		}

	
	/*
	 * Execute sql statements in file, every time read one statement and execute it.
	 */
	protected void doExecuteScript(Connection con, String filename,boolean haveslash)
		throws DBOperException
	{
		try
			{
				// One Statement is reused for every statement in the file, and unlike doExeSQL no
				// commit is issued here.
				Statement smt = con.createStatement();
		
				BufferedReader in=new BufferedReader(new InputStreamReader(new FileInputStream(filename),"UTF-8"));
				StringBuffer nextline = new StringBuffer();
				StringBuffer sql =new StringBuffer();
				boolean feof=false;
				boolean getOK=false;
				
				// Trace for "create table a (x int);" then "insert into a values (1);": the first
				// call returns empty SQL with the create line in nextline, the next returns
				// "create table a (x int)" holding the insert line, the next hits end of file and
				// returns the insert with false, and the last returns true.
				feof = getOneSQLStatement(in,sql,nextline, haveslash);
				
				
				while(!feof)
				{ DebugPrinter.print(sql.toString());
					// Empty results, such as the first call's when the file opens with a statement
					// line, are skipped rather than executed.
					if(sql.length() > 0)
						{
							smt.execute(sql.toString());
						}
					DebugPrinter.print("==================") ;
					// The buffered first line of the next statement becomes the start of sql, and
					// nextline is cleared so the next call can refill it.
					sql.delete(0,sql.length());
					sql.append(nextline.toString());
					nextline.delete(0,nextline.length());
					feof= getOneSQLStatement(in,sql,nextline,haveslash);					
				}
				in.close();
							
			}
			catch(SQLException e)
			{
				DBOperException dbe=new DBOperException();
				dbe.setException( e);
				throw dbe;
			}
			catch(IOException e)
			{
				DBOperException dbe=new DBOperException();
				dbe.setException( e);
				throw dbe;
			}
			catch(Exception e)
				{
					DBOperException dbe=new DBOperException();
					dbe.setException( e);
					throw dbe;
				}
			
	}	
	
	
    
    /**
     * The result shows only whether selecting from the table succeeds: any SQLException, such as
     * one for a missing table, gives true, and rows are never read, so a table with no rows gives
     * false.
     */
    protected boolean doIsDBEmpty(Connection con,String tableName)
    {
    	try{
    		Statement smt=con.createStatement();
    		String sql="select * from "+tableName;
    		smt.executeQuery(sql);
    		return false;
    	}
    	catch(SQLException e)
    	{
    		return true;	
    	}
    }
    
    /**
     * Returns 1 for dssystem, 0 for dsclient and 2 for any other name, ignoring case.
     */
    protected int isSystem()
    {
    	 
    	 if(getDBName().equalsIgnoreCase("dssystem"))
    	 	return 1;
    	 
    	if(getDBName().equalsIgnoreCase("dsclient"))
    		return 0;
    	else
    		return 2;
    	 
    }
    
    
    /*
     * Execute every patch script in patchLocation whose number is greater than the db_number in numTable,
     * in ascending order.
     */
    protected void doPatchDatabase(Connection con,String patchLocation,String patternStr,String numTable,boolean haveslash) throws DBOperException
    {
    		try
    		{
	    		DebugPrinter.print("do Patch Database ");	
	    		int dbnumber=0;
	    		Statement smt=con.createStatement();
	    		String sql = "select db_number from "+numTable;
	    		
	    		// Only the first row's db_number is used; with no row, dbnumber stays 0 and every
	    		// matching patch runs, and a negative stored number is taken as its absolute
	    		// value.
	    		ResultSet rs=smt.executeQuery(sql);
	    		if(rs.next())
	    		{
	    			dbnumber=rs.getInt(1);
	    			if(dbnumber < 0)
	    				dbnumber = -dbnumber;
	    		}
				
				DebugPrinter.print("dbnumber ="+dbnumber);
				
				File dir =new File(patchLocation);
				String sfiles[]=dir.list();
				
				int i=0;
				int max=0;
							
				// patternStr needs a capturing group 1 made only of digits, since that group is
				// parsed as the patch number.
				Pattern myPattern = Pattern.compile(patternStr);
				
				// Prefilled with 100 empty strings so set(j) can place a file in any slot from 0
				// to 99.
				ArrayList al = new ArrayList(100);
				for( i=0; i<100; i++){
					al.add( 0,"");
				}
				int maxindex = 0;
				for( i=0; i<sfiles.length; i++)
				{
					CharSequence s = sfiles[i].subSequence(0,sfiles[i].length());
					Matcher myMatcher = myPattern.matcher(s);
					if(myMatcher.matches())
					{
						DebugPrinter.print(sfiles[i]);
						int index = Integer.parseInt(myMatcher.group(1));
						DebugPrinter.print("index ="+index+" dbnumber "+dbnumber+"myMatcher "+myMatcher.group(1));
						if(index > dbnumber)
						{
							String fileName = patchLocation + "/" + sfiles[i];
							// Slots order patches by number after dbnumber: with dbnumber 5, dssp6
							// goes to slot 0 and dssp8 to slot 2, leaving slot 1 empty. If two
							// files parse to the same number, the one listed later replaces the
							// earlier.
							int j = index - dbnumber - 1;
							DebugPrinter.print("j = " + j);
							al.set(j, fileName);
							// maxindex is one past the highest filled slot, so every patch
							// above dbnumber is run even when the numbering has gaps.
							if(j + 1 > maxindex)
								maxindex = j + 1;
						}
					}	
				}
				
				// Empty slots are skipped; in the example, slots 0 and 2 run, patch 6 before patch
				// 8.
				for(i=0; i<maxindex; i++)
				{
					String f = (String) al.get(i);
					if( f.length() != 0 )
					{
						DebugPrinter.print("patch name " + f + "  index = " + i);
						doExecuteScript(con,f,haveslash);
					}
				}
    	}
    	catch(SQLException e)
    	{
    		// A DBOperException from a patch script passes through unchanged; only SQL errors such
    		// as reading the number table are wrapped here.
    		throw new DBOperException(e);
    	}
    
    }
    
      public void doExeSQL(Connection con, String sql)
    	throws DBOperException
    {
    	 try{
    	 	Statement smt = con.createStatement();
    	 	smt.execute(sql);
    		// Commits only when auto-commit is off, so the statement persists in both modes.
    		if (!con.getAutoCommit())
    			con.commit();
    	 }
    	 catch(SQLException e)
    	 {
    	 	DebugPrinter.print(e.getMessage());
    	 	throw new DBOperException(e);
    	 }
    	 
    }  
   
    /**
     * The Statement is left open because closing it would also close the returned ResultSet.
     */
    public ResultSet doExeQuery(Connection con,String sql)
    	throws DBOperException
    {
    	try{
    		Statement smt = con.createStatement();
    		ResultSet res=smt.executeQuery(sql);
    		return res;
    	}
    	catch(SQLException e)
    	{
    		throw new DBOperException(e);
    	} 
    }

	/**
	 * Updates every row of SETUP, as there is no WHERE clause; a path such as C:\it's is written
	 * as 'C:\it''s'.
	 */
	public void doSetLocalStorage(Connection con, String path) throws  DBOperException
	{
		// quotes in the path are doubled so they stay inside the SQL literal
		String sql="UPDATE SETUP SET LOCAL_PATH='" + (path == null ? null : path.replace("'", "''")) + "'";
		DebugPrinter.print("sql = " + sql);
		doExeSQL(con,sql);
	}

}
