/*
 * One row of a home page layout read from JSON by Gson: an id, a display label, a sort order, a
 * type string and a list of Recommendation items under "data". It has no constructor or setters,
 * so its values come only from deserialization.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomepageRow {
    /**
     * Known type values; type is a plain String, so compare it with equals(), and any value
     * outside these constants is kept as it arrives.
     */
    public static final String TYPE_CATEGORY_SELECTION = "category selection";
    public static final String TYPE_CONTINUE_WATCHING = "continue watching";
    public static final String TYPE_CONTINUE_WATCHING_CHANNELS = "continue watching channels";
    public static final String TYPE_MOST_WATCHED = "most watched";
    public static final String TYPE_PRIMETIME = "primetime";
    public static final String TYPE_TRENDING = "trending";
    @SerializedName("homepage_layout_id")
    private int id;
    @SerializedName("homepage_layout_label")
    private String label;
    @SerializedName("homepage_layout_order")
    private int order;
    /**
     * Stays null when the JSON has no "data" key.
     */
    @SerializedName("data")
    private List<Recommendation> recommendations;
    @SerializedName("homepage_layout_type")
    private String type;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "HomepageRow{" +
                "id=" + id +
                ", order=" + order +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", recommendations=" + recommendations +
                '}';
    }
}
