/*
 * Base for a named group of configuration settings, kept as an ordered list of Message objects
 * that subclasses fill through setKeyContainer. CfgSorter routes each file line through sort,
 * appends unknown keys with addKey and writes the group back via formatLine; subclasses supply
 * postInstall.
 */
package com.installshield.AsigraConfigFiePharse;

import java.util.ArrayList;

public abstract  class Parameter{
	private ArrayList keyContainer=null;
	private boolean loadFromCfg = false;
		
	protected Message[] getKeyContainer(){
		if(keyContainer==null) return null;
		// Returns a new array, but it holds the same Message objects as the list.
		Message result[] = new Message[keyContainer.size()];
		for(int i=0;i<keyContainer.size();i++){
			result[i]=(Message)keyContainer.get(i);
		}
		return result;
	}
	protected void setKeyContainer(Message value[]){
		if(value==null){ 
			keyContainer=null;
		}else{
			keyContainer=new ArrayList();
			for(int i=0;i<value.length;i++){
				keyContainer.add((Object)value[i]);
			}
		}
	}
	protected boolean sort(String key,String value)throws ParameterException{
		Message m=getKey(key);
		if(m==null){ 
			return false;
		}
		m.setValue(value);
		return true;
	}
	protected Message getKey(String key){
		if(keyContainer==null) return null;
		for(int i=0;i<keyContainer.size();i++){
			Message m=(Message)keyContainer.get(i);
			// Exact, case-sensitive match; the first matching key wins.
			if(m.getKey().equals(key)) return m;
		}
		return null;
	}

	public void addKey(Message m){
		keyContainer.add((Message)m);
	}
	
	protected String formatLine()throws ParameterException{
		String line="";
		if(keyContainer==null) return "";
		for(int i=0;i<keyContainer.size();i++){
			Message m=(Message)keyContainer.get(i);
			// Lines come out in list order, so keys added through addKey follow the defaults.
			line+=m.FormatOut();
		}
		return line;
	}
	
	public boolean isLoadFromCfg()
	{
		return loadFromCfg;
	}
	
	public void setLoadFromCfg( boolean loaded )
	{
		loadFromCfg = loaded;
	}
	
	public abstract void postInstall()throws ParameterException;  
	
}
