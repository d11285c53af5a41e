/*
 * Loads one EPG event for a detail screen, gating it on its channel, and exposes its
 * recommendations and recording state. Callers set the channel id and event id, then observe
 * getEventResult and getRecommendations. Those getters build MediatorLiveData results lazily and
 * cache them, and loadEvent swaps new repository sources into any result that already exists, so
 * observers stay attached across reloads. The recording and rating helpers query the repositories
 * directly, and isLiveNow and canRecord read the last value the event result emitted. One Realm
 * instance is opened per ViewModel, shared by every local repository and closed in onCleared.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.ChannelApi;
import br.velterel.oops.api.EpgApi;
import br.velterel.oops.api.RecommendationApi;
import br.velterel.oops.api.RecordingApi;
import br.velterel.oops.c.epg.EpgRepositoryImpl;
import br.velterel.oops.c.epg.RealmChannelRepository;
import br.velterel.oops.c.epg.RealmEpgLastUpdateRepository;
import br.velterel.oops.c.epg.RealmEpgRatingRepository;
import br.velterel.oops.c.epg.RealmRecordingRepository;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.repository.EpgRatingRepository;
import br.velterel.oops.repository2.ChannelRepository;
import br.velterel.oops.repository2.EpgRepository;
import br.velterel.oops.repository2.HomepageRepository;
import br.velterel.oops.repository2.RecordingRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.EpgUtils;

import io.realm.Realm;

import java.util.List;

public class EventDetailViewModel extends ViewModel {
    private final Vendor vendor;
    private final EpgRepository epgRepository;
    private final ChannelRepository channelRepository;
    private final EpgRatingRepository ratingRepository;
    private final HomepageRepository recommendationRepository;
    private final RecordingRepository recordingRepository;
    private MediatorLiveData<Resource<EpgEvent>> eventResult;
    private LiveData<Resource<Channel>> channelSource;
    private LiveData<Resource<EpgEvent>> eventSource;
    private MediatorLiveData<Resource<List<Recommendation>>> recommendationsResult;
    private LiveData<Resource<List<Recommendation>>> recommendationsSource;
    private long eventId, channelId;
    private boolean allowReload = true;
    private final Realm realm;

    public EventDetailViewModel(LoginResponse session, Profile profile, Vendor vendor) {
        this.vendor = vendor;
        // This Realm instance is held for the whole ViewModel lifetime, and all the Realm-backed
        // repositories built below share it until onCleared closes it.
        this.realm = Realm.getDefaultInstance();
        RealmChannelRepository realmChannelRepository = new RealmChannelRepository(realm);
        EpgRepositoryImpl realmEpgRepository = new EpgRepositoryImpl(realm);
        RealmEpgLastUpdateRepository realmEpgLastUpdateRepository = new RealmEpgLastUpdateRepository(realm);
        this.ratingRepository = new RealmEpgRatingRepository(realm);
        RealmRecordingRepository realmRecordingRepository = new RealmRecordingRepository(realm);

        ChannelApi channelApi = ApiClientManager.getInstance().createMwService(ChannelApi.class);
        EpgApi epgApi = ApiClientManager.getInstance().createMwService(EpgApi.class);
        RecommendationApi recommendationApi = ApiClientManager.getInstance().createMwService(RecommendationApi.class);
        RecordingApi recordingApi = ApiClientManager.getInstance().createMwService(RecordingApi.class);

        // Each repository pairs a Realm store with its remote API, except HomepageRepository,
        // which only receives the API.
        this.channelRepository = new ChannelRepository(session, profile, realmChannelRepository, channelApi);
        this.epgRepository = new br.velterel.oops.repository2.EpgRepository(session, profile, realmEpgRepository, realmEpgLastUpdateRepository, epgApi);
        this.recommendationRepository = new HomepageRepository(session, profile, recommendationApi);
        this.recordingRepository = new RecordingRepository(session, profile, realmRecordingRepository, recordingApi);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    /**
     * Only rewires results that a getter has already created; otherwise it just stores the id, and
     * the next getter builds the sources from it.
     */
    public void loadEvent(long eventId) {
        // Once an event id is set, later calls are ignored while setAllowReload(false) is in
        // effect.
        if (this.eventId != 0 && !allowReload) {
            return;
        }
        this.eventId = eventId;
        // A result exists here once getEventResult has run, even with unset ids, because that call
        // leaves an empty mediator for this method to fill.
        if (eventResult != null) {
            if (channelSource != null) eventResult.removeSource(channelSource);
            if (eventSource != null) eventResult.removeSource(eventSource);
            // setChannelId must have run before loadEvent, or this throws. The old sources have
            // already been detached by this point.
            if (channelId == 0) {
                throw new IllegalStateException("Channel id is not set.");
            }
            channelSource = channelRepository.getChannel(channelId);
            // Passing 0 stores it in this.eventId before this check throws, so a later call with 0
            // will not be blocked by the reload guard.
            if (eventId == 0) {
                throw new IllegalStateException("Event id is not set.");
            }
            eventSource = epgRepository.getEvent(eventId);
            // The event is only observed once its channel has loaded successfully
            eventResult.addSource(channelSource, resource -> {
                switch (resource.status) {
                    case ERROR: eventResult.setValue(Resource.error(resource.error)); break;
                    case LOADING: eventResult.setValue(Resource.loading()); break;
                    case SUCCESS:
                        // Dropping the channel source stops further channel emissions from
                        // overwriting the event's values.
                        eventResult.removeSource(channelSource);
                        channelSource = null;
                        eventResult.addSource(eventSource, eventResult::setValue);
                        break;
                }
            });
        }
        // Recommendations are refetched for the new id only when getRecommendations has already
        // created their result.
        if (this.recommendationsResult != null) {
            if (this.recommendationsSource != null) recommendationsResult.removeSource(recommendationsSource);
            this.recommendationsSource = recommendationRepository.getEventRecommendations(eventId);
            this.recommendationsResult.addSource(recommendationsSource, this.recommendationsResult::setValue);
        }
    }
    /**
     * Returns a new, sourceless mediator on every call while either id is zero or negative,
     * replacing the stored one. loadEvent can then attach sources to the most recent of these.
     */
    public LiveData<Resource<EpgEvent>> getEventResult() {
        if (channelId <= 0 || eventId <= 0) {
            this.eventResult = new MediatorLiveData<>();
            return this.eventResult;
        }
        if (this.eventResult == null) {
            // Sources left by an earlier loadEvent are reused rather than requested again.
            if (this.channelSource == null) {
                this.channelSource = channelRepository.getChannel(channelId);
            }
            if (this.eventSource == null) {
                this.eventSource = epgRepository.getEvent(eventId);
            }
            this.eventResult = new MediatorLiveData<>();
            // The event is only observed once its channel has loaded successfully
            this.eventResult.addSource(this.channelSource, ch -> {
                switch (ch.status) {
                    case ERROR: this.eventResult.setValue(Resource.error(ch.error)); break;
                    case LOADING: this.eventResult.setValue(Resource.loading()); break;
                    case SUCCESS:
                        this.eventResult.removeSource(this.channelSource);
                        this.channelSource = null;
                        this.eventResult.addSource(this.eventSource, this.eventResult::setValue);
                        break;
                }
            });
        }
        return this.eventResult;
    }
    /**
     * Created once and cached. It uses whatever eventId is set at the first call, which is 0 if
     * loadEvent has not run yet.
     */
    public LiveData<Resource<List<Recommendation>>> getRecommendations() {
        if (recommendationsResult == null) {
            if (recommendationsSource == null) {
                recommendationsSource = recommendationRepository.getEventRecommendations(eventId);
            }
            recommendationsResult = new MediatorLiveData<>();
            recommendationsResult.addSource(recommendationsSource, recommendationsResult::setValue);
        }
        return recommendationsResult;
    }

    public Vendor getVendor() {
        return vendor;
    }

    /**
     * Deletes the current event's recording. Each call starts a new request and returns a new
     * LiveData.
     */
    public LiveData<Resource<Object>> deleteRecording() {
        return recordingRepository.deleteRecording(eventId);
    }

    /**
     * True whenever the repository returns any recording for the current event id.
     */
    private boolean isEventRecorded() {
        return recordingRepository.getRecording(eventId) != null;
    }

    public boolean isRecorded() {
        boolean recorded = isEventRecorded();
        EpgUtils.toBoolean(recorded);
        return recorded;
    }

    /**
     * False until the event result has emitted a value that carries data. A loading or error value
     * without data also gives false.
     */
    public boolean isLiveNow() {
        return eventResult != null && eventResult.getValue() != null && eventResult.getValue().data != null && EpgUtils.isWithinRecordingWindow(eventResult.getValue().data);
    }

    /**
     * Uses the same guards as isLiveNow, then lets EpgUtils decide from the event together with
     * its current recorded state.
     */
    public boolean canRecord() {
        return eventResult != null && eventResult.getValue() != null && eventResult.getValue().data != null &&
                EpgUtils.canRecord(eventResult.getValue().data, isEventRecorded());
    }

    public void setAllowReload(boolean allowReload) {
        this.allowReload = allowReload;
    }

    /**
     * Follows the same reload rule as loadEvent. It does not rewire existing sources; only the
     * next loadEvent or getEventResult call uses the new id.
     */
    public void setChannelId(long channelId) {
        if (this.channelId != 0 && !allowReload) {
            return;
        }
        this.channelId = channelId;
    }

    public EpgRating getRating(int age) {
        return ratingRepository.findByAge(age);
    }

    /**
     * Like deleteRecording, this calls the repository again each time, so each call returns its
     * own LiveData.
     */
    public LiveData<Resource<Recording>> getRecording() {
        return recordingRepository.fetchRecording(eventId);
    }
}
