package br.velterel.oops.repository;

import androidx.lifecycle.LiveData;

import br.velterel.oops.model.AdvertHomepage;

import java.util.Date;
import java.util.List;

/**
 * API to manipulate Advert (Homepage) data entity from repository.
 */
public interface AdvertRepository extends Repository {

    /**
     * Return all entries as a live list
     *
     * @return A {@link LiveData} list of {@link AdvertHomepage}
     */
    LiveData<List<AdvertHomepage>> observeAll();

    /**
     * Get advert by id from the repo
     *
     * @param id The advert's id
     * @return The {@link AdvertHomepage} with corresponding value or <code>null</code> if not found
     */
    AdvertHomepage findById(long id);

    /**
     * Get the last time the advertisement were updated.
     *
     * @return {@link Date} with last updated timestamp
     */
    Date getLastUpdate();

    /**
     * Delete all advertisements from the repo
     */
    void clearAll();

    /**
     * Replace advertisement's list with new one passed (removes the old and insert the new list).
     *
     * @param entries The new list of {@link AdvertHomepage} to be set in repo
     */
    void saveAll(List<AdvertHomepage> entries, Callback<Boolean> callback);

}
