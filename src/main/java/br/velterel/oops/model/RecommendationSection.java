/*
 * Wraps a single int id that is set at construction and has no setter.
 */
package br.velterel.oops.model;

public class RecommendationSection {
	private int id;

	public RecommendationSection(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
