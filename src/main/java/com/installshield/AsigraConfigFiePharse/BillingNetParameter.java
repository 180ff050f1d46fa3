/*
 * Holds the two billing port settings, defaulting to 4415 and 4416; the setters store the text as
 * given, while each getter keeps its default port in the returned list.
 */
package com.installshield.AsigraConfigFiePharse;

public class BillingNetParameter extends Parameter {
	public BillingNetParameter() {
		super();
		Message mp[]=new Message[2]; 
		mp[0]=new Message("DS-Sys-Billing Port","4415");
		mp[1]=new Message("DS-Billing-Gui Port","4416");
		super.setKeyContainer(mp);	
	}
	/**
	 * Appends ";4415" only when "4415" appears nowhere in the stored text, so "5000" becomes
	 * "5000;4415" but "14415" comes back unchanged.
	 */
	public String getBillingPort(){
		Message m=getKey("DS-Sys-Billing Port");
		String strPort = m.getString();
		if( strPort.indexOf("4415") < 0 ){
			strPort = strPort + ";4415";
		}
		return strPort;
	}
	public void setBillingPort(String value)throws ParameterException{
		Message m=getKey("DS-Sys-Billing Port");
		m.setValue(value);
	}
	public String getBillingGuiPort(){
		Message m=getKey("DS-Billing-Gui Port");
		String strPort = m.getString();

		if( strPort.indexOf("4416") < 0 ) {
			strPort = strPort + ";4416";
		}
		return strPort;
	}
	public void setBillingGuiPort(String value)throws ParameterException{
		Message m=getKey("DS-Billing-Gui Port");
		m.setValue(value);
	}
	public void postInstall()throws ParameterException  {
	}
}
