/*
 * Checks how the app starts: the application class, and the launcher leading to the login screen.
 * It also checks that provider settings written to the sprefs preferences take effect in
 * ApiClientManager and CsmsSession, falling back to the defaults when an id is not positive.
 * Finally, the login form must validate locally before sending. token serialises a CSMS request
 * body with Gson so a test can search it for the app token.
 */
package br.velterel.oops;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.CsmsSession;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The program's start: MainApplication, the launcher, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    @Test
    public void launcherWithNoSessionShowsTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        AppRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With no stored session, the launcher activity passes on to the login screen.
        LoginActivity login = AppRun.follow(LoginActivity.class);
        assertTrue(AppRun.visibleTexts(login).containsAll(java.util.Arrays.asList("Login", "Password", "Log in")));
    }

    @Test
    public void providerSettingsAreReappliedWhenComplete() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sprefs", Context.MODE_PRIVATE).edit()
                .putString("csms_token", "other-token")
                .putString("mw_url", "http://localhost:18181/p2/mw/")
                .putInt("vendor_id", 2)
                .putInt("portal_id", 2)
                .putString("csms_url", "http://localhost:18181/p2/csms/")
                .commit();
        // No restart or extra call is needed: committing the settings is enough for the manager to
        // report them.
        assertEquals(2, ApiClientManager.getInstance().getPortalId());
        assertEquals(2, ApiClientManager.getInstance().getVendorId());
        assertEquals("other-token", ApiClientManager.getInstance().getCurrentToken());
        // The body CsmsSession builds carries the new token.
        assertTrue(token(CsmsSession.getInstance().createBody(new HashMap<>())).contains("other-token"));

        // A set with a non-positive id falls back to the resource defaults.
        app.getSharedPreferences("sprefs", Context.MODE_PRIVATE).edit()
                .putInt("portal_id", 0)
                .putString("csms_url", "http://localhost:18181/csms/")
                .commit();
        // portal_id 0 makes the set invalid, so portal 1 and the default token come back even
        // though the other keys still hold provider 2's values.
        assertEquals(1, ApiClientManager.getInstance().getPortalId());
        assertEquals("csms-app-token", ApiClientManager.getInstance().getCurrentToken());
        assertTrue(token(CsmsSession.getInstance().createBody(new HashMap<>())).contains("csms-app-token"));
    }

    @Test
    public void anEmptyFieldShowsTheValidationMessageAndSendsNothing() {
        LoginActivity login = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edittext_login)).setText("demo");
        // Only the login field is filled, so the password check fails.
        login.findViewById(R.id.button_login).performClick();
        // A request would answer with an error toast; the validation message stays the last one.
        AppRun.settle(1000);
        assertEquals("Password is required", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());
        // The button stays enabled because no request started.
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
    }

    private static String token(Object csmsBody) {
        return new Gson().toJson(csmsBody);
    }
}
