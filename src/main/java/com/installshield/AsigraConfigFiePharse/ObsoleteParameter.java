/*
 * Recognises old configuration keys, so that reading a file assigns them here instead of treating
 * them as unknown, while its formatLine returns an empty string so none of them is written back.
 * Its postInstall does nothing.
 */
package com.installshield.AsigraConfigFiePharse;

public  class ObsoleteParameter extends Parameter{
	public void PostInstall(){
		
	}
	
	public ObsoleteParameter(){
		// The int, boolean and string defaults fix each key's type, so a value read for an int key
		// must parse as an integer or the line is skipped.
		Message mp[]=new Message[26];
		mp[0]=new Message("Database Warning Level",1000);
		mp[1]=new Message("Database Emergency Level",500);
		mp[2]=new Message("Database Stop Level",100);
		mp[3]=new Message("Online Warning Level",352);
		mp[4]=new Message("Online Emergency Level",176);
		mp[5]=new Message("Online Stop Level",29);
		mp[6]=new Message("Dump Format","cust");
		mp[7]=new Message("Max Private Days",360);
		mp[8]=new Message("Max Private Items",1000000);
		mp[9]=new Message("Baby Mode",false);
		mp[10]=new Message("CleanLib",false);
		mp[11]=new Message("Auto Upgrade",true);
		mp[12]=new Message("PM Emergency Frequency",1);
		mp[13]=new Message("PM Warning Frequency",4);
		mp[14]=new Message("Silent Mode",true);
		mp[15]=new Message("Skip DB Dump",false);
		mp[16]=new Message("Memory Warning Level",2000);
		mp[17]=new Message("Memory Emergency Level",500);
		mp[18]=new Message("Move Bad File",true);
		mp[19]=new Message("Multiple Storage OK",false);
		mp[20]=new Message("DB Dump Start",0);
		mp[21]=new Message("DB Dump End",23);
		mp[22]=new Message("Debug Message Level",0);
		mp[23]=new Message("Force Cache Indexing Database",false);
		mp[24]=new Message("CD BUFFER","");
		mp[25]=new Message("DS-Operator Access Group","root");
		super.setKeyContainer(mp);		
	}
	protected String formatLine()throws ParameterException{
		String rez="";
		return rez;
	}
	public void postInstall(){}
}
