/*
 * Base for database errors that stores an inner exception in place of its own state: getMessage
 * returns that exception's message, and reportError logs it and shows it in a wizard dialog.
 * setException must run first, since both read the inner exception.
 */
package com.installshield.AsigraDBOperation;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.LogUtils;
import com.installshield.wizard.Wizard;

import java.util.ResourceBundle;

public class DBException extends Exception
{
	private Exception e;

	public void reportError(Wizard w)
	{
		DebugPrinter.print(e.getMessage());
		w.getUI().displayUserMessage(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Error"),e.getMessage(),
									 4);
	}

	public void setException(Exception e)
	{
		LogUtils.getLog().logEvent(this,"err",e);
		this.e = e;
	}

	public void setException(String errMsg)
	{
		this.e = new Exception(errMsg);
		LogUtils.getLog().logEvent(this,"err",e);
	}

	public Exception getException()
	{
		return this.e;
	}
	
	public String getMessage()
	{
		return e.getMessage();
	}

}
