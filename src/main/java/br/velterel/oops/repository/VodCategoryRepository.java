package br.velterel.oops.repository;

import androidx.lifecycle.LiveData;

import br.velterel.oops.model.VodCategory;

import java.util.Date;
import java.util.List;

/**
 * VodCategory repository interface
 */
public interface VodCategoryRepository extends Repository {

    /**
     * @return A new {@link LiveData} containing the query results as a live list of VodCategory objects.
     */
    LiveData<List<VodCategory>> observeByCategory(Long categoryId);

    /**
     * Get a VodCategory entity by id
     *
     * @param id The associated id with category
     * @return A {@link VodCategory} entitiy, if found on database. Otherwise, <code>null</code>.
     */
    VodCategory findById(long id);

    /**
     * Get the last time the VodCategories in specified category were updated.
     *
     * @return {@link Date} with last updated timestamp
     */
    Date getLastUpdate(Long categoryId);

    /**
     * Replace VodCategories with new one passed (removes the old and insert the new list).
     *
     * @param categories The new list of {@link VodCategory} to be set in repo
     * @param categoryId The category's id when like
     */
    void saveAll(List<VodCategory> categories, Long categoryId);

}
