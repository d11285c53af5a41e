package br.velterel.oops.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import br.velterel.oops.R;
import br.velterel.oops.utils.LocaleManager;

/**
 * Base of the screens that follow the language chosen in ChangeLanguageActivity.
 */
public abstract class LocalizedActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // Same rule as MainApplication: the chosen language applies only when
        // language_change_allowed is true.
        if (base.getResources().getBoolean(R.bool.language_change_allowed)) {
            base = LocaleManager.getInstance().wrapContext(base);
        }
        // Only the context passed to super here becomes the activity's base. Wrapping it after
        // this call would leave the screen in the system language.
        super.attachBaseContext(base);
    }
}
