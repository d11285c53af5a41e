/*
 * Drives a channel screen with a filtered channel list and the current EPG events. Each is exposed
 * through a MediatorLiveData that stays fixed while its repository source is replaced. Channels
 * come from a ChannelRepository over a Realm cache and the channel API. EPG data comes from an
 * EpgRepository over Realm event and last-update stores and the EPG API. Changing the filter or
 * the channel ids rebuilds the channel source, while a new category id only takes effect on the
 * next source built. One Realm instance backs all stores and is closed in onCleared.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.ChannelApi;
import br.velterel.oops.api.EpgApi;
import br.velterel.oops.c.epg.EpgRepositoryImpl;
import br.velterel.oops.c.epg.RealmChannelRepository;
import br.velterel.oops.c.epg.RealmEpgLastUpdateRepository;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.Profile;
import br.velterel.oops.repository2.ChannelRepository;
import br.velterel.oops.repository2.EpgRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.List;

public class ChannelsViewModel extends ViewModel {
    private final Realm realm = Realm.getDefaultInstance();
    private final EpgRepository epgRepository;
    private final ChannelRepository channelRepository;

    /**
     * Null until setCategoryId runs, and passed as is to every channel repository call.
     */
    private String categoryId;
    private String filter;

    private List<Long> channelIds;

    // Data for the channel list.
    private LiveData<Resource<List<Channel>>> channelsSource;
    private MediatorLiveData<Resource<List<Channel>>> channelsData;

    // Data for the EPG
    private MediatorLiveData<Resource<List<EpgEvent>>> epgData;
    private LiveData<Resource<List<EpgEvent>>> epgSource;

    public ChannelsViewModel(LoginResponse loginResponse, Profile profile, Edge edge) {
        RealmChannelRepository realmChannelRepository = new RealmChannelRepository(realm);
        EpgRepositoryImpl realmEpgRepository = new EpgRepositoryImpl(realm);
        RealmEpgLastUpdateRepository realmEpgLastUpdateRepository = new RealmEpgLastUpdateRepository(realm);

        ChannelApi channelApi = ApiClientManager.getInstance().createMwService(ChannelApi.class);
        EpgApi epgApi = ApiClientManager.getInstance().createMwService(EpgApi.class);

        channelRepository = new ChannelRepository(loginResponse, profile, realmChannelRepository, channelApi);
        epgRepository = new EpgRepository(loginResponse, profile, realmEpgRepository, realmEpgLastUpdateRepository, epgApi);

        filter = "";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    public List<Long> getChannelIds() {
        return channelIds;
    }

    /**
     * Built once from the category, channel ids and filter current at that time. Later changes
     * reach the list through refreshChannelQuery or reloadChannels, not through this method.
     */
    public LiveData<Resource<List<Channel>>> getChannels() {
        if (this.channelsData == null) {
            if (channelsSource == null) {
                channelsSource = channelRepository.getChannelsFiltered(categoryId, channelIds, filter);
            }

            this.channelsData = new MediatorLiveData<>();

            this.channelsData.addSource(channelsSource, this.channelsData::setValue);
        }
        return this.channelsData;
    }

    /**
     * Returns the mediator type itself. It is created on the first call from the repository's
     * current events.
     */
    public MediatorLiveData<Resource<List<EpgEvent>>> getEpgEvents() {
        if (this.epgData == null) {
            if (epgSource == null) {
                epgSource = epgRepository.getCurrentEvents();
            }

            this.epgData = new MediatorLiveData<>();

            this.epgData.addSource(epgSource, this.epgData::setValue);
        }
        return this.epgData;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * Call getChannels first. Removes the old source, then installs a forced load (true) by
     * category; the filter and channel ids are not passed to this call.
     */
    public void reloadChannels() {
        if (channelsSource != null) {
            channelsData.removeSource(channelsSource);
        }

        channelsSource = channelRepository.loadChannelsByType(categoryId, true);

        channelsData.addSource(channelsSource, this.channelsData::setValue);
    }

    /**
     * Reloads only when the repository reports this category's cache as stale. Otherwise the
     * current data stays in place.
     */
    public void refreshChannelsIfStale() {
        if (channelRepository.isStale(categoryId)) {
            reloadChannels();
        }
    }

    /**
     * Call getEpgEvents first. Requests the current events anew and swaps the source, so observers
     * of epgData see the new result.
     */
    public void reloadEpg() {
        if (epgSource != null) {
            epgData.removeSource(epgSource);
        }

        epgSource = epgRepository.getCurrentEvents();

        epgData.addSource(epgSource, this.epgData::setValue);
    }

    /**
     * An unchanged filter returns early and skips a requery.
     */
    public void setFilter(String filter) {
        if (filter.equals(this.filter)) {
            return;
        }

        this.filter = filter;

        refreshChannelQuery();
    }

    /**
     * Does nothing until getChannels has created the mediator; before that, the new state is
     * simply used when the first source is built. The old source is detached first so it can no
     * longer push results for the previous query into channelsData.
     */
    private void refreshChannelQuery() {
        LiveData<Resource<List<Channel>>> oldData = channelsSource;

        if (channelsData != null) {
            if (oldData != null) {
                channelsData.removeSource(oldData);
            }

            channelsSource = channelRepository.getChannelsFiltered(categoryId, channelIds, filter);

            channelsData.addSource(channelsSource, this.channelsData::setValue);
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Reads the repository's cached event synchronously, without going through any LiveData.
     */
    public EpgEvent getCurrentEvent(long channelId) {
        return epgRepository.getCachedEvent(channelId);
    }

    public void setChannelIds(List<Long> channelIds) {
        // List.equals compares elements in order, so the same ids in a different order still count
        // as a change and trigger a requery.
        if (channelIds.equals(this.channelIds)) {
            return;
        }

        this.channelIds = channelIds;
        refreshChannelQuery();
    }
}
