/*
 * Runs DBParameter.validate on one valid PostgreSQL setting and then on one fault at a time,
 * comparing each refusal with the message from the client string bundle.
 */
package com.installshield.AsigraConfigFiePharse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.installshield.AsigraDBOperation.DBOperException;
import org.junit.Test;

public class DBParameterTest {
	private static final java.util.ResourceBundle CLIENT = java.util.ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings");

	/**
	 * Turns validate into a value, null on success and otherwise the DBOperException message, so
	 * each case needs only one assertEquals.
	 */
	private static String refusal(DBParameter p) {
		try {
			p.validate();
			return null;
		} catch (DBOperException e) {
			return e.getMessage();
		}
	}

	/** PostgreSQL settings need a host, a user and matching passwords; the password is kept encoded. */
	@Test
	public void validatesPostgresSettings() throws Exception {
		DBParameter p = new DBParameter("PostgreSQL", "127.0.0.1", "postgres", "secret", "dssystem");
		p.setPassConfirm("secret");
		assertEquals(null, refusal(p));
		assertEquals("secret", p.getPass());
		// The stored Database Password key must not hold the plain text, even though getPass
		// returns it.
		assertFalse(p.getKey("Database Password").getString().contains("secret"));
		p.setPassConfirm("other");
		assertEquals(CLIENT.getString("PASS_DOES_NOT_MATCH"), refusal(p));
		// Each case first undoes the previous fault, so only one field is wrong at a time.
		p.setPassConfirm("secret");
		p.setHost(" ");
		assertEquals(CLIENT.getString("Host_name_can_not_be_empty"), refusal(p));
		p.setHost("127.0.0.1");
		p.setLogin("");
		assertEquals(CLIENT.getString("DB_USER_CAN_NOT_EMPTY"), refusal(p));
	}
}
