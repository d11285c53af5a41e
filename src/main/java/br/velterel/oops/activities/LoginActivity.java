/*
 * Signs a user in from a username and password, then routes them onward. onLoginClick checks the
 * fields, locks the form and calls performLogin, which watches the view model's login result. That
 * result stores the token and opens profile selection or the main screen, or shows a mapped error
 * and unlocks the form. Separately, onStart watches the portal settings and shows or hides the
 * register menu item. The registerEnabled field holds that state so it works whichever comes
 * first, the portal answer or the menu inflation.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import br.velterel.oops.R;
import br.velterel.oops.viewmodel.LoginViewModel;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.CsmsErrorMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.DrawableUtils;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import com.securepreferences.SecurePreferences;

public class LoginActivity extends AppCompatActivity {

    private LoginViewModel viewModel;
    private MenuItem registerMenuItem;
    // The last state the portal reported, for a menu that is inflated after the report.
    private boolean registerEnabled;

    Toolbar toolbar;
    EditText loginEditText;
    EditText passwordEditText;
    MaterialButton loginButton;
    ProgressBar progressBar;
    MaterialButton forgotPasswordButton;

    private void performLogin(String userName, String password) {
        // Status 1 with data is the only success case. A result with an error object is mapped
        // through ErrorMessages. Any other result maps its numeric status through CsmsErrorMapper,
        // and showError then unlocks the form.
        viewModel.login(userName, password).observe(this, resource -> {
            if (resource == null) return;
            if (resource.status == 1 && resource.data != null) {
                saveToken(resource.data);
                setLoading(false);
                // For example, two or more profiles send the user to pick one, while one profile
                // (or none) goes straight to the main screen.
                if (resource.data.getProfiles().size() > 1) {
                    openProfileSelection(resource.data);
                } else {
                    openMainScreen(resource.data);
                }
            } else if (resource.error != null) {
                showError(getString(ErrorMessages.getErrorMessage(resource.error)));
            } else {
                showError(getString(CsmsErrorMapper.getCsmsErrorMessage(resource.status)));
            }
        });
    }


    /**
     * Loading disables both inputs and both buttons so a second login cannot start while one is
     * pending; showError and a successful login clear it.
     */
    private void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        setFieldsEnabled(!isLoading);
        setActionButtonsEnabled(!isLoading);
    }

    /**
     * Records the state even when the menu does not exist yet, so onCreateOptionsMenu can apply it
     * later.
     */
    private void setRegisterMenuVisible(boolean registerEnabled) {
        this.registerEnabled = registerEnabled;
        if (registerMenuItem != null) {
            registerMenuItem.setVisible(registerEnabled);
        }
    }

    private void observeRegistrationStatus() {
        viewModel.getPortal().observe(this, resource -> {
            if (resource == null) return;
            // A failed lookup or a missing portal hides registration rather than leaving the
            // previous state showing.
            if (resource.status != 1 || resource.data == null) {
                setRegisterMenuVisible(false);
            } else {
                setRegisterMenuVisible(resource.data.isRegistrationEnabled());
            }
        });
    }

    private void setupInputIcons() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Icons are scaled for the screen's density and placed on the start side, which lands on
        // the right in right-to-left layouts.
        Drawable icon = DrawableUtils.loadScaledIcon(this, displayMetrics.densityDpi, R.drawable.ic_name, R.color.colorDarkGray);
        loginEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        icon = DrawableUtils.loadScaledIcon(this, displayMetrics.densityDpi, R.drawable.ic_password, R.color.colorDarkGray);
        passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    private void tintProgressBar() {
        // Below API 21 the indeterminate drawable is tinted by hand with the accent colour
        if (Build.VERSION.SDK_INT < 21) {
            // Wrapping gives a tintable copy, and unwrapping hands the plain drawable back to the
            // progress bar.
            Drawable progressDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(progressDrawable, androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(progressDrawable));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before any view field is used; every view field below is null until
        // then.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        setupInputIcons();

        tintProgressBar();
        progressBar.setVisibility(View.GONE);

        // Init the view model
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(LoginViewModel.class);
        // The portal id must be set here, because onStart, which runs after onCreate, starts
        // observing the portal.
        viewModel.setPortalId(ApiClientManager.getInstance().getPortalId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_login, menu);
        // The provider entry's visibility comes from a boolean resource, not from the portal.
        menu.findItem(R.id.action_provider).setVisible(getResources().getBoolean(R.bool.provider_allowed));
        registerMenuItem = menu.findItem(R.id.action_register);
        // Applies whatever the portal reported before the menu existed.
        registerMenuItem.setVisible(registerEnabled);
        return true;
    }

    void onForgotClick() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    void onLoginClick() {
        String username = loginEditText.getText().toString();
        // Only the first empty field is reported. Its hint text serves as the field name in the
        // message.
        if (username.isEmpty()) {
            showValidationError(loginEditText.getHint().toString());
            return;
        }

        String password = passwordEditText.getText().toString();
        if (password.isEmpty()) {
            showValidationError(passwordEditText.getHint().toString());
            return;
        }

        setLoading(true);
        performLogin(username, password);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_register) {
            startActivity(new Intent(this, RegistrationActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_provider) {
            startActivity(new Intent(this, ProviderActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides registration until the portal answers again, so a stale value is not shown after
        // returning to this screen.
        setRegisterMenuVisible(false);
        observeRegistrationStatus();
    }

    private void saveToken(LoginResponse loginResponse) {
        SecurePreferences data = new SecurePreferences(this, "", "user_prefs.xml");
        SecurePreferences.Editor editor = data.edit();

        editor.putString("key_token", loginResponse.getCustomersToken());
        editor.apply();
    }

    private void openProfileSelection(LoginResponse loginResponse) {
        Intent selectProfileIntent = new Intent(this, SelectProfileActivity.class);
        selectProfileIntent.putExtra("login_response", loginResponse);
        startActivity(selectProfileIntent);
    }

    private void setFieldsEnabled(boolean enabled) {
        // Turning off focusability as well as enabled state keeps the locked fields from taking
        // focus while the request runs.
        loginEditText.setFocusable(enabled);
        loginEditText.setFocusableInTouchMode(enabled);
        loginEditText.setEnabled(enabled);

        passwordEditText.setFocusable(enabled);
        passwordEditText.setFocusableInTouchMode(enabled);
        passwordEditText.setEnabled(enabled);
    }

    private void setActionButtonsEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        forgotPasswordButton.setEnabled(enabled);
    }

    private void showValidationError(String inputName) {
        // Locale.US fixes the formatting rules whatever the device locale is; the hint string
        // fills the message's placeholder.
        String errorMessage = String.format(
                Locale.US,
                getString(R.string.message_generic_validation_error),
                inputName
        );
        showError(errorMessage);
    }

    private void showError(String errorMessage) {
        setLoading(false);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void openMainScreen(LoginResponse loginResponse) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("login_response", loginResponse);
        // Clearing the task removes this login screen from the back stack, unlike profile
        // selection, which leaves it there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
