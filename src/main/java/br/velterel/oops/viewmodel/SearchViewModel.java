/*
 * Runs text searches through a SearchRepository and publishes the results on one MediatorLiveData
 * that observers keep across searches. Each qualifying search detaches the previous repository
 * source and attaches a new one, so only the latest query can update the results.
 */
package br.velterel.oops.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.SearchApi;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.SearchResult;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.repository2.SearchRepository;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

public class SearchViewModel extends ViewModel {

    private final SearchRepository repository;
    private MediatorLiveData<Resource<SearchResult>> searchResult;
    private LiveData<Resource<SearchResult>> searchSource;

    public SearchViewModel(LoginResponse response, Profile profile) {
        SearchApi api = ApiClientManager.getInstance().createMwService(SearchApi.class);
        repository = new SearchRepository(response, profile, api);
    }

    public void search(String text) {
        // Example: null, "" or "a" clears the results to an empty SearchResult, while "ab" starts
        // a search. A short query does nothing if no result LiveData exists yet.
        if (TextUtils.isEmpty(text) || text.length() < 2) {
            if (searchResult != null) {
                if (searchSource != null) {
                    // Detaching first stops a still-running earlier search from overwriting the
                    // empty result.
                    searchResult.removeSource(searchSource);
                }
                searchResult.setValue(Resource.success(new SearchResult()));
            }
        } else {
            if (searchResult == null) {
                searchResult = new MediatorLiveData<>();
            }
            if (searchSource != null) {
                searchResult.removeSource(searchSource);
            }
            searchSource = repository.search(text);
            searchResult.addSource(searchSource, searchResult::setValue);
        }
    }

    public LiveData<Resource<SearchResult>> getSearchResults() {
        // Created on first call so that observers can attach before any search; search then reuses
        // the same instance.
        if (searchResult == null) {
            searchResult = new MediatorLiveData<>();
        }
        return searchResult;
    }
}
