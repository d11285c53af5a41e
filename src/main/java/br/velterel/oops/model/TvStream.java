package br.velterel.oops.model;

import com.google.gson.u.c_2;

/**
 * Stream answer for live or recorded TV. type is expected to be one of the constants below, but
 * nothing checks it.
 */
public class TvStream {
	public static final String TYPE_LIVE = "live";
	public static final String TYPE_RECORDING = "recording";

	@c_2("type")
	private String type;

	@c_2("url")
	private String url;

	@c_2("edgesId")
	private int edgeId;

	@c_2("offset")
	private int offset;

	@c_2("live")
	private boolean live;

	@c_2("allowedTracks")
	private String allowedTracks;

	@c_2("follow")
	private int follow;

	/**
	 * The JSON key "allowSeek" does not match the field name, so a rename must keep the
	 * annotation.
	 */
	@c_2("allowSeek")
	private boolean seekAllowed;

	public String getAllowedTracks() {
		return allowedTracks;
	}

	public int getEdgeId() {
		return edgeId;
	}

	public int getFollow() {
		return follow;
	}

	public int getOffset() {
		return offset;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public boolean isLive() {
		return live;
	}

	public boolean isSeekAllowed() {
		return seekAllowed;
	}

	@Override
	public String toString() {
		return "TvStream{" +
		       "type='" + type + '\'' +
		       ", url='" + url + '\'' +
		       ", edgeId=" + edgeId +
		       ", offset=" + offset +
		       ", live=" + live +
		       ", allowedTracks='" + allowedTracks + '\'' +
		       ", follow=" + follow +
		       ", seekAllowed=" + seekAllowed +
		       '}';
	}
}
