/*
 * Robolectric tests that run the login screen against the test server. A right pair stores the
 * account's token in the secure preferences and continues to profile selection or straight to the
 * main screen; a wrong pair leaves an error toast and no token. The register menu item follows the
 * portal's setting. logIn and registerShown are package-visible static helpers.
 */
package br.velterel.oops;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.SelectProfileActivity;

import com.securepreferences.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in: LoginActivity through LoginViewModel and DeviceApi to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithServer {

    /**
     * demo has two profiles and goes to profile selection, solo has one and goes straight to the
     * main screen; each pair must save its own token.
     */
    @Test
    public void aRightPairSavesTheTokenAndGoesOn() {
        // Two profiles: the user picks one. The login screen stays behind it, ready again.
        LoginActivity login = logIn("demo", "demo123");
        SelectProfileActivity select = AppRun.follow(SelectProfileActivity.class);
        AppRun.find(select, "Kids");
        assertEquals("tok-demo-1001", savedToken());
        assertTrue(login.findViewById(R.id.button_login).isEnabled());

        // One profile: straight to the main screen.
        logIn("solo", "solo123");
        MainActivity main = AppRun.follow(MainActivity.class);
        AppRun.until(() -> main.findViewById(R.id.bottom_navigation).isShown());
        assertEquals("tok-solo-1002", savedToken());
    }

    @Test
    public void aWrongPairShowsTheMappedErrorAndStays() {
        LoginActivity login = logIn("demo", "wrong");
        // The button is enabled again once the request has finished, so the toast is read only
        // after the answer.
        AppRun.until(() -> login.findViewById(R.id.button_login).isEnabled());
        assertEquals("Wrong login or password.", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());
        assertNull(savedToken());
    }

    @Test
    public void theRegisterItemShowsOnlyWhenThePortalAllowsRegistration() {
        // With the default provider settings the register item must appear.
        LoginActivity login = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppRun.until(() -> registerShown(login));

        // Provider oops3's portal has registration off.
        RuntimeEnvironment.getApplication().getSharedPreferences("sprefs", Context.MODE_PRIVATE).edit()
                .putString("csms_token", "p3-app-token")
                .putString("mw_url", "http://localhost:18181/p3/mw/")
                .putInt("vendor_id", 3)
                .putInt("portal_id", 3)
                .putString("csms_url", "http://localhost:18181/p3/csms/")
                .commit();
        // This new login screen reads the oops3 settings written above; commit writes them
        // synchronously, before this launch.
        LoginActivity other = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Nothing marks the item staying hidden, so the test lets 1.5 seconds pass before
        // checking.
        AppRun.settle(1500);
        assertFalse(registerShown(other));
    }

    /** Opens the login screen and submits the pair. */
    static LoginActivity logIn(String login, String password) {
        LoginActivity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) screen.findViewById(R.id.edittext_login)).setText(login);
        ((EditText) screen.findViewById(R.id.edittext_password)).setText(password);
        screen.findViewById(R.id.button_login).performClick();
        return screen;
    }

    static boolean registerShown(LoginActivity login) {
        // Reads the menu item's visible flag, not whether the toolbar itself is on screen.
        return ((Toolbar) login.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_register).isVisible();
    }

    private static String savedToken() {
        Application app = RuntimeEnvironment.getApplication();
        // Null when no token was saved, which the wrong-pair test relies on.
        return new SecurePreferences(app, "", "user_prefs.xml").getString("key_token", null);
    }
}
