/*
 * Runs a text search for the current profile as a one-shot network request through
 * OneShotResource, with no local store involved. Each search call builds a new body from the
 * query, adds headers from the login token and profile id, and wraps the Retrofit call for the
 * resource.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.SearchApi;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.SearchResult;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SearchRepository {

    private final Profile profile;
    private final SearchApi searchApi;
    private final LoginResponse loginResponse;

    public SearchRepository(LoginResponse loginResponse, Profile profile, SearchApi searchApi) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.searchApi = searchApi;
    }

    public LiveData<Resource<SearchResult>> search(String query){
        return new OneShotResource<SearchResult>() {
            @Override
            LiveData<ApiResponse<SearchResult>> createCall() {
                final Map<String, Object>map =  new HashMap<>();
                map.put("search", query);
                // Every search request asks for persons to be excluded, whatever the query.
                map.put("includePersons", false);

                final Call<CsmsResponse<SearchResult>> call = searchApi.search(RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                        new MwBody(map));
                // Because nothing is cached, repeating the same query sends a new request.
                return new CallLiveData<>(call);
            }
        }.asLiveData();
    }

}
