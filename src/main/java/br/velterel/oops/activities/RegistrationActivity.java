package br.velterel.oops.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.R;
import br.velterel.oops.fragments.RegistrationFragment;

/**
 * Hosts the registration form; the form then swaps the code and success screens into the same
 * R.id.content container.
 */
public class RegistrationActivity extends LocalizedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first; without it getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a recreation the fragment manager restores the current screen itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new RegistrationFragment(), RegistrationFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back rather than going to a parent activity.
        onBackPressed();
        return true;
    }
}
