/*
 * Robolectric tests that drive a signed-in TV player on a phone-sized portrait screen and check
 * its channel list, day-by-day EPG page and player detail page against the test server's data.
 * Each test calls openPlayer first, which stores the player in the field that page, stream, events
 * and deliverPlayRequest all read, so those helpers only work after it. Taps that start a play
 * request are handed back to that same player through deliverPlayRequest, and the LiveTvViewModel
 * stream is then checked. Day checks compare event times with local midnights taken from dayStart.
 */
package br.velterel.oops;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.adapters.SelectableEventAdapter;
import br.velterel.oops.fragments.EventDetailFragment;
import br.velterel.oops.fragments.TvChannelsFragment;
import br.velterel.oops.fragments.TvEventsFragment;
import br.velterel.oops.fragments.TvPlayerDetailFragment;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.TvStream;
import br.velterel.oops.viewmodel.LiveTvViewModel;
import br.velterel.oops.views.ListRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Inside the TV player, on its portrait pages: switch channel, the playing channel's EPG
 * by day, the detail of the event now playing. Account demo (customer recording window 600 min).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InPlayerTest extends WithServer {

    /**
     * Set by openPlayer and read by every instance helper; JUnit runs each test on a fresh
     * instance, so it is null until openPlayer runs.
     */
    private TvPlayerActivity player;

    /**
     * Searching "news" leaves one channel and an empty query restores all six. The filter then
     * keeps the News and Kids categories, and tapping Kids Club sends a play request for channel 3
     * whose stream, now-playing marker and EPG must all move to the new channel.
     */
    @Test
    public void searchAndCategoryFilterFindAChannelThatPlaysInTheSamePlayer() {
        openPlayer("Oops One");
        View channels = page(TvChannelsFragment.class);
        channels.findViewById(androidx.appcompat.R.id.search_button).performClick();
        EditText search = channels.findViewById(androidx.appcompat.R.id.search_src_text);
        search.setText("news");
        AppRun.until(() -> channelNames(channels).equals(Arrays.asList("Oops News")));
        search.setText("");
        AppRun.until(() -> channelNames(channels).size() == 6);

        channels.findViewById(R.id.action_filter).performClick();
        AppRun.find(channels, "News").performClick();
        AppRun.withText(channels, "Kids").performClick();
        AppRun.withText(channels, "Filter").performClick();
        AppRun.until(() -> channelNames(channels).equals(Arrays.asList("Oops News", "Kids Club")));
        // The chip group leaves the view once Filter applies the selection, so its absence marks
        // the filter panel as closed.
        AppRun.until(() -> channels.findViewById(R.id.chip_group) == null);

        AppRun.withText(channels, "Kids Club").performClick();
        // The tap only starts an intent; the player changes channel once deliverPlayRequest hands
        // that intent to it.
        deliverPlayRequest(3);
        AppRun.until(() -> stream() != null && stream().getUrl().endsWith("/live/3/manifest.mpd"));
        // The marker must move: shown on the Kids Club row and hidden on the Oops News row, the
        // other channel the filter kept.
        AppRun.until(() -> row(channels, "Kids Club") != null
                && row(channels, "Kids Club").findViewById(R.id.textview_now_playing).isShown());
        assertFalse(row(channels, "Oops News").findViewById(R.id.textview_now_playing).isShown());
        // The EPG page reloads for the new channel, so its first event must belong to channel 3.
        AppRun.until(() -> !events().getItems().isEmpty() && events().getItems().get(0).getChannelId() == 3);
    }

    /**
     * Moves the EPG a day at a time with the previous, next and now buttons, checking which of
     * Play, Record and Delete each kind of programme offers, and that playing a finished programme
     * starts a recording stream from offset 0.
     */
    @Test
    public void theEpgGoesByDayPlaysAPastEventInItsWindowAndRecordsAndDeletes() {
        openPlayer("Oops One");
        View programmes = page(TvEventsFragment.class);
        RecyclerView list = programmes.findViewById(R.id.recyclerview_programs);
        // showsDay needs at least two events and requires every one of them to touch today, so
        // this also waits for the list to fill.
        AppRun.until(() -> showsDay(0));

        // Yesterday's first programme started more than 600 minutes ago: a header tap only
        // expands it, with neither Play nor Record.
        programmes.findViewById(R.id.button_previous).performClick();
        AppRun.until(() -> showsDay(-1));
        View first = expand(list, 0);
        assertTrue(first.findViewById(R.id.textview_perex).isShown());
        assertFalse(first.findViewById(R.id.button_play).isShown());
        assertFalse(first.findViewById(R.id.button_rec).isShown());
        // The header tap must start no activity, so no play request follows the expand.
        assertNull(AppRun.nextStarted());

        // Tomorrow's programmes can be recorded, not played: record one, then delete it.
        programmes.findViewById(R.id.button_next).performClick();
        AppRun.until(() -> showsDay(0));
        programmes.findViewById(R.id.button_next).performClick();
        AppRun.until(() -> showsDay(1));
        // Skips programmes that start before tomorrow's midnight, which the day-1 list can hold
        // because showsDay accepts events that only overlap the day; e.g. if item 0 runs 23:30 to
        // 00:30, future becomes 1.
        int future = 0;
        while (events().getItems().get(future).getStart().getTime() < dayStart(1)) {
            future++;
        }
        View row = expand(list, future);
        assertFalse(row.findViewById(R.id.button_play).isShown());
        assertTrue(row.findViewById(R.id.button_rec).isShown());
        row.findViewById(R.id.button_rec).performClick();
        assertEquals("Record this event?", AppRun.confirm());
        AppRun.until(() -> "Recording set".equals(ShadowToast.getTextOfLatestToast()));
        // A final copy of future for the lambdas below, which can only capture effectively final
        // locals.
        int recorded = future;
        // The row must swap Record for Delete once the recording is stored; the holder is looked
        // up again on each poll because rebinding can give the position a different view.
        AppRun.until(() -> shown(list, recorded, R.id.button_del) && !shown(list, recorded, R.id.button_rec));
        holder(list, recorded).findViewById(R.id.button_del).performClick();
        assertEquals("Delete this recording?", AppRun.confirm());
        AppRun.until(() -> "Recording deleted".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.until(() -> shown(list, recorded, R.id.button_rec) && !shown(list, recorded, R.id.button_del));

        // Now goes back to today; the programme before the one now playing ended inside the
        // window and plays from its start (it may be yesterday's last).
        programmes.findViewById(R.id.button_now).performClick();
        // Waits for today's list to hold an event whose range contains the current time, the
        // programme now playing.
        AppRun.until(() -> showsDay(0) && indexAt(System.currentTimeMillis()) >= 0);
        // The start of the programme now playing is used as the end of the one before it, which
        // indexEndingAt then finds by exact equality.
        long previousEnd = events().getItems().get(indexAt(System.currentTimeMillis())).getStart().getTime();
        // No match today means the previous programme is in yesterday's list, e.g. when the
        // current one started at midnight.
        if (indexEndingAt(previousEnd) < 0) {
            programmes.findViewById(R.id.button_previous).performClick();
            AppRun.until(() -> showsDay(-1));
        }
        int past = indexEndingAt(previousEnd);
        EpgEvent event = events().getItems().get(past);
        // A drag stops the list's scrolling back to the programme now playing.
        drag(list);
        // Scrolls to the past row after the drag; expand then waits for its holder to be bound and
        // shown.
        list.scrollToPosition(past);
        row = expand(list, past);
        assertTrue(row.findViewById(R.id.button_play).isShown());
        row.findViewById(R.id.button_play).performClick();
        // The Play tap must send a play request for channel 1 carrying the event's start as the
        // timestamp.
        Intent play = deliverPlayRequest(1);
        assertEquals(event.getStart().getTime(), play.getLongExtra("timestamp", 0));
        // A finished programme must play as a recording, and offset 0 means from its own start.
        AppRun.until(() -> stream() != null && "recording".equals(stream().getType()));
        assertEquals(0, stream().getOffset());
    }

    /**
     * Records and deletes the event now on Oops News from the detail page, then switches to Kids
     * Club and checks that the title and similar events follow. It also checks that a similar
     * event opens its own EventDetailFragment, which the detail page's close action removes.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theDetailRecordsFollowsTheEventNowPlayingAndOpensASimilarEvent() {
        // Every programme of these two channels has others of its genre (similar events) in the day.
        openPlayer("Oops News");
        View channels = page(TvChannelsFragment.class);
        View detail = page(TvPlayerDetailFragment.class);
        TextView title = detail.findViewById(R.id.text_view_title);
        // The detail title must equal the programme name the channel list shows for Oops News, so
        // both pages agree on what is playing.
        AppRun.until(() -> title.isShown() && title.getText().toString().equals(programmeOf(channels, "Oops News")));
        View record = detail.findViewById(R.id.button_record);
        View delete = detail.findViewById(R.id.button_delete);
        assertTrue(record.isShown() && !delete.isShown());
        record.performClick();
        assertEquals("Record this event?", AppRun.confirm());
        AppRun.until(() -> "Recording set".equals(ShadowToast.getTextOfLatestToast()) && delete.isShown() && !record.isShown());
        delete.performClick();
        assertEquals("Delete this recording?", AppRun.confirm());
        AppRun.until(() -> "Recording deleted".equals(ShadowToast.getTextOfLatestToast()) && record.isShown() && !delete.isShown());

        RecyclerView similar = ((ListRowView) detail.findViewById(R.id.row_view_similar_events)).getRecyclerView();
        PresenterListAdapter<Recommendation> similarEvents = (PresenterListAdapter<Recommendation>) similar.getAdapter();
        AppRun.until(() -> similar.getChildCount() > 0);
        // The list reference is kept so the reload after the channel switch can be detected by
        // identity, even if some items are equal.
        List<Recommendation> similarBefore = similarEvents.getItems();

        AppRun.withText(channels, "Kids Club").performClick();
        deliverPlayRequest(3);
        AppRun.until(() -> title.getText().toString().equals(programmeOf(channels, "Kids Club")));
        AppRun.until(() -> similarEvents.getItems() != similarBefore && similar.getChildCount() > 0);
        Recommendation recommendation = similarEvents.getItems().get(0);
        similar.getChildAt(0).performClick();
        // A one-element array lets the lambda store the fragment it finds for use after the wait.
        Fragment[] opened = new Fragment[1];
        AppRun.until(() -> (opened[0] = find(player.getSupportFragmentManager(), EventDetailFragment.class)) != null
                && opened[0].getView() != null && AppRun.withText(opened[0].getView(), recommendation.getTitle()) != null);
        detail.findViewById(R.id.action_close).performClick();
        AppRun.until(() -> find(player.getSupportFragmentManager(), EventDetailFragment.class) == null);
    }

    /** Signs in as demo, taps the channel on the TV tab and creates the player that the tap starts. */
    private void openPlayer(String channel) {
        player = AppRun.watch(AppRun.signIn("demo", "demo123", "Demo"), channel);
        // Waiting for EPG items means each test begins with the events page filled for the chosen
        // channel.
        AppRun.until(() -> !events().getItems().isEmpty());
    }

    /** The started play request goes to the singleTop player on top, as Android delivers it. */
    private Intent deliverPlayRequest(long channelId) {
        Intent intent = AppRun.nextStarted();
        assertEquals(TvPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TvPlayerActivity.ACTION_PLAY_CHANNEL, intent.getAction());
        assertEquals(channelId, intent.getLongExtra("channel_id", 0));
        // Delivering to onNewIntent of the existing player, not launching a new one, keeps
        // stream() and the page helpers reading the same activity afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, intent);
        return intent;
    }

    private TvStream stream() {
        // ViewModelProvider on the player returns the view model instance that activity holds, so
        // this reads the stream it is playing.
        return new ViewModelProvider(player).get(LiveTvViewModel.class).getTvStream();
    }

    private View page(Class<? extends Fragment> type) {
        // Throws NullPointerException when no fragment of that type is in the player's fragment
        // tree, since find then returns null.
        return find(player.getSupportFragmentManager(), type).getView();
    }

    /**
     * Depth-first: each fragment is tested, then its child fragments, and the first match in that
     * order wins; null when nothing matches.
     */
    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> channelNames(View channels) {
        RecyclerView list = channels.findViewById(R.id.recyclerview);
        List<String> names = new ArrayList<>();
        List<Channel> items = ((PresenterListAdapter<Channel>) list.getAdapter()).getItems();
        // An adapter with no items yet gives an empty list instead of failing, so wait conditions
        // can poll this before the list loads.
        if (items != null) {
            for (Channel channel : items) {
                names.add(channel.getName());
            }
        }
        return names;
    }

    private static View row(View channels, String name) {
        return AppRun.withText(channels, name);
    }

    /**
     * Waits until that channel's row shows a programme name before reading it, so the text
     * compared with the detail title is never read before it is shown.
     */
    private static String programmeOf(View channels, String name) {
        View[] row = new View[1];
        AppRun.until(() -> (row[0] = row(channels, name)) != null
                && row[0].findViewById(R.id.textview_programname).isShown());
        return ((TextView) row[0].findViewById(R.id.textview_programname)).getText().toString();
    }

    private SelectableEventAdapter events() {
        RecyclerView list = page(TvEventsFragment.class).findViewById(R.id.recyclerview_programs);
        return (SelectableEventAdapter) list.getAdapter();
    }

    /**
     * Local midnight of today plus days in the default time zone; the time fields are cleared
     * before the add, so days = -1 gives yesterday at 00:00:00.000.
     */
    private static long dayStart(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTimeInMillis();
    }

    /** The list holds the programmes of that day (today + days): each touches it. */
    private boolean showsDay(int days) {
        List<EpgEvent> items = events().getItems();
        // Fewer than two items never count as showing a day.
        if (items == null || items.size() < 2) {
            return false;
        }
        for (EpgEvent event : items) {
            // An event touches the day unless it ends before that day's midnight or starts at or
            // after the next one, so a programme running 23:00 to 01:00 belongs to both days.
            if (event.getEnd().getTime() < dayStart(days) || event.getStart().getTime() >= dayStart(days + 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Index of the event whose half-open range [start, end) contains time, or -1.
     */
    private int indexAt(long time) {
        List<EpgEvent> items = events().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStart().getTime() <= time && time < items.get(i).getEnd().getTime()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Exact millisecond match on the end time; -1 when no event in the shown list ends then.
     */
    private int indexEndingAt(long end) {
        List<EpgEvent> items = events().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getEnd().getTime() == end) {
                return i;
            }
        }
        return -1;
    }

    private static View holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while the position has no bound view holder, e.g. when it is scrolled out of view.
        return holder != null ? holder.itemView : null;
    }

    private static boolean shown(RecyclerView list, int position, int id) {
        View row = holder(list, position);
        // False instead of failing while the row is unbound, so wait conditions can poll it.
        return row != null && row.findViewById(id).isShown();
    }

    /** Taps the row's header and returns the row once it shows expanded. */
    private static View expand(RecyclerView list, int position) {
        // The header must be shown before the tap, and the detail part must be shown after it.
        AppRun.until(() -> shown(list, position, R.id.constraintlayout_header));
        holder(list, position).findViewById(R.id.constraintlayout_header).performClick();
        AppRun.until(() -> shown(list, position, R.id.constraintlayout_detail));
        return holder(list, position);
    }

    /** A finger drags the list down a little, as a user scrolls it. */
    private static void drag(View view) {
        // All events share one down time; each move goes 40 px further down at 100 ms steps along
        // the view's middle, from y 1 to 161 at the up event, and the list then gets 200 ms to
        // settle.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, x, 1 + 40 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, x, 161, 0));
        AppRun.settle(200);
    }
}
