/*
 * Performs the login and portal requests against the CSMS device API and delivers each result
 * through LiveData. Both requests build their request body from a parameter map through
 * CsmsSession and complete through CsmsResponseCallback overrides that set the returned LiveData.
 * The login payload arrives as a generic object and is converted to LoginResponse with Gson.
 * Pending calls are cancelled in onCleared.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.DeviceApi;
import br.velterel.oops.model.Portal;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.CsmsSession;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LoginViewModel extends ViewModel {
    private MutableLiveData<ApiResponse<LoginResponse>> loginResult;
    private DeviceApi api;
    private Call<CsmsResponse<Object>> loginCall;
    private Call<CsmsResponse<Portal>> portalCall;
    private Gson gson = new Gson();
    /**
     * Stays 0 unless setPortalId is called before getPortal.
     */
    private int portalId;

    public LoginViewModel() {
        api = ApiClientManager.getInstance().createCsmsService(DeviceApi.class);
    }

    public void setPortalId(int portalId) {
        this.portalId = portalId;
    }

    /**
     * Each call sends a new request and returns a fresh LiveData. Only the latest call is kept in
     * portalCall for cancellation.
     */
    public LiveData<ApiResponse<Portal>> getPortal() {
        final MutableLiveData<ApiResponse<Portal>> result = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("motvPortalsId", portalId);
        portalCall = api.getPortal(CsmsSession.getInstance().createBody(params));
        portalCall.enqueue(new CsmsResponseCallback<Portal>() {
            @Override
            protected void onResult(ApiResponse<Portal> response) {
                super.onResult(response);
                result.setValue(response);
            }
        });
        return result;
    }

    public LiveData<ApiResponse<LoginResponse>> login(String username, String password) {
        // A new LiveData is created for each attempt, and each response lands only in the LiveData
        // of its own attempt. An earlier attempt still in flight is cancelled.
        if (loginCall != null) {
            loginCall.cancel();
        }
        final MutableLiveData<ApiResponse<LoginResponse>> result = new MutableLiveData<>();
        loginResult = result;
        Map<String, Object> params = new HashMap<>();
        params.put("login", username);
        params.put("password", password);
        loginCall = api.apiLogin(CsmsSession.getInstance().createBody(params));
        loginCall.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                super.onSuccess(data);
                // Re-serialize the generic payload so it can be parsed as a LoginResponse
                String _data = gson.toJson(data);
                try {
                    LoginResponse login = gson.fromJson(_data, LoginResponse.class);
                    result.setValue(ApiResponse.success(login));
                } catch (JsonSyntaxException e) {
                    // A payload that does not parse as a LoginResponse is reported as a failure
                    // rather than left without a value.
                    onFailure(e);
                }
            }

            @Override
            protected void onError(int statusCode, Object error) {
                super.onError(statusCode, error);
                // Only the status code reaches the caller; the error body is not passed on.
                result.setValue(ApiResponse.ofStatus(statusCode));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                result.setValue(ApiResponse.failure(error));
            }
        });
        // This is the same object as result, the LiveData created for this attempt.
        return loginResult;
    }

    @Override
    protected void onCleared() {
        // Cancelling here prevents a pending request from completing after the ViewModel is gone.
        if (loginCall != null) {
            loginCall.cancel();
            loginCall = null;
        }
        if (portalCall != null) {
            portalCall.cancel();
        }
        api = null;
        super.onCleared();
    }
}
