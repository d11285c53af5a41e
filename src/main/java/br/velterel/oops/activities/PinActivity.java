/*
 * Reads the session and the chosen profile from the intent extras and shows the profile's name. On
 * confirm, the typed text is compared with the profile's PIN: a match starts MainActivity with the
 * same two extras, and a mismatch clears the field and shows a message. The forgot button hands
 * only the session to ForgotPinActivity.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.velterel.oops.R;
import br.velterel.oops.model.Profile;
import br.velterel.oops.responses.LoginResponse;

/**
 * Asks for the PIN of a protected profile; only the profile's own PIN opens the main screen with
 * it. The forgot button starts the PIN reset.
 */
public class PinActivity extends LocalizedActivity {

    /**
     * Only passed on to MainActivity or ForgotPinActivity; this screen never reads its contents.
     */
    private LoginResponse loginResponse;
    private Profile profile;
    private EditText pinField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        loginResponse = (LoginResponse) getIntent().getSerializableExtra("login_response");
        // The caller must supply this extra: its name is read right below.
        profile = (Profile) getIntent().getSerializableExtra("current_profile");

        TextView nameView = findViewById(R.id.text_view_name);
        nameView.setText(profile.getName());

        pinField = findViewById(R.id.edittext_pin);
        findViewById(R.id.button_confirm).setOnClickListener(v -> onConfirmClick());
        findViewById(R.id.button_forgot_pin).setOnClickListener(v -> onForgotClick());
    }

    private void onConfirmClick() {
        // The comparison is exact and untrimmed, so " 1234" typed against a PIN of "1234" does not
        // match. Clearing the field means each retry starts empty.
        if (!pinField.getText().toString().equals(profile.getPin())) {
            pinField.setText(null);
            Toast.makeText(this, R.string.message_wrong_pin, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("login_response", loginResponse);
        intent.putExtra("current_profile", profile);
        // The PIN screen and whatever was beneath it are left for good.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void onForgotClick() {
        // No flags are added here, unlike the confirm path, and the profile is not passed on.
        Intent intent = new Intent(this, ForgotPinActivity.class);
        intent.putExtra("login_response", loginResponse);
        startActivity(intent);
    }
}
