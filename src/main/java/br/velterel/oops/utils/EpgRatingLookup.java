package br.velterel.oops.utils;

import br.velterel.oops.model.EpgRating;

/**
 * Looks up rating data by rating id.
 */
public interface EpgRatingLookup {

	/**
	 * @param ratingId The rating ID for which to return data.
	 */
	EpgRating getRatingAt(int ratingId);
}
