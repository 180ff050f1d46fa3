/*
 * Holds one key with a value typed as string, int or boolean, parses new text for that type and
 * renders the key-value line written to the configuration file. Key padding comes from a static
 * maximum key length, so alignment depends on every Message built so far in the process.
 */
package com.installshield.AsigraConfigFiePharse;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.RunTimeContext;

public class Message {
	private String type;
	private int ivalue;
	private String key;
	private String svalue;
	private boolean bvalue;
	/**
	 * Longest key of any Message constructed; it only ever grows.
	 */
	private static int maxKeyLen=0;
	private int getIvalue()
	{
		return ivalue;
	}
	private void setIvalue(String value)
	{
	    int v = Integer.parseInt(value.trim());
		ivalue = v;

	}
	private String getSvalue()
	{
		return svalue;
	}
	private void setSvalue(String  value)
	{
		svalue = value;
	}
	private boolean getBvalue()
	{
		return bvalue;
	}
	private void setBvalue(String value)
	{
		Boolean v = Boolean.valueOf(value.trim());
		bvalue =  v;
	}
		
	public boolean contain(String key){
	
		return false;
	}
	// Parses the value according to the type of this message.
	public void setValue(String value)throws ParameterException{
		try{
			if(type.equals("s")){
				setSvalue(value);
			}else if(type.equals("i")){
				setIvalue(value);
			}else if(type.equals("b")){
				setBvalue(value);
			}else{
				throw new Exception("Can not Process parameter type");   
			}
		}catch(Exception e){
			throw new ParameterException(e);
		}
				 
	}
	/**
		String message  
	**/
	public Message(String key,String value) {
		super();
		type="s";
		svalue=value;
		this.key=key;
		setMaxKeyLen(key);
	}
	/**
		int  message
	**/
	public Message(String key,int value) {
		super();
		type="i";
		ivalue=value;
		this.key=key;
		setMaxKeyLen(key);
	}
	public Message(String key,boolean value) {
		super();
		type="b";
		bvalue=value;
		this.key=key;
		setMaxKeyLen(key);
	}
	private static void setMaxKeyLen(String key){
		if(maxKeyLen<key.length()){
			maxKeyLen=key.length();
		}
	}
	public String getString(){
		return svalue ;
	}
	public int getInt(){
		return ivalue;
	}
	public boolean getBoolean(){
		return bvalue;
	}
	public String getKey(){
		return key;
	}
	public static String FormatString(String key){
	// Add space in the end of the string.
		String k = key;
		int len = maxKeyLen - key.length();

		// Pads with maxKeyLen - key.length() + 1 spaces, so with maxKeyLen 20 a 17-character key
		// gets 4 spaces before ": ".
		for(int i=0; i<=len; i++) {
			k = k + ' ';
		}
		k+= ": ";
		return k;
	}
	protected String FormatOut() throws ParameterException{
		String k=FormatString(key);
		String buffer="";
		if(type.equals("s")){
			// replace %target% with the installation directory.
			String target = RunTimeContext.getInstallDir();

			DebugPrinter.print("svalue = " + svalue + ", key = " + key + ", target = " + target );
			// The replacement is written back into svalue, so after the first output the
			// placeholder is gone for good. replace inserts target literally, so "$" or "\"
			// are kept as they are.
			if ( svalue.lastIndexOf("%target%") >= 0)
			{
				String buf = svalue.replace("%target%",target);
				DebugPrinter.print("target = " + target);
				svalue = buf;
			}
			buffer+=svalue;
		}else if(type.equals("i")){
			buffer+=ivalue;
		}else if(type.equals("b")){
			buffer+=bvalue ;
			DebugPrinter.print(key+"="+bvalue);
		}else{
			throw new ParameterException(new Exception("Unknown parameter type"));
		}
		// A string message with an empty value yields no line at all; int and boolean messages
		// always print.
		if(buffer.length()>0){
			return k+buffer + "\n";
		}else{
			return "";
		}
	}
}
