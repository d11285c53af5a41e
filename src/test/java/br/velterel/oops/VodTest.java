/*
 * Drives the Videos tab end to end against the server that WithServer runs. Each test first calls
 * openVideos, which signs in as demo, switches to the tab and looks up the Films entry. openVideos
 * also stores the activity in main, which tap, texts and assertShows all read. Navigation taps
 * views that AppRun.find locates by their text, and checks compare the activity's visible texts.
 * The player tests start VodPlayerActivity, either by following the Play tap or from a built
 * intent, and then read what AppRun reports as playing.
 */
package br.velterel.oops;

import android.content.Intent;

import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.VodPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Videos tab: the catalogue by category, a VOD's detail with its lock, playing a VOD. */
@RunWith(RobolectricTestRunner.class)
public class VodTest extends WithServer {

    /**
     * Set by openVideos and null until a test calls it, so every helper below needs that call
     * first.
     */
    private MainActivity main;

    @Test
    public void browsingTheCatalogueOpensACategoryAndBackReturns() {
        openVideos();
        assertShows("Categories", "Films", "Documentaries");
        tap("Films");
        AppRun.find(main, "Comedy");
        assertShows("Drama");
        assertFalse(texts().contains("Documentaries"));
        tap("Comedy");
        AppRun.find(main, "Lost and Found in Lisbon");
        assertShows("Desert Lights", "2023 \u2022 95 min");

        // Going back from the Comedy list returns to the Films page, whose categories take the
        // place of the titles.
        main.onBackPressed();
        AppRun.find(main, "Drama");
        assertFalse(texts().contains("Desert Lights"));
    }

    @Test
    public void aVodDetailShowsItsDataAndPlayOnlyWhenNotLocked() {
        openVideos();
        tap("Films");
        tap("Comedy");
        tap("Lost and Found in Lisbon");
        AppRun.find(main, "Similar titles");
        assertShows("2020 \u2022 90 min", "Genres", "Comedy", "Romance", "Directors", "Mira Sand",
                "Actors", "Anna Rossi", "The Clockmaker's Cat", "Play");
        assertFalse(main.findViewById(R.id.image_view_locked_lock).isShown());

        // Desert Lights is in the premium package, which demo lacks.
        main.onBackPressed();
        tap("Desert Lights");
        AppRun.find(main, "Lukas Novy");
        assertTrue(main.findViewById(R.id.image_view_locked_lock).isShown());
        assertFalse(texts().contains("Play"));
    }

    @Test
    public void playGetsTheStreamAndPreparesThePlayerOnIt() {
        openVideos();
        tap("Films");
        tap("Comedy");
        tap("Lost and Found in Lisbon");
        tap("Play");
        VodPlayerActivity player = AppRun.follow(VodPlayerActivity.class);
        AppRun.until(() -> AppRun.playing(player) != null);
        assertEquals(StubServer.BASE_URL + "/edge/1/vod/502/manifest.mpd", AppRun.playing(player));
    }

    @Test
    public void theServerRefusesALockedVodAndThePlayerShowsWhy() {
        openVideos();
        // The intent carries the VOD fragment's arguments as extras, plus vods_id 506, which this
        // test expects the server to refuse.
        Intent intent = new Intent(main, VodPlayerActivity.class)
                .putExtras(main.getSupportFragmentManager().findFragmentByTag("fragment_vod").getArguments())
                .putExtra("vods_id", 506L);
        VodPlayerActivity player = AppRun.launch(intent);
        AppRun.until(() -> AppRun.visibleTexts(player).contains("This content is not available."));
        assertNull(AppRun.playing(player));
    }

    private void openVideos() {
        main = AppRun.signIn("demo", "demo123", "Demo");
        main.findViewById(R.id.navigation_vod).performClick();
        AppRun.find(main, "Films");
    }

    private void tap(String text) {
        AppRun.find(main, text).performClick();
    }

    private List<String> texts() {
        return AppRun.visibleTexts(main);
    }

    private void assertShows(String... expected) {
        List<String> texts = texts();
        // The failure message lists every visible text, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(expected)));
    }
}
