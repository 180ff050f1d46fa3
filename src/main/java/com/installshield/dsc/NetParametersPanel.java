/*
 * Keeps the DS-System address list from the CliParameter object in RunTimeContext and lets one
 * entry be edited as the primary address. loadData reads the ";"-joined list and a bit flag, and
 * setPrimarySystemAddr turns them into a position in that list. UpdateSystemAddr swaps in a new
 * entry at that position. When the panel is left, saveData rejects an empty primary address,
 * writes the list back to CliParameter and records it as an install-options entry. The three port
 * fields are only held through their getters and setters.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.CliParameter;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.MnemonicString;
import com.installshield.util.ParseInstallOptions;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.util.Hashtable;
import java.util.ResourceBundle;

public class NetParametersPanel extends WizardPanel 
{

	/**
	 * Set only in loadData here; saveData dereferences it, so if loadData has not run, saveData
	 * fails inside its try and returns false.
	 */
	CliParameter cpara;
    
    private long systemPort;
    private long clientPort;
    private String systemAddr;
    private String primarySystemAddr;
    /**
     * Index into the ";"-split systemAddr, fixed by setPrimarySystemAddr and reused by
     * UpdateSystemAddr.
     */
    private int  PrimarySysAddrPos;
    private long adminPort;
 
    
	public void build(WizardBuilderSupport builder)
	{
	}

    public void loadData()
    {
		try{
			// A missing CliParameter or a null address list throws here and is only printed,
			// leaving the fields as they were.
			cpara = (CliParameter)RunTimeContext.get(CliParameter.class);
			
			setPrimarySystemAddr(cpara.getSysAddr(),cpara.getPrimaryAddress());
			setSystemAddr(cpara.getSysAddr());
		}catch(Exception e){
			DebugPrinter.print(e);
		}
    }
    
    public long getClientPort() 
    {
		return clientPort;	
	}
	
    public void setClientPort(long clientPort) 
    {
		this.clientPort = clientPort;
	}
    
	public long getSystemPort() 
	{
		return systemPort;
	}
	
	public void setSystemPort(long systemPort) 
	{
		this.systemPort = systemPort;
	}
	
	public long getAdminPort() 
	{
		return adminPort;
	}
	
	public void setAdminPort(long adminPort) 
	{
		this.adminPort = adminPort;
	}
	
	public String getPrimarySystemAddr()
	{
		return primarySystemAddr;
	}
	
	public void setPrimarySystemAddr(String systemAddr,int primarySysAddrFlag)
	{	
		// Addresses are joined by ";"; with limit 0 trailing empty entries are dropped, so the
		// chosen position must fall within the remaining list.
		String [] sysAddrList = systemAddr.split(";",0);
		int mask = 1;
		int i = 0;
		int not_mask;
		int oneBit; 
		// position of the lowest bit clear in the flag selects the primary address, so 0 picks the first
		for(i=0;i<=31;i++){
			if(i==0){
				mask = 1;
			}else{
				// At i = 31 this becomes Integer.MIN_VALUE, which is still a one-bit mask; if
				// every flag bit is set, the loop ends with i = 32.
				mask*=2;
			}
			not_mask = ~mask;
			// oneBit equals not_mask only when bit i of the flag is clear; for example, flag 3
			// (binary 11) passes bits 0 and 1 and stops at i = 2.
			oneBit = primarySysAddrFlag|not_mask;
			if(oneBit==not_mask)
				break;
		}
		// A bit position past the end of the list picks the first address.
		PrimarySysAddrPos = i < sysAddrList.length ? i : 0;
		// An empty systemAddr splits to a single empty entry, so the primary address becomes ""
		// and saveData will return false.
		primarySystemAddr = sysAddrList[this.PrimarySysAddrPos];
	}
	
	public String getSystemAddr()
	{
		return systemAddr;
	}
	
	public void setSystemAddr(String systemAddr)
	{
		this.systemAddr = systemAddr;
		propertyChanged("systemAddr");	
	}
	
	/**
	 * Replaces only the entry at the stored primary position and rebuilds the ";"-joined list, so
	 * setPrimarySystemAddr must have run first to fix that position.
	 */
	public void  UpdateSystemAddr(String priSystemAddr)
	{
		StringBuffer temp = new StringBuffer();
		String [] sysAddrList = systemAddr.split(";",0);
		// With systemAddr "a;b;c" and position 1, passing "x" gives "a;x;c"; a separator goes
		// before every entry except the first.
		for(int i=0;i<sysAddrList.length;i++){
			if(i!=0)temp.append(";");
			if(i!=this.PrimarySysAddrPos){
				temp.append(sysAddrList[i]);
			}else{
				temp.append(priSystemAddr);
			}
		 }
		systemAddr = temp.toString();
		primarySystemAddr = priSystemAddr;
		propertyChanged("systemAddr");	
	}
    public boolean queryExit(WizardBeanEvent evt)
    {
		// The panel's exit result is saveData's result, so a failed check or save comes back as
		// false.
		boolean ret = saveData();
		return ret;

    }
    
	public boolean saveData() {
		try {
			// Only the primary entry is checked; other entries in the middle of the list may still
			// be empty.
			if (getPrimarySystemAddr() == null || getPrimarySystemAddr().equals("")) {
				getWizard().getUI()
						.displayUserMessage(
								new MnemonicString(
										ResourceBundle
												.getBundle(
														"com/asigra/dsclient/i18n/DSClientStrings")
												.getString(
														"DSClientConfigService.error"))
										.toString(),
								new MnemonicString(
										ResourceBundle
												.getBundle(
														"com/asigra/dsclient/i18n/DSClientStrings")
												.getString(
														"DSClientConfigService.errEmptySysAddress"))
										.toString(), 4);
				return false;
			}
			// The whole list goes back to CliParameter, and the options entry below then reads it
			// from there rather than from this panel.
			cpara.SetSysAddr(getSystemAddr());

			Hashtable attributes = new Hashtable();
			attributes.put("hidden", "yes");
			attributes.put("dss-address", cpara.getSysAddr());
			ParseInstallOptions.saveXmlNewObjects(
					"dsc14-ds-system-address", attributes);
		} catch (Exception e) {
			DebugPrinter.print(e);
			return false;
		}
		return true;
	}

    public NetParametersPanel() {
        setDescription("");
    } 
}
