/*
 * Fetches homepage rows and recommendations for the profile straight from the recommendation API,
 * without any local cache. Each method wraps a single request in a OneShotResource, so the
 * returned LiveData starts in loading and then holds either the data or an error. Each call builds
 * a new request, which starts once the result is observed. Requests carry the customer token and
 * profile id as headers, and those that target one item send its id in the body.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.RecommendationApi;
import br.velterel.oops.model.HomepageRow;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;

import static br.velterel.oops.utils.RequestHeaders.headersForProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomepageRepository {
    private final LoginResponse loginResponse;
    private final Profile profile;
    private final RecommendationApi homepageService;

    public HomepageRepository(LoginResponse loginResponse, Profile profile, RecommendationApi homepageService) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.homepageService = homepageService;
    }

    /**
     * The full homepage is requested with headers alone and no body.
     */
    public LiveData<Resource<List<HomepageRow>>> getHomepageRows() {
        return new OneShotResource<List<HomepageRow>>() {
            @Override
            LiveData<ApiResponse<List<HomepageRow>>> createCall() {
                Call<CsmsResponse<List<HomepageRow>>> call =
                        homepageService.getHomepage(headersForProfile(loginResponse.getCustomersToken(), profile.getId()));
                // CallLiveData enqueues only when it becomes active, which happens once the
                // resource's result, its MediatorLiveData, has an active observer.
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }

    /**
     * Items similar to a VOD, sent under the key vodsId.
     */
    public LiveData<Resource<List<Recommendation>>> getVodRecommendations(long vodId) {
        return new OneShotResource<List<Recommendation>>() {
            @Override
            LiveData<ApiResponse<List<Recommendation>>> createCall() {
                Map<String, Object> body = new HashMap<>();
                body.put("vodsId", vodId);

                Call<CsmsResponse<List<Recommendation>>> call =
                        homepageService.getSimilarVods(headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                                new MwBody(body));
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }

    /**
     * One row, sent under the key id; the int is boxed into the body map as it is.
     */
    public LiveData<Resource<HomepageRow>> getHomepageRow(int id) {
        return new OneShotResource<HomepageRow>() {
            @Override
            LiveData<ApiResponse<HomepageRow>> createCall() {
                Map<String, Object> body = new HashMap<>();
                body.put("id", id);

                Call<CsmsResponse<HomepageRow>> call =
                        homepageService.getHomepageRow(headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                                new MwBody(body));
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }

    /**
     * Items similar to an EPG event, sent under eventsId; the response type is the same as in
     * getVodRecommendations.
     */
    public LiveData<Resource<List<Recommendation>>> getEventRecommendations(long eventId) {
        return new OneShotResource<List<Recommendation>>() {
            @Override
            LiveData<ApiResponse<List<Recommendation>>> createCall() {
                Map<String, Object> body = new HashMap<>();
                body.put("eventsId", eventId);

                Call<CsmsResponse<List<Recommendation>>> call =
                        homepageService.getSimilarEvents(headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                                new MwBody(body));
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }
}
