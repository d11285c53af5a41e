/*
 * Holds the address for playing back a recording, along with its edge id, allowed tracks and
 * follow value, all read-only once Gson fills them.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

public class RecordingStream {
	@SerializedName("url")
	private String url;

	/**
	 * The key is "edgesId", with an s, while the field is edgeId.
	 */
	@SerializedName("edgesId")
	private int edgeId;

	@SerializedName("allowedTracks")
	private String allowedTracks;

	@SerializedName("follow")
	private int follow;

	public String getAllowedTracks() {
		return allowedTracks;
	}

	public int getEdgeId() {
		return edgeId;
	}

	public int getFollow() {
		return follow;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * edgeId is left out of the printed text.
	 */
	@Override
	public String toString() {
		return "RecordingStream{" +
		       "url='" + url + '\'' +
		       ", allowedTracks='" + allowedTracks + '\'' +
		       ", follow=" + follow +
		       '}';
	}
}
