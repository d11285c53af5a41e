/*
 * Supplies LiveData for two operations: wiping the local Realm database and fetching a provider's
 * app configuration. The constructor builds a Retrofit client against the middleware base URL with
 * a Gson converter. loadProvider keeps its Call in a field so that onCleared can cancel it before
 * closing the Realm instance opened at construction. Each operation returns a fresh
 * MutableLiveData that its callback sets once.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.DeviceApi;
import br.velterel.oops.model.Provider;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProviderViewModel extends ViewModel {

    /**
     * Opened on the constructing thread and closed in onCleared, so it must not be touched after
     * the ViewModel is cleared.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private DeviceApi api;
    private Call<CsmsResponse<Object>> request;
    private Gson gson = new Gson();

    public ProviderViewModel() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiClientManager.getInstance().getMwBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        api = builder.build().create(DeviceApi.class);
    }

    public LiveData<ApiResponse<Boolean>> checkSubscription() {
        MutableLiveData<ApiResponse<Boolean>> result  = new MutableLiveData<>();
        // Deletes every object in the default Realm on a background thread. The success and error
        // lambdas run back on the calling looper thread, where setValue is allowed. Observers get
        // true on success and an empty response on error, never false.
        realm.executeTransactionAsync(realm -> realm.deleteAll(),
                () -> result.setValue(ApiResponse.success(true)),
                e -> { e.printStackTrace(); result.setValue(ApiResponse.empty()); });
        return result;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (request != null) {
            request.cancel();
        }
        realm.close();
    }

    public LiveData<ApiResponse<Provider>> loadProvider(String id) {
        MutableLiveData<ApiResponse<Provider>> result = new MutableLiveData<>();
        // Only the latest call is held, so a second loadProvider replaces the reference and
        // onCleared cancels just that one.
        request = api.getAppConfig(id);
        request.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object object) {
                super.onSuccess(object);
                // The response data is untyped, so it is converted to a Provider through JSON
                String json = gson.toJson(object);
                try {
                    Provider provider = gson.fromJson(json, Provider.class);
                    result.setValue(ApiResponse.success(provider));
                } catch (JsonSyntaxException e) {
                    // A payload that cannot map to Provider takes the same onFailure path as a
                    // network failure, so observers see a failure response.
                    onFailure(e);
                }
            }

            @Override
            protected void onError(int statusCode, Object error) {
                super.onError(statusCode, error);
                result.setValue(ApiResponse.ofStatus(statusCode));
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                result.setValue(ApiResponse.failure(t));
            }
        });
        return result;
    }
}
