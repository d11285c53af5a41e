package br.velterel.oops;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.activities.VodPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.c.epg.RealmAdvertRepository;
import br.velterel.oops.fragments.AdvertEnlargeFragment;
import br.velterel.oops.fragments.EventDetailFragment;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.ui.ListRow;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: adverts and recommendation rows, adverts, event detail, playing from home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithServer {

    @Test
    public void homepageShowsTheServersAdvertsAndRowsAndPullToRefreshReloadsThem() {
        MainActivity main = AppRun.signIn("demo", "demo123", "Demo");
        RecyclerView adverts = row(main, null);
        // The adverts row shows alone until all the rows have loaded.
        AppRun.until(() -> adverts.getAdapter().getItemCount() == 3 && titles(main).size() > 1);
        assertEquals(Arrays.asList(null, "Channels", "On TV now", "Tonight at 20:30", "Films", "Continue watching"),
                titles(main));
        // The channels the account has (the basic package), in the server's order, once the row's own request answers.
        row(main, "Channels");
        AppRun.until(() -> AppRun.visibleTexts(main).containsAll(Arrays.asList("Oops One", "Oops News", "Kids Club", "Late Night")));
        assertFalse(AppRun.visibleTexts(main).contains("Cinema Max"));

        // An emptied advert cache is stale: the pull fetches the adverts again and reloads the rows.
        new RealmAdvertRepository(Realm.getDefaultInstance()).clearAll();
        AppRun.until(() -> row(main, null).getAdapter().getItemCount() == 0);
        List<?> loaded = ((PresenterListAdapter<?>) rows(main).getAdapter()).getItems();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        AppRun.pull(swipe);
        AppRun.until(() -> !swipe.isRefreshing() && row(main, null).getAdapter().getItemCount() == 3);
        AppRun.until(() -> ((PresenterListAdapter<?>) rows(main).getAdapter()).getItems() != loaded);
        assertEquals(6, titles(main).size());
        AppRun.until(() -> row(main, "On TV now").getAdapter().getItemCount() == 4);
    }

    @Test
    public void anAdvertOpensEnlargedOrAtItsUrl() {
        MainActivity main = AppRun.signIn("demo", "demo123", "Demo");
        RecyclerView adverts = row(main, null);
        AppRun.until(() -> adverts.getAdapter().getItemCount() == 3);

        // "enlarge": the advert's name and image; the background takes a colour from the image.
        item(adverts, 0).performClick();
        AppRun.until(() -> main.getSupportFragmentManager().findFragmentByTag(AdvertEnlargeFragment.TAG) != null);
        View enlarged = main.getSupportFragmentManager().findFragmentByTag(AdvertEnlargeFragment.TAG).getView();
        assertEquals("Premium package", ((TextView) enlarged.findViewById(R.id.textview_title)).getText().toString());
        int primary = ContextCompat.getColor(main, R.color.colorPrimary);
        AppRun.until(() -> enlarged.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) enlarged.getBackground()).getColor() != primary);

        // An advert whose image is a GIF enlarges too.
        main.onBackPressed();
        AppRun.until(() -> main.getSupportFragmentManager().findFragmentByTag(AdvertEnlargeFragment.TAG) == null);
        item(row(main, null), 2).performClick();
        AppRun.until(() -> {
            Fragment gif = main.getSupportFragmentManager().findFragmentByTag(AdvertEnlargeFragment.TAG);
            return gif != null && gif.getView() != null
                    && ((ImageView) gif.getView().findViewById(R.id.imageview_advert)).getDrawable() instanceof GifDrawable;
        });

        // Back to the homepage, then "url": the advert's address in the web view.
        main.onBackPressed();
        AppRun.until(() -> main.getSupportFragmentManager().findFragmentByTag(AdvertEnlargeFragment.TAG) == null);
        item(row(main, null), 1).performClick();
        AppRun.until(() -> main.findViewById(R.id.web_view) != null
                && "https://oops.example/".equals(shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl()));
    }

    @Test
    public void anEventFromARowIsRecordedAndDeletedWithinItsWindowsAndOpensSimilarEvents() {
        MainActivity main = AppRun.signIn("demo", "demo123", "Demo");
        RecyclerView now = row(main, "On TV now");
        AppRun.until(() -> now.getAdapter().getItemCount() == 4);
        // Late Night keeps no recordings: its programme now can be played, not recorded.
        int lateNight = indexOf(now, 5L);
        item(now, lateNight).performClick();
        assertEquals(Arrays.asList(true, false, false), buttons(detail(main, items(now).get(lateNight).getId())));
        main.onBackPressed();

        // The programme now on Oops News: started, within the windows, not recorded.
        int news = indexOf(now, 2L);
        item(now, news).performClick();
        View detail = detail(main, items(now).get(news).getId());
        assertEquals(Arrays.asList(true, true, false), buttons(detail));

        detail.findViewById(R.id.button_record).performClick();
        AppRun.confirm();
        AppRun.until(() -> buttons(detail).equals(Arrays.asList(true, false, true)));
        assertEquals("Recording set", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.button_delete).performClick();
        AppRun.confirm();
        AppRun.until(() -> buttons(detail).equals(Arrays.asList(true, true, false)));
        assertEquals("Recording deleted", ShadowToast.getTextOfLatestToast());

        // Play catches up with the event on its channel from its start.
        detail.findViewById(R.id.button_play).performClick();
        Intent play = AppRun.nextStarted();
        assertEquals(TvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(TvPlayerActivity.ACTION_PLAY_CHANNEL, play.getAction());
        assertEquals(2L, play.getLongExtra("channel_id", 0));
        assertEquals(items(now).get(news).getStart().getTime(), play.getLongExtra("timestamp", 0));

        // A similar event still to come opens its own detail: it can be recorded, not played.
        RecyclerView similar = ((View) detail.findViewById(R.id.row_view_similar_events)).findViewById(R.id.recycler_view);
        AppRun.until(() -> similar.getAdapter().getItemCount() > 0);
        int future = 0;
        while (!items(similar).get(future).getStart().after(new Date())) {
            future++;
        }
        Recommendation next = items(similar).get(future);
        item(similar, future).performClick();
        View nextDetail = detail(main, next.getId());
        assertEquals(next.getTitle(), ((TextView) nextDetail.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(Arrays.asList(false, true, false), buttons(nextDetail));
    }

    @Test
    public void playingFromHomeStartsThePlayersWithTheItem() {
        MainActivity main = AppRun.signIn("demo", "demo123", "Demo");
        RecyclerView channels = row(main, "Channels");
        AppRun.until(() -> channels.getAdapter().getItemCount() == 4);
        item(channels, 1).performClick();
        Intent channel = AppRun.nextStarted();
        assertEquals(TvPlayerActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(2L, channel.getLongExtra("channel_id", 0));
        assertTrue(channel.hasExtra("login_response") && channel.hasExtra("current_profile"));

        // "Continue watching": the VOD in the VOD player, a programme in the TV player from its start.
        RecyclerView resume = row(main, "Continue watching");
        AppRun.until(() -> resume.getAdapter().getItemCount() == 5);
        item(resume, 0).performClick();
        Intent vod = AppRun.nextStarted();
        assertEquals(VodPlayerActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals(items(resume).get(0).getId(), vod.getLongExtra("vods_id", 0));
        item(resume, 1).performClick();
        Intent tv = AppRun.nextStarted();
        Recommendation event = items(resume).get(1);
        assertEquals(TvPlayerActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals(event.getChannelId(), tv.getLongExtra("channel_id", 0));
        assertEquals(event.getId(), tv.getLongExtra("event_id", 0));
        assertEquals(event.getStart().getTime(), tv.getLongExtra("timestamp", 0));
    }

    /** The homepage's list of rows. */
    private static RecyclerView rows(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("fragment_home");
        return home.getView().findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("fragment_home");
        if (home == null || home.getView() == null) {
            return titles;
        }
        for (ListRow<?> row : ((PresenterListAdapter<ListRow<?>>) rows(main).getAdapter()).getItems()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /** The horizontal list of the row with this title (null: the adverts row), scrolled into view. */
    private static RecyclerView row(MainActivity main, String title) {
        AppRun.until(() -> titles(main).contains(title));
        return item(rows(main), titles(main).indexOf(title)).findViewById(R.id.recycler_view);
    }

    /** The view of a list's item, scrolled into view; the scroll is asked again while the item is not there (a single scroll left it out of view in some runs). */
    private static View item(RecyclerView list, int position) {
        AppRun.until(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<Recommendation> items(RecyclerView list) {
        return ((PresenterListAdapter<Recommendation>) list.getAdapter()).getItems();
    }

    private static int indexOf(RecyclerView list, long channelId) {
        for (int i = 0; i < items(list).size(); i++) {
            if (items(list).get(i).getChannelId() == channelId) {
                return i;
            }
        }
        throw new AssertionError("no item of channel " + channelId);
    }

    /** The shown event detail of this event, once loaded. */
    private static View detail(MainActivity main, long eventId) {
        View[] found = new View[1];
        AppRun.until(() -> {
            for (Fragment host : main.getSupportFragmentManager().getFragments()) {
                for (Fragment child : host.getChildFragmentManager().getFragments()) {
                    if (child instanceof EventDetailFragment && child.isResumed()
                            && child.getArguments().getLong("event_id") == eventId
                            && child.getView().findViewById(R.id.text_view_title).isShown()) {
                        found[0] = child.getView();
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether Play, Record and Delete are shown. */
    private static List<Boolean> buttons(View detail) {
        return Arrays.asList(detail.findViewById(R.id.button_play).isShown(),
                detail.findViewById(R.id.button_record).isShown(),
                detail.findViewById(R.id.button_delete).isShown());
    }
}
