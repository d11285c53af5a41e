package br.velterel.oops.repository;

import androidx.lifecycle.LiveData;

import br.velterel.oops.model.ChannelCategory;

import java.util.Date;
import java.util.List;

/**
 * ChannelCategory repository interface
 */
public interface ChannelCategoryRepository extends Repository {

    /**
     * Save all categories
     */
    void saveAll(List<ChannelCategory> dbCategories);

    /**
     * @return A new {@link LiveData} containing the query results as a live list.
     */
    LiveData<List<ChannelCategory>> observeAll();

    /**
     * @return The last update date as a {@link Date} object
     */
    Date getLastUpdate();
}
