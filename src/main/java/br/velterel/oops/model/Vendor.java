package br.velterel.oops.model;

import com.google.gson.u.c_2;

import java.io.Serializable;

/**
 * Vendor details. recommendationEngineEnabled stays false when the payload does not contain it.
 */
public class Vendor implements Serializable {
	@c_2("vendors_id")
	private int id;

	@c_2("vendors_name")
	private String name;

	@c_2("vendors_outage_image")
	private String outageImage;

	@c_2("vendors_recommendation_engine_enabled")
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

	/**
	 * Leaves out recommendationEngineEnabled.
	 */
	@Override
	public String toString() {
		return "Vendor{" +
		       "id=" + id +
		       ", name='" + name + '\'' +
		       ", outageImage='" + outageImage + '\'' +
		       '}';
	}
}
