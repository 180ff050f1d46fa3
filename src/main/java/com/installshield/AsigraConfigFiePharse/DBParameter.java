/*
 * Holds the database connection settings of an install as named entries (type, host, user,
 * password, instance, remote node, name, home and port) in the key container inherited from
 * Parameter, read and written through typed accessors. The password is stored encoded and handed
 * back decoded through AsigraCodeAction. validate checks the fields that the chosen database type
 * requires and compares the password with passConfirm, so setPassConfirm has to be called first.
 * formatLine passes the whole object to a handler from DBFactory to build the config-file text.
 */
package com.installshield.AsigraConfigFiePharse;

import com.installshield.AsigraDBOperation.DBFactory;
import com.installshield.AsigraDBOperation.DBFactoryException;
import com.installshield.AsigraDBOperation.DBOperException;
import com.installshield.AsigraDBOperation.DBOperation;
import com.installshield.util.AsigraCodeAction;

import java.util.ResourceBundle;

/**
 * Every key that the accessors look up must be in the array given to setKeyContainer, so each
 * constructor installs the same full key set before it sets any value.
 */
public class DBParameter extends com.installshield.AsigraConfigFiePharse.Parameter
{

	/**
	 * Read only by validate, and only for DB2, where it makes the remote node and login required.
	 */
	boolean selectedRemote;

	/**
	 * The key container has to be set before the setters, because each setter looks up its key in
	 * it; instance and remote node keep their empty defaults.
	 */
	public DBParameter(String type, String host, String login,
			String pass, String dbname)
			throws ParameterException
	{
		// Defaults are PostgreSQL as the type, empty strings for the text fields and 0 for the
		// port.
		Message[] mp = { 
			new Message("Database Type", "PostgreSQL"), 
			new Message("Database Host", ""), 
			new Message("Database User", ""),
			new Message("Database Password", ""), 
			new Message("Database Instance", ""),
			new Message("Remote Node", ""),
			new Message("Database Name", ""), 
			new Message("Database Home", ""),
			new Message("Database Port", 0) 
		};

		setKeyContainer(mp);

		setHost(host);
		setLogin(login);
		setPass(pass);
		setDBName(dbname);
		setType(type);
	}
	
/**
 * Same as the constructor above, but it also fills instance and remote node, which DB2 validation
 * and the non-PostgreSQL branch read.
 */
public DBParameter(String type, String host, String instance, String remoteNode, String login,
			String pass, String dbname)
			throws ParameterException
	{
		Message[] mp = { 
			new Message("Database Type", "PostgreSQL"), 
			new Message("Database Host", ""), 
			new Message("Database User", ""),
			new Message("Database Password", ""), 
			new Message("Database Instance", ""),
			new Message("Remote Node", ""),
			new Message("Database Name", ""), 
			new Message("Database Home", ""),
			new Message("Database Port", 0)
		};

		setKeyContainer(mp);

		setHost(host);
		setLogin(login);
		setPass(pass);
		setDBName(dbname);
		setType(type);
		
		setInstance(instance);
		setRemoteNode(remoteNode);
	}
	
	/**
	 * Leaves every entry at its default, so the type stays PostgreSQL until setType is called.
	 */
	public DBParameter()
	{
		Message[] mp = { 
			new Message("Database Type", "PostgreSQL"), 
			new Message("Database Host", ""), 
			new Message("Database User", ""),
			new Message("Database Password", ""), 
			new Message("Database Instance", ""),
			new Message("Remote Node", ""),
			new Message("Database Name", ""), 
			new Message("Database Home", ""),
			new Message("Database Port", 0) 
		};

		setKeyContainer(mp);
	}
	
	public void PostInstall()
	{
		
	}
	
	public String getHost()
	{
		Message m = getKey("Database Host");

		return m.getString();
	}

	public void setHost(String h)
			throws ParameterException
	{
		Message m = getKey("Database Host");

		m.setValue(h);
	}

	public String getType()
	{
		Message m = getKey("Database Type");

		return m.getString();
	}

	public void setType(String h)
			throws ParameterException
	{
		Message m = getKey("Database Type");

		m.setValue(h);
	}

	public String getLogin()
	{
		Message m = getKey("Database User");

		return m.getString();
	}

	public void setLogin(String v)
			throws ParameterException
	{
		Message m = getKey("Database User");

		m.setValue(v);
	}

	public String getDBHome()
	{
		Message m = getKey("Database Home");

		return m.getString();
	}

	public void setDBHome(String v)
			throws ParameterException
	{
		Message m = getKey("Database Home");

		m.setValue(v);
	}

	public int getDBPort()
	{
		Message m = getKey("Database Port");

		return m.getInt();
	}

	/**
	 * Takes the port as a String while getDBPort returns an int; the conversion is left to
	 * Message.
	 */
	public void setDBPort(String v)
			throws ParameterException
	{
		Message m = getKey("Database Port");

		m.setValue(v);
	}

	public String getPass()
	{
		Message m = getKey("Database Password");

		String pass = m.getString();

		// A blank stored password is returned unchanged; anything else is trimmed and then
		// decoded, which matches the encoding done in setPass.
		if (pass.trim().length() > 0)
		{
			pass = AsigraCodeAction.getDecodeStr(pass.trim());
		}

		return pass;
	}

	public void setPass(String p)
			throws ParameterException
	{
		Message m = getKey("Database Password");

		// Only non-blank passwords are encoded, so an empty password is stored as is and getPass
		// returns it unchanged.
		if (p.trim().length() > 0)
		{
			p = AsigraCodeAction.getEncodeStr(p);
		}

		m.setValue(p);
	}
	
	public String getInstance()
	{
		Message m = getKey("Database Instance");

		return m.getString();
	}

	public void setInstance(String v)
			throws ParameterException
	{
		Message m = getKey("Database Instance");

		m.setValue(v);
	}
	
	public String getRemoteNode()
	{
		Message m = getKey("Remote Node");

		return m.getString();
	}

	public void setRemoteNode(String v)
			throws ParameterException
	{
		Message m = getKey("Remote Node");

		m.setValue(v);
	}
	
	
	/**
	 * Holds the confirmation exactly as entered and is never encoded; validate compares it with
	 * the decoded password, so a null value always fails that check.
	 */
	String passConfirm;

	public void validate() throws DBOperException
	{
		try {
			// A port outside 0 to 65536 is reset to 0, and any exception from reading or writing
			// the port is swallowed so the field checks below still run.
			if(getDBPort() < 0 || getDBPort() > 65536) setDBPort("0");
		} catch (Exception e) {
		}
		
		// The type is compared ignoring case; any type other than DB2 or PostgreSQL falls through
		// to the last branch.
		if(getType().equalsIgnoreCase("DB2"))
		{
			if(getInstance().trim().length() == 0)
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("INST_CANNOT_EMPTY"));
			
			// getPass decodes the stored value, so this compares plain text with plain text.
			if(!getPass().equals(passConfirm))
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("PASS_DOES_NOT_MATCH"));
			
			// A remote node and a login are required only when remote was selected through
			// setSelectedRemote.
			if(isSelectedRemote())
			{
				if(getRemoteNode().trim().length() == 0)
					throw new DBOperException(
							ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
							getString("REMOTE_NODET_CAN_NOT_EMPTY"));
				
				if(getLogin().trim().length() == 0)
					throw new DBOperException(
							ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
							getString("REMOTE_NODET_CAN_NOT_EMPTY"));
				
			}
		}
		else if(getType().equalsIgnoreCase("PostgreSQL"))
		{
			// PostgreSQL needs a host, a matching password and a user; its instance is not
			// checked.
			if(getHost().trim().length() <= 0)
			{
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("Host_name_can_not_be_empty"));
			}
			if(!getPass().equals(passConfirm))
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("PASS_DOES_NOT_MATCH"));
			if(getLogin().trim().length() == 0)
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("DB_USER_CAN_NOT_EMPTY"));
		}
		else
		{
			// Other types need a host, a matching password, a user and an instance, and the user
			// may not be sys or system in any case: a login of " System " trims to "System",
			// matches ignoring case and is rejected.
			if(getHost().trim().length() <= 0)
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("Host_name_can_not_be_empty"));
			
			if(!getPass().equals(passConfirm))
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("PASS_DOES_NOT_MATCH"));
			
			if(getLogin().trim().length() == 0)
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("DB_USER_CAN_NOT_EMPTY"));
			else if(getLogin().trim().equalsIgnoreCase("sys") || 
					getLogin().trim().equalsIgnoreCase("system"))
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/common/i18n/AsigraCommonStrings").
						getString("DB_USER_INVALID"));
			
			if(getInstance().trim().length() == 0)
				throw new DBOperException(
						ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").
						getString("INST_CANNOT_EMPTY"));
		}
	}

	public boolean isSelectedRemote()
	{
		return selectedRemote;
	}

	public void setSelectedRemote(boolean b)
	{
		selectedRemote = b;
	}
	
	protected String formatLine() throws ParameterException
	{
		try
		{
			// DBFactory picks the handler from this object, and that handler writes the main
			// settings; a DBFactoryException is rethrown wrapped in a ParameterException.
			DBOperation o = (DBOperation)DBFactory.getHandler(this);
			String s = o.writetoConfigFile();

			// The Database Home line is added only when a home is set, so an empty home leaves the
			// handler's text unchanged.
			if(getDBHome().length() > 0)
			{
				s += (Message.FormatString("Database Home")
						+ getDBHome() + "\n");
			}
		
			return s;
		}
		catch(DBFactoryException e)
		{
			throw new ParameterException(e);
		}
	}

	public String getDBName()
	{
		Message m = getKey("Database Name");

		return m.getString();
	}

	public void setDBName(String v)
			throws ParameterException
	{
		Message m = getKey("Database Name");

		m.setValue(v);
	}

	/**
	 * @return Returns the passConfirm.
	 */
	public String getPassConfirm()
	{
		return this.passConfirm;
	}

	/**
	 * @param passConfirm The passConfirm to set.
	 */
	public void setPassConfirm(String passConfirm)
	{
		this.passConfirm = passConfirm;
	}

	public void postInstall()
	{
		
	}

}
