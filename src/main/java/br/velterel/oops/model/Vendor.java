/*
 * Holds a vendor's id, name, outage image and whether its recommendation engine is on, with
 * read-only getters.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vendor implements Serializable {
	@SerializedName("vendors_id")
	private int id;

	@SerializedName("vendors_name")
	private String name;

	@SerializedName("vendors_outage_image")
	private String outageImage;

	/**
	 * The explicit false matches the boolean default, so an absent key leaves it false when Gson
	 * builds the object through the no-arg constructor. toString leaves this flag out.
	 */
	@SerializedName("vendors_recommendation_engine_enabled")
	private boolean recommendationEngineEnabled = false;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOutageImage() {
		return outageImage;
	}

	public boolean isRecommendationEngineEnabled() {
		return recommendationEngineEnabled;
	}

	@Override
	public String toString() {
		return "Vendor{" +
		       "id=" + id +
		       ", name='" + name + '\'' +
		       ", outageImage='" + outageImage + '\'' +
		       '}';
	}
}
