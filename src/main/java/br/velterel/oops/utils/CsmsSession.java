package br.velterel.oops.utils;

import android.content.Context;

import br.velterel.oops.R;
import br.velterel.oops.model.CsmsBody;

import java.util.Map;

/**
 * Holds the token put into every CsmsBody. initialize must run before getInstance, which otherwise
 * returns null.
 */
public class CsmsSession {

	/** The singleton instance. */
	private static CsmsSession instance;
	/** The token read from the resources. */
	private final String defaultToken;
	/** The current token. */
	private String token;

	/** Constructor. Caches the default token. */
	private CsmsSession(final Context context) {
		// The application context is read once, so this holds no Activity.
		defaultToken = context.getApplicationContext().getString(R.string.api_csms_token);
		token = defaultToken;
	}

	/**
	 * Initialize the CSMS session.
	 *
	 * @param context The application or activity context.
	 */
	public static void initialize(final Context context) {
		// Each call replaces the instance, dropping any token set by setToken.
		instance = new CsmsSession(context);
	}

	/** @return The CSMS session instance. */
	public static CsmsSession getInstance() {
		return instance;
	}

	/**
	 * Use the current CSMS token to populate
	 * a {@link CsmsBody} object and return it.
	 *
	 * @param data The optional data to include in the payload.
	 * @return The completed {@link CsmsBody} object.
	 */
	public CsmsBody createBody(final Map<String, Object> data) {
		// Uses the token as it is at call time, so later setToken calls do not change bodies
		// already built.
		return new CsmsBody(token, data);
	}

	/**
	 * Change the current token.
	 *
	 * @param token The new token.
	 */
	public void setToken(final String token) {
		// Null is stored as given and passed into later bodies.
		this.token = token;
	}

	/** Reset the token back to the default. */
	public void resetToken() {
		this.token = defaultToken;
	}
}
