/*
 * Drives the live TV player as a user would: AppRun signs in, taps a channel, and the test then
 * checks what ExoPlayer is playing and what the screen shows. Time on the main looper moves only
 * through pass and passUntil, so delays and retries happen where a test lets them. The server can
 * be switched into an outage or have an edge down. Helpers reach the options sheets by fragment
 * tag and row text. field reads private fields by reflection to get at the SimpleExoPlayer and the
 * DRM callback. After each test the edge blacklist is cleared.
 */
package br.velterel.oops;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.PinActivity;
import br.velterel.oops.activities.ProviderActivity;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.fragments.PlayerOptionsSheet;
import br.velterel.oops.fragments.PlayerPinFragment;
import br.velterel.oops.fragments.ResizeModeFragment;
import br.velterel.oops.fragments.TrackSelectionFragment;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.utils.EdgeBlacklist;
import br.velterel.oops.viewmodel.LiveTvViewModel;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live TV player, opened as a user opens it: a channel tapped on the TV tab. The
 * stand-in edges serve DASH manifests with empty segments, so ExoPlayer gets the stream's tracks
 * but no frames; the player's clock is Robolectric's and moves only where a test lets time pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends WithServer {

    /**
     * Channel 1's live manifest on edge 1, the URL most tests wait for.
     */
    private static final String LIVE_1 = "http://localhost:18181/edge/1/live/1/manifest.mpd";

    /**
     * JUnit runs this after each test, including failed ones.
     */
    @After
    public void clearBlacklist() {
        // The blacklist is the process's: a test that makes an edge fail must not steer the next.
        EdgeBlacklist.getInstance().clear();
    }

    @Test
    public void aLiveChannelPlaysTheServersStreamAndItsLicenseComesThroughTheProxy() throws Exception {
        TvPlayerActivity player = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), "Oops One");
        // The tracks must be present too, since the key request challenge is read from the first
        // track's DRM init data.
        passUntil(() -> LIVE_1.equals(AppRun.playing(player)) && !exoPlayer(player).getCurrentTracks().isEmpty());
        assertTrue(exoPlayer(player).getPlayWhenReady());

        // The DRM session's key request, with the stream's Widevine init data as the challenge.
        byte[] challenge = exoPlayer(player).getCurrentTracks().getGroups().get(0).getTrackFormat(0)
                .drmInitData.get(0).data;
        // Two reflective reads: the activity's drmSessionManager, then the MediaDrmCallback that
        // license requests go through.
        MediaDrmCallback callback = field(field(player, "drmSessionManager"), "callback");
        // The key request runs on the common pool while the test thread polls isDone.
        CompletableFuture<byte[]> license = CompletableFuture.supplyAsync(() -> {
            try {
                return callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(challenge, ""));
            } catch (Exception e) {
                // executeKeyRequest throws checked exceptions, which a Supplier cannot. Wrapping
                // them makes license.get() report the failure.
                throw new AssertionError(e);
            }
        });
        AppRun.until(license::isDone);
        // The expected license is SHA-256 over the UTF-8 bytes of "channel/1" followed by the
        // challenge, because update feeds the prefix before digest(challenge) adds the rest.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update("channel/1".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(digest.digest(challenge), license.get());
    }

    @Test
    public void catchUpAsksForTheStreamAtTheTimestamp() {
        TvPlayerActivity player = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), "Oops One");
        passUntil(() -> LIVE_1.equals(AppRun.playing(player)));

        // A programme 90 minutes back, as the programme list asks the player for it.
        long timestamp = System.currentTimeMillis() - 90 * 60_000L;
        // The same action and extras the programme list sends for a past programme.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvPlayerActivity.class);
        intent.setAction(TvPlayerActivity.ACTION_PLAY_CHANNEL);
        intent.putExtra("channel_id", 1L);
        intent.putExtra("timestamp", timestamp);
        // The player is singleTop: Android hands the intent to the running screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, intent);

        // For the same activity, ViewModelProvider hands back the player's existing
        // LiveTvViewModel rather than a new one.
        LiveTvViewModel viewModel = new ViewModelProvider(player).get(LiveTvViewModel.class);
        // Waits until the shown event contains the timestamp (start ≤ timestamp < end) and a
        // catch-up stream is playing.
        passUntil(() -> {
            EpgEvent shown = viewModel.getCurrentEpgEvent();
            return shown.getStart().getTime() <= timestamp && timestamp < shown.getEnd().getTime()
                    && AppRun.playing(player) != null && AppRun.playing(player).contains("/catchup/");
        });
        EpgEvent event = viewModel.getCurrentEpgEvent();
        assertEquals("http://localhost:18181/edge/1/catchup/1/" + event.getId() + "/manifest.mpd", AppRun.playing(player));
        // The timestamp is cut to whole seconds before the event start is subtracted. Example: a
        // timestamp of 10,000,123,456 with a start of 10,000,000,000 gives 123,000 ms, so the
        // position must fall in [123,000, 128,000).
        long offset = (timestamp / 1000 * 1000) - event.getStart().getTime();
        long position = exoPlayer(player).getCurrentPosition();
        assertTrue("position " + position + " for " + offset, position >= offset && position < offset + 5000);
    }

    @Test
    public void aPlayerRecreatedFromItsSavedStatePlaysAndShowsItsPanelsAgain() {
        TvPlayerActivity first = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), "Oops One");
        // As after Android let the process go: a new player from the same intent and its saved state.
        ActivityController<TvPlayerActivity> player = Robolectric.buildActivity(TvPlayerActivity.class, first.getIntent()).setup();
        player.recreate();
        passUntil(() -> LIVE_1.equals(AppRun.playing(player.get())));
        // The channel's name must be shown again after the restore.
        AppRun.find(player.get(), "Oops One");
    }

    @Test
    public void aPinProtectedChannelPlaysOnlyAfterTheProfilesPin() {
        AppRun.awayFromProgrammeChange();
        // The Kids profile opens the PIN screen first. 1234 is the PIN that later unlocks the
        // channel.
        PinActivity pinScreen = AppRun.launch(AppRun.chooseProfile("demo", "demo123", "Kids"));
        ((EditText) pinScreen.findViewById(R.id.edittext_pin)).setText("1234");
        pinScreen.findViewById(R.id.button_confirm).performClick();
        TvPlayerActivity player = AppRun.watch(AppRun.follow(MainActivity.class), "Late Night");
        PlayerPinFragment[] pin = new PlayerPinFragment[1];
        AppRun.until(() -> (pin[0] = (PlayerPinFragment) player.getSupportFragmentManager()
                .findFragmentByTag(PlayerPinFragment.className)) != null && pin[0].getView() != null);
        String locked = "This channel is locked. Enter your PIN to watch it.";
        assertTrue(AppRun.visibleTexts(player).contains(locked));

        enter(pin[0], "1111");
        // A second of app time for a wrong PIN to take effect: nothing may play and the PIN
        // fragment stays.
        pass(1000);
        assertNull(AppRun.playing(player));
        assertTrue(pin[0].isAdded());

        enter(pin[0], "1234");
        // The right PIN starts Late Night's live stream on edge 1 and removes the PIN fragment.
        passUntil(() -> "http://localhost:18181/edge/1/live/5/manifest.mpd".equals(AppRun.playing(player)));
        assertNull(player.getSupportFragmentManager().findFragmentByTag(PlayerPinFragment.className));
        assertFalse(AppRun.visibleTexts(player).contains(locked));
    }

    @Test
    public void aPinProtectedChannelForAProfileWithoutAPinShowsAnError() {
        TvPlayerActivity player = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), "Late Night");
        AppRun.until(() -> AppRun.visibleTexts(player)
                .contains("This channel is locked. Create a PIN for your profile to watch it."));
        // Two seconds on, the profile without a PIN still gets no stream and no PIN pad.
        pass(2000);
        assertNull(AppRun.playing(player));
        assertNull(player.getSupportFragmentManager().findFragmentByTag(PlayerPinFragment.className));
    }

    @Test
    public void theOptionsSheetListsTheTracksAndPassesTheChoicesToThePlayer() {
        TvPlayerActivity player = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), "Oops One");
        SimpleExoPlayer exoPlayer = exoPlayer(player);
        // Four track groups are expected. Later steps rely on group 0 for quality, 2 for audio and
        // 3 for subtitles.
        passUntil(() -> exoPlayer.getCurrentTracks().getGroups().size() == 4);

        DialogFragment sheet = openOptions(player);
        for (String action : new String[] {"Quality", "Audio", "Subtitles", "Mute", "Resize mode", "Cancel"}) {
            assertNotNull(action, AppRun.withText(sheet.getView(), action));
        }
        choose(player, sheet, "Audio", TrackSelectionFragment.TAG);
        choose(player, sheet(player, TrackSelectionFragment.TAG), "German, 0.13 Mbps", null);
        // Selection goes through ExoPlayer asynchronously, so the test lets time pass until group
        // 2 is selected.
        passUntil(() -> exoPlayer.getCurrentTracks().getGroups().get(2).isSelected());
        assertEquals("de", exoPlayer.getCurrentTracks().getGroups().get(2).getTrackFormat(0).language);

        choose(player, openOptions(player), "Quality", TrackSelectionFragment.TAG);
        choose(player, sheet(player, TrackSelectionFragment.TAG), "1280 × 720, 3.00 Mbps", null);
        // Track 1 of the video group is the 720 line chosen above.
        passUntil(() -> exoPlayer.getCurrentTracks().getGroups().get(0).isTrackSelected(1));

        choose(player, openOptions(player), "Subtitles", TrackSelectionFragment.TAG);
        choose(player, sheet(player, TrackSelectionFragment.TAG), "English", null);
        passUntil(() -> exoPlayer.getCurrentTracks().getGroups().get(3).isSelected());

        // Mute opens no further sheet, so choose only waits for the options sheet to close.
        choose(player, openOptions(player), "Mute", null);
        assertEquals(0f, exoPlayer.getVolume(), 0f);
        assertNotNull(AppRun.withText(openOptions(player).getView(), "Unmute"));
        // Reuses the options sheet opened on the line above rather than opening another.
        choose(player, sheet(player, PlayerOptionsSheet.TAG), "Resize mode", ResizeModeFragment.TAG);
        choose(player, sheet(player, ResizeModeFragment.TAG), "Zoom", null);
        AspectRatioFrameLayout layout = player.findViewById(R.id.aspect_ratio_layout);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, layout.getResizeMode());
    }

    @Test
    public void qualityOffersOnlyTheTracksWithinThePlansCap() {
        // The second provider's plan allows SD only: the 720 and 1080 line tracks stay out.
        ProviderActivity provider = ProviderTest.openProviderScreen();
        ((EditText) provider.findViewById(R.id.edittext_provider)).setText("oops2");
        // Switching to provider oops2 leads back to the login screen. There the test signs in with
        // that provider's account.
        provider.findViewById(R.id.button_confirm).performClick();
        AppRun.follow(LoginActivity.class);
        TvPlayerActivity player = AppRun.watch(AppRun.signIn("second", "second123", "Guest"), "Second One");
        SimpleExoPlayer exoPlayer = exoPlayer(player);
        passUntil(() -> !exoPlayer.getCurrentTracks().getGroups().isEmpty());

        choose(player, openOptions(player), "Quality", TrackSelectionFragment.TAG);
        View sheet = sheet(player, TrackSelectionFragment.TAG).getView();
        // Only the 576 line is offered; the 720 and 1080 lines are absent.
        assertNotNull(AppRun.withText(sheet, "1024 × 576, 1.50 Mbps"));
        assertNull(AppRun.withText(sheet, "1280 × 720, 3.00 Mbps"));
        assertNull(AppRun.withText(sheet, "1920 × 1080, 6.00 Mbps"));
    }

    @Test
    public void theVendorsOutageIsShownAndTheStreamIsAskedForAgainAfterTheDelay() {
        // The outage is on before the channel opens, so the first stream request meets it.
        server.setOutage(true);
        TvPlayerActivity player = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), "Oops One");
        View outage = player.findViewById(R.id.image_view_outage);
        AppRun.until(outage::isShown);

        server.setOutage(false);
        // Clearing the outage is not enough: 2.5 s later the outage image is still shown and
        // nothing plays. The stream is asked for again only after the retry delay.
        pass(2500);
        assertTrue(outage.isShown());
        assertNull(AppRun.playing(player));
        passUntil(() -> LIVE_1.equals(AppRun.playing(player)));
        assertFalse(outage.isShown());
    }

    @Test
    public void aStreamErrorShowsTheErrorAndRetriesOnAnotherEdgeAfterTheDelay() {
        // Edge 1 refuses the stream, so the first play attempt fails.
        server.setEdgeDown(1, true);
        TvPlayerActivity player = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), "Oops One");
        TextView error = player.findViewById(R.id.text_view_error);
        passUntil(error::isShown);
        assertEquals("Something went wrong. Please try again.", error.getText().toString());
        assertNull(AppRun.playing(player));

        pass(2500);
        assertNull(AppRun.playing(player));
        // The retry goes to edge 2, not back to edge 1.
        passUntil(() -> "http://localhost:18181/edge/2/live/1/manifest.mpd".equals(AppRun.playing(player)));
        assertFalse(error.isShown());
    }

    private static void enter(PlayerPinFragment pin, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit is tapped as the pad button whose text is that digit. AppRun.settle(0)
            // runs before the next tap.
            View button = AppRun.withText(pin.getView(), String.valueOf(digit));
            button.performClick();
            AppRun.settle(0);
        }
    }

    private static DialogFragment openOptions(TvPlayerActivity player) {
        // Tapping the options button opens PlayerOptionsSheet, which sheet waits for and returns.
        player.findViewById(R.id.button_options).performClick();
        return sheet(player, PlayerOptionsSheet.TAG);
    }

    private static DialogFragment sheet(TvPlayerActivity player, String tag) {
        DialogFragment[] sheet = new DialogFragment[1];
        // A sheet counts as open only once it is found by tag, has a view, and that view is shown.
        AppRun.until(() -> (sheet[0] = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && sheet[0].getView() != null && sheet[0].getView().isShown());
        return sheet[0];
    }

    /** Taps a row of the sheet; waits until the sheet that it opens (next) is shown, or until it is gone. */
    private static void choose(TvPlayerActivity player, DialogFragment sheet, String row, String next) {
        View view = AppRun.withText(sheet.getView(), row);
        // On failure, the message lists the texts on screen to show what was there instead.
        assertNotNull(row + " in " + AppRun.visibleTexts(player), view);
        view.performClick();
        if (next != null) {
            sheet(player, next);
        }
        // Applies in both cases: the tapped sheet must be removed, even when it opened another.
        AppRun.until(() -> !sheet.isAdded());
    }

    private static SimpleExoPlayer exoPlayer(TvPlayerActivity player) {
        // The activity's private ExoPlayer, read by reflection.
        return field(player, "player");
    }

    /** Lets the given time pass on the app's clock, 100 ms at a time. */
    private static void pass(long millis) {
        // Time moves in 100 ms steps, so a length that is not a multiple of 100 rounds up. For
        // example, 250 ms runs three steps, or 300 ms.
        for (long passed = 0; passed < millis; passed += 100) {
            // Advances Robolectric's main looper clock and runs the tasks that fall due in that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A short real sleep leaves other threads time to deliver their results between
                // steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets time pass until the condition holds. */
    private static void passUntil(BooleanSupplier condition) {
        AppRun.until(() -> {
            // Each poll advances app time first, so the clock keeps moving while the test waits.
            pass(100);
            return condition.getAsBoolean();
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        // Searches the owner's class and then each superclass, so fields declared in a parent
        // class are found too.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The cast is unchecked: a field of another type fails later, where the caller
                // uses the value.
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the hierarchy declares the name.
        throw new AssertionError("no field " + name);
    }
}
