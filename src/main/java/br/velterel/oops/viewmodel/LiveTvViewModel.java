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
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.TvStream;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.repository2.ChannelRepository;
import br.velterel.oops.repository2.EpgRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

/**
 * Player state for live TV: the tuned channel, the EPG event at the playback time, the last stream
 * and the channel list filter. The channel and event results are mediators, so observers keep one
 * LiveData while the channel or the time changes.
 */
public class LiveTvViewModel extends ViewModel {
    /**
     * One Realm shared by the three Realm repositories, opened here and closed in onCleared; it
     * belongs to the creating thread.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private final LoginResponse loginResponse;
    private final Profile profile;
    private final Vendor vendor;
    private final ChannelRepository channelRepository;
    private final EpgRepository epgRepository;

    private long channelId, previousChannelId;
    private EpgEvent currentEpgEvent;
    private TvStream tvStream;
    private String query;
    private List<Long> filterIds;

    private MediatorLiveData<Resource<Channel>> channelResult;
    private LiveData<Resource<Channel>> channelSource;
    private MediatorLiveData<Resource<EpgEvent>> epgEventResult;
    private LiveData<Resource<EpgEvent>> epgEventSource;

    public LiveTvViewModel(LoginResponse loginResponse, Profile profile, Vendor vendor) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.vendor = vendor;
        RealmChannelRepository realmChannelRepository = new RealmChannelRepository(realm);
        EpgRepositoryImpl realmEpgRepository = new EpgRepositoryImpl(realm);
        RealmEpgLastUpdateRepository realmEpgLastUpdateRepository = new RealmEpgLastUpdateRepository(realm);

        ChannelApi channelApi = ApiClientManager.getInstance().createMwService(ChannelApi.class);
        EpgApi epgApi = ApiClientManager.getInstance().createMwService(EpgApi.class);

        channelRepository = new ChannelRepository(loginResponse, profile, realmChannelRepository, channelApi);
        epgRepository = new EpgRepository(loginResponse, profile, realmEpgRepository, realmEpgLastUpdateRepository, epgApi);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    public long getChannelId() {
        return channelId;
    }

    /**
     * The channel tuned before the current one, or 0 when nothing was tuned before.
     */
    public long getPreviousChannelId() {
        return previousChannelId;
    }

    /**
     * Setting the same id again changes nothing, so the previous id keeps the channel that was
     * tuned before it.
     */
    public void setChannelId(long channelId) {
        if (this.channelId == channelId) {
            return;
        }
        // Example: tuning 5 and then 9 leaves previous 5 and current 9; the first tune, from 0,
        // leaves previous 0.
        this.previousChannelId = this.channelId;
        this.channelId = channelId;
        // Before getChannelResult has made the mediator, only the id is stored.
        if (channelResult != null) {
            // The old source is removed first, so a late result for the previous channel cannot
            // overwrite the new one.
            if (channelSource != null) channelResult.removeSource(channelSource);
            channelSource = channelRepository.getChannel(channelId);
            channelResult.addSource(channelSource, channelResult::setValue);
        }
    }

    public LiveData<Resource<Channel>> getChannelResult() {
        if (channelResult == null) {
            channelResult = new MediatorLiveData<>();
            // An id of 0 means no channel yet; setChannelId attaches the source later.
            if (channelId > 0) {
                channelSource = channelRepository.getChannel(channelId);
                channelResult.addSource(channelSource, channelResult::setValue);
            }
        }
        return channelResult;
    }

    /**
     * The cached channel for the current id, or null while it has not been loaded.
     */
    public Channel getCurrentChannel() {
        return channelRepository.findChannel(channelId);
    }

    public LiveData<Resource<EpgEvent>> getEpgEventResult() {
        if (epgEventResult == null) {
            epgEventResult = new MediatorLiveData<>();
        }
        return epgEventResult;
    }

    /**
     * Loads the event running on the current channel at the given time, in epoch ms.
     */
    public void reloadEpg(long timestamp) {
        // Creates the mediator if no observer has asked for it yet, so the source below can always
        // be attached.
        getEpgEventResult();
        // Only the latest request feeds the result; an earlier channel or time still loading is
        // dropped.
        if (epgEventSource != null) epgEventResult.removeSource(epgEventSource);
        // Uses the channel id at call time; setChannelId alone does not reload the event.
        epgEventSource = epgRepository.getEventAt(channelId, new Date(timestamp));
        epgEventResult.addSource(epgEventSource, resource -> {
            // Loading and error values are forwarded too; only a successful, non-null one replaces
            // currentEpgEvent.
            epgEventResult.setValue(resource);
            // The current event is replaced after observers have seen the new value, so they can
            // compare it with getCurrentEventId.
            if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                currentEpgEvent = resource.data;
            }
        });
    }

    public EpgEvent getCurrentEpgEvent() {
        return currentEpgEvent;
    }

    /**
     * The id of the last loaded event, or 0 when none has loaded.
     */
    public long getCurrentEventId() {
        return currentEpgEvent != null ? currentEpgEvent.getId() : 0;
    }

    /**
     * Each call requests a new stream; a timestamp of 0 asks for live. The stream of the last
     * successful call is kept for getTvStream.
     */
    public LiveData<Resource<TvStream>> loadTvStream(long channelId, long timestamp) {
        // A new mediator for each call, so every caller observes only its own request.
        final MediatorLiveData<Resource<TvStream>> result = new MediatorLiveData<>();
        result.addSource(channelRepository.getStream(channelId, timestamp), resource -> {
            // A loading or failed result leaves the previous stream in getTvStream.
            if (resource.status == Resource.Status.SUCCESS) {
                tvStream = resource.data;
            }
            // tvStream is already set when observers run, so they can read it through getTvStream.
            result.setValue(resource);
        });
        return result;
    }

    public TvStream getTvStream() {
        return tvStream;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<Long> getFilterIds() {
        // The list given to setFilterIds is kept and returned as is; null until set.
        return filterIds;
    }

    public void setFilterIds(List<Long> filterIds) {
        this.filterIds = filterIds;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public Profile getProfile() {
        return profile;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }
}
