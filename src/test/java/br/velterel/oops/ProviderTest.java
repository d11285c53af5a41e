/*
 * Opens the provider screen from the login screen's toolbar menu and checks what a provider code
 * does. A known code moves the next login and the main screen's loads to that provider's servers.
 * An unknown code shows a generic error while the stored settings and ApiClientManager keep the
 * first provider's values.
 */
package br.velterel.oops;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.ProviderActivity;
import br.velterel.oops.activities.SelectProfileActivity;
import br.velterel.oops.utils.ApiClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The provider screen: from the login screen's menu to another provider's servers. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest extends WithServer {

    @Test
    public void aLoadedProviderTakesTheNextLogin() {
        ProviderActivity provider = openProviderScreen();
        ((EditText) provider.findViewById(R.id.edittext_provider)).setText("oops2");
        provider.findViewById(R.id.button_confirm).performClick();
        // Confirming a known code returns to the login screen.
        AppRun.follow(LoginActivity.class);

        // The first provider's account is unknown there.
        LoginActivity login = LoginTest.logIn("demo", "demo123");
        // The button is disabled while the request runs, so once it is enabled again the failure
        // toast is the latest one.
        AppRun.until(() -> login.findViewById(R.id.button_login).isEnabled());
        assertEquals("Wrong login or password.", ShadowToast.getTextOfLatestToast());

        LoginTest.logIn("second", "second123");
        SelectProfileActivity select = AppRun.follow(SelectProfileActivity.class);
        AppRun.find(select, "Guest").performClick();
        // The main screen's loads ask the second provider's middleware with its vendor id.
        MainActivity main = AppRun.follow(MainActivity.class);
        // A title from the second provider's data shows that the loads reached its middleware.
        AppRun.until(() -> AppRun.visibleTexts(main).contains("Winter Port"));
    }

    @Test
    public void anUnknownProviderShowsAnErrorAndChangesNothing() {
        ProviderActivity provider = openProviderScreen();
        ((EditText) provider.findViewById(R.id.edittext_provider)).setText("nobody");
        provider.findViewById(R.id.button_confirm).performClick();
        // Waiting for the button to enable again marks the request as finished before the toast is
        // checked.
        AppRun.until(() -> provider.findViewById(R.id.button_confirm).isEnabled());
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());
        // No CSMS address is stored, and the manager keeps portal 1 and the default token.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("sprefs", Context.MODE_PRIVATE).getString("csms_url", null));
        assertEquals(1, ApiClientManager.getInstance().getPortalId());
        assertEquals("csms-app-token", ApiClientManager.getInstance().getCurrentToken());
    }

    /** The login screen's Provider menu item. */
    static ProviderActivity openProviderScreen() {
        LoginActivity login = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((Toolbar) login.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_provider, 0);
        return AppRun.follow(ProviderActivity.class);
    }
}
