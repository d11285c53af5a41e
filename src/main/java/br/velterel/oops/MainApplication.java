/*
 * Sets up process-wide services at startup and keeps the backend settings in step with the
 * "sprefs" preferences. When the language_change_allowed resource is true, the base context is
 * first wrapped with the saved locale. onCreate then configures Realm, initializes the device
 * identification, API client and CSMS session singletons, and registers for preference changes.
 * The order matters: applyConfiguration calls getInstance on ApiClientManager and CsmsSession, so
 * both must be initialized before it runs.
 */
package br.velterel.oops;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import br.velterel.oops.migrations.AppRealmMigration;
import br.velterel.oops.utils.CsmsSession;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.DeviceIdentification;
import br.velterel.oops.utils.LocaleManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MainApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SharedPreferences appPreferences;

    @Override
    protected void attachBaseContext(Context base) {
        // LocaleManager.init has to come before getInstance, and the wrapped context has to reach
        // super so that resources resolve in the saved language.
        if (base.getResources().getBoolean(R.bool.language_change_allowed)) {
            LocaleManager.init(base);
            base = LocaleManager.getInstance().wrapContext(base);
            super.attachBaseContext(base);
        } else {
            super.attachBaseContext(base);
        }

        // Runs after super.attachBaseContext because MultiDex needs the application's base context
        // to be set.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getBoolean(R.bool.language_change_allowed)) {
            // The wrapped context returned here is not used, so this call only matters for its
            // effects inside LocaleManager.
            LocaleManager.getInstance().wrapContext(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());

        Realm.init(this);
        RealmConfiguration.Builder realmConfiguration = new RealmConfiguration.Builder();
        realmConfiguration.name("main.realm");
        // When the stored file has a lower schema version than this one, Realm runs
        // AppRealmMigration to bring it up to date.
        realmConfiguration.schemaVersion(28L);
        realmConfiguration.migration(new AppRealmMigration());
        Realm.setDefaultConfiguration(realmConfiguration.build());

        DeviceIdentification.initialize(this);
        ApiClientManager.initialize(this);
        CsmsSession.initialize(this);

        appPreferences = getSharedPreferences("sprefs", Context.MODE_PRIVATE);
        appPreferences.registerOnSharedPreferenceChangeListener(this);
        // Applies the stored settings once at startup, because the listener only fires on later
        // changes.
        applyConfiguration();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to csms_url triggers a reapply. A new token, mw_url or id alone takes
        // effect at the next csms_url change or the next start.
        if ("csms_url".equals(key)) {
            applyConfiguration();
        }
    }

    @Override
    public void onTerminate() {
        appPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onTerminate();
    }

    private boolean isNonEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    private void applyConfiguration() {
        String csmsUrl = appPreferences.getString("csms_url", null);
        String csmsToken = appPreferences.getString("csms_token", null);
        String mwUrl = appPreferences.getString("mw_url", null);
        // The default of -1 fails the > 0 check below, so a missing id counts as unset.
        int vendorId = appPreferences.getInt("vendor_id", -1);
        int portalId = appPreferences.getInt("portal_id", -1);

        // All five values are needed together. For example, a stored vendor_id of 0 with every
        // other value set still resets the API client and the session token to their defaults.
        if (isNonEmpty(csmsUrl) && isNonEmpty(csmsToken) &&
                isNonEmpty(mwUrl) && vendorId > 0 && portalId > 0) {
            ApiClientManager.getInstance().updateConfig(csmsUrl, csmsToken, mwUrl, vendorId, portalId);
            CsmsSession.getInstance().setToken(csmsToken);
        } else {
            ApiClientManager.getInstance().resetToDefaults();
            CsmsSession.getInstance().resetToken();
        }
    }

}
