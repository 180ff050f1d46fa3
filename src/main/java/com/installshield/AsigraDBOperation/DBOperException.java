package com.installshield.AsigraDBOperation;

import java.sql.SQLException;

/**
 * This class is DBOperException
 */

public class DBOperException extends DBException
{
	private boolean sqle=false;

	/**
	 * Marks the cause as SQL so getSQLException's cast succeeds; check isSQLException before
	 * calling it.
	 */
	public void setException(SQLException se)
	{
		super.setException(se);
		this.sqle = true;
	}

	public boolean isSQLException()
	{
		return this.sqle;
	}

	public SQLException getSQLException()
	{
		return (SQLException)super.getException();
	}

	/**
	 * Constructor
	 */
	
	public DBOperException(SQLException e)
	{
		super.setException(e);
		this.sqle = true;
	}
	
	public DBOperException(String errText)
	{
		super.setException(errText);
	}
	
	/**
	 * Leaves no cause set; getMessage throws until setException runs.
	 */
	public DBOperException(){}
	
	
	public static void main(String[] args)
	{
		try
		{
			throw new DBOperException("teshhht");
		}
		catch(DBOperException e)
		{			
			// There is no wizard here to report to, so the message is printed.
			System.out.println(e.getMessage());
		}
	}
}
