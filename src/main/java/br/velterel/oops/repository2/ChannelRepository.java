/*
 * Supplies single channels, channel lists and playable stream descriptions for the profile.
 * Channels and lists go through NetworkBoundResource: the local channel cache is observed, and a
 * network request replaces the cached rows of a type when that type's last update is over 30
 * minutes old or a refresh is forced. Stream lookups skip the cache and use OneShotResource with a
 * request whose body is converted to TvStream by hand. Each request sends the customer token and
 * profile id as headers, and the list loaders share requestChannels.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.velterel.oops.api.ChannelApi;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.TvStream;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.DeviceIdentification;
import br.velterel.oops.utils.EdgeBlacklist;

import static br.velterel.oops.utils.RequestHeaders.headersForProfile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class ChannelRepository {
    private static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toMillis(30);

    private final LoginResponse loginResponse;
    private final Profile profile;
    private final br.velterel.oops.repository.ChannelRepository channelCache;
    private final ChannelApi mwService;
    /**
     * Used only in requestStream to turn the untyped response body into a TvStream.
     */
    private final Gson gson;

    public ChannelRepository(LoginResponse loginResponse, Profile profile,
                             br.velterel.oops.repository.ChannelRepository channelCache, ChannelApi mwService) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.channelCache = channelCache;
        this.mwService = mwService;
        this.gson = new GsonBuilder().create();
    }

    public LiveData<Resource<Channel>> getChannel(long channelId) {
        return new NetworkBoundResource<Channel, Channel>() {
            @Override
            public void saveCallResult(Channel item) {
                channelCache.update(item);
            }

            @Override
            public boolean shouldSaveResponse() {
                return channelCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                // A single channel is fetched only when it is absent from the cache; a cached
                // channel is never refreshed by its age.
                return channelCache.findById(channelId) == null;
            }

            @Override
            public LiveData<Channel> loadFromDb() {
                return channelCache.observeById(channelId);
            }

            @Override
            public LiveData<ApiResponse<Channel>> createCall() {
                Map<String, Object> body = new HashMap<>();
                body.put("channelsId", channelId);
                Call<CsmsResponse<Channel>> call = mwService.getData(
                        headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(body));
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }

    /**
     * Shared by the list loaders. A null type sends an empty body, as loadChannels does; any other
     * type is sent to filter the request.
     */
    private LiveData<ApiResponse<List<Channel>>> requestChannels(String type) {
        Map<String, Object> body = new HashMap<>();
        if (type != null) {
            body.put("type", type);
        }

        Call<CsmsResponse<List<Channel>>> call =
                mwService.getSubscribedAndLockedChannels(headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(body));
        return new CallLiveData<>(call);
    }

    /**
     * Synchronous cache lookup with no network fallback, unlike getChannel.
     */
    public Channel findChannel(long channelId) {
        return channelCache.findById(channelId);
    }

    public LiveData<Resource<List<Channel>>> getChannels() {
        return loadChannels(false);
    }

    public LiveData<Resource<List<Channel>>> loadChannels(boolean forceUpdate) {
        return new NetworkBoundResource<List<Channel>, List<Channel>>() {
            @Override
            public void saveCallResult(List<Channel> item) {
                // The same null type is passed to requestChannels, replaceByType and isStale, so
                // request, save and age check all use one key.
                channelCache.replaceByType(null, item, null);
            }

            @Override
            public boolean shouldSaveResponse() {
                return channelCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return forceUpdate || isStale(null);
            }

            @Override
            public LiveData<List<Channel>> loadFromDb() {
                return channelCache.observeAll();
            }

            @Override
            public LiveData<ApiResponse<List<Channel>>> createCall() {
                return requestChannels(null);
            }
        }.asLiveData();
    }

    /**
     * Same flow as loadChannels, but request, save, age check and cache view are all limited to
     * the given type, the view through observeByType.
     */
    public LiveData<Resource<List<Channel>>> loadChannelsByType(final String type, boolean forceUpdate) {
        return new NetworkBoundResource<List<Channel>, List<Channel>>() {
            @Override
            public boolean shouldSaveResponse() {
                return channelCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return forceUpdate || isStale(type);
            }

            @Override
            public void saveCallResult(List<Channel> item) {
                channelCache.replaceByType(type, item, null);
            }

            @Override
            public LiveData<List<Channel>> loadFromDb() {
                return channelCache.observeByType(type);
            }

            @Override
            public LiveData<ApiResponse<List<Channel>>> createCall() {
                return requestChannels(type);
            }
        }.asLiveData();
    }

    /**
     * Builds a stream request for a channel, identifying the device and installation and listing
     * the edges from EdgeBlacklist to avoid. It asks for a DASH stream without multicast, and the
     * returned LiveData is filled from the callback rather than through CallLiveData, so the
     * request is enqueued at once.
     */
    private LiveData<ApiResponse<TvStream>> requestStream(long channelId, long epgTimestamp) {
        MutableLiveData<ApiResponse<TvStream>> result = new MutableLiveData<>();

        Map<String, Object> body = new HashMap<>();
        body.put("devices_identification", DeviceIdentification.getDeviceInfo());
        body.put("devices_hash", DeviceIdentification.getInstallationId());
        body.put("nonpreferredEdgesIds", EdgeBlacklist.getInstance().getBlacklistedEdges());
        body.put("channels_id", channelId);
        body.put("type", "dash");
        body.put("mcast", false);

        // epgTimestamp is in milliseconds and is sent in whole seconds, so 90,500 becomes 90; zero
        // or a negative value leaves the timestamp out.
        if (epgTimestamp > 0) {
            body.put("timestamp", epgTimestamp / 1000);
        }

        Call<CsmsResponse<Object>> call =
                mwService.getStreamUrl(headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(body));
        call.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object body) {
                super.onSuccess(body);
                // The body arrives typed as Object, so it is written back to JSON and read again
                // as TvStream; a JSON syntax error is routed to onFailure so the caller still
                // receives a failure value.
                String strBody = gson.toJson(body);
                try {
                    TvStream stream = gson.fromJson(strBody, TvStream.class);
                    // setValue, unlike postValue, must run on the main thread, so these callbacks
                    // are expected to arrive there.
                    result.setValue(ApiResponse.success(stream));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            protected void onError(int status, Object body) {
                super.onError(status, body);
                // A server error status is passed on with the status only; the error body is not
                // read.
                result.setValue(ApiResponse.ofStatus(status));
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                result.setValue(ApiResponse.failure(t));
            }
        });

        return result;
    }

    public LiveData<Resource<List<Channel>>> getChannelsFiltered(final String type, final List<Long> ids,
                                                                 final String query) {
        return loadChannelsFiltered(type, ids, query, false);
    }

    /**
     * The network side fetches the whole type; ids and query only narrow what search reads back
     * from the cache. The age check uses the type alone, so different ids or queries for one type
     * share one staleness.
     */
    public LiveData<Resource<List<Channel>>> loadChannelsFiltered(final String type, final List<Long> ids,
                                                                  final String query, boolean forceUpdate) {
        return new NetworkBoundResource<List<Channel>, List<Channel>>() {
            @Override
            public boolean shouldSaveResponse() {
                return channelCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return forceUpdate || isStale(type);
            }

            @Override
            public void saveCallResult(List<Channel> item) {
                channelCache.replaceByType(type, item, null);
            }

            @Override
            public LiveData<List<Channel>> loadFromDb() {
                return channelCache.search(type, ids, query);
            }

            @Override
            public LiveData<ApiResponse<List<Channel>>> createCall() {
                return requestChannels(type);
            }
        }.asLiveData();
    }

    /**
     * Each type, including null for the full list, has its own last update. Example: updated 31
     * minutes ago gives 1,860,000 ms, above 1,800,000, so stale; with no update time it is stale.
     */
    public boolean isStale(String type) {
        Date lastUpdate = channelCache.getLastUpdateByType(type);

        if (lastUpdate != null) {
            long timeSinceUpdate = System.currentTimeMillis() - lastUpdate.getTime();
            return timeSinceUpdate > CACHE_TIMEOUT;
        }

        return true;
    }

    public LiveData<Resource<TvStream>> getStream(final long channelId, final long epgTimestamp) {
        // Stream descriptions are not cached; each getStream call starts a new request.
        return new OneShotResource<TvStream>() {
            @Override
            LiveData<ApiResponse<TvStream>> createCall() {
                return requestStream(channelId, epgTimestamp);
            }
        }.asLiveData();
    }
}
