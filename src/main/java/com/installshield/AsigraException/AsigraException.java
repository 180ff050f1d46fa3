/*
 * Base installer exception that keeps the real cause as an inner exception and logs it to the
 * installer log as soon as it is stored, whether through a constructor or through setException.
 * reportError shows the inner exception's localized message in a dialog titled from the DSClient
 * string bundle.
 */
package com.installshield.AsigraException;

import com.installshield.util.LogUtils;
import com.installshield.wizard.Wizard;

import java.util.ResourceBundle;

/**
 * This class is AsigraException
 */

public class AsigraException extends Exception
{
	private Exception e;

	public void reportError(Wizard w)
	{
		w.getUI().displayUserMessage(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Error"),e.getLocalizedMessage(),
									 4);
	}

	public void setException(Exception e)
	{
		this.e = e;
		LogUtils.getLog().logEvent(this,"err",e);
	}

	public Exception getException()
	{
		return this.e;
	}

	/**
	 * Constructor
	 */
	
	public AsigraException(){}
	
	/**
	 * Constructor
	 * 
	 * @param e
	 */
	
	public AsigraException(Exception e)
	{
		this.e = e;
		LogUtils.getLog().logEvent(this,"err",e);
	}
	
	public AsigraException(String s)
	{
		this.e = new Exception(s);
		LogUtils.getLog().logEvent(this,"err",this.e);
	}
}
