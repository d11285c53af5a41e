/*
 * Signs in as demo and opens the Recordings tab. The tests check its usage report, its Ready and
 * Scheduled rows, deleting a ready recording after confirming, and playing one. Each test starts
 * with openRecordings, which stores the activity in main; row, tap and texts all read from that
 * field, so they need that call first. Rows are found by their heading text, and their items are
 * the children of the recycler view inside.
 */
package br.velterel.oops;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.RecordingsPlayerActivity;
import br.velterel.oops.responses.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Recordings tab. demo has two ready recordings and one scheduled, of the events
 * running 3 and 1 hours before and 2 hours after the server's start, so their titles and lengths
 * depend on the time of day. A phone's screen shows all three rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RecordingsTest extends WithServer {

    /**
     * Set by openRecordings and read by every helper.
     */
    private MainActivity main;

    @Test
    public void theTabShowsTheUsageReportAndReadyAndScheduledRows() {
        openRecordings();
        // The server counts the minutes the customer's recordings take (customers_recording_used).
        int used = ((LoginResponse) main.getSupportFragmentManager().findFragmentByTag("fragment_recordings")
                .getArguments().getSerializable("login_response")).getCustomersRecordingUsed();
        // The used minutes come from the LoginResponse passed to the fragment, because the test
        // data fixes only the total. The percentage is used/600 × 100, which is used/6: for 90
        // minutes used, 90/6 = 15, shown as 15%.
        assertShows("Total: 600 min", "Remaining: " + (600 - used) + " min", Math.round(used / 6f) + "%");
        // Demo has two ready recordings and one scheduled, counted as row children. The phone-size
        // screen in @Config keeps all three laid out.
        assertEquals(2, row("Ready").getChildCount());
        assertEquals(1, row("Scheduled").getChildCount());
    }

    @Test
    public void deletingARecordingAfterConfirmingRemovesItFromTheList() {
        openRecordings();
        // The title is read before the delete so the wait below can watch for it to disappear.
        String title = titleOf(row("Ready").getChildAt(0));
        row("Ready").getChildAt(0).performClick();
        tap("Delete");
        // The delete goes ahead only once the dialog is confirmed.
        AppRun.confirm();
        // withText returns null once no view shows the title, which ends the wait.
        AppRun.until(() -> AppRun.withText(main.getWindow().getDecorView(), title) == null);
        assertEquals("Recording deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, row("Ready").getChildCount());
        // The detail with its Delete action has closed after the delete.
        assertFalse(texts().contains("Delete"));
    }

    @Test
    public void onlyAReadyRecordingOffersPlayWhichPreparesItsStream() {
        openRecordings();
        row("Scheduled").getChildAt(0).performClick();
        // A scheduled recording offers Delete but not Play.
        AppRun.find(main, "Delete");
        assertFalse(texts().contains("Play"));

        main.onBackPressed();
        // Back closes the detail. Waiting for Delete to vanish makes the next click land on the
        // row and not on the detail.
        AppRun.until(() -> AppRun.withText(main.getWindow().getDecorView(), "Delete") == null);
        String title = titleOf(row("Ready").getChildAt(0));
        row("Ready").getChildAt(0).performClick();
        tap("Play");
        RecordingsPlayerActivity player = AppRun.follow(RecordingsPlayerActivity.class);
        AppRun.until(() -> AppRun.playing(player) != null);
        long id = player.getIntent().getLongExtra("recording_id", 0);
        // The id comes from the intent the row started (0 is only a default), and the stream URL
        // is built from it under the edge path.
        assertEquals(StubServer.BASE_URL + "/edge/1/recording/" + id + "/manifest.mpd", AppRun.playing(player));
        assertTrue(AppRun.visibleTexts(player).contains(title));
    }

    private void openRecordings() {
        main = AppRun.signIn("demo", "demo123", "Demo");
        main.findViewById(R.id.navigation_recordings).performClick();
        AppRun.find(main, "Scheduled");
    }

    /** The items of the row with this title (the row is the clickable view that holds its title). */
    private ViewGroup row(String title) {
        return AppRun.withText(main.getWindow().getDecorView(), title).findViewById(R.id.recycler_view);
    }

    private static String titleOf(View item) {
        return ((TextView) item.findViewById(R.id.text_view_title)).getText().toString();
    }

    private void tap(String text) {
        AppRun.find(main, text).performClick();
    }

    private List<String> texts() {
        return AppRun.visibleTexts(main);
    }

    private void assertShows(String... expected) {
        List<String> texts = texts();
        // The shown texts become the failure message, so a missing text is easy to spot.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(expected)));
    }
}
