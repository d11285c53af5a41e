/*
 * Drives MainActivity under Robolectric against the stub server, one scenario per test. The
 * scenarios cover a stored session token that is restored or dropped, a restored instance older
 * than an hour that logs in again, failed start-up loads that show an error screen with a retry,
 * and bottom tabs that follow the portal. Others cover PIN-protected profiles and the account
 * tab's profile change, language change and log-out. Most tests sign in through AppRun and then
 * call waitForTabs, whose check for a tagged fragment in the container marks the end of the
 * start-up loads. Tokens are seeded through the same SecurePreferences file that prefs() opens, so
 * a test reads back what the app wrote.
 */
package br.velterel.oops;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import br.velterel.oops.activities.ChangeLanguageActivity;
import br.velterel.oops.activities.ChangeProfileActivity;
import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.PinActivity;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.fragments.AccountFragment;
import br.velterel.oops.fragments.HomeFragment;
import br.velterel.oops.fragments.TvFragment;
import br.velterel.oops.fragments.VodContainerFragment;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.utils.LocaleManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.securepreferences.SecurePreferences;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: session restore, start-up loads, tabs, profiles and PIN, account. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends WithServer {

    @Test
    public void aSavedTokenRestoresTheSessionAndTheTabsShowAfterTheLoads() {
        // The token is written before the launch, so the app finds a stored session when the
        // launcher intent starts it.
        saveToken("tok-solo-1002");
        MainActivity main = AppRun.launch(launcher());
        waitForTabs(main);
        // Search and the five tab titles must all be visible at once, which holds only after the
        // loads have built the navigation.
        assertTrue(AppRun.visibleTexts(main).containsAll(Arrays.asList("Search", "Home", "TV", "Videos", "Recordings", "Account")));
        // Home is the screen shown first after a fresh start.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void anUnknownSavedTokenIsDroppedAndTheLoginScreenShows() {
        // The stub server does not know this token, so the start-up login with it fails.
        saveToken("tok-gone");
        AppRun.launch(launcher());
        AppRun.follow(LoginActivity.class);
        // The rejected token is removed from the stored preferences, so the next start does not
        // try it again.
        assertNull(prefs().getString("key_token", null));
    }

    @Test
    public void backAfterAnHourTheSessionIsLoggedInAgainOnTheSameTab() {
        MainActivity main = waitForTabs(AppRun.signIn("solo", "solo123", "Solo"));
        // Switching to TV before saving lets the test check that the restored activity reopens
        // that tab rather than Home.
        main.findViewById(R.id.navigation_tv).performClick();
        AppRun.settle(300);
        Bundle state = new Bundle();
        // Captures the state the activity itself saves, so the restore below sees the real
        // selected tab.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        // Backdates the last sync by 61 minutes (61 × 60 × 1000 = 3,660,000 ms), just past one
        // hour, so the restored session counts as stale.
        state.putLong("last_sync_timestamp", System.currentTimeMillis() - 61 * 60 * 1000L);
        // Requests already recorded are skipped through before, so only the traffic of the
        // restored activity is checked.
        List<String> requests = StubServer.start().getRequests();
        int before = requests.size();

        // Rebuilt from the first activity's intent with the saved bundle, as when the system
        // restores an activity.
        MainActivity back = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        // Waits for the vendor data request, then checks that the token login was also among the
        // new requests.
        AppRun.until(() -> requests.subList(before, requests.size()).contains("/mw/public/vendor/getData"));
        assertTrue(requests.subList(before, requests.size()).contains("/csms/devices/motv/apiLoginWithToken"));
        waitForTabs(back);
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TvFragment);
    }

    @Test
    public void aFailedStartUpLoadShowsTheErrorScreenAndRetryLoadsAgain() {
        // One sign-in yields the intent MainActivity was started with. The server is then stopped,
        // so a fresh launch of that intent fails its loads.
        Intent afterLogin = AppRun.signIn("solo", "solo123", "Solo").getIntent();
        StubServer.stop();
        MainActivity main = AppRun.launch(new Intent(afterLogin));
        View retry = AppRun.find(main, "Retry");
        assertTrue(AppRun.visibleTexts(main).contains("No connection to the server. Check your network and try again."));
        // The error screen fills the container without a tag, unlike the tab screens, which is the
        // difference waitForTabs relies on.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getTag());

        StubServer.start();
        // The Retry view found earlier is clicked after the restart, so the retry runs on the same
        // activity.
        retry.performClick();
        waitForTabs(main);
        // After a successful retry no fragment tagged fragment_error remains.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_error"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void theTabsFollowThePortalsSectionsAndEachShowsItsScreen() {
        // The second provider's portal has no recordings section, and a startup channel.
        RuntimeEnvironment.getApplication().getSharedPreferences("sprefs", Context.MODE_PRIVATE).edit()
                .putString("csms_token", "p2-app-token")
                .putString("mw_url", StubServer.BASE_URL + "/p2/mw/")
                .putInt("vendor_id", 2)
                .putInt("portal_id", 2)
                .putString("csms_url", StubServer.BASE_URL + "/p2/csms/")
                .commit();
        // The preferences are committed before the sign-in, so the login and the loads use the
        // second provider's addresses, vendor 2 and portal 2.
        MainActivity main = waitForTabs(AppRun.signIn("second", "second123", "Guest"));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        Menu menu = tabs.getMenu();
        List<String> titles = new ArrayList<>();
        // Titles are read in menu order, so the assertion also fixes the tab order. This portal
        // has no Recordings entry.
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("Home", "TV", "Videos", "Account"), titles);

        // The startup channel's player opens once the loads are done.
        Intent player = AppRun.nextStarted();
        // The startup channel arrives as channel_id. The 0 is only the default used when the extra
        // is missing.
        assertEquals(TvPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(201L, player.getLongExtra("channel_id", 0));

        Class<?>[] screens = {HomeFragment.class, TvFragment.class, VodContainerFragment.class, AccountFragment.class};
        // Index i pairs each menu item with its expected fragment class and title. The fragment
        // must be shown, not just added, and the activity title must follow the tab.
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(menu.getItem(i).getItemId()).performClick();
            AppRun.settle(300);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(titles.get(i), screens[i].isInstance(shown) && shown.getView().isShown());
            assertEquals(titles.get(i), main.getTitle().toString());
        }
        // Back from another tab goes to the first one.
        main.onBackPressed();
        // The settle lets the back press switch tabs before the selection is read. The last tab
        // clicked was Account.
        AppRun.settle(300);
        assertEquals(R.id.navigation_home, tabs.getSelectedItemId());
    }

    @Test
    public void aProfileWithAPinIsEnteredOnlyWithItsPin() {
        // Choosing Kids yields the intent for the PIN screen, which is launched directly.
        PinActivity pin = AppRun.launch(AppRun.chooseProfile("demo", "demo123", "Kids"));

        // With a wrong PIN there is only a toast, and no activity starts.
        enterPin(pin, "4321");
        AppRun.settle(300);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());

        // The correct PIN leads on to MainActivity, and its account tab then names the Kids
        // profile.
        enterPin(pin, "1234");
        MainActivity main = AppRun.follow(MainActivity.class);
        waitForTabs(main);
        main.findViewById(R.id.navigation_account).performClick();
        AppRun.find(main, "Kids");
    }

    @Test
    public void accountChangesTheProfile() {
        MainActivity main = AppRun.signIn("demo", "demo123", "Demo");
        main.findViewById(R.id.navigation_account).performClick();
        AppRun.find(main, "Change profile").performClick();
        ChangeProfileActivity change = AppRun.follow(ChangeProfileActivity.class);
        AppRun.find(change, "Kids").performClick();
        // Kids has a PIN: it is asked for before the main screen opens with that profile.
        PinActivity pin = AppRun.follow(PinActivity.class);
        enterPin(pin, "1234");
        MainActivity again = AppRun.follow(MainActivity.class);
        waitForTabs(again);
        again.findViewById(R.id.navigation_account).performClick();
        AppRun.find(again, "Kids");
    }

    @Test
    public void accountChangesTheLanguageAndTheAppRestartsInIt() {
        MainActivity main = AppRun.signIn("solo", "solo123", "Solo");
        main.findViewById(R.id.navigation_account).performClick();
        AppRun.find(main, "Change language").performClick();
        ChangeLanguageActivity languages = AppRun.follow(ChangeLanguageActivity.class);
        View czech = AppRun.find(languages, "Čeština");
        // ProcessPhoenix ends the process once it has asked for the restart; here that ends nothing.
        SecurityManager system = System.getSecurityManager();
        // NoExit turns the exit that follows the restart request into a SecurityException, caught
        // below. The previous manager is put back in finally, so later tests run with it.
        System.setSecurityManager(new NoExit());
        try {
            czech.performClick();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(system);
        }
        // The choice is saved before the restart, so the new activity can apply it.
        assertEquals("cs", LocaleManager.getInstance().getSavedLanguage());
        Intent phoenix = AppRun.nextStarted();
        // The intent sent for the restart lists the activities to relaunch under
        // phoenix_restart_intents, and the first must be MainActivity.
        ArrayList<Intent> restart = phoenix.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(MainActivity.class.getName(), restart.get(0).getComponent().getClassName());

        // The relaunched activity's resources must already use the saved language, cs.
        MainActivity restarted = AppRun.launch(restart.get(0));
        assertEquals("cs", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        waitForTabs(restarted);
        // Its texts are Czech: the account tab and its rows.
        restarted.findViewById(R.id.navigation_account).performClick();
        // Finding Czech texts shows that the resources switched, not only the saved setting.
        AppRun.find(restarted, "Změnit jazyk");
        assertTrue(AppRun.visibleTexts(restarted).contains("Účet"));
    }

    @Test
    public void accountLogsOut() {
        MainActivity main = AppRun.signIn("solo", "solo123", "Solo");
        // The test opens Realm's default instance to watch the cached EPG ratings. Waiting until
        // some exist makes the later zero count mean that log-out cleared them.
        Realm realm = Realm.getDefaultInstance();
        AppRun.until(() -> realm.where(EpgRating.class).count() > 0);
        main.findViewById(R.id.navigation_account).performClick();
        AppRun.find(main, "Log out").performClick();
        AppRun.follow(LoginActivity.class);
        // Log-out drops the stored token, just as a rejected token is dropped at start.
        assertNull(prefs().getString("key_token", null));
        // The caches go with the session.
        assertEquals(0, realm.where(EpgRating.class).count());
    }

    /** Waits until the start-up loads are done: a tab's screen fills the container. */
    private static MainActivity waitForTabs(MainActivity main) {
        // A tag marks a tab's fragment. The error screen and an empty container both fail the
        // check, so the wait goes on.
        AppRun.until(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown != null && shown.getTag() != null;
        });
        return main;
    }

    /**
     * Uses the package's launcher intent, so the app starts the way the home screen starts it.
     */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The saved preferences as LoginActivity writes them. */
    private static SecurePreferences prefs() {
        return new SecurePreferences(RuntimeEnvironment.getApplication(), "", "user_prefs.xml");
    }

    private static void saveToken(String token) {
        // commit rather than apply, so the value is stored before the activity launches.
        prefs().edit().putString("key_token", token).commit();
    }

    /**
     * Fills the PIN field in one step and presses confirm. The caller checks the outcome.
     */
    private static void enterPin(PinActivity pin, String digits) {
        ((EditText) pin.findViewById(R.id.edittext_pin)).setText(digits);
        pin.findViewById(R.id.button_confirm).performClick();
    }

    /** Refuses to end the JVM, and allows everything else. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            // Thrown for every exit status, so System.exit returns control by an exception.
            throw new SecurityException("exit " + status);
        }

        /**
         * Left empty, so installing this manager denies nothing else the test or Robolectric does.
         */
        @Override
        public void checkPermission(java.security.Permission permission) {
        }
    }
}
