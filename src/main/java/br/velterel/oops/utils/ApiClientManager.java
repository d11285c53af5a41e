package br.velterel.oops.utils;

import android.content.Context;

import br.velterel.oops.R;
import br.velterel.oops.model.CustomerConfig;
import br.velterel.oops.model.RegistrationResponse;
import br.velterel.oops.model.forms.RegistrationForm;

import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared HTTP client, the JSON parser and the two Retrofit factories for CSMS and
 * mediaware.
 */
public class ApiClientManager {

	/**
	 * Initializes the singleton instance.
	 */
	public static void initialize(final Context context) {
		// Each call builds a new client and replaces the instance, resetting any values set by
		// updateConfig.
		instance = new ApiClientManager(context);
	}

	private ApiClientManager(final Context context) {
		// The application context is used so the singleton holds no Activity.
		final Context appContext = context.getApplicationContext();

		// Retrieve initial API information from resources
		csmsBaseUrl = appContext.getString(R.string.api_csms_base);
		csmsToken = appContext.getString(R.string.api_csms_token);
		mwBaseUrl = appContext.getString(R.string.api_mw_base);
		defaultVendorId = appContext.getResources().getInteger(R.integer.api_mw_vendor_id);
		defaultPortalId = appContext.getResources().getInteger(R.integer.api_portal_id);

		// Build the HTTP client
		final okhttp3.OkHttpClient.Builder hcb = new okhttp3.OkHttpClient.Builder();
		// These three calls set one-minute, one-minute and five-second timeouts on the client
		// builder.
		hcb.callTimeout(1, TimeUnit.MINUTES);
		hcb.readTimeout(1, TimeUnit.MINUTES);
		hcb.connectTimeout(5, TimeUnit.SECONDS);
		// One client is shared by both Retrofit factories, so they share its setup.
		okHttpClient = hcb.build();

		// Build the GSON parser.
		final com.google.gson.GsonBuilder gb = new com.google.gson.GsonBuilder();
		// Date pattern with a numeric zone offset, as in 2020-01-01T10:00:00+0000.
		gb.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		gb.registerTypeAdapter(CustomerConfig.class, new CustomerConfigDeserializer());
		gb.registerTypeAdapter(RegistrationForm.class, new RegistrationFormSerializer());
		gb.registerTypeAdapter(RegistrationResponse.class, new RegistrationResponseDeserializer());
		// gson must be built before resetToDefaults, because rebuildRetrofit reads it.
		gson = gb.create();

		// Build the Retrofit client factories
		resetToDefaults();
	}

	/**
	 * @return The singleton instance.
	 */
	public static ApiClientManager getInstance() {
		// Null until initialize has run.
		return instance;
	}

	/**
	 * Creates a Retrofit implementation of a mediaware
	 * service using the specified interface.
	 * <em>Do not mix CSMS and mediaware interfaces.</em>
	 */
	public <T> T createMwService(final Class<T> c) {
		// Services already made keep the old base URL after updateConfig or resetToDefaults; only
		// new calls use the new factory.
		return mwRetrofit.create(c);
	}

	/** Returns the current portal id. */
	public int getPortalId() {
		return portalId;
	}

	/** Returns the current vendor id. */
	public int getVendorId() {
		return vendorId;
	}

	/**
	 * Resets the API client to using the values supplied
	 * by the resources.
	 */
	public void resetToDefaults() {
		// Both the token and the ids go back to the values read from resources at construction.
		currentToken = csmsToken;
		vendorId = defaultVendorId;
		portalId = defaultPortalId;
		rebuildRetrofit(csmsBaseUrl, mwBaseUrl);
	}

	/**
	 * Overrides the API values used by this instance.
	 *
	 * @param csmsBaseUrl The URL to use as the CSMS base url.
	 * @param csmsToken   The CSMS token to use.
	 * @param mwBaseUrl   The URL to use as the mediaware base URL.
	 * @param vendorId    The vendor id to use.
	 * @param portalId    The portal id to use.
	 */
	public void updateConfig(final String csmsBaseUrl,
		final String csmsToken, final String mwBaseUrl,
		final int vendorId, final int portalId) {
		// The token, ids and URLs are all replaced together and the factories are rebuilt.
		currentToken = csmsToken;
		this.vendorId = vendorId;
		this.portalId = portalId;
		rebuildRetrofit(csmsBaseUrl, mwBaseUrl);
	}

	/**
	 * Returns the application HTTP client with timeouts configured
	 * that should be used for network communication with CSMS and
	 * mediaware.
	 */
	public okhttp3.OkHttpClient getHttpClient() {
		return okHttpClient;
	}

	/**
	 * Return the mediaware base URL that the resources supply.
	 */
	public String getMwBaseUrl() {
		return mwBaseUrl;
	}

	/**
	 * Return the current CSMS token.
	 */
	public String getCurrentToken() {
		return currentToken;
	}

	/**
	 * Creates a Retrofit implementation of a CSMS service using
	 * the specified interface. <em>Do not mix CSMS and
	 * mediaware interfaces</em>.
	 */
	public <T> T createCsmsService(final Class<T> c) {
		return csmsRetrofit.create(c);
	}

	/**
	 * Both factories share the same parser and client and differ only in base URL. Retrofit needs
	 * a valid base URL here.
	 */
	private void rebuildRetrofit(final String csmsBaseUrl, final String mwBaseUrl) {
		// Build the CSMS REST adapter
		retrofit2.Retrofit.Builder rb = new retrofit2.Retrofit.Builder();
		rb.baseUrl(csmsBaseUrl);
		rb.addConverterFactory(GsonConverterFactory.create(gson));
		rb.client(okHttpClient);
		csmsRetrofit = rb.build();

		// Build the mediaware service's REST adapter
		rb = new retrofit2.Retrofit.Builder();
		rb.baseUrl(mwBaseUrl);
		rb.addConverterFactory(GsonConverterFactory.create(gson));
		rb.client(okHttpClient);
		mwRetrofit = rb.build();
	}

	/** The singleton reference. */
	private static ApiClientManager instance;

	/** The current token to use in CSMS requests. */
	private String currentToken;
	/** The fully-qualified URL to use in constructing
	 * new Retrofit instances for the CSMS. */
	private final String csmsBaseUrl;
	/** The default CSMS token. */
	private final String csmsToken;
	/** The fully-qualified URL to use in constructing
	 * new Retrofit instances for the mediaware service. */
	private final String mwBaseUrl;
	/** The vendor id to use in mediaware requests. */
	private int vendorId;
	/** The default vendor id to use in mediaware requests. */
	private final int defaultVendorId;
	/** The portal id to use in mediaware requests. */
	private int portalId;
	/** The default portal id to use in mediaware requests. */
	private final int defaultPortalId;
	/** The Retrofit factory used for creating CSMS service implementations. */
	private retrofit2.Retrofit csmsRetrofit;
	/** The Retrofit factory used for creating mediaware service implementations. */
	private retrofit2.Retrofit mwRetrofit;
	/**
	 * The OkHttp service client.
	 */
	private final okhttp3.OkHttpClient okHttpClient;

	/**
	 * The GSON serializer and deserializer.
	 */
	private com.google.gson.Gson gson;
}
