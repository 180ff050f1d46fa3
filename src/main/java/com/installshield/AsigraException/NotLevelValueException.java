/*
 * Exception whose getMessage returns exactly the text given to the constructor.
 */
package com.installshield.AsigraException;

public class NotLevelValueException extends Exception{

    private String errMsg;

    public NotLevelValueException(String msg){
        errMsg = msg;
    }

    public String getMessage(){
        return errMsg;
    }

}
