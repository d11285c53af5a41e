/*
 * Describes a stream to play, either live or a recording. It carries its URL, edge id, offset,
 * allowed tracks, follow value and whether seeking is allowed, all read-only once Gson fills them.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

public class TvStream {
	/**
	 * These are the values type is compared against; TYPE_LIVE.equals(getType()) stays false
	 * instead of throwing when type is null. The live boolean is a separate field and is not
	 * derived from type.
	 */
	public static final String TYPE_LIVE = "live";
	public static final String TYPE_RECORDING = "recording";

	@SerializedName("type")
	private String type;

	@SerializedName("url")
	private String url;

	@SerializedName("edgesId")
	private int edgeId;

	@SerializedName("offset")
	private int offset;

	@SerializedName("live")
	private boolean live;

	@SerializedName("allowedTracks")
	private String allowedTracks;

	@SerializedName("follow")
	private int follow;

	/**
	 * Filled from the key "allowSeek"; when that key is absent it stays false, and so does live
	 * when its own key is absent.
	 */
	@SerializedName("allowSeek")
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
