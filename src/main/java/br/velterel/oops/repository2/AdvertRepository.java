/*
 * Serves the homepage adverts for the signed-in profile and vendor, preferring a local cache and
 * going to the network only when the cache's last update is missing or over an hour old.
 * getAdverts wires the cache and the advert API into a NetworkBoundResource, whose result the
 * caller observes. isStale drives the fetch decision, and a successful response is saved to the
 * cache and then re-read from it rather than delivered directly.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.AdvertHomepageApi;
import br.velterel.oops.model.AdvertHomepage;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;

import static br.velterel.oops.utils.RequestHeaders.headersForProfile;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class AdvertRepository {
    /**
     * Maximum age of the cached adverts, 3,600,000 ms; the comparison in isStale is strict, so a
     * cache exactly one hour old still counts as fresh.
     */
    private static final long CACHE_TIMEOUT = TimeUnit.HOURS.toMillis(1);
    
    private final LoginResponse loginResponse;
    private final Profile profile;
    private final Vendor vendor;
    private final br.velterel.oops.repository.AdvertRepository advertCache;
    private final AdvertHomepageApi mwService;

    public AdvertRepository(LoginResponse loginResponse, Profile profile, Vendor vendor,
                            br.velterel.oops.repository.AdvertRepository advertCache,
                            AdvertHomepageApi mwService) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.vendor = vendor;
        this.advertCache = advertCache;
        this.mwService = mwService;
    }

    public LiveData<Resource<List<AdvertHomepage>>> getAdverts() {
        return new NetworkBoundResource<List<AdvertHomepage>, List<AdvertHomepage>>() {
            @Override
            public void saveCallResult(List<AdvertHomepage> item) {
                advertCache.saveAll(item, null);
            }

            @Override
            public boolean shouldSaveResponse() {
                return advertCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                // The fetch decision rests on age alone, so a fresh but empty cache is shown as it
                // is rather than refetched.
                return isStale();
            }

            @Override
            public LiveData<List<AdvertHomepage>> loadFromDb() {
                return advertCache.observeAll();
            }

            @Override
            public LiveData<ApiResponse<List<AdvertHomepage>>> createCall() {
                Map<String, Object> body = new HashMap<>();
                // The request is scoped to the vendor given at construction, while the headers
                // carry the customer token and profile id.
                body.put("vendors_id", vendor.getId());
                Call<CsmsResponse<List<AdvertHomepage>>> call =
                        mwService.getAdverts(headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                                new MwBody(body));
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }


    public boolean isStale() {
        Date lastUpdate = advertCache.getLastUpdate();

        // With no recorded update it reports stale. Example: an update 61 minutes ago gives
        // 3,660,000 ms, above 3,600,000, so true.
        if (lastUpdate != null) {
            long timeSinceUpdate = System.currentTimeMillis() - lastUpdate.getTime();
            return timeSinceUpdate > CACHE_TIMEOUT;
        }

        return true;
    }
}
