/*
 * Holds the DS-Client and DS-Operator port settings with defaults 4401 and 4404; the setters store
 * the text as given, and the getters adjust what they return.
 */
package com.installshield.AsigraConfigFiePharse;

public class NetParameter extends Parameter {
	public NetParameter() {
		super();
		Message mp[]=new Message[2]; 
		mp[0]=new Message("DS-Client Port","4401");
		mp[1]=new Message("DS-Operator Port","4404");
		super.setKeyContainer(mp);	
	}
	/**
	 * Appends ";4401" unless "4401" already occurs in the stored text, so "4500" becomes
	 * "4500;4401".
	 */
	public String getCliPort(){
		Message m=getKey("DS-Client Port");
		String strPort = m.getString();
		if( strPort.indexOf("4401") < 0 ){
			strPort = strPort + ";4401" ;
		}
		return strPort;
	}
	public void setCliPort(String value)throws ParameterException{
		Message m=getKey("DS-Client Port");
		m.setValue(value);
	}
	public String getOperPort(){
		Message m=getKey("DS-Operator Port");
		String strPort = m.getString();
        // can't use 3003 for DS-Operator port.
        if( strPort.trim().equals("3003") )
            strPort = "4404";
        return strPort;
	}
	public void setOperPort(String value)throws ParameterException{
		Message m=getKey("DS-Operator Port");
		m.setValue(value);
	}
	public void postInstall()throws ParameterException  {
	}
}
