package br.velterel.oops.fragments;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import br.velterel.oops.R;
import br.velterel.oops.model.Profile;

import butterknife.ButterKnife;

import java.util.List;

/**
 * Collects a 4-digit PIN and compares it to the profile's PIN after each digit, then calls the
 * listener and pops back when it matches.
 */
public class PlayerPinFragment extends Fragment {
    public static final String className = PlayerPinFragment.class.getName();
    AppCompatButton deleteCancelButton;
    LinearLayout indicatorsLinearLayout;

    List<View> keyboardRows;
    List<View> indicatorViews;

    private String enteredPin;
    private ObjectAnimator shakeAnimator;
    private Profile profile;
    private PinVerifiedListener listener;

    public interface PinVerifiedListener {
        void onPinVerified();
    }

    /**
     * Profile and listener are stored in fields, not arguments, so they are null if the system
     * recreates this fragment.
     */
    public static PlayerPinFragment newInstance(Profile profile,
                                                PinVerifiedListener listener) {
        PlayerPinFragment fragment = new PlayerPinFragment();

        fragment.profile = profile;
        fragment.listener = listener;

        return fragment;
    }

    private void appendDigit(String digit) {
        if (enteredPin.length() < 4) {
            // Add the pressed button digit to the entered PIN.
            enteredPin += digit;
            // Update the appropriate indicator to highlight it is filled.
            updateIndicator(enteredPin.length() - 1, true);
            // Update the delete cancel button text to say "Delete".
            deleteCancelButton.setText(R.string.label_delete);
        }

        // Checked after every digit, so a stored PIN shorter than 4 matches early. A wrong 4-digit
        // entry shakes and is then cleared.
        if (enteredPin.equals(profile.getPin())) {
            notifyPinVerified();
        } else {
            if (enteredPin.length() == 4) {
                // Animate the indicators and clear any incorrectly entered PIN.
                startShakeAnimation();
                // The 200 ms delay shows the filled indicators briefly before they are cleared.
                deleteCancelButton.postDelayed(() -> {
                    while (!enteredPin.isEmpty()) {
                        deleteLastDigit();
                    }
                }, 200);
            }
        }
    }

    private void notifyPinVerified() {
        if (listener != null) {
            listener.onPinVerified();
        }

        if (getFragmentManager() != null) {
            // Return to player.
            getFragmentManager().popBackStack();
        }
    }

    /**
     * With digits entered it removes the last one. With none entered it cancels and pops back.
     */
    private void deleteLastDigit() {
        if (enteredPin.length() > 0) {
            // Update the appropriate indicator to show it is no longer filled.
            updateIndicator(enteredPin.length() - 1, false);
            // Remove the last digit from the entered PIN.
            enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            // If we have no digits entered, modify the delete cancel button text to say "Cancel".
            if (enteredPin.length() < 1) {
                deleteCancelButton.setText(R.string.label_cancel);
            }
        } else {
            // We have no digits entered so this acts as cancel.
            if (getFragmentManager() != null) {
                // Return to player.
                getFragmentManager().popBackStack();
            }
        }
    }

    private void startShakeAnimation() {
        // Starting only when idle avoids restarting the shake if it is triggered again
        // mid-animation.
        if (!shakeAnimator.isRunning()) {
            shakeAnimator.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapply the inter row spacing when the configuration changes.
        int interRowPadding = getResources().getDimensionPixelSize(R.dimen.pin_button_inter_row_spacing);

        for (View row : keyboardRows){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) row.getLayoutParams();
            layoutParams.topMargin = interRowPadding;
            row.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_pin, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup animation for incorrect PIN entry.
        float shakeMagnitude = 25f;
        // Moves sideways with shrinking amplitude (25, 15, 6) over 500 ms and ends at 0.
        shakeAnimator =
                ObjectAnimator.ofFloat(indicatorsLinearLayout,
                        "translationX",
                        0,
                        shakeMagnitude,
                        -shakeMagnitude,
                        shakeMagnitude,
                        -shakeMagnitude,
                        15f,
                        -15f,
                        6f,
                        -6f,
                        0)
                        .setDuration(500);

        // Reset each time the view is created, so a PIN never carries over to a new view.
        enteredPin = "";
    }

    void onClearClick() {
        deleteLastDigit();
    }

    void onNumberClick(Button button) {
        appendDigit(button.getText().toString());
    }

    private void updateIndicator(int index, boolean highlighted) {
        if (highlighted) {
            indicatorViews.get(index).setBackgroundResource(R.drawable.pin_indicator_circle_filled);
        } else {
            indicatorViews.get(index).setBackgroundResource(R.drawable.pin_indicator_circle);
        }
    }
}
