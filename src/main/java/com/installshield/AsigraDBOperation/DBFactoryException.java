/*
 * Marks failures from DBFactory.getHandler; adds nothing to DBException.
 */
package com.installshield.AsigraDBOperation;

public class DBFactoryException extends DBException
{

}
