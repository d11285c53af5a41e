package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A streaming edge server, as public/edge/getEdges lists them; passed to the screens in extras.
 */
public class Edge implements Serializable {
	/**
	 * Gson fills the fields from the edges_-prefixed JSON keys, so the Java names can stay short.
	 */
	@SerializedName("edges_id")
	private long id;

	@SerializedName("edges_url")
	private String url;

	@SerializedName("edges_speed_check_url")
	private String speedCheckUrl;
}
