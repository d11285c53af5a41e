package br.velterel.oops.repository;

import androidx.lifecycle.LiveData;

import br.velterel.oops.model.Vod;

import java.util.Date;
import java.util.List;

/**
 * VOD EPG repository interface
 */
public interface VodRepository extends Repository {

    /**
     * @return A new {@link LiveData} containing the query results as a live list of VOD objects.
     */
    LiveData<List<Vod>> observeByCategory(Long categoryId);

    /**
     * @return The VOD with provided id.
     */
    Vod findById(long id);

    /**
     * @return The VOD with provided id as a {@link LiveData} object.
     */
    LiveData<Vod> observeById(long id);

    /**
     * Update the provided VOD with new data
     * @param epg The {@link Vod} object to update
     */
    void update(Vod epg);

    /**
     * Get the last time the VOD's in specified category were updated.
     *
     * @return {@link Date} with last updated timestamp
     */
    Date getLastUpdate(Long categoryId);

    /**
     * Replace a set of {@link Vod}s from corresponding category ID in repository
     *
     * @param vods The new vods to be set in selected category ID
     * @param categoryId The Category ID to remove previous entries
     */
    void saveAll(List<Vod> vods, Long categoryId);

}
