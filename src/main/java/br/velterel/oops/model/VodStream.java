package br.velterel.oops.model;

import com.google.gson.u.c_2;

/**
 * A plain Gson-mapped value with no accessor layer. Nothing in this class writes the fields, so
 * they are set only from the JSON keys.
 */
public class VodStream {

    @c_2("url")
    private String url;
    @c_2("follow")
    private long follow;
    @c_2("allowedTracks")
    private String allowedTracks;
    /**
     * The JSON key is "edgesId", not "edgeId".
     */
    @c_2("edgesId")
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
