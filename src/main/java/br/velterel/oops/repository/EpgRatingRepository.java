package br.velterel.oops.repository;

import br.velterel.oops.model.EpgRating;

import java.util.List;

/**
 * EPG Rating repository interface
 */
public interface EpgRatingRepository extends Repository {

    /**
     * Save the age rating names
     */
    void saveAll(List<String> data, Callback<Boolean> callback);

    /**
     * Get EPG Rating entity for corresponding level
     *
     * @param level The level to get rating entry
     * @return The rating entity with matching level
     */
    EpgRating findByAge(long level);

}
