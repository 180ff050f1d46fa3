/*
 * Sets up and runs a DB2 database for the installer. The constructors register the DB2 library,
 * check the instance and find the host and port. A local instance reads them from its database
 * manager configuration, and a remote node reads them from the node directory. Shell steps such as
 * create, drop, attach and list are written as su scripts into temp files and run through
 * Commander. SQL work goes through one cached JDBC connection built from host, port and database
 * name. getJDBCConnection, checkDBexist and reCreateDatabase all assign the shared con field, so a
 * recreate replaces the connection that later queries, scripts and patches use.
 */
package com.installshield.AsigraDBOperation;

import com.installshield.AsigraConfigFiePharse.Message;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.Commander;
import com.installshield.util.PlatformCheck;
import com.installshield.util.ProgressRender.ProgressRender;
import com.installshield.util.ProgressRender.ProgressRenderFactory;
import com.installshield.util.RunTimeContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DB2Impl extends DBObject implements DBOperation {

	/**
	 * Unix account that su switches to for db2 commands; the local constructor also uses it as the
	 * login.
	 */
	private String instance = null;
	/**
	 * Catalogued node name; a non-blank value in the five-argument constructor sets isRemote,
	 * which chooses the attach/detach path for create and drop and the node-directory lookup for
	 * host and port.
	 */
	private String remoteNode = "";
	private boolean isRemote = false;
	/**
	 * Filled during construction from SVCENAME or the node directory's Service name; a non-numeric
	 * value is replaced by the port found in /etc/services.
	 */
	private String portNumber;
	/**
	 * Opened lazily and shared by every SQL call; null makes getJDBCConnection open a new one.
	 */
	private Connection con = null;
	private static String DRIVERNAME = "com.ibm.db2.jcc.DB2Driver";
	private static final String DB2SYS_SCRIPT_NAME = "db2dssystem.sql";

	DB2Impl() {
	}

	/**
	 * Local setup: the instance owner doubles as the login and the host is fixed to loopback. Any
	 * failure in the instance check or port lookup is logged and wrapped in DBFactoryException.
	 */
	DB2Impl(String instance, String pass, String dbname)
			throws DBFactoryException {
		this.instance = instance;

		this.setLogin(instance);
		this.setPass(pass);
		this.setHost("127.0.0.1");
		this.setDBName(dbname);
		pubRequiredLib();
		isRemote = false;
		try {
			prepareConnection();
		} catch (Exception e) {
			DebugPrinter.print(e);
			DBFactoryException dbf = new DBFactoryException();
			dbf.setException(e);
			throw dbf;
		}

	}

	/**
	 * Host is not set here; for a remote node getNamePort fills it in from the node directory.
	 * remoteNode must not be null because it is trimmed, and a blank value runs the local instance
	 * check and SVCENAME lookup.
	 */
	DB2Impl(String instance, String remoteNode, String login, String pass,
			String dbname) throws DBFactoryException {
		this.instance = instance;
		this.remoteNode = remoteNode;
		this.setLogin(login);
		this.setPass(pass);
		this.setDBName(dbname);
		pubRequiredLib();
		if (remoteNode.trim().length() > 0) {
			isRemote = true;
		} else {
			isRemote = false;
		}
		try {
			prepareConnection();
		} catch (Exception e) {
			DBFactoryException dbf = new DBFactoryException();
			dbf.setException(e);
			throw dbf;
		}
	}

	@Override
	public Connection getJDBCConnection() throws DBOperException {
		if (con == null) {
			String url;
			url = "jdbc:db2://" + this.getHost() + ":" + portNumber + "/"
					+ this.getDBName();
			con = JDBConnectDB(url);
		}
		return con;
	}

	@Override
	public String writetoConfigFile() {
		// Builds one line per setting, each label formatted by Message.FormatString. The password
		// is written through getEncodeStr, or left empty when blank; getPass must not return null.
		String line = "";
		line += Message.FormatString("Database Type") + "DB2\n";
		line += Message.FormatString("Database Instance") + this.instance + "\n";
		line += Message.FormatString("Remote Node") + this.getRemoteName()
				+ "\n";
		line += Message.FormatString("Database Host") + this.getHost() + "\n";
		line += Message.FormatString("Database User") + this.getLogin() + "\n";
		String pass = "";
		if (this.getPass().trim().length() > 0) {
			pass = AsigraCodeAction.getEncodeStr(this.getPass());
		}
		line += Message.FormatString("Database Password") + pass + "\n";
		return line;
	}

	@Override
	public void exeSQL(String sql) throws DBOperException {
		// Called only so that con is open before the shared helper runs the statement.
		getJDBCConnection();
		doExeSQL(con, sql);
	}

	@Override
	public ResultSet exeQuery(String sql) throws DBOperException {
		getJDBCConnection();
		return doExeQuery(con, sql);

	}

	@Override
	public void checkDBVersion() throws DBOperException {
		// Only checks that the database can be reached. A missing database returns false without
		// error, and other connection failures throw.
		checkDBexist();
	}

	public void executeScript(String path) throws DBOperException {
		// Expects db2dssystem.sql directly in the given directory; if it is missing, the
		// File.Not.Found text is shown with its first % replaced by the full path.
		String filename = path + "/" + DB2SYS_SCRIPT_NAME;
		File file = new File(filename);
		if (file.exists() == false) {
			String errMsg = ResourceBundle.getBundle(
					"com/asigra/common/i18n/AsigraCommonStrings").getString(
					"File.Not.Found");
			errMsg = errMsg.replaceFirst("%", filename);
			throw new DBOperException(errMsg);
		}
		getJDBCConnection();
		doExecuteScript(con, filename, true);
	}

	public void LocalizeDatabase(String path, String lang)
			throws DBOperException {
		String script = path;

		// Only "de" gets its own script, and any other code uses the default one. A missing script
		// file is skipped without error.
		if (lang.equalsIgnoreCase("de")) {
			script += "/dssystem_locale_db2_de.sql";
		} else {
			script += "/dssystem_locale_db2.sql";
		}
		File file = new File(script);
		if (file.exists()) {
			getJDBCConnection();
			doExecuteScript(con, script, true);

		}

	}

	/**
	 * Drops the database if it exists, creates it again and reopens the JDBC
	 * connection.
	 */
	@Override
	public void reCreateDatabase() throws DBOperException {
		// The drop command goes into a temp shell script, which is made executable and then run
		// with sh; its output is kept for the error checks below.
		String filename = new Commander().getTempFileName();
		Commander shellCommander = new Commander();
		Commander chmodCommander = new Commander("chmod +x " + filename);
		StringBuffer output = new StringBuffer();
		try {
			// Drops only when a connect succeeds, and that connect also leaves con open on the old
			// database.
			if (checkDBexist()) {
				DebugPrinter.print("close DB2 JDBC driver");
				if (!isRomteNode()) {
					DebugPrinter.print(" recreate local db2 database ");
					// Runs as the login account and forces all applications off before the drop.
					// shellQuote on each value keeps the inner command intact inside the outer su
					// -c quoting.
					String cmd = " su - " + shellQuote(this.getLogin())
							+ " -c "
							+ shellQuote("db2 force application all;db2 drop database  "
									+ shellQuote(this.getDBName()));
					cmd += "\n";
					shellCommander.writeComFile(cmd, filename);
					shellCommander.setCmd("sh " + filename);
				} else {
					// Remote drop attaches to the node with login and password, runs the same
					// force and drop, and then detaches, all in one su -c script for the instance
					// owner.
					String script = "db2 attach to "
							+ shellQuote(this.getRemoteName()) + " user "
							+ shellQuote(this.getLogin()) + " using "
							+ shellQuote(this.getPass()) + "\n";
					script += "db2 force application all;db2 drop database "
							+ shellQuote(this.getDBName()) + " \n";
					script += "db2 detach";
					String cmd = "su -  " + shellQuote(instance) + " -c "
							+ shellQuote(script) + "\n";
					shellCommander.writeComFile(cmd, filename);
					shellCommander.setCmd("sh " + filename);
				}

				StringBuffer foo = new StringBuffer();
				chmodCommander.exec(foo);
				// chmod runs first so the script is executable; its own result is ignored.
				boolean rez = shellCommander.exec(output);
				// SQLSTATE 57019: the database is still in use
				if (output.toString().indexOf("57019") > 0) {
					throw new DBOperException(
							ResourceBundle
									.getBundle(
											"com/asigra/dsclient/i18n/DSClientStrings")
									.getString("DB_CURRENT_IN_USRE"));
				}
				if (!rez) {
					throw new DBOperException(output.toString());
				}

			}
			// Runs whether or not an old database existed. Clearing con makes getJDBCConnection
			// connect to the new database rather than return the connection opened on the dropped
			// one.
			this.createDatabase();
			DebugPrinter.print("recreate jdbc connection");
			con = null;
			con = this.getJDBCConnection();

		} catch (java.io.IOException e) {
			DebugPrinter.print(e);
			DBOperException dbe = new DBOperException(e.getMessage());
			throw dbe;
		} catch (InterruptedException e) {
			throw new DBOperException(e.getMessage());
		}
	}

	@Override
	public int checkDBStatus() {
		return 0;
	}

	@Override
	public boolean checkDBexist() throws DBOperException {
		try {

			DebugPrinter.print("Check dssystem database exist");
			String url = "jdbc:db2://" + this.getHost() + ":" + portNumber
					+ "/" + this.getDBName();
			// A successful connect is the existence test, and it also replaces the shared con.
			con = JDBConnectDB(url);

		} catch (DBOperException e) {
			DebugPrinter.print(e);
			if (e.isSQLException()) {
				DebugPrinter.print("SQL error code "
						+ e.getSQLException().getErrorCode());
				String sqlstat = e.getSQLException().getSQLState();
				// Without a SQLSTATE the failure cannot be classified, so it is rethrown.
				if (sqlstat == null) {
					throw e;
				}
				// SQLSTATE 08004 means the database is not there
				if (sqlstat.equals("08004")) {
					return false;
				} else {
					throw e;
				}
			} else {
				throw e;
			}

		}
		return true;
	}

	/**
	 * Creates the database with the db2 command line, locally or on the
	 * remote node.
	 */
	@Override
	public void createDatabase() throws DBOperException {
		// The progress display matches the run-time display mode, and the finally block always
		// calls Complete, even when the create fails.
		String dMode = RunTimeContext.getDisplayMode();
		ProgressRender prender = ProgressRenderFactory.getRender(dMode);
		prender.setTitle(ResourceBundle.getBundle(
				"com/asigra/dssystem/i18n/DSSystemStrings").getString(
				"CreateDB.Title"));
		prender.start(false);
		// %- database name
		String message = ResourceBundle.getBundle(
				"com/asigra/dssystem/i18n/DSSystemStrings").getString(
				"CreateDB.Message");
		message = message.replaceFirst("%", this.getDBName());
		prender.setMessage(message);
		try {
			String cmd = "";
			String filename = new Commander().getTempFileName();
			Commander com1 = new Commander();
			StringBuffer output = new StringBuffer();
			if (!isRomteNode()) {
				DebugPrinter.print("create Local Database");
				// Local create runs as the instance owner with codeset UTF-8 and territory US.
				cmd = "su - "
						+ shellQuote(instance)
						+ " -c "
						+ shellQuote("db2 create database "
								+ shellQuote(this.getDBName())
								+ " USING CODESET UTF-8 TERRITORY US");
				com1.writeComFile(cmd, filename);
				com1.setCmd("sh " + filename);

			} else {
				DebugPrinter.print("create remote database");
				String script = "db2 attach to "
						+ shellQuote(this.getRemoteName()) + " user "
						+ shellQuote(this.getLogin()) + " using "
						+ shellQuote(this.getPass()) + "\n";
				script += "db2 create database " + shellQuote(dbname)
						+ " USING CODESET UTF-8 TERRITORY US\n";
				script += "db2 detach";
				cmd = "su -  " + shellQuote(instance) + " -c "
						+ shellQuote(script) + "\n";
				com1.writeComFile(cmd, filename);
				com1.setCmd("sh " + filename);
			}
			Commander chmodCommander = new Commander("chmod +x " + filename);
			StringBuffer foo = new StringBuffer();
			chmodCommander.exec(foo);
			// On failure CreateDB.Error gets %1 replaced by the full su command and %2 by the
			// shell output.
			boolean rez = com1.exec(output);
			if (!rez) {
				String errMsg = ResourceBundle.getBundle(
						"com/asigra/dssystem/i18n/DSSystemStrings").getString(
						"CreateDB.Error");
				errMsg = errMsg.replaceFirst("%1", cmd);
				errMsg = errMsg.replaceFirst("%2", output.toString());
				DebugPrinter.print(errMsg.toString());
				throw new DBOperException(errMsg);
			}
		} catch (java.io.IOException e) {
			DBOperException dbe = new DBOperException(e.getMessage());
			throw dbe;
		} catch (InterruptedException e) {
			throw new DBOperException(e.getMessage());
		} finally {
			prender.Complete();
		}
	}

	@Override
	public void dumpDatabase() {
	}

	@Override
	public int getErrorCode() {
		return 0;
	}

	@Override
	public String getErrorText() {
		return "";
	}

	@Override
	public boolean isDBEmpty() throws DBOperException {
		getJDBCConnection();
		// Emptiness is judged on the ds_data table by the shared helper.
		return this.doIsDBEmpty(con, "ds_data");
	}

	@Override
	public void patchDatabase(String path) throws DBOperException {
		// Matches patch files named like dssp12_db2.sql and captures the numeric part; the pattern
		// and ds_data go to doPatchDatabase.
		String patternStr = "dssp([0-9]+)_db2.sql";
		getJDBCConnection();
		doPatchDatabase(con, path, patternStr, "ds_data", true);
	}

	@Override
	public void setLocalStorage(String path) throws DBOperException {
		// Uses con without opening it first, so a connection must already exist from an earlier
		// call.
		doSetLocalStorage(con, path);
	}

	private boolean isRomteNode() {
		return isRemote;
	}

	private String getRemoteName() {
		return remoteNode;
	}

	private static String shellQuote(String value) {
		// Wraps the value in single quotes and turns each embedded ' into '\'' (close, escaped
		// quote, reopen), so ab'c becomes 'ab'\''c'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * Local instances get the port from getLocalPort. For remote ones the instance owner lists the
	 * node directory, and getNamePort picks out the host and service.
	 */
	private void getDbConinfo() throws Exception {
		if (!isRomteNode()) {
			DebugPrinter.print("get Local port");
			getLocalPort();
		} else {
			String cmd = "su -  " + shellQuote(instance) + " -c "
					+ "' db2 list node directory '";
			Commander com1 = new Commander(cmd);
			StringBuffer out = new StringBuffer();
			String fileName = com1.getTempFileName();
			com1.writeComFile(cmd, fileName);
			com1.setCmd("sh " + fileName);
			com1.exec(out);
			getNamePort(out);

		}

	}

	/**
	 * Reads SVCENAME from the database manager configuration and resolves it
	 * to a port number through /etc/services.
	 * 
	 * @throws Exception
	 */
	private void getLocalPort() throws Exception {

		// The buffer that exec2 fills for SVCENAME is cut after its last '='. For example, "...
		// (SVCENAME) = 50000" gives 50000, while a service name such as db2c_inst does not parse
		// and is looked up in /etc/services.
		String cmd = "su -  " + shellQuote(instance)
				+ " -c 'db2 get database manager cfg' ";
		Commander com1 = new Commander();
		StringBuffer buf = new StringBuffer();
		String fileName = com1.getTempFileName();
		com1.writeComFile(cmd, fileName);
		com1.setCmd("sh " + fileName);
		com1.exec2("SVCENAME", buf);
		int i = buf.toString().lastIndexOf("=");
		portNumber = buf.toString().substring(i + 1).trim();
		DebugPrinter.print("port number =" + portNumber);
		try {
			Integer.parseInt(portNumber);
		} catch (NumberFormatException e) {
			// a service name was given instead of a port number
			getPortByName();
		}
	}

	/**
	 * Local only: attaches to the instance as its owner. On failure it reports the last output
	 * line containing "SQL" as the reason; buf stays 0 when none does, so the first line is used.
	 */
	private void db2checkInstance(String instanceName) throws Exception {
		if (!isRomteNode()) {
			String cmd = "";
			Commander com1 = new Commander();
			cmd = "su -  " + shellQuote(instanceName) + " -c "
					+ shellQuote("db2 attach to " + shellQuote(instanceName));
			String fileName = com1.getTempFileName();
			com1.writeComFile(cmd, fileName);
			com1.setCmd("sh " + fileName);
			StringBuffer out = new StringBuffer();
			boolean rez = com1.exec(out);
			String[] outLines = out.toString().split("\n");
			int buf = 0;
			for (int i = 0; i < outLines.length; i++) {
				DebugPrinter.print(outLines[i]);
				if (outLines[i].indexOf("SQL") >= 0) {
					buf = i;
				}
			}

			if (!rez) {
				String errMsg = ResourceBundle.getBundle(
						"com/asigra/dssystem/i18n/DSSystemStrings").getString(
						"DB.Error.AttachInstance");
				errMsg = errMsg.replaceFirst("%", instanceName);
				if (outLines[buf] != null && outLines[buf].length() > 0) {
					errMsg += ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings")
							.getString("DB.Error.Reason");
					errMsg = errMsg.replaceFirst("%", outLines[buf]);
				}
				throw new Exception(errMsg);
			}
		}
	}

	/**
	 * Finds the host and port of the remote node in the output of
	 * "db2 list node directory".
	 * 
	 * @param out
	 */
	private void getNamePort(StringBuffer out) throws Exception {
		// Splits the listing at each "Node name" and takes the first section whose first line
		// contains remoteNode in upper case. In that section, the text after '=' on the Hostname
		// and Service name lines becomes host and portNumber.
		String result = out.toString();

		String[] sections = result.split("Node name");
		int i = 0;
		DebugPrinter.print("pattern " + remoteNode.toUpperCase());
		Pattern.compile(remoteNode.toUpperCase());
		Pattern hostPattern = Pattern.compile(" Hostname/s* = ($1)");
		Pattern servicePattern = Pattern.compile("Service name/s* = ($1)");
		for (i = 0; i < sections.length; i++) {
			String[] h1;
			String[] p1;
			String[] line = sections[i].split("\n");
			DebugPrinter.print("line --" + line[0]);
			if (line[0].indexOf(remoteNode.toUpperCase()) >= 0) {
				for (int j = 0; j < line.length; j++) {
					DebugPrinter.print("j = " + j + "--" + line[j]);
					Matcher hostMatch = hostPattern
							.matcher(line[j].subSequence(0, line[j].length()));
					Matcher serviceMatch = servicePattern.matcher(line[j]
							.subSequence(0, line[j].length()));
					if (line[j].indexOf("Hostname") > 0) {
						h1 = line[j].split("=");
						host = h1[1].trim();
					}
					if (line[j].indexOf("Service name") > 0) {
						p1 = line[j].split("=");
						portNumber = p1[1].trim();
					}
				}
				// An empty host or port aborts with a localized error, and a non-numeric service
				// is then mapped through /etc/services.
				if (host.length() == 0) {
					throw new Exception(ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings")
							.getString("DB.Error.Hostname"));
				}
				if (portNumber.length() == 0) {
					throw new Exception(ResourceBundle.getBundle(
							"com/asigra/dssystem/i18n/DSSystemStrings")
							.getString("DB.Error.PortNumber"));
				}
				int buf = 0;
				try {
					buf = Integer.parseInt(portNumber);
				} catch (NumberFormatException e) {
					// a service name was given instead of a port number
					getPortByName();
				}

				return;
			}
		}
		// No section matched, so the error names both the instance and the node.
		String errMsg = ResourceBundle.getBundle(
				"com/asigra/dssystem/i18n/DSSystemStrings").getString(
				"DB.Error.FindInstance");
		errMsg = errMsg.replaceFirst("%1", instance);
		errMsg = errMsg.replaceFirst("%2", remoteNode);
		throw new Exception(errMsg);
	}

	/**
	 * Takes the first /etc/services line containing the service name and parses the text between
	 * the end of the name and the first '/'. For example, "db2c_inst   50000/tcp" gives 50000. A
	 * read or parse failure, or no matching line, ends in CAN_NOT_GET_PORT_BY_NAME.
	 */
	private void getPortByName() throws Exception {
		try {
			DebugPrinter.print("getPortByname portNumber" + portNumber);
			String buf = "";
			BufferedReader fin = new BufferedReader(new FileReader(
					"/etc/services"));
			while ((buf = fin.readLine()) != null) {
				int index = buf.indexOf(portNumber);
				int start = 0;
				int end = 0;
				if (index >= 0) {
					start = index + portNumber.length();
					end = buf.indexOf("/");
					DebugPrinter.print(buf);
					int i = Integer.parseInt(buf.substring(start, end).trim());
					portNumber = "" + i;
					return;
				}
			}
			fin.close();
		} catch (Exception e) {
			DebugPrinter.print(e);
		}
		DebugPrinter
				.print(ResourceBundle.getBundle(
						"com/asigra/dsclient/i18n/DSClientStrings").getString(
						"CAN_NOT_GET_PORT_BY_NAME"));
		throw new DBOperException(ResourceBundle.getBundle(
				"com/asigra/dsclient/i18n/DSClientStrings").getString(
				"CAN_NOT_GET_PORT_BY_NAME"));

	}

	/**
	 * A local instance is verified by attaching before the port lookup; a remote one goes straight
	 * to the node directory.
	 */
	private void prepareConnection() throws Exception {

		if (!isRemote) {
			db2checkInstance(instance);
		}
		getDbConinfo();
	}

	/**
	 * Tells the PlatformCheck held in RunTimeContext that the DB2 library is required.
	 */
	private void pubRequiredLib() {
		PlatformCheck pchecker = (PlatformCheck) RunTimeContext
				.get(PlatformCheck.class);
		pchecker.putRequiredDBLib("DB2");
	}

	/**
	 * Closes and clears the shared connection, logging any close error, then passes sec to
	 * Thread.sleep; an interrupt ends the wait early.
	 */
	private void waitForConnectClose(int sec) {
		try {
			if (con != null) {
				DebugPrinter.print("close db2 driver here");
				con.close();
				con = null;
			}
		} catch (SQLException e) {

			DebugPrinter.print(e);
		}
		try {
			Thread.sleep(sec);
		} catch (InterruptedException e) {

		}
	}

	@Override
	public boolean isUnicodeDatabase() {
		return false;
	}

	@Override
	public void changeToUnicode() throws DBOperException {
	}

}
