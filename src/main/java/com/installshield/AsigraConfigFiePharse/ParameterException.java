/*
 * Wraps either an existing exception or a message in an AsigraException.
 */
package com.installshield.AsigraConfigFiePharse;

import com.installshield.AsigraException.AsigraException;

public class ParameterException extends AsigraException
{

	public ParameterException(Exception e)
	{
		super.setException(e);
	}
	
	public ParameterException(String s)
	{
		super.setException(new Exception(s));
	}

}
