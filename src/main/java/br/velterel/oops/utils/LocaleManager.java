/*
 * Process-wide singleton that stores the chosen app language in the default SharedPreferences and
 * builds Contexts whose configuration uses that language. init must run before getInstance, which
 * otherwise throws IllegalStateException, and calling init again replaces the instance. Creating a
 * localized context also sets the JVM default Locale, so the fallback in loadLanguage later reads
 * that value.
 */
package br.velterel.oops.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public class LocaleManager {
    private static final String KEY_LANGUAGE = "language_key";

    private static LocaleManager instance;
    private final SharedPreferences preferences;

    private LocaleManager(Context base) {
        preferences = PreferenceManager.getDefaultSharedPreferences(base);
    }

    public static void init(Context base) {
        instance = new LocaleManager(base);
    }

    public static LocaleManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LocaleManager was not initialized");
        }

        return instance;
    }

    public Context wrapContext(Context base) {
        return createLocalizedContext(base, loadLanguage());
    }

    private String loadLanguage() {
        // When nothing is saved, falls back to the current default Locale's language. A previous
        // createLocalizedContext may have set that locale.
        return preferences.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public Context setLanguage(Context context, String language) {
        saveLanguage(language);
        return createLocalizedContext(context, language);
    }

    private Context createLocalizedContext(Context context, String language) {
        // A null language, such as one passed to setLanguage, resolves to the first system locale
        // instead.
        final Locale locale = language != null ? new Locale(language) : new Locale(getSystemLanguage());
        Locale.setDefault(locale);

        final Resources resources = context.getResources();

        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Unlike loadLanguage, returns null when no language was ever saved, so callers can tell an
     * explicit choice from the default.
     */
    public String getSavedLanguage() {
        return preferences.getString(KEY_LANGUAGE, null);
    }

    private static String getSystemLanguage() {
        final androidx.core.os.LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        return locales.size() > 0 ? locales.get(0).getLanguage() : "en";
    }

    @SuppressLint("ApplySharedPref")
    private void saveLanguage(String language) {
        // commit writes synchronously, so the value is stored before setLanguage builds its
        // context and returns. A null value removes the key, as SharedPreferences.Editor defines.
        preferences.edit().putString(KEY_LANGUAGE, language).commit();
    }
}
