/*
 * Supplies EPG events for the profile: single events by id or by channel and time, events over a
 * channel set and time range, and the events airing now. Each query is a NetworkBoundResource over
 * the event cache. Range queries decide whether to fetch from a sync timestamp kept per customer,
 * range and channel set, while single-event lookups fetch only when the cache has no match. All
 * network access goes through requestEvents, which asks for changes since that sync timestamp.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.EpgApi;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.repository.EpgEventRepository;
import br.velterel.oops.repository.EpgLastUpdateRepository;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;

import static br.velterel.oops.utils.RequestHeaders.headersForProfile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class EpgRepository {
    /**
     * Compared against the sync timestamp, which isStale treats as seconds.
     */
    private static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toMillis(30);

    private final LoginResponse loginResponse;
    private final Profile profile;
    private final EpgEventRepository epgCache;
    private final EpgLastUpdateRepository epgSyncCache;
    private final EpgApi mwService;

    public EpgRepository(LoginResponse loginResponse, Profile profile,
                         EpgEventRepository epgCache, EpgLastUpdateRepository epgSyncCache,
                         EpgApi mwService) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.epgCache = epgCache;
        this.epgSyncCache = epgSyncCache;
        this.mwService = mwService;
    }

    /**
     * Reads the cache only, through findCurrent; it never fetches.
     */
    public EpgEvent getCachedEvent(long eventId) {
        return epgCache.findCurrent(eventId);
    }

    /**
     * Looks up the stored sync timestamp for this customer, range and channels; a null date
     * becomes 0, so an open-ended side of the range is keyed as 0.
     */
    private long getLastUpdated(Long[] channels, Date startTime, Date endTime) {
        long start = startTime != null ? startTime.getTime() : 0;
        long end = endTime != null ? endTime.getTime() : 0;
        return epgSyncCache.getTimestamp(loginResponse.getCustomersId(), start, end, channels);
    }

    public LiveData<Resource<EpgEvent>> getEvent(final long eventId) {
        return new NetworkBoundResource<EpgEvent, List<EpgEvent>>() {
            @Override
            public void saveCallResult(List<EpgEvent> item) {
                // Saved with a zero range and no channels, unlike getEvents, which passes its
                // range and channels.
                epgCache.saveAll(item, loginResponse.getCustomersId(), 0, 0, null, null);
            }

            @Override
            public boolean shouldSaveResponse() {
                return epgCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                // Fetches only when the event is missing; a cached event is never refreshed by
                // age.
                return findEvent(eventId) == null;
            }

            @Override
            public LiveData<EpgEvent> loadFromDb() {
                return epgCache.observeById(eventId);
            }

            @Override
            public LiveData<ApiResponse<List<EpgEvent>>> createCall() {
                return requestEvents(null, new Long[]{eventId}, null, null);
            }
        }.asLiveData();
    }

    /**
     * Synchronous cache lookup by id, also used by getEvent to decide whether to fetch.
     */
    public EpgEvent findEvent(long eventId) {
        return epgCache.findById(eventId);
    }

    public LiveData<Resource<EpgEvent>> getEventAt(final long channelId, final Date time) {
        return new NetworkBoundResource<EpgEvent, List<EpgEvent>>() {
            @Override
            public void saveCallResult(List<EpgEvent> item) {
                epgCache.saveAll(item, loginResponse.getCustomersId(), 0, 0, null, null);
            }

            @Override
            public boolean shouldSaveResponse() {
                return epgCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return epgCache.findAtTime(channelId, time) == null;
            }

            @Override
            public LiveData<EpgEvent> loadFromDb() {
                return epgCache.observeAtTime(channelId, time);
            }

            @Override
            public LiveData<ApiResponse<List<EpgEvent>>> createCall() {
                // The same instant is sent as both from and to for the one channel, while
                // shouldFetch only checks whether the cache has an event at that time.
                return requestEvents(new Long[]{channelId}, null, time, time);
            }
        }.asLiveData();
    }

    public boolean isStale(Long[] channelIds, Date startTime, Date endTime) {
        long lastUpdate = getLastUpdated(channelIds, startTime, endTime);
        // The sync timestamp is in seconds, so it is scaled to milliseconds first. Example: a
        // timestamp of 1,000 becomes 1,000,000 ms, and the data is stale once the clock is more
        // than 1,800,000 ms past that. A timestamp of 0 makes it stale.
        return System.currentTimeMillis() - lastUpdate * 1000 > CACHE_TIMEOUT;
    }

    public LiveData<Resource<List<EpgEvent>>> getEvents(final Long[] channelIds, final Date fromTime,
                                                        final Date toTime) {
        // Converted once so the save records the range with the same millisecond values that
        // getLastUpdated derives from fromTime and toTime for the age check.
        final long startTime = fromTime != null ? fromTime.getTime() : 0;
        final long endTime = toTime != null ? toTime.getTime() : 0;
        return new NetworkBoundResource<List<EpgEvent>, List<EpgEvent>>() {
            @Override
            public void saveCallResult(List<EpgEvent> item) {
                epgCache.saveAll(item, loginResponse.getCustomersId(), startTime, endTime, channelIds,
                        null);
            }

            @Override
            public boolean shouldSaveResponse() {
                return epgCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return isStale(channelIds, fromTime, toTime);
            }

            @Override
            public LiveData<List<EpgEvent>> loadFromDb() {
                return epgCache.observeRange(channelIds, fromTime, toTime);
            }

            @Override
            public LiveData<ApiResponse<List<EpgEvent>>> createCall() {
                return requestEvents(channelIds, null, fromTime, toTime);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<EpgEvent>>> getCurrentEvents() {
        // Taken once, so the age check, the request and the save all use the same instant, and the
        // saved range matches the one isStale looks up.
        final Date now = new Date();
        return new NetworkBoundResource<List<EpgEvent>, List<EpgEvent>>() {
            @Override
            public void saveCallResult(List<EpgEvent> item) {
                epgCache.saveAll(item, loginResponse.getCustomersId(), now.getTime(), now.getTime(),
                        null, null);
            }

            @Override
            public boolean shouldSaveResponse() {
                return epgCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return isStale(null, now, now);
            }

            @Override
            public LiveData<List<EpgEvent>> loadFromDb() {
                return epgCache.observeCurrent();
            }

            @Override
            public LiveData<ApiResponse<List<EpgEvent>>> createCall() {
                return requestEvents(null, null, now, now);
            }
        }.asLiveData();
    }

    private LiveData<ApiResponse<List<EpgEvent>>> requestEvents(Long[] channelIds, Long[] eventIds,
                                                                Date fromTime, Date toTime) {
        // Created per request because SimpleDateFormat is not thread-safe; Locale.US keeps ASCII
        // digits whatever the device locale, and Z writes the zone offset, such as +0000.
        final SimpleDateFormat timeFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        Map<String, Object> body = new HashMap<>();
        // Asks only for changes since the last sync, minus 300 s of overlap. A lookup by event id
        // sends 0 to get the full events.
        body.put("timestamp", eventIds != null ? 0 : getLastUpdated(channelIds, fromTime, toTime) - 300);

        // Only the filters that are given are sent; a null array or date leaves its key out of the
        // body.
        if (channelIds != null) {
            body.put("channels", channelIds);
        }
        if (eventIds != null) {
            body.put("ids", eventIds);
        }
        if (fromTime != null) {
            body.put("from", timeFormat.format(fromTime));
        }
        if (toTime != null) {
            body.put("to", timeFormat.format(toTime));
        }

        Call<CsmsResponse<List<EpgEvent>>> call =
                mwService.getUpdatedEvents(headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(body));

        return new CallLiveData<>(call);
    }
}
