/*
 * Holds a portal's registration settings and the sections it exposes, filled by Gson from the keys
 * named in each @SerializedName. Sections is nested so the whole tree serializes together. The
 * registration flag and every section flag arrive as ints and are read back as booleans by
 * comparing them against 1.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Portal implements Serializable {
	@SerializedName("motv_portals_registration_method")
	private String registrationMethod;

	@SerializedName("motv_portals_registration_enabled")
	private int registrationEnabled;

	@SerializedName("motv_portals_sections")
	private Sections sections;

	public String getRegistrationMethod() {
		return registrationMethod;
	}

	public Sections getSections() {
		return sections;
	}

	/**
	 * Only the value 1 counts as enabled, so 0, 2 or an absent key (which leaves the int at 0) all
	 * return false.
	 */
	public boolean isRegistrationEnabled() {
		return registrationEnabled == 1;
	}

	@Override
	public String toString() {
		return "Portal{" +
		       "sections=" + sections +
		       ", registrationEnabled=" + isRegistrationEnabled() +
		       '}';
	}

	/**
	 * Each field is an int flag whose has method is true only when it equals 1. For example, vod 1
	 * gives hasVod() true, while vod 0 or a missing key gives false.
	 */
	public static class Sections implements Serializable {
		@SerializedName("homepage")
		private int homepage;

		@SerializedName("live")
		private int live;

		@SerializedName("recordings")
		private int recordings;

		@SerializedName("vod")
		private int vod;

		@SerializedName("radio")
		private int radio;

		@SerializedName("apps")
		private int apps;

		public boolean hasApps() {
			return apps == 1;
		}

		public boolean hasHomepage() {
			return homepage == 1;
		}

		public boolean hasLive() {
			return live == 1;
		}

		public boolean hasRadio() {
			return radio == 1;
		}

		public boolean hasRecordings() {
			return recordings == 1;
		}

		public boolean hasVod() {
			return vod == 1;
		}

		@Override
		public String toString() {
			return "Sections{" +
			       "homepage=" + homepage +
			       ", live=" + live +
			       ", recordings=" + recordings +
			       ", vod=" + vod +
			       ", radio=" + radio +
			       ", apps=" + apps +
			       '}';
		}
	}
}
