/*
 * Holds a shared debug flag, toggled by openDebug and closeDebug, that gates both print methods;
 * while it is off they print nothing.
 */
package com.installshield.debug;

public class DebugPrinter {
    static int DEBUG = 0;
   
    public static void openDebug() {
        DEBUG = 1;
    }
    public static void closeDebug() {
        DEBUG = 0;
    }
    
    public static void print (String errMsg) {
        if (DEBUG == 1) {
        	try {
        		throw new Exception();
        	}
        	catch (Exception e) {
        		// Frame 0 is this method, so frame 1 is the caller, whose file name and line
        		// number prefix the message.
        		StackTraceElement[] es = e.getStackTrace();
        		System.out.println(es[1].getFileName() + ":" + es[1].getLineNumber() + ":" + errMsg);
        	}
        }
    }

    public static void print (Exception e) {
        if (DEBUG == 1) {
            e.printStackTrace();
        }
    }
}
