/*
 * Validates the typed id, asks ProviderViewModel for the provider and observes the result. Success
 * stores the settings and opens LoginActivity. A request error or any status other than 1 becomes
 * a toast. While a lookup runs, the field and the button are disabled, and showError enables them
 * again.
 */
package br.velterel.oops.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.model.Provider;
import br.velterel.oops.utils.CsmsErrorMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.viewmodel.ProviderViewModel;

import java.util.Locale;

/**
 * Switches the app to another provider: the id given is looked up, and its servers and ids are
 * written to the "sprefs" file, which MainApplication applies. A lookup that fails changes nothing.
 */
public class ProviderActivity extends LocalizedActivity {

    private ProviderViewModel viewModel;
    private AppCompatEditText providerField;
    private AppCompatButton confirmButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        providerField = findViewById(R.id.edittext_provider);
        confirmButton = findViewById(R.id.button_confirm);
        progressBar = findViewById(R.id.progressbar);
        // Hidden until a lookup starts.
        progressBar.setVisibility(View.GONE);

        viewModel = ViewModelProviders.of(this).get(ProviderViewModel.class);

        confirmButton.setOnClickListener(v -> onConfirmClick());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void onConfirmClick() {
        // Surrounding spaces are dropped, so a field holding only spaces counts as empty.
        String providerId = providerField.getText().toString().trim();

        if (providerId.isEmpty()) {
            // The field's own hint fills the generic message, so the text names the missing field.
            // Locale.US fixes the formatting rules String.format uses.
            showError(String.format(Locale.US, getString(R.string.message_generic_validation_error),
                    providerField.getHint().toString()));
            return;
        }

        setLoading(true);
        // A null value is skipped, so the loading state stays on until a real response arrives.
        viewModel.loadProvider(providerId).observe(this, response -> {
            if (response == null) return;

            // Status 1 with data is the only success. A response carrying an error object is
            // mapped by ErrorMessages, and any other status by CsmsErrorMapper.
            if (response.status == 1 && response.data != null) {
                // apply updates the in-memory preferences at once, so the login screen opened next
                // already sees the new values.
                saveProvider(response.data);
                openLogin();
            } else if (response.error != null) {
                showError(getString(ErrorMessages.getErrorMessage(response.error)));
            } else {
                showError(getString(CsmsErrorMapper.getCsmsErrorMessage(response.status)));
            }
        });
    }

    private void saveProvider(Provider provider) {
        // All five keys are written in one edit, so they change together or not at all.
        getSharedPreferences("sprefs", Context.MODE_PRIVATE).edit()
                .putString("csms_url", provider.getCsmsUrl())
                .putString("csms_token", provider.getCsmsToken())
                .putString("mw_url", provider.getMwUrl())
                .putInt("vendor_id", provider.getVendorId())
                .putInt("portal_id", provider.getPortalId())
                .apply();
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP recreates the login screen, so it reads the new portal id.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Called with false by showError, so every failure path ends the loading state; a success
     * leaves it on while the login screen opens.
     */
    private void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        providerField.setEnabled(!isLoading);
        confirmButton.setEnabled(!isLoading);
    }

    private void showError(String message) {
        setLoading(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
