package br.velterel.oops.repository;

import androidx.lifecycle.LiveData;

import br.velterel.oops.model.Channel;

import java.util.Date;
import java.util.List;

/**
 * Channel repository interface
 */
public interface ChannelRepository extends Repository {

    /**
     * Return a LiveData with channels stored in Realm filtered by type.
     *
     * @return The data result from Realm, as a {@link LiveData}
     */
    LiveData<List<Channel>> observeByType(String type);

    /**
     * Search for channels based on some provided parameters
     *
     * @param type A string with channel type to filter (hdv, video...)
     * @param categories A {@link java.util.List} containing categories ids to filter
     * @param name The channel's name to filter
     * @return A list of {@link Channel} entities, returned inside a {@link LiveData} object
     */
    LiveData<List<Channel>> search(String type, List<Long> categories, String name);

    /**
     * Return a LiveData with all channels stored in Repository.
     *
     * @return The data result from Realm, as a {@link LiveData}
     */
    LiveData<List<Channel>> observeAll();

    /**
     * Return a LiveData with one channel by id
     *
     * @return The data result from Realm, as a {@link LiveData}
     */
    LiveData<Channel> observeById(long id);

    /**
     * Return the {@link Channel} with provided ID, if available, from repository
     *
     * @param id The id of channel to return
     * @return The {@link Channel} entity, if found, or {@code null} if not
     */
    Channel findById(long id);

    /**
     * Delete all channels from repository.
     */
    void clearAll();

    /**
     * Replace the current channels with new ones, removing old ones and keeping same IDs.
     */
    void replaceByType(String type, List<Channel> dbChannels, Callback<Boolean> callback);

    /**
     * @param type A string with channel type to get last update (hdv, video...)
     * @return The last update date as a {@link Date} object
     */
    Date getLastUpdateByType(String type);

    /**
     * Update the selected {@link Channel} object.
     *
     * @param channel The {@link Channel} object to update in repository
     */
    void update(Channel channel);
}
