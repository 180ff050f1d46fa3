/* Stand-in for the installer framework's product exception. */
package com.installshield.product;

public class ProductException extends Exception {
	public ProductException(int code, String msg) { super(code + ": " + msg); }
	public ProductException(Throwable cause, String msg) { super(msg, cause); }
}
