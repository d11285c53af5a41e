/*
 * Provides the channel category list for the profile from a local cache, refreshing it from the
 * category API when the cache has no update time, is older than 30 minutes, or a caller forces it.
 * getCategories is the non-forced form of loadCategories, which builds a NetworkBoundResource
 * around the cache and a CallLiveData request.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.ChannelCategoryApi;
import br.velterel.oops.repository.ChannelCategoryRepository;
import br.velterel.oops.model.ChannelCategory;
import br.velterel.oops.model.Profile;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;

import static br.velterel.oops.utils.RequestHeaders.headersForProfile;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class CategoryRepository {
    /**
     * Cached categories older than 1,800,000 ms are refetched; exactly 30 minutes still counts as
     * fresh.
     */
    private static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toMillis(30);

    private final LoginResponse loginResponse;
    private final Profile profile;
    private final ChannelCategoryRepository categoryCache;
    private final ChannelCategoryApi mwService;
    
    public CategoryRepository(LoginResponse loginResponse, Profile profile, ChannelCategoryRepository categoryCache, ChannelCategoryApi mwService) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.categoryCache = categoryCache;
        this.mwService = mwService;
    }

    public LiveData<Resource<List<ChannelCategory>>> getCategories() {
        return loadCategories(false);
    }

    public boolean isStale() {
        Date lastUpdate = categoryCache.getLastUpdate();

        // Example: updated 45 minutes ago gives 2,700,000 ms, above 1,800,000, so stale; with no
        // update time it is always stale.
        if (lastUpdate != null) {
            long timeSinceUpdate = System.currentTimeMillis() - lastUpdate.getTime();
            return timeSinceUpdate > CACHE_TIMEOUT;
        }

        return true;
    }

    public LiveData<Resource<List<ChannelCategory>>> loadCategories(boolean forceUpdate) {
        return new NetworkBoundResource<List<ChannelCategory>, List<ChannelCategory>>() {
            @Override
            public void saveCallResult(List<ChannelCategory> item) {
                categoryCache.saveAll(item);
            }

            @Override
            public boolean shouldSaveResponse() {
                return categoryCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                // forceUpdate skips the age check; after a successful fetch the caller still
                // receives the list as re-read from the cache, not the raw response.
                return forceUpdate || isStale();
            }

            @Override
            public LiveData<List<ChannelCategory>> loadFromDb() {
                return categoryCache.observeAll();
            }

            @Override
            public LiveData<ApiResponse<List<ChannelCategory>>> createCall() {
                // This request has no body; only the headers identify the customer and profile.
                Call<CsmsResponse<List<ChannelCategory>>> call =
                        mwService.getChannelCategories(headersForProfile(loginResponse.getCustomersToken(), profile.getId()));
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }
}
