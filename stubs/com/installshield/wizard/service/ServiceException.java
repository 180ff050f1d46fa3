/* Stand-in for the installer framework's service exception. */
package com.installshield.wizard.service;

public class ServiceException extends Exception {
	public ServiceException(String msg) { super(msg); }
	public ServiceException(Throwable cause) { super(cause.getMessage(), cause); }
}
