package br.velterel.oops.model;

import com.google.gson.u.c_2;

import java.io.Serializable;

/**
 * Server portal settings: the registration method, whether registration is on, and which app
 * sections are shown.
 */
public class Portal implements Serializable {
	@c_2("motv_portals_registration_method")
	private String registrationMethod;

	/**
	 * Kept as an int because the payload sends a numeric flag; only the value 1 counts as enabled.
	 */
	@c_2("motv_portals_registration_enabled")
	private int registrationEnabled;

	@c_2("motv_portals_sections")
	private Sections sections;

	public String getRegistrationMethod() {
		return registrationMethod;
	}

	public Sections getSections() {
		return sections;
	}

	/**
	 * Any value other than 1, including 0 or a missing field, reads as false.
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
	 * Each section flag is an int in which only 1 means the section is present, so 0, a missing
	 * field and unknown values all hide it.
	 */
	public static class Sections implements Serializable {
		@c_2("homepage")
		private int homepage;

		@c_2("live")
		private int live;

		@c_2("recordings")
		private int recordings;

		@c_2("vod")
		private int vod;

		@c_2("radio")
		private int radio;

		@c_2("apps")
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
