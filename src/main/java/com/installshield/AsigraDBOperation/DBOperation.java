/*
 * Operations a database backend offers the installer: connecting, checking existence and state,
 * running statements, queries and script files, creating, patching and localizing a database,
 * setting the local storage path, and producing configuration text. OracleImpl implements it on
 * top of DBObject's helpers.
 */
package com.installshield.AsigraDBOperation;

import java.sql.Connection;
import java.sql.ResultSet;

public interface DBOperation {
	
	public boolean checkDBexist() throws DBOperException ;
	
	public int  checkDBStatus(); 
	
	public void exeSQL(String sql) throws DBOperException;
	
	public ResultSet exeQuery(String sql) throws DBOperException;
	
	public void checkDBVersion() throws DBOperException;
	
	public int getErrorCode();
	
	public String getErrorText();
	
	public boolean isDBEmpty() throws DBOperException;
	
	public void createDatabase() throws DBOperException;
	
	public void dumpDatabase() throws DBOperException;
	
	public void patchDatabase(String path) throws DBOperException;
	
	public void setLocalStorage(String path) throws DBOperException;
	
	public void reCreateDatabase() throws DBOperException;
	
	public void executeScript(String path) throws DBOperException;
	
	public void LocalizeDatabase(String path,String lang) throws DBOperException;
	
	/**
	 * OracleImpl hands out the same cached connection on each call.
	 */
	public Connection getJDBCConnection() throws DBOperException;
	
	public String writetoConfigFile();
	public boolean isUnicodeDatabase() throws DBOperException;
	public void changeToUnicode()  throws DBOperException;
	

}
