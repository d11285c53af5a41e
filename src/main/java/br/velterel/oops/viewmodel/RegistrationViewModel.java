/*
 * Runs the sign-up flow against the CSMS service. It loads customer field configuration in the
 * device language, loads the portal for the configured portal id, registers with the filled form
 * and then logs in. Each request body goes through the session body builder, and each call returns
 * its own LiveData that the callback sets once. register copies the login and password from the
 * form's account fields, and login sends exactly those values, so login depends on a preceding
 * register. A successful portal load is also kept for getPortal.
 */
package br.velterel.oops.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.DeviceApi;
import br.velterel.oops.model.CustomerConfig;
import br.velterel.oops.model.Portal;
import br.velterel.oops.model.RegistrationResponse;
import br.velterel.oops.model.forms.Form;
import br.velterel.oops.model.forms.RegistrationForm;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.CsmsSession;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class RegistrationViewModel extends ViewModel {

    private RegistrationForm form;
    private final DeviceApi api = ApiClientManager.getInstance().createCsmsService(DeviceApi.class);
    private final Gson gson = new GsonBuilder().create();
    private Call<CsmsResponse<Portal>> portalCall;
    private Call<CsmsResponse<Object>> loginCall;
    private Call<CsmsResponse<RegistrationResponse>> registrationCall;
    private Call<CsmsResponse<CustomerConfig>> configCall;
    private Portal portal;
    private String login;
    private String password;
    /**
     * Read once at construction, so loadPortal and register use the same portal id for the life of
     * this ViewModel.
     */
    private final long portalId = ApiClientManager.getInstance().getPortalId();

    // Remembers the login and password from the account fields for the login after registration
    private void collectCredentials() {
        // If several account fields share a key, the last one wins. A key absent from the form
        // leaves the previously captured value in place.
        for (Form.Field<CustomerConfig.CustomerColumn> field : form.getAccount()) {
            if (TextUtils.equals(field.getKey(), "login")) {
                login = field.getValue();
            } else if (TextUtils.equals(field.getKey(), "password")) {
                password = field.getValue();
            }
        }
    }

    public LiveData<ApiResponse<CustomerConfig>> loadCustomerConfig() {
        MutableLiveData<ApiResponse<CustomerConfig>> result = new MutableLiveData<>();
        Map<String,Object> body = new HashMap<>();
        // getISO3Language yields a three-letter code, for example "eng" rather than "en".
        body.put("language", Locale.getDefault().getISO3Language());
        configCall = api.getCustomerConfig(CsmsSession.getInstance().createBody(body));
        configCall.enqueue(new CsmsResponseCallback<CustomerConfig>() {
            @Override
            protected void onResult(ApiResponse<CustomerConfig> response) {
                super.onResult(response);
                result.setValue(response);
            }
        });
        return result;
    }

    public RegistrationForm getForm() {
        return form;
    }

    public LiveData<ApiResponse<Portal>> loadPortal() {
        MutableLiveData<ApiResponse<Portal>> result = new MutableLiveData<>();
        Map<String,Object> body = new HashMap<>();
        body.put("motvPortalsId", portalId);
        portalCall = api.getPortal(CsmsSession.getInstance().createBody(body));
        portalCall.enqueue(new CsmsResponseCallback<Portal>() {
            @Override
            protected void onSuccess(Portal object) {
                super.onSuccess(object);
                // Kept for getPortal; it stays null until a portal load succeeds.
                portal = object;
            }

            @Override
            protected void onResult(ApiResponse<Portal> response) {
                super.onResult(response);
                result.setValue(response);
            }
        });
        return result;
    }

    public Portal getPortal() {
        return portal;
    }

    public LiveData<ApiResponse<LoginResponse>> login() {
        MutableLiveData<ApiResponse<LoginResponse>> result = new MutableLiveData<>();
        Map<String, Object> body = new HashMap<>();
        // Uses the credentials captured by the latest register call; both are null if register has
        // never run.
        body.put("login", login);
        body.put("password", password);
        loginCall = api.apiLogin(CsmsSession.getInstance().createBody(body));
        loginCall.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object object) {
                super.onSuccess(object);
                // Converts the untyped data into a LoginResponse by serializing it back to JSON
                // and parsing it. Data that fails to parse is reported through onFailure.
                String json = gson.toJson(object);
                try {
                    LoginResponse response = gson.fromJson(json, LoginResponse.class);
                    result.setValue(ApiResponse.success(response));
                } catch (JsonSyntaxException e) {
                    onFailure(e);
                }
            }

            @Override
            protected void onError(int statusCode, Object error) {
                super.onError(statusCode, error);
                // Only the status code is kept, and the error body does not reach observers.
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

    public LiveData<ApiResponse<RegistrationResponse>> register() {
        MutableLiveData<ApiResponse<RegistrationResponse>> result = new MutableLiveData<>();
        Map<String,Object> body = new HashMap<>();
        body.put("portalId", portalId);
        // The form object itself goes into the body, so its current field values are what the
        // service receives.
        body.put("data", form);
        // Credentials are captured when the request is sent, so login can reuse them while
        // registration is still pending.
        collectCredentials();
        registrationCall = api.apiRegister(CsmsSession.getInstance().createBody(body));
        registrationCall.enqueue(new CsmsResponseCallback<RegistrationResponse>() {
            @Override
            protected void onResult(ApiResponse<RegistrationResponse> response) {
                super.onResult(response);
                result.setValue(response);
            }
        });
        return result;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (portalCall != null) {
            portalCall.cancel();
        }
        if (registrationCall != null) {
            registrationCall.cancel();
        }
        if (loginCall != null) {
            loginCall.cancel();
        }
    }

    /**
     * Must be called before register, which reads the form's account fields; getForm returns null
     * until then.
     */
    public void setForm(RegistrationForm form) {
        this.form = form;
    }
}
