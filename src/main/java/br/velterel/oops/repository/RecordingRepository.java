package br.velterel.oops.repository;

import androidx.lifecycle.LiveData;

import br.velterel.oops.model.Recording;

import java.util.Date;
import java.util.List;

/**
 * Recording repository interface
 */
public interface RecordingRepository extends Repository {

    /**
     * @return A new {@link LiveData} containing the query results as a live list of Recording objects.
     */
    LiveData<List<Recording>> observeAll();

    /**
     * @return A new {@link LiveData} containing the query results as a live list of Recording objects for specific profile id.
     */
    LiveData<List<Recording>> observeByProfile(long profileId);

    /**
     * @return The recording with provided id
     */
    Recording findById(long id);

    /**
     * @return The recording relative to specified EPG id
     */
    Recording findByEpgId(long epgId);

    /**
     * @return The last update date as a {@link Date} object
     */
    @SuppressWarnings("unused")
    Date getLastUpdate();

    /**
     * Get Total recording time
     *
     * @return The total time of recordings as a {@code long} in milliseconds
     */
    long getTotalDuration();

    /**
     * Save all recordings
     */
    void saveAll(List<Recording> recordings, Repository.Callback<Boolean> callback);

    /**
     * Update a recording
     */
    void update(Recording recording);

    /**
     * Delete recording from bases
     */
    void deleteByEpgId(long epgId);
}
