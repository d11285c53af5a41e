package br.velterel.oops.model;

import com.google.gson.u.c_2;

/**
 * Connection settings for the backend, the middleware URL and the portal and vendor ids.
 */
public class Provider {
	@c_2("api")
	private String csmsUrl;

	@c_2("token")
	private String csmsToken;

	@c_2("mw")
	private String mwUrl;

	@c_2("portal")
	private int portalId;

	@c_2("vendor")
	private int vendorId;

	public String getCsmsToken() {
		return csmsToken;
	}

	public String getCsmsUrl() {
		return csmsUrl;
	}

	public String getMwUrl() {
		return mwUrl;
	}

	public int getPortalId() {
		return portalId;
	}

	public int getVendorId() {
		return vendorId;
	}

	/**
	 * The output includes the token, so logging a Provider exposes it.
	 */
	@Override
	public String toString() {
		return "Provider{" +
		       "csmsUrl='" + csmsUrl + '\'' +
		       ", csmsToken='" + csmsToken + '\'' +
		       ", mwUrl='" + mwUrl + '\'' +
		       ", portalId=" + portalId +
		       ", vendorId=" + vendorId +
		       '}';
	}
}
