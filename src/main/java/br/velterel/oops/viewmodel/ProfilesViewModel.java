/*
 * Loads the customer's profile list from the middleware profile API and publishes it as LiveData,
 * and can clear the advert and channel Realm caches. setLoginResponse must run before getProfiles,
 * because the request headers come from the login response's customer token. The request is sent
 * once, asynchronously through Retrofit, and the callback sets its result on the LiveData.
 * onCleared cancels the call and closes the Realm.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.ProfileApi;
import br.velterel.oops.c.epg.RealmAdvertRepository;
import br.velterel.oops.c.epg.RealmChannelRepository;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.repository.AdvertRepository;
import br.velterel.oops.repository.ChannelRepository;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.RequestHeaders;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ProfilesViewModel extends ViewModel {
    private final Realm realm = Realm.getDefaultInstance();
    private final AdvertRepository contentRepository = new RealmAdvertRepository(realm);
    private final ChannelRepository preferences = new RealmChannelRepository(realm);
    /**
     * Kept so that onCleared can cancel a request still in flight.
     */
    private Call<CsmsResponse<List<Profile>>> profilesCall;
    private final ProfileApi profileService = ApiClientManager.getInstance().createMwService(ProfileApi.class);

    private MutableLiveData<ApiResponse<List<Profile>>> profilesData;

    private LoginResponse loginResponse;

    /**
     * The request body wraps an empty additional-data map. The callback runs the base onResult
     * first, then publishes the response.
     */
    private void fetchProfiles() {
        HashMap<String, Object> additionalData = new HashMap<>();

        profilesCall = profileService.getProfiles(RequestHeaders.headersFor(loginResponse.getCustomersToken()), new MwBody(additionalData));
        profilesCall.enqueue(new CsmsResponseCallback<List<Profile>>() {
            @Override
            protected void onResult(ApiResponse<List<Profile>> response) {
                super.onResult(response);

                profilesData.setValue(response);
            }
        });
    }

    /**
     * Clears both Realm-backed repositories, advert content and channels, on the shared Realm.
     */
    public void clearCache() {
        contentRepository.clearAll();
        preferences.clearAll();
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    /**
     * The first call creates the LiveData before starting the fetch, so the callback has a target.
     * Later calls return the same LiveData and send no new request.
     */
    public LiveData<ApiResponse<List<Profile>>> getProfiles() {
        if (profilesData == null) {
            profilesData = new MutableLiveData<>();

            fetchProfiles();
        }
        return profilesData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (profilesCall != null) {
            profilesCall.cancel();
        }
        realm.close();
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * Returns null instead of throwing when nothing is loaded yet or the position is out of range.
     */
    public Profile getProfileAt(int position) {
        if (profilesData != null && profilesData.getValue() != null && profilesData.getValue().data != null && position >= 0 && position < profilesData.getValue().data.size()) {
            return profilesData.getValue().data.get(position);
        } else {
            return null;
        }
    }
}
