/*
 * Serves single VODs and per-category VOD lists by pairing a local VOD store with the remote VOD
 * API through NetworkBoundResource. A single VOD is fetched only when the store has no entry for
 * its id, with no age limit. A category list is refetched when forced, or when that category's
 * stored update time is missing or older than thirty minutes. Fetched data goes into the store,
 * and callers observe the store's stream for the id or category. Every request carries headers
 * built from the login token and the profile id.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.VodApi;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vod;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.RequestHeaders;

import timber.log.Timber;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class VodRepository {

    /**
     * Applies only to the list loader through isCacheStale. Single VODs have no expiry.
     */
    private static final long vodCacheTimeout = TimeUnit.MINUTES.toMillis(30);
    private final LoginResponse loginResponse;
    private final Profile profile;
    private final br.velterel.oops.repository.VodRepository vodCache;
    private final VodApi vodRemote;

    public VodRepository(LoginResponse loginResponse, Profile profile, br.velterel.oops.repository.VodRepository vodCache, VodApi vodRemote) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.vodCache = vodCache;
        this.vodRemote = vodRemote;
    }

    public LiveData<Resource<Vod>> loadVod(long vodId) {
        return new NetworkBoundResource<Vod, Vod>() {
            @Override
            public void saveCallResult(Vod data) {
                // The single fetched VOD is written into the store, whose observeById stream for
                // this id is what the caller sees.
                vodCache.update(data);
            }

            @Override
            public LiveData<Vod> loadFromDb() {
                return vodCache.observeById(vodId);
            }

            @Override
            public boolean shouldSaveResponse() {
                return vodCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                // Presence alone decides here: once a VOD is in the store it is never refetched by
                // this method, however old the entry is.
                return vodCache.findById(vodId) == null;
            }

            @Override
            public LiveData<ApiResponse<Vod>> createCall() {
                final Map<String, Object> map = new HashMap<>();
                // The single-VOD body uses the key vodsId, while the list request uses
                // vods_categories_id.
                map.put("vodsId", vodId);
                final Call<CsmsResponse<Vod>> call = vodRemote.getVod(
                        RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(map)
                );
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }

    public boolean isCacheStale(Long categoryId) {
        final Date cacheUpdate = vodCache.getLastUpdate(categoryId);
        // A missing update time, or one more than 1,800,000 ms old, makes this category stale.
        return cacheUpdate == null || System.currentTimeMillis() - cacheUpdate.getTime() > vodCacheTimeout;
    }

    public LiveData<Resource<List<Vod>>> getVods(Long categoryId) {
        return loadVods(categoryId, false);
    }

    public LiveData<Resource<List<Vod>>> loadVods(final Long categoryId,
                                        final boolean forceRefresh) {
        return new NetworkBoundResource<List<Vod>, List<Vod>>() {
            @Override
            public boolean shouldSaveResponse() {
                return vodCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                // getVods passes false here, so it fetches only when the category is stale.
                return forceRefresh || isCacheStale(categoryId);
            }

            @Override
            public void saveCallResult(List<Vod> data) {
                // Logs the whole fetched list at debug level before it is saved.
                Timber.d("vods: %s", data);
                // The list is saved under the requested categoryId, the same key that isCacheStale
                // and observeByCategory read.
                vodCache.saveAll(data, categoryId);
            }

            @Override
            public LiveData<List<Vod>> loadFromDb() {
                return vodCache.observeByCategory(categoryId);
            }

            @Override
            public LiveData<ApiResponse<List<Vod>>> createCall() {
                final Map<String, Object> map = new HashMap<>();
                // Without a category id the key is omitted, and the body is sent as an empty map.
                if (categoryId != null) {
                    map.put("vods_categories_id", categoryId);
                }
                final Call<CsmsResponse<List<Vod>>> call = vodRemote.getSubscribedAndLockedVods(
                        RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(map)
                );
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }
}
