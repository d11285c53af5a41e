package br.velterel.oops;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.fragments.ChannelsFragment;
import br.velterel.oops.fragments.TimelineFragment;
import br.velterel.oops.model.EpgEvent;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV tab: channels and radios with what is on now, and the TV guide timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TvTest extends WithServer {

    private static final List<String> TV_CHANNELS =
            Arrays.asList("Oops One", "Oops News", "Kids Club", "Late Night", "Cinema Max", "Sport Live");

    private static final String CHANNELS = "/mw/public/channel/getSubscribedAndLockedChannels";

    @Test
    public void channelsAndRadiosShowWhatIsOnNowAndATapPlaysTheChannel() throws Exception {
        MainActivity main = openTv();
        View channels = page(main, ChannelsFragment.class, "channel");
        View[] row = new View[1];
        AppRun.until(() -> (row[0] = AppRun.withText(channels, "Oops One")) != null
                && row[0].findViewById(R.id.textview_programname).isShown());

        // The programme shown is the one on now (minutes of the day; it may end at midnight).
        String[] times = text(row[0], R.id.textview_programtime).split(" to ");
        DateFormat format = android.text.format.DateFormat.getTimeFormat(main);
        int start = minutes(format.parse(times[0]).getTime());
        int end = minutes(format.parse(times[1]).getTime());
        int now = minutes(System.currentTimeMillis());
        assertFalse(text(row[0], R.id.textview_programname).isEmpty());
        assertTrue((now - start + 1440) % 1440 <= (end - start + 1440) % 1440);

        // Cinema Max is not in demo's package: locked; Late Night asks for the PIN.
        assertIcons(AppRun.withText(channels, "Cinema Max"), View.VISIBLE, View.GONE);
        assertIcons(AppRun.withText(channels, "Late Night"), View.GONE, View.VISIBLE);
        assertIcons(row[0], View.GONE, View.GONE);
        assertNull(AppRun.withText(channels, "Jazz FM"));

        row[0].performClick();
        assertPlayer(AppRun.nextStarted(), 1L, "channel");

        View radios = page(main, ChannelsFragment.class, "radio");
        View jazz = AppRun.find(radios, "Jazz FM");
        assertNull(AppRun.withText(radios, "Oops One"));
        jazz.performClick();
        Intent radio = AppRun.nextStarted();
        assertPlayer(radio, 8L, "radio");
        // The radio's backdrop fades in behind its logo, which the server sends as a GIF.
        View backdrop = ((TvPlayerActivity) AppRun.launch(radio)).findViewById(R.id.background_view);
        AppRun.until(() -> backdrop.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) backdrop.getBackground()).getColor() != Color.BLACK);
    }

    @Test
    public void theEpgPollAndAPullRefreshTheChannels() {
        MainActivity main = openTv();
        View channels = page(main, ChannelsFragment.class, "channel");
        AppRun.until(() -> AppRun.withText(channels, "Oops One") != null
                && AppRun.withText(channels, "Oops One").findViewById(R.id.textview_programname).isShown());

        // With the cached programmes gone the rows show none, until a poll (the channel and the radio
        // pages each poll every 10 s, the first 2 s after they resume) fetches them again.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(EpgEvent.class).findAll().deleteAllFromRealm());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppRun.until(() -> AppRun.withText(channels, "Oops One").findViewById(R.id.textview_programname).isShown());
        realm.close();

        // A pull asks the server for the channels again (the spinner stops already on LOADING, which
        // empties the list); the rows come back with the answer.
        List<String> requests = server.getRequests();
        long asked = requests.stream().filter(CHANNELS::equals).count();
        SwipeRefreshLayout swipe = channels.findViewById(R.id.swipe_refresh);
        AppRun.pull(swipe);
        AppRun.until(() -> requests.stream().filter(CHANNELS::equals).count() > asked
                && AppRun.withText(channels, "Oops One") != null);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void theTvGuideLaysEventsAlongTheTimeAxisAndScrollsBothWays() {
        MainActivity main = openTv();
        AppRun.find(main, "TV guide").performClick();
        View guide = page(main, TimelineFragment.class, null);
        RecyclerView grid = guide.findViewById(R.id.recyclerview);
        AppRun.until(() -> grid.getChildCount() > 0 && child(grid, "Oops One") != null);
        AppRun.settle(500);

        // The day's start, first channel: the 12:00 AM slot right of the channel column.
        grid.scrollBy(-100000, -100000);
        int column = child(grid, "Oops One").getWidth();
        assertEquals(column, child(grid, "12:00 AM").getLeft());
        assertRows(grid);

        // Three slots on: 1:30 AM; down to the last channel: its row ends above the grid's bottom.
        grid.scrollBy(child(grid, "12:00 AM").getWidth() * 3, 100000);
        assertEquals(column, child(grid, "1:30 AM").getLeft());
        assertEquals(0, child(grid, "1:30 AM").getTop());
        View last = child(grid, "Sport Live");
        assertEquals(0, last.getLeft());
        assertEquals(grid.getHeight(), last.getBottom() + main.getResources().getDimensionPixelSize(R.dimen.timeline_interrow_spacing));
        assertRows(grid);

        // Into the evening and up a row.
        grid.scrollBy(child(grid, "1:30 AM").getWidth() * 37, -last.getHeight());
        assertEquals(column, child(grid, "8:00 PM").getLeft());
        assertRows(grid);
    }

    private static MainActivity openTv() {
        MainActivity main = AppRun.signIn("demo", "demo123", "Demo");
        main.findViewById(R.id.navigation_tv).performClick();
        return main;
    }

    /** The view of the TV tab's page of that type (and channel type), once it is there. */
    private static View page(MainActivity main, Class<? extends Fragment> type, String channelType) {
        View[] view = new View[1];
        AppRun.until(() -> {
            Fragment tv = main.getSupportFragmentManager().findFragmentByTag("fragment_tv");
            for (Fragment page : tv.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null && (channelType == null
                        || channelType.equals(page.getArguments().getString("channel_type")))) {
                    view[0] = page.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /**
     * Every event of the shown rows sits in its channel's row and starts at the header slot of
     * its start time (where that slot is shown); channel names stay left, time slots on top.
     */
    private static void assertRows(RecyclerView grid) {
        List<View> names = new ArrayList<>();
        List<View> slots = new ArrayList<>();
        List<View> events = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child.findViewById(R.id.text_view_time) != null) {
                events.add(child);
            } else if (child instanceof TextView) {
                (TV_CHANNELS.contains(((TextView) child).getText().toString()) ? names : slots).add(child);
            }
        }
        for (View name : names) {
            assertEquals(0, name.getLeft());
        }
        for (View slot : slots) {
            assertEquals(0, slot.getTop());
        }
        int placed = 0;
        for (View event : events) {
            assertTrue(names.stream().anyMatch(name -> name.getTop() == event.getTop()));
            String start = text(event, R.id.text_view_time).split(" to ")[0];
            for (View slot : slots) {
                if (((TextView) slot).getText().toString().equals(start)) {
                    assertEquals(slot.getLeft(), event.getLeft());
                    placed++;
                }
            }
        }
        assertTrue(placed > 0);
    }

    /** The grid's item showing the text. */
    private static View child(RecyclerView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static void assertIcons(View row, int locked, int pin) {
        assertEquals(locked, row.findViewById(R.id.image_view_locked_lock).getVisibility());
        assertEquals(pin, row.findViewById(R.id.image_view_pin_lock).getVisibility());
    }

    private static void assertPlayer(Intent intent, long channelId, String channelType) {
        assertEquals(TvPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(channelId, intent.getLongExtra("channel_id", 0));
        assertEquals(channelType, intent.getStringExtra("channel_type"));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int minutes(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
