/*
 * Encryption data whose key length becomes zero when the type is "none", in any case.
 */
package com.installshield.dsc;

public class AccEncrptionData extends EncryptionData {
	
	protected void setType(String type)
	{
		 super.setType(type);
		 if( type.equalsIgnoreCase("none") ) keyLen =0;
	}
	
}
