/*
 * Serves VOD category lists for a given parent category id, or for a null id. It pairs a local
 * category store with the remote category API through NetworkBoundResource. Freshness is tracked
 * per category id: a list is refetched when forced, or when the store's update time for that id is
 * missing or older than thirty minutes. Fetched lists are saved under the same id they were
 * requested with. Callers observe the store's stream for that id.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.VodCategoryApi;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.VodCategory;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.RequestHeaders;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class VodCategoryRepository {
    /**
     * Thirty minutes is 1,800,000 ms. An update 20 minutes old (1,200,000 ms) is still fresh,
     * while one 31 minutes old (1,860,000 ms) is stale.
     */
    private static final long categoryCacheTimeout = TimeUnit.MINUTES.toMillis(30);
    private final LoginResponse loginResponse;
    private final Profile profile;
    private final br.velterel.oops.repository.VodCategoryRepository categoryCache;
    private final VodCategoryApi categoryRemote;

    public VodCategoryRepository(LoginResponse loginResponse, Profile profile, br.velterel.oops.repository.VodCategoryRepository categoryCache, VodCategoryApi categoryRemote) {
        this.loginResponse = loginResponse;
        this.profile = profile;

        this.categoryCache = categoryCache;
        this.categoryRemote = categoryRemote;
    }

    public  VodCategory getCategory(long id){
        return categoryCache.findById(id);
    }

    /**
     * A missing update time counts as stale, so an id with no recorded update is fetched on the
     * next load.
     */
    public boolean isCacheStale(Long categoryId) {
        final Date cacheUpdate = categoryCache.getLastUpdate(categoryId);
        return cacheUpdate == null || System.currentTimeMillis() - cacheUpdate.getTime() > categoryCacheTimeout;
    }

    public LiveData<Resource<List<VodCategory>>> getCategories(Long categoryId) {
        return loadCategories(categoryId, false);
    }

    public LiveData<Resource<List<VodCategory>>> loadCategories(final Long categoryId,
                                                      final boolean forceRefresh) {
        return new NetworkBoundResource<List<VodCategory>, List<VodCategory>>() {
            @Override
            public boolean shouldSaveResponse() {
                return categoryCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                // getCategories passes false here, so it fetches only when isCacheStale is true
                // for this id.
                return forceRefresh || isCacheStale(categoryId);
            }

            @Override
            public void saveCallResult(List<VodCategory> data) {
                // The list is saved under the requested categoryId so that isCacheStale and
                // observeByCategory find it under the same key.
                categoryCache.saveAll(data, categoryId);
            }

            @Override
            public LiveData<List<VodCategory>> loadFromDb() {
                return categoryCache.observeByCategory(categoryId);
            }

            @Override
            public LiveData<ApiResponse<List<VodCategory>>> createCall() {
                final Map<String, Object> map = new HashMap<>();
                // A null categoryId leaves the key out of the body, so the request is sent with an
                // empty map rather than a null value.
                if (categoryId != null) {
                    map.put("vods_categories_id", categoryId);
                }
                final Call<CsmsResponse<List<VodCategory>>> call = categoryRemote.getVodCategories(
                        RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(map)
                );
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }

}
