/*
 * Signs in as demo, opens search from the main screen and checks three things. A query starts a
 * search only from two letters. Results group under Channels, Programmes, Video categories and
 * Videos headings, each shown only when it has matches. Each kind of result opens its own screen.
 * searches counts the stub server's search requests, and waitFor polls the shown texts for a
 * substring; the tall screen in @Config keeps every row laid out.
 */
package br.velterel.oops;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.SearchActivity;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.viewmodel.LiveTvViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search: result rows by kind, and each kind of result opened. A tall screen shows all rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SearchTest extends WithServer {

    @Test
    public void aSearchShowsTheMatchesInTheirRowsFromTwoLetters() {
        SearchActivity search = openSearch();
        EditText query = search.findViewById(R.id.edit_text_search);

        query.setText("K");
        // Half a second after one letter, no search has been sent and no empty-result text is
        // shown.
        AppRun.settle(500);
        assertEquals(0, searches());
        assertFalse(AppRun.visibleTexts(search).contains("No results"));

        query.setText("Kids");
        // Once Video categories shows, a count of exactly one means only the four-letter query
        // reached the server.
        List<String> texts = waitFor(search, "Video categories");
        assertEquals(1, searches());
        assertTrue(texts.containsAll(Arrays.asList("Channels", "Kids Club", "Programmes", "Science for Kids")));
        // Kids matches no video, so the Videos heading is absent.
        assertFalse(texts.contains("Videos"));

        query.setText("Blue");
        texts = waitFor(search, "Deep Blue Planet");
        assertTrue(texts.containsAll(Arrays.asList("Programmes", "Blue Notes", "Videos")));
        assertFalse(texts.contains("Channels"));

        query.setText("Zebra");
        // A query with no match shows No results and no headings.
        texts = waitFor(search, "No results");
        assertFalse(texts.contains("Programmes"));
    }

    @Test
    public void eachKindOfResultOpensItsScreen() {
        SearchActivity search = openSearch();
        EditText query = search.findViewById(R.id.edit_text_search);
        query.setText("Kids");
        // Results are looked up inside the recycler view, so the query field, which also holds
        // Kids, never matches.
        View results = search.findViewById(R.id.recycler_view);

        // A channel plays in the TV player.
        AppRun.find(results, "Kids Club").performClick();
        Intent started = AppRun.nextStarted();
        assertEquals(TvPlayerActivity.class.getName(), started.getComponent().getClassName());
        TvPlayerActivity player = AppRun.launch(started);
        // The player's view model exposes the stream. The wait ends once it is loaded, and its URL
        // must contain /live/3.
        LiveTvViewModel playing = new ViewModelProvider(player).get(LiveTvViewModel.class);
        AppRun.until(() -> playing.getTvStream() != null);
        assertTrue(playing.getTvStream().getUrl().contains("/live/3"));

        // An event opens its detail, a VOD category its list.
        AppRun.find(results, "Science for Kids").performClick();
        waitFor(search, "Why is the sky blue?");
        // Back returns from the detail to the results.
        search.onBackPressed();
        // This Kids is the video category among the results, and its list shows a film from that
        // category.
        AppRun.find(results, "Kids").performClick();
        waitFor(search, "The Clockmaker's Cat");
        search.onBackPressed();

        // A VOD opens its detail.
        query.setText("Blue");
        AppRun.find(results, "Deep Blue Planet").performClick();
        waitFor(search, "Life in the deep sea.");
    }

    /** Signs in and taps the main screen's search action, as a user does. */
    private static SearchActivity openSearch() {
        MainActivity main = AppRun.signIn("demo", "demo123", "Demo");
        AppRun.find(main, "Search").performClick();
        return AppRun.follow(SearchActivity.class);
    }

    private int searches() {
        // Counts requests whose path equals the search endpoint, casting the long count to int.
        return (int) server.getRequests().stream().filter("/mw/public/search/search"::equals).count();
    }

    /** Waits until the screen shows the text (or a text holding it); returns the screen's texts. */
    private static List<String> waitFor(SearchActivity search, String text) {
        // anyMatch with contains also accepts a longer text that holds the one sought.
        AppRun.until(() -> AppRun.visibleTexts(search).stream().anyMatch(shown -> shown.contains(text)));
        return AppRun.visibleTexts(search);
    }
}
