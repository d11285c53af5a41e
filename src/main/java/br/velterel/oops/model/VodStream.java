/*
 * Plain Gson-decoded holder for a stream reply with url, follow, allowedTracks and edgesId. It has
 * no setters, so values are fixed once decoded.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

public class VodStream {

    @SerializedName("url")
    private String url;
    @SerializedName("follow")
    private long follow;
    @SerializedName("allowedTracks")
    private String allowedTracks;
    /**
     * Maps the JSON key edgesId onto edgeId. toString does not print this field.
     */
    @SerializedName("edgesId")
    private int edgeId;

    public String getAllowedTracks() {
        return allowedTracks;
    }

    public int getEdgeId() {
        return edgeId;
    }

    public long getFollow() {
        return follow;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "VodStream{" +
                "url='" + url + '\'' +
                ", follow=" + follow +
                "', allowedTracks='" + allowedTracks + '\'' +
                '}';
    }
}
