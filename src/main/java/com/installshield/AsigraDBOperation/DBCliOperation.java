/*
 * Forwards each DBOperation call unchanged to one wrapped implementation, such as DB2Impl, so
 * callers work through a single object whichever database is behind it. Results and exceptions
 * come straight from the wrapped object.
 */
package com.installshield.AsigraDBOperation;

import java.sql.Connection;
import java.sql.ResultSet;

public class DBCliOperation implements DBOperation {
	private DBOperation impl;
	
	/**
	 * The object must also implement DBOperation, or the cast throws ClassCastException. impl
	 * starts null, so this must be called before any other method.
	 */
	public void setImpl(DBObject obj){
		this.impl=(DBOperation)obj;
	}
	
	public DBOperation getImpl(){
		return impl;
	}
	
	public boolean checkDBexist() throws DBOperException {
		return impl.checkDBexist();
	}
	
	public int checkDBStatus() {
		return impl.checkDBStatus();
	}
	 public void checkDBVersion() throws DBOperException{
		 impl.checkDBVersion();
	 }
	
	public int getErrorCode() {
		return impl.getErrorCode();
	}
	
	public String getErrorText() {
		return impl.getErrorText();
	}
	
	public boolean isDBEmpty() throws DBOperException {
		return impl.isDBEmpty();
	}

	public void createDatabase() throws DBOperException {
		impl.createDatabase();
	}
	
	public void dumpDatabase() throws DBOperException {
		impl.dumpDatabase();
	}
	
	public void patchDatabase(String script) throws DBOperException {
		impl.patchDatabase(script);
	}
	
	public void setLocalStorage(String script) throws DBOperException {
		impl.setLocalStorage(script);
	}
	
	public void reCreateDatabase() throws DBOperException {
		impl.reCreateDatabase();
	}

	public void executeScript(String script) throws DBOperException{
		impl.executeScript(script);
	}
	
	public void LocalizeDatabase(String script, String lang) throws DBOperException{
		impl.LocalizeDatabase(script, lang);
	}
	
	public Connection getJDBCConnection() throws DBOperException {
		return impl.getJDBCConnection();
	}
	
	// database settings as config file lines
	public String writetoConfigFile(){
		return impl.writetoConfigFile();
	}
	
	public void exeSQL(String sql) throws DBOperException{
		impl.exeSQL(sql);	
	}
	
	public ResultSet exeQuery(String sql)throws DBOperException{
		return impl.exeQuery(sql);
	}
	
	public boolean isUnicodeDatabase() throws DBOperException {
		return impl.isUnicodeDatabase();
	}

	public void changeToUnicode() throws DBOperException {
		impl.changeToUnicode();
	}
}
