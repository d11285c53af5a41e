/*
 * Runs a two-step PIN reset for an account whose login data arrives as a LoginResponse under the
 * intent extra "login_response". The user requests a code for an email, then submits the code with
 * a new PIN. The show*State methods toggle visibility, and the listeners and Volley callbacks move
 * between those states. When the server accepts the new PIN, it is kept in pin. Leaving through
 * back or up from the initial form or the success layout hands the LoginResponse to
 * SelectProfileActivity, with that PIN set on the main profile if one was accepted.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.velterel.oops.R;
import br.velterel.oops.model.Profile;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.CsmsErrorMapper;
import br.velterel.oops.utils.CsmsResponse;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPinActivity extends LocalizedActivity {

    /**
     * Created the first time requestPin or changePin runs, then reused by both.
     */
    private RequestQueue requestQueue;
    /**
     * Read from the intent in onCreate. navigateNext iterates its profiles, so the activity
     * expects callers to supply it.
     */
    private LoginResponse loginResponse;
    private ProgressBar progressBar;
    private AppCompatEditText emailField;
    private AppCompatEditText codeField;
    private AppCompatEditText pinField;
    private AppCompatEditText repeatPinField;
    private AppCompatButton getCodeButton;
    private AppCompatButton confirmButton;
    private AppCompatButton haveCodeButton;
    private LinearLayout successLayout;
    /**
     * Address for the confirm step. requestPin sets it, the have-code listener clears it, and the
     * confirm listener fills it from the email input when it is null.
     */
    private String email;
    /**
     * Null until changePin gets a status of 1. It then holds the accepted PIN for navigateNext to
     * apply.
     */
    private String pin;
    private ScrollView scrollView;
    /**
     * First step: sends a PIN-reset request for the typed address, or names the empty field in a
     * toast.
     */
    private final View.OnClickListener getCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();

            final String email = emailField.getText().toString();

            if (email.isEmpty()) {
                showValidationError(emailField.getHint().toString());
                return;
            }

            // Hides every input and button before the request, so a second tap cannot start
            // another one.
            showLoadingState();
            requestPin(email);
        }
    };
    /**
     * Checks email, code, PIN and repeated PIN in that order. The first empty value or a mismatch
     * shows a toast and stops before any request.
     */
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();

            // The user may reach this form without requesting a code first
            if (email == null) {
                String email = emailField.getText().toString();

                if (email.isEmpty()) {
                    showValidationError(emailField.getHint().toString());
                    return;
                }

                // Stored so later attempts reuse this address after a failure switches to the form
                // without the email input.
                ForgotPinActivity.this.email = email;
            }

            if (ForgotPinActivity.this.email.isEmpty()) {
                showValidationError(emailField.getHint().toString());
                return;
            }

            String code = codeField.getText().toString();

            if (code.isEmpty()) {
                showValidationError(codeField.getHint().toString());
                return;
            }

            String pin = pinField.getText().toString();

            if (pin.isEmpty()) {
                showValidationError(pinField.getHint().toString());
                return;
            }

            String repeatPin = repeatPinField.getText().toString();

            if (repeatPin.isEmpty()) {
                showValidationError(repeatPinField.getHint().toString());
                return;
            }

            // Exact string comparison: "1234" and "1234 " count as different and block the
            // request.
            if (!pin.equals(repeatPin)) {
                showResourceError(R.string.message_passwords_do_not_match);
                return;
            }

            showLoadingState();
            // Uses the stored address because the PIN-form state hides the email input.
            changePin(ForgotPinActivity.this.email, code, pin);
        }
    };
    /**
     * Clearing email makes the confirm listener take the address from the email input, which this
     * state shows.
     */
    private final View.OnClickListener haveCodeClickListener = v -> {
        hideKeyboard();
        email = null;
        showCodeEntryState();
    };

    /**
     * Installs the toolbar with an up arrow, binds all views and listeners and tints the two main
     * buttons. It must run after each setContentView because earlier references point to discarded
     * views.
     */
    private void applyActivityTitle() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.progressbar);
        scrollView = findViewById(R.id.scrollview_root);
        successLayout = findViewById(R.id.linearlayout_success);

        emailField = findViewById(R.id.edittext_email);
        codeField = findViewById(R.id.edittext_code);
        pinField = findViewById(R.id.edittext_pin);
        repeatPinField = findViewById(R.id.edittext_repeat_pin);
        getCodeButton = findViewById(R.id.button_get_code);
        confirmButton = findViewById(R.id.button_confirm);
        haveCodeButton = findViewById(R.id.button_have_code);

        getCodeButton.setOnClickListener(getCodeClickListener);
        confirmButton.setOnClickListener(confirmClickListener);
        haveCodeButton.setOnClickListener(haveCodeClickListener);

        getCodeButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        confirmButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Finds the first profile whose id equals the main profile id and gives it the PIN. Example:
     * with profiles 3 and 7 and main id 7, profile 7 receives the PIN. When pin is still null or
     * empty, the LoginResponse is passed on unchanged.
     */
    private void navigateNext() {
        final Intent intent = new Intent(this, SelectProfileActivity.class);

        // Store the new PIN on the main profile before returning to profile selection
        if (pin != null && !pin.isEmpty()) {
            for (Profile profile : loginResponse.getProfiles()) {
                if (profile.getId() == loginResponse.getMainProfileId()) {
                    profile.setPin(pin);
                    break;
                }
            }
        }

        intent.putExtra("login_response", loginResponse);
        // With CLEAR_TOP, an existing SelectProfileActivity in the task is brought back and the
        // activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Does nothing when no view has focus or the input service is unavailable.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Email input with the get-code and have-code buttons. onBackPressed recognises this state by
     * the visible get-code button.
     */
    private void showInitialState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        emailField.setVisibility(View.VISIBLE);
        getCodeButton.setVisibility(View.VISIBLE);

        codeField.setVisibility(View.GONE);
        pinField.setVisibility(View.GONE);
        repeatPinField.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        haveCodeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the email input next to the code and PIN inputs, because this path skipped the request
     * that would have stored the address.
     */
    private void showCodeEntryState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        getCodeButton.setVisibility(View.GONE);
        emailField.setVisibility(View.VISIBLE);

        codeField.setVisibility(View.VISIBLE);
        pinField.setVisibility(View.VISIBLE);
        repeatPinField.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        haveCodeButton.setVisibility(View.GONE);
    }

    /**
     * The email input is hidden here, since the address is already held in email.
     */
    private void showPinFormState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        emailField.setVisibility(View.GONE);
        getCodeButton.setVisibility(View.GONE);

        codeField.setVisibility(View.VISIBLE);
        pinField.setVisibility(View.VISIBLE);
        repeatPinField.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        haveCodeButton.setVisibility(View.GONE);
    }

    /**
     * Only the progress bar is shown, so nothing can be resubmitted while a request is pending.
     */
    private void showLoadingState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);

        getCodeButton.setVisibility(View.GONE);
        emailField.setVisibility(View.GONE);

        codeField.setVisibility(View.GONE);
        pinField.setVisibility(View.GONE);
        repeatPinField.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        haveCodeButton.setVisibility(View.GONE);
    }

    /**
     * Changes only these two containers and leaves the other views' visibility as it was.
     */
    private void showSuccessState() {
        scrollView.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The initial form and the success layout both leave to profile selection. The code-entry,
     * PIN-form and loading states fall back to the initial form. super is not called, so back does
     * not simply finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (getCodeButton.getVisibility() == View.VISIBLE || successLayout.getVisibility() == View.VISIBLE) {
            navigateNext();
        } else {
            showInitialState();
        }
    }

    /**
     * Runs when the activity handles a configuration change itself. It copies each view's
     * visibility and text before setContentView replaces the views, then applies them to the new
     * ones. The email, pin and loginResponse fields are untouched, so they carry over.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final int successLayoutVisibility = this.successLayout.getVisibility();
        final int progressBarVisibility = this.progressBar.getVisibility();
        final int emailFieldVisibility = emailField.getVisibility();
        final int codeFieldVisibility = codeField.getVisibility();
        final int pinFieldVisibility = pinField.getVisibility();
        final int repeatPinFieldVisibility = repeatPinField.getVisibility();
        final int getCodeButtonVisibility = getCodeButton.getVisibility();
        final int confirmButtonVisibility = confirmButton.getVisibility();
        final int haveCodeButtonVisibility = haveCodeButton.getVisibility();

        final String email = emailField.getText().toString();
        final String code = codeField.getText().toString();
        final String pin = pinField.getText().toString();
        final String repeatPin = repeatPinField.getText().toString();

        // Reinflate the layout and restore the previous view state
        setContentView(R.layout.activity_forgot_pin);
        applyActivityTitle();

        successLayout.setVisibility(successLayoutVisibility);
        progressBar.setVisibility(progressBarVisibility);
        emailField.setVisibility(emailFieldVisibility);
        codeField.setVisibility(codeFieldVisibility);
        pinField.setVisibility(pinFieldVisibility);
        repeatPinField.setVisibility(repeatPinFieldVisibility);
        getCodeButton.setVisibility(getCodeButtonVisibility);
        confirmButton.setVisibility(confirmButtonVisibility);
        haveCodeButton.setVisibility(haveCodeButtonVisibility);

        emailField.setText(email);
        codeField.setText(code);
        pinField.setText(pin);
        repeatPinField.setText(repeatPin);
    }

    /**
     * Reads the LoginResponse before building the form. The initial state needs the views bound by
     * applyActivityTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin);
        loginResponse = (LoginResponse) getIntent().getSerializableExtra("login_response");
        applyActivityTitle();
        showInitialState();
    }

    /**
     * Posts {"auth":{"token":…},"test":false,"data":{"login":email}} using the current token from
     * ApiClientManager. A status of 1 leads to the PIN form.
     */
    private void requestPin(final String email) {
        final String url = getString(R.string.api_csms_base) + "devices/motv/apiRequestNewPin";
        final JSONObject auth = new JSONObject();
        final JSONObject data = new JSONObject();
        final JSONObject body = new JSONObject();

        try {
            auth.put("token", ApiClientManager.getInstance().getCurrentToken());
            data.put("login", email);
            body.put("auth", auth);
            body.put("test", false);
            body.put("data", data);
        } catch (JSONException e) {
            Log.e(ForgotPinActivity.class.getSimpleName(), e.toString());
            showResourceError(R.string.message_generic_api_error);
        }

        // Stored before sending so the PIN form shown on success can submit this address.
        this.email = email;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            Log.d(ForgotPinActivity.class.getSimpleName(), response.toString());

            try {
                CsmsResponse r = new CsmsResponse(response);

                // A status of 1 is success. Other statuses become a message shown through the
                // error toast.
                if (r.getStatus() == 1) {
                    showPinFormState();
                } else {
                    showInitialState();
                    showResourceError(CsmsErrorMapper.getCsmsErrorMessage(r.getStatus()));
                }
            } catch (JSONException e) {
                // An unparsable response returns to the initial form with the generic error, like
                // a failed status.
                Log.e(ForgotPinActivity.class.getSimpleName(), e.toString());
                showInitialState();
                showResourceError(R.string.message_generic_api_error);
            }
        }, error -> {
            // Network or HTTP failures also go back to the initial form, whose email input keeps
            // its text.
            Log.d(ForgotPinActivity.class.getSimpleName(), error.toString());
            showInitialState();
            showResourceError(R.string.message_generic_api_error);
        });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        requestQueue.add(request);
    }

    /**
     * The template is formatted with Locale.US. The hint fills its placeholder.
     */
    private void showValidationError(final String field) {
        final String rawMessage = getString(R.string.message_generic_validation_error);
        // The field's hint fills the template placeholder; for example, the hint "PIN" yields the
        // template with "PIN" in its place.
        final String formattedMessage = String.format(Locale.US, rawMessage, field);
        showErrorMessage(formattedMessage);
    }

    private void showResourceError(final int resourceId) {
        showErrorMessage(getString(resourceId));
    }

    /**
     * Posts email, code and pin inside the same auth/test/data envelope that requestPin uses.
     */
    private void changePin(final String email, final String code, final String pin) {
        final String url = getString(R.string.api_csms_base) + "devices/motv/apiChangePin";
        final JSONObject auth = new JSONObject();
        final JSONObject data = new JSONObject();
        final JSONObject body = new JSONObject();

        try {
            auth.put("token", ApiClientManager.getInstance().getCurrentToken());
            data.put("email", email);
            data.put("code", code);
            data.put("pin", pin);
            body.put("auth", auth);
            body.put("test", false);
            body.put("data", data);
        } catch (JSONException e) {
            Log.e(ForgotPinActivity.class.getSimpleName(), e.toString());
            showResourceError(R.string.message_generic_api_error);
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            Log.d(ForgotPinActivity.class.getSimpleName(), response.toString());

            try {
                CsmsResponse r = new CsmsResponse(response);

                if (r.getStatus() == 1) {
                    // The PIN is stored only after the server accepts it, so a rejected PIN never
                    // reaches the main profile in navigateNext.
                    this.pin = pin;
                    showSuccessState();
                } else {
                    // On failure the PIN form returns with the typed values intact, because the
                    // loading state only hid the inputs.
                    showPinFormState();
                    showResourceError(CsmsErrorMapper.getCsmsErrorMessage(r.getStatus()));
                }
            } catch (JSONException e) {
                Log.e(ForgotPinActivity.class.getSimpleName(), e.toString());
                showPinFormState();
                showResourceError(R.string.message_generic_api_error);
            }
        }, error -> {
            Log.d(ForgotPinActivity.class.getSimpleName(), error.toString());
            showPinFormState();
            showResourceError(R.string.message_generic_api_error);
        });

        // Creates the shared queue if requestPin has not already done so.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        requestQueue.add(request);
    }

    /**
     * Ensures the form is visible when the toast appears. Callbacks call this after setting a
     * state, so it changes only these two views.
     */
    private void showErrorMessage(final String message) {
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
