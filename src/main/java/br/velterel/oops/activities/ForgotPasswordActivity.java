/*
 * Runs a password reset in two steps. The user first asks the server to send a code to an email
 * address, then submits that code with a new password. The show*State methods act as a small state
 * machine that sets which fields and buttons are visible. The click listeners check the input,
 * switch to the loading state and call requestPasswordReset or changePassword, and the Volley
 * callbacks of those methods choose the next state from the response status. The email field
 * carries the address between the two steps, so confirming still works once the email input is
 * hidden. applyActivityTitle must run after every setContentView because it rebinds all view
 * fields and listeners.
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

public class ForgotPasswordActivity extends LocalizedActivity {

    /**
     * Created on first use by either request method, then shared by both calls so they go through
     * the same queue.
     */
    private RequestQueue requestQueue;
    private ProgressBar progressBar;
    private AppCompatEditText emailField;
    private AppCompatEditText codeField;
    private AppCompatEditText passwordField;
    private AppCompatEditText repeatPasswordField;
    private AppCompatButton getCodeButton;
    private AppCompatButton confirmButton;
    private AppCompatButton haveCodeButton;
    private LinearLayout successLayout;
    /**
     * Address used for the confirm step. requestPasswordReset sets it before sending, the
     * have-code listener clears it, and the confirm listener fills it from the email input when it
     * is null.
     */
    private String email;
    /**
     * First step: reads the typed address and starts the reset request, or shows a toast naming
     * the empty field.
     */
    private final View.OnClickListener getCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();

            final String email = emailField.getText().toString();

            if (email.isEmpty()) {
                // The field's hint serves as the field name in the validation template, so no
                // request is sent for an empty address.
                showValidationError(emailField.getHint().toString());
                return;
            }

            // The loading state hides the get-code button, so it cannot be tapped again until a
            // callback restores a form state.
            showLoadingState();
            requestPasswordReset(email);
        }
    };
    /**
     * Second step: checks email, code, password and repeated password in that order. The first
     * empty or mismatched value shows a toast and stops before any request.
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

                // Keeps the typed address so later confirm taps reuse it, even after a failure
                // switches to the form that hides the email input.
                ForgotPasswordActivity.this.email = email;
            }

            if (ForgotPasswordActivity.this.email.isEmpty()) {
                showValidationError(emailField.getHint().toString());
                return;
            }

            String code = codeField.getText().toString();

            if (code.isEmpty()) {
                showValidationError(codeField.getHint().toString());
                return;
            }

            String password = passwordField.getText().toString();

            if (password.isEmpty()) {
                showValidationError(passwordField.getHint().toString());
                return;
            }

            String repeatPassword = repeatPasswordField.getText().toString();

            if (repeatPassword.isEmpty()) {
                showValidationError(repeatPasswordField.getHint().toString());
                return;
            }

            // Exact, case-sensitive comparison: "abc" and "abc " count as different and block the
            // request.
            if (!password.equals(repeatPassword)) {
                showResourceError(R.string.message_passwords_do_not_match);
                return;
            }

            showLoadingState();
            // Sends the stored address, not the email input's text, because the password-form
            // state hides that input and its text may differ from the address the code was sent
            // to.
            changePassword(ForgotPasswordActivity.this.email, code, password);
        }
    };
    /**
     * For a user who already holds a code: clearing email makes the confirm listener read the
     * now-visible email input instead of an address from an earlier request.
     */
    private final View.OnClickListener haveCodeClickListener = v -> {
        hideKeyboard();
        email = null;
        showCodeEntryState();
    };
    private ScrollView scrollView;
    private final View.OnClickListener loginClickListener = v -> navigateToLogin();

    /**
     * Does more than set the title. It installs the toolbar with an up arrow, looks up every view,
     * attaches the click listeners and tints the two main buttons. Views from an earlier inflation
     * are discarded on reinflation, so this must follow each setContentView.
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
        passwordField = findViewById(R.id.edittext_password);
        repeatPasswordField = findViewById(R.id.edittext_repeat_password);
        getCodeButton = findViewById(R.id.button_get_code);
        confirmButton = findViewById(R.id.button_confirm);
        haveCodeButton = findViewById(R.id.button_have_code);

        getCodeButton.setOnClickListener(getCodeClickListener);
        confirmButton.setOnClickListener(confirmClickListener);
        haveCodeButton.setOnClickListener(haveCodeClickListener);

        // SRC_IN paints the accent color only where the button background is drawn, so the
        // background keeps its shape.
        getCodeButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        confirmButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

        findViewById(R.id.button_login).setOnClickListener(loginClickListener);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that when LoginActivity is already in the task, the activities
     * above it, this one included, are finished and the stack returns to it. The extra passes
     * false under "should_auto_login".
     */
    private void navigateToLogin() {
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("should_auto_login", false);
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
     * Only the email input, the get-code button and the have-code button are shown. This is the
     * state onBackPressed recognises by the visible get-code button.
     */
    private void showInitialState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        emailField.setVisibility(View.VISIBLE);
        getCodeButton.setVisibility(View.VISIBLE);

        codeField.setVisibility(View.GONE);
        passwordField.setVisibility(View.GONE);
        repeatPasswordField.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        haveCodeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the email input along with the code and password inputs, because a user who skipped
     * the request must type the address the code belongs to.
     */
    private void showCodeEntryState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        getCodeButton.setVisibility(View.GONE);
        emailField.setVisibility(View.VISIBLE);

        codeField.setVisibility(View.VISIBLE);
        passwordField.setVisibility(View.VISIBLE);
        repeatPasswordField.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        haveCodeButton.setVisibility(View.GONE);
    }

    /**
     * Hides the email input, since after a successful request the address is already held in
     * email.
     */
    private void showPasswordFormState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        emailField.setVisibility(View.GONE);
        getCodeButton.setVisibility(View.GONE);

        codeField.setVisibility(View.VISIBLE);
        passwordField.setVisibility(View.VISIBLE);
        repeatPasswordField.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        haveCodeButton.setVisibility(View.GONE);
    }

    /**
     * Shows only the progress bar inside the scroll view. Every input and button is hidden, so
     * nothing can be submitted while a request is pending.
     */
    private void showLoadingState() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);

        getCodeButton.setVisibility(View.GONE);
        emailField.setVisibility(View.GONE);

        codeField.setVisibility(View.GONE);
        passwordField.setVisibility(View.GONE);
        repeatPasswordField.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        haveCodeButton.setVisibility(View.GONE);
    }

    /**
     * Changes only the scroll view and the success layout and leaves the other views as they were.
     */
    private void showSuccessState() {
        scrollView.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Routes the toolbar up arrow through the same logic as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads the current state from visibility. A visible get-code button (initial form) or success
     * layout leaves for login. The code-entry, password-form and loading states return to the
     * initial form instead. super is not called, so back never simply finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (getCodeButton.getVisibility() == View.VISIBLE || successLayout.getVisibility() == View.VISIBLE) {
            navigateToLogin();
        } else {
            showInitialState();
        }
    }

    /**
     * Runs when the activity handles a configuration change itself instead of being recreated. It
     * copies each view's visibility and text, reinflates the layout (which may differ for the new
     * configuration), rebinds and reapplies them. The email field is not touched here, so it
     * survives.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final int successLayoutVisibility = this.successLayout.getVisibility();
        final int progressBarVisibility = this.progressBar.getVisibility();
        final int emailFieldVisibility = emailField.getVisibility();
        final int codeFieldVisibility = codeField.getVisibility();
        final int passwordFieldVisibility = passwordField.getVisibility();
        final int repeatPasswordFieldVisibility = repeatPasswordField.getVisibility();
        final int getCodeButtonVisibility = getCodeButton.getVisibility();
        final int confirmButtonVisibility = confirmButton.getVisibility();
        final int haveCodeButtonVisibility = haveCodeButton.getVisibility();

        // Text is read into strings before setContentView, because the newly inflated inputs start
        // out with the layout's defaults.
        final String email = emailField.getText().toString();
        final String code = codeField.getText().toString();
        final String password = passwordField.getText().toString();
        final String repeatPassword = repeatPasswordField.getText().toString();

        // Reinflate the layout and restore the previous view state
        setContentView(R.layout.activity_forgot_password);
        applyActivityTitle();

        successLayout.setVisibility(successLayoutVisibility);
        progressBar.setVisibility(progressBarVisibility);
        emailField.setVisibility(emailFieldVisibility);
        codeField.setVisibility(codeFieldVisibility);
        passwordField.setVisibility(passwordFieldVisibility);
        repeatPasswordField.setVisibility(repeatPasswordFieldVisibility);
        getCodeButton.setVisibility(getCodeButtonVisibility);
        confirmButton.setVisibility(confirmButtonVisibility);
        haveCodeButton.setVisibility(haveCodeButtonVisibility);

        emailField.setText(email);
        codeField.setText(code);
        passwordField.setText(password);
        repeatPasswordField.setText(repeatPassword);
    }

    /**
     * Starts on the initial form. applyActivityTitle must come after setContentView, and the state
     * setter must come after applyActivityTitle, because the setter uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        applyActivityTitle();
        showInitialState();
    }

    /**
     * Builds the body {"auth":{"token":…},"test":false,"data":{"login":email}} with the token from
     * the shared ApiClientManager instance and posts it.
     */
    private void requestPasswordReset(final String email) {
        final String url = getString(R.string.api_csms_base) + "devices/motv/apiRequestNewPassword";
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
            Log.e(ForgotPasswordActivity.class.getSimpleName(), e.toString());
            showResourceError(R.string.message_generic_api_error);
        }

        // Set before the request goes out, so the password form shown on success can submit this
        // address.
        this.email = email;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            Log.d(ForgotPasswordActivity.class.getSimpleName(), response.toString());

            try {
                CsmsResponse r = new CsmsResponse(response);

                // A status of 1 is success. Any other status is turned into a message and shown
                // in a toast.
                if (r.getStatus() == 1) {
                    showPasswordFormState();
                } else {
                    showInitialState();
                    showResourceError(CsmsErrorMapper.getCsmsErrorMessage(r.getStatus()));
                }
            } catch (JSONException e) {
                Log.e(ForgotPasswordActivity.class.getSimpleName(), e.toString());
                showInitialState();
                showResourceError(R.string.message_generic_api_error);
            }
        }, error -> {
            // Network or HTTP errors also return to the initial form, where the email input still
            // holds the typed address.
            Log.d(ForgotPasswordActivity.class.getSimpleName(), error.toString());
            showInitialState();
            showResourceError(R.string.message_generic_api_error);
        });

        // The queue is built on the first call with this activity as its context and reused
        // afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        requestQueue.add(request);
    }

    /**
     * Posts login, code and password in the same auth/test/data envelope as requestPasswordReset.
     * A status of 1 shows the success layout.
     */
    private void changePassword(final String email, final String code, final String password) {
        final String url = getString(R.string.api_csms_base) + "devices/motv/apiChangePassword";
        final JSONObject auth = new JSONObject();
        final JSONObject data = new JSONObject();
        final JSONObject body = new JSONObject();

        try {
            auth.put("token", ApiClientManager.getInstance().getCurrentToken());
            data.put("login", email);
            data.put("code", code);
            data.put("password", password);
            body.put("auth", auth);
            body.put("test", false);
            body.put("data", data);
        } catch (JSONException e) {
            Log.e(ForgotPasswordActivity.class.getSimpleName(), e.toString());
            showResourceError(R.string.message_generic_api_error);
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            Log.d(ForgotPasswordActivity.class.getSimpleName(), response.toString());

            try {
                CsmsResponse r = new CsmsResponse(response);

                if (r.getStatus() == 1) {
                    showSuccessState();
                } else {
                    // Any failure returns to the password form. The inputs keep their text,
                    // because the loading state only hid them.
                    showPasswordFormState();
                    showResourceError(CsmsErrorMapper.getCsmsErrorMessage(r.getStatus()));
                }
            } catch (JSONException e) {
                Log.e(ForgotPasswordActivity.class.getSimpleName(), e.toString());
                showPasswordFormState();
                showResourceError(R.string.message_generic_api_error);
            }
        }, error -> {
            Log.d(ForgotPasswordActivity.class.getSimpleName(), error.toString());
            showPasswordFormState();
            showResourceError(R.string.message_generic_api_error);
        });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        requestQueue.add(request);
    }

    /**
     * Fills the placeholder of the generic validation template with a field hint. For example, a
     * template "%s is required" with the hint "Email" gives "Email is
     * required".
     */
    private void showValidationError(final String field) {
        final String rawMessage = getString(R.string.message_generic_validation_error);
        // Locale.US keeps the template formatting the same whatever the device locale is.
        final String formattedMessage = String.format(Locale.US, rawMessage, field);
        showErrorMessage(formattedMessage);
    }

    private void showResourceError(final int resourceId) {
        showErrorMessage(getString(resourceId));
    }

    /**
     * Makes sure the form is visible again when the toast appears. Callbacks call this after a
     * state setter, so it changes only these two views and leaves the inputs as that state set
     * them.
     */
    private void showErrorMessage(final String message) {
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
