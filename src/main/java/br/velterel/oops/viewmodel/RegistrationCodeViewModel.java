/*
 * Drives the registration-code confirmation form by validating the phone and code fields and
 * submitting them. Each validate method sets or clears its field's error and marks that field
 * touched. Submit is enabled only after both fields have been validated at least once and neither
 * has an error. submitCode sends the phone and code through the session body builder and toggles
 * the form's loading flag around the request. onCleared cancels whatever call is pending.
 */
package br.velterel.oops.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.velterel.oops.R;
import br.velterel.oops.api.DeviceApi;
import br.velterel.oops.model.forms.RegistrationCodeForm;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.CsmsSession;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RegistrationCodeViewModel extends AndroidViewModel {

    private RegistrationCodeForm form = new RegistrationCodeForm();
    private final DeviceApi api;
    private Call<CsmsResponse<Object>> call;
    private boolean phoneTouched;
    private boolean codeTouched;

    public RegistrationCodeViewModel(Application application) {
        super(application);
        api = ApiClientManager.getInstance().createCsmsService(DeviceApi.class);
    }

    private void updateSubmitEnabled() {
        // Example: after validatePhone passes but before validateCode runs, codeTouched is false,
        // so submit stays disabled even if a code was typed.
        form.setSubmitEnabled(phoneTouched && form.getPhoneError() == null
                && codeTouched && form.getCodeError() == null);
    }

    public RegistrationCodeForm getForm() {
        return form;
    }

    public LiveData<ApiResponse<Object>> submitCode() {
        // A repeated submit cancels the earlier request so that only the newest one stays in
        // flight.
        if (call != null) {
            call.cancel();
        }

        MutableLiveData<ApiResponse<Object>> result = new MutableLiveData<>();
        form.setLoading(true);

        Map<String,Object> body = new HashMap<>();
        body.put("phone", form.getPhone());
        body.put("code", form.getCode());

        call = api.apiConfirmRegistration(CsmsSession.getInstance().createBody(body));
        call.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onResult(ApiResponse<Object> response) {
                super.onResult(response);
                // Loading is cleared for every outcome the callback reports, so an error does not
                // leave the form stuck in a loading state.
                form.setLoading(false);
                result.setValue(response);
            }
        });

        return result;
    }

    public void validateCode() {
        // TextUtils.isEmpty treats null and "" alike, and whitespace-only input passes.
        if (TextUtils.isEmpty(form.getCode())) {
            form.setCodeError(getValidationMessage(R.string.label_code));
        } else {
            form.setCodeError(null);
        }
        codeTouched = true;
        updateSubmitEnabled();
    }

    public void validatePhone() {
        if (TextUtils.isEmpty(form.getPhone())) {
            form.setPhoneError(getValidationMessage(R.string.label_phone));
        } else {
            form.setPhoneError(null);
        }
        phoneTouched = true;
        updateSubmitEnabled();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (call != null) {
            call.cancel();
        }
    }

    private String getValidationMessage(int resId) {
        // Inserts the localized field label into the generic validation template.
        return getApplication().getString(R.string.message_generic_validation_error, getApplication().getString(resId));
    }
}
