/*
 * Groups search hits into channels, programme events and VODs, all as Recommendation, plus VOD
 * categories. Each list starts as an empty ArrayList, so when Gson builds the object through the
 * implicit no-arg constructor, a key missing from the input leaves an empty list rather than null.
 * The getters return these same lists, so a caller's changes alter this object.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
	@SerializedName("channels")
	private List<Recommendation> channels = new ArrayList<>();

	@SerializedName("events")
	private List<Recommendation> events = new ArrayList<>();

	@SerializedName("vods")
	private List<Recommendation> vods = new ArrayList<>();

	@SerializedName("vods_categories")
	private List<VodCategory> vodCategories = new ArrayList<>();

	public List<Recommendation> getChannels() {
		return channels;
	}

	public List<Recommendation> getEvents() {
		return events;
	}

	public List<VodCategory> getVodCategories() {
		return vodCategories;
	}

	public List<Recommendation> getVods() {
		return vods;
	}

	@Override
	public String toString() {
		return "SearchResult{" +
		       "channels=" + channels +
		       ", events=" + events +
		       ", vods=" + vods +
		       ", vodCategories=" + vodCategories +
		       '}';
	}
}
