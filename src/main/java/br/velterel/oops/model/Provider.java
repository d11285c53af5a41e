/*
 * Maps the short keys "api", "token", "mw", "portal" and "vendor" onto longer field names and
 * gives read-only access to them. Unlike Portal and Vendor, it is not Serializable.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

public class Provider {
	@SerializedName("api")
	private String csmsUrl;

	@SerializedName("token")
	private String csmsToken;

	@SerializedName("mw")
	private String mwUrl;

	/**
	 * The portal and vendor ids stay 0 when their keys are absent.
	 */
	@SerializedName("portal")
	private int portalId;

	@SerializedName("vendor")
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
