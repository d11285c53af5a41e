package br.velterel.oops.repository;

import androidx.lifecycle.LiveData;

import br.velterel.oops.model.EpgEvent;

import java.util.Date;
import java.util.List;

/**
 * EPG Event repository interface
 */
public interface EpgEventRepository extends Repository {

    /**
     * @return A new {@link LiveData} containing the events on air when it is called, as a live list.
     */
    LiveData<List<EpgEvent>> observeCurrent();

    /**
     * Find for an epg with specified id.
     *
     * @param id The id to be retrieved
     * @return The {@link EpgEvent} entity with matching id or <code>null</code> if not found
     */
    EpgEvent findById(long id);

    /**
     * Update and replace entries with newest
     *
     * @param entries The new entries to replace
     * @param customerId ID of current customer
     * @param startDate Initial date filter
     * @param endDate Final date filter
     * @param channelIds A {@link Long} array with filtered channel ID's
     * @param callback The event to be called when the database save is ended
     */
    void saveAll(List<EpgEvent> entries, long customerId, long startDate, long endDate, Long[] channelIds, Callback<Boolean> callback);

    /**
     * Get the ongoing EPG for channel at the moment (including right now!)
     *
     * @param currentChannelId The ID of current channel to get its ongoing epg, by checking their start/end times
     * @return The ongoing EPG
     */
    EpgEvent findCurrent(long currentChannelId);

    /**
     * Get epg LiveData with provided id
     *
     * @param epgId The epg id to get
     * @return The retrieved {@link EpgEvent} with provided ID as a {@link LiveData} object
     */
    LiveData<EpgEvent> observeById(long epgId);

    /**
     * Get epg for a Channel ID at provided Date
     *
     * @param channelId The channel {@code ID} to search in
     * @param startTime The date time to search in
     * @return An epg
     */
    EpgEvent findAtTime(long channelId, Date startTime);

    /**
     * Get epg LiveData for a Channel ID at provided Date
     *
     * @param channelId The channel {@code ID} to search in
     * @param startTime The date time to search in
     * @return The retrieved {@link EpgEvent} with its start date as provided {@link Date}
     */
    LiveData<EpgEvent> observeAtTime(long channelId, Date startTime);

    /**
     * Search for epg in a range of date time starting from provided date to final provided date limit
     *
     * @param channelId The channel ID to get epg for
     * @param startTime The start date to search in
     * @param endTime The end date to search in
     * @return A list of {@link EpgEvent} entities
     */
    LiveData<List<EpgEvent>> observeRange(Long[] channelId, Date startTime, Date endTime);

}
