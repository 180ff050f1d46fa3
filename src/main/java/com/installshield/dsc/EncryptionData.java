package com.installshield.dsc;

import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;

class EncryptionData
{
	// AES 128/192/256, DES encryption type and key entered by the user
	protected String type;
	/**
	 * value and confirmedValue are assumed non-null by the length, match and change checks, which
	 * throw otherwise.
	 */
	protected String value;
	protected String oldValue;
	protected String confirmedValue;
	protected String oldType;
	/**
	 * Required key length in bytes; setType sets 8 for DES, 16/24/32 for AES128/192/256 and 0 for
	 * "none".
	 */
	protected int keyLen=0;
	protected boolean bKeyFilled=false;


	public int getKeyLen()
	{
		return keyLen;
	}

	/**
	*  This may return null if the setType has not been executed
	*/
	public String getType()
	{
		return type;
	}

	/**
	*  This may return null if the value has not been assigned.
	*/
	public String getValue()
	{
		return value;
	}

	/**
	* With this method, user can set 'DES' or 'AES' as a encryption type
	*/
	protected void setType(String t)
	{
		type=t;
		// A null or unknown type keeps the previous keyLen.
		if(t==null)
			return;

		if(t.equals("DES"))
		{
			keyLen=8;
		}
		else if(t.equals("AES128"))
		{
			keyLen=16;
		}
		else if(t.equals("AES192"))
		{
			keyLen=24;
		}
		else if(t.equals("AES256"))
		{
			keyLen=32;
		}
		else if(t.equals("none"))
		{
			keyLen=0;
		}


	}

	/**
	*  With this method, user can input the encryption key
	*/
	void setValue(String v)
	{
			value=v;
	}

	/**
	*  Set the key value user confirmed to be the same.
	*/
	void setConfirmedValue(String v)
	{
		confirmedValue=v;
	}

	/**
	*  return the confirmed value, which user confirmed again.
	*/
	String getConfirmedValue()
	{
			return confirmedValue;
	}

	void setOldValue(String value,String type)
	{
		oldValue=value;
		oldType=type;
	}

	/**
	* If the lenght of the user's key value is less than the required key length, the key will be autofilled
	* with bKeyFilled==true
	*/
	boolean isKeyFilled()
	{
		return bKeyFilled;
	}

	/**
	* check if the length of both the value and confirmedValue equals the key length;
	* shorter non-empty keys are autofilled
	*/
	boolean isLengthOK()
	{
		// Reset on every call so it reflects only the latest check.
		bKeyFilled=false;
		DebugPrinter.print("value.length()"+value.length());
		// Accepted as-is only when both entries are exactly the required length.
		if((value.length()==keyLen)&&(confirmedValue.length()==this.keyLen))
			return true;
		else if((value.length()<keyLen)&&(confirmedValue.length()<keyLen))
		{
				// Only non-empty keys are filled, so with keyLen 0 no key ever passes this branch.
				if(value.length()==0)
				{
					return false;
				}
				else
				{
					// automatically fill the key value and set the bKeyFilled to be true
					FillEncryptionKey();
					bKeyFilled=true;
					return true;
				}
		}
		else
			return false;
	}

	/**
	* check if both value and confirmedValue are same
	*/
	boolean isMatch()
	{
		if(value.equals(confirmedValue))
			return true;
		else
			return false;
	}

	/**
	* Encryption key is changed
	*/
	boolean isChanged()
	{
		// Compares confirmedValue against the old value as well, so a retyped confirmation counts
		// as unchanged only when it equals the old key.
		if(type.equals(oldType)&&value.equals(oldValue)&&confirmedValue.equals(oldValue))
			return false;
		else
			return true;
	}

	/**
	* Returns the encoded key, or an empty string for an empty key
	*/
	String getEncodeKey()
	{
		if(value.length()==0) // empty value in the field
			return "";
		else
		{
			return AsigraCodeAction.getEncodeStr(value);

		}
	}

	//* If the lenght of the user's key value is less than the required key length, the key will be autofilled
	void FillEncryptionKey()
	{
		String keyBuffer="";
		// The key is repeated and cut, e.g. "abc" with keyLen 8 gives "abcabcab"; an empty value
		// would loop forever, so it must be non-empty.
		if (value.length() == keyLen) return;
		do keyBuffer+=value;
		while (keyBuffer.length()<keyLen);
		value=keyBuffer.substring(0,keyLen);
		this.confirmedValue=value;
		DebugPrinter.print("The encryption key has been filled to "+keyLen+" characters");
	}
}
