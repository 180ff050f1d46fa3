package com.installshield.AsigraException;

/**
 * This class is LibNotExistException
 */

public class LibNotExistException extends Exception
{

	private String errMsg;

	/**
	 * Constructor
	 * 
	 * @param errMsg
	 */
	
	public LibNotExistException(String errMsg)
	{
		this.errMsg = errMsg;
	}

	public String getMessage()
	{
		return this.errMsg;
	}
}
