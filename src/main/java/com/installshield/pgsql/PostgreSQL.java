/*
 * JDBC helper for the upgrade: the constructor loads the PostgreSQL driver, and each method opens
 * its own connection to template1 on the driver's default host and port, using the given user and
 * an empty password. getDatabaseList returns the names of databases that accept connections and
 * are not templates. createDatabase drops a database with the given name if one exists, then
 * creates it from template0 with UNICODE encoding.
 */
package com.installshield.pgsql;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class PostgreSQL {
	
	/**
	 * If the driver class is missing, the constructor throws ClassNotFoundException; callers in
	 * PGConfigurationService catch it as a generic exception and show a warning.
	 */
	public PostgreSQL() throws ClassNotFoundException, FileNotFoundException, IOException, SQLException {

		System.out.println("Loading JDBC Driver");
		// Load the driver (registers itself)
		Class.forName ("org.postgresql.Driver");		
	}
	
	public ArrayList getDatabaseList(String usr) throws SQLException, IOException {
		ArrayList dbList = new ArrayList();
		System.out.println("start to get database list");
		
		System.out.println("Connecting to Database ");
		Connection db = DriverManager.getConnection ("jdbc:postgresql:template1", usr, "");
		
		System.out.println("Connected...Now creating a statement");
		Statement st = db.createStatement();
		
		System.out.println("performing a query");
		// The filter leaves out template0, template1 and any database closed to connections, so
		// only user databases are dumped.
		ResultSet rs = st.executeQuery("SELECT datname FROM pg_database WHERE datallowconn AND NOT datistemplate");
		if (rs!=null) {
			while (rs.next()) {
				String dbname = rs.getString(1);
				dbList.add(dbname);
				System.out.println("Database: " + dbname);
			}
			rs.close();
		}
		
		System.out.println("Now closing the connection");
		st.close ();
		db.close ();
		System.out.println("finished getting database list");
		return dbList;
	}

	public void createDatabase(String usr, String dbname) throws SQLException, IOException {
		
		String sql;
		System.out.println("start to create database: " + dbname);
		
		System.out.println("Connecting to Database ");
		// connect to the template1 database
		Connection db = DriverManager.getConnection ("jdbc:postgresql:template1", usr, "");
		
		System.out.println("Connected...Now creating a statement");
		Statement st = db.createStatement();
		
		// The existence check binds the name as a parameter; the DROP and CREATE statements below
		// cannot bind it, so they use quoteIdentifier instead.
		sql = "SELECT datname FROM pg_database WHERE datname = ?";
		System.out.println("performing a query: " + sql);
		PreparedStatement query = db.prepareStatement(sql);
		query.setString(1, dbname);
		ResultSet rs = query.executeQuery();
		boolean bDBExist = false;
		if (rs!=null) {
			while (rs.next()) {
				System.out.println("Database: " + rs.getString(1));
				bDBExist = true;
			}
			rs.close();
		}
		query.close();
		
		if (bDBExist) {
			/* If the database dbname exists then delete it */
			sql = "DROP DATABASE ";
			sql += quoteIdentifier(dbname);
			System.out.println(sql);
			st.executeUpdate(sql);
		}
		
		/* Create database here ... */
		sql = "CREATE DATABASE ";
		sql += quoteIdentifier(dbname);
		// template0 is used so the new database starts empty with the requested encoding, ready
		// for pg_restore.
		sql += " TEMPLATE=template0 ENCODING='UNICODE'";
		System.out.println(sql);
		st.executeUpdate(sql);
		
		System.out.println("Now closing the connection");
		st.close ();
		db.close ();		
	}

	// quotes a database name for use as an SQL identifier
	private static String quoteIdentifier(String name) {
		// Doubles each embedded quote and wraps the result, so my"db becomes "my""db"; a null name
		// becomes "null" in quotes.
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}
}
