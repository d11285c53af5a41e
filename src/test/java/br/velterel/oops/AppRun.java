package br.velterel.oops;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.SelectProfileActivity;
import br.velterel.oops.activities.TvPlayerActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric the way Android would: the main looper turns while the network
 * answers, and an activity that the app starts is created in its turn.
 */
public final class AppRun {

    /**
     * This bounds until and everything that waits through it: follow, started, find and confirm.
     */
    private static final long TIMEOUT_MS = 15000L;

    private AppRun() {
    }

    /** Turns the main looper, its clock keeping up with real time, until the condition holds; fails after 15 s. */
    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time because idleFor moves only the looper's own clock.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Due work runs before each check. The check comes before the timeout, so a condition
            // met on the last turn still counts.
            turn();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            // Real time passes between turns, so answers from other threads can arrive and be
            // posted to the looper.
            sleep();
        }
    }

    /** Turns the main looper for the given time, so that pending answers arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            turn();
            sleep();
        }
        // A last turn runs whatever was posted during the final sleep.
        turn();
    }

    /** Runs what is due on the main looper, frames and delayed work included, as time passes on a device. */
    private static void turn() {
        // 20 ms of looper time per turn matches the 20 ms sleep, so the looper's clock keeps
        // roughly level with real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The activity that the app asked to start last, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name a component; an implicit one throws a NullPointerException
            // here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() creates, starts, resumes and makes the activity visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity of the given type, then launches it. */
    public static <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity removes what it returns, so intents for other activity types are
        // dropped while waiting.
        Intent[] started = new Intent[1];
        until(() -> {
            Intent intent = nextStarted();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return launch(started[0]);
    }

    /** Waits until the app starts an activity, and returns what it asked for. */
    public static Intent started() {
        Intent[] started = new Intent[1];
        // Each call takes one intent off the started list.
        until(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * Signs in as a user does from the launcher: the login screen, then the named profile when the
     * account has several (one without a PIN); returns the main screen once its start-up loads are
     * done and its tabs show. The server replacement must be running.
     */
    public static MainActivity signIn(String login, String password, String profile) {
        // The wait comes before the login, so the whole flow runs clear of a programme change.
        awayFromProgrammeChange();
        MainActivity main = launch(chooseProfile(login, password, profile));
        // The tab items show once the start-up loads are done; the account tab is never removed.
        until(() -> main.findViewById(R.id.navigation_account).isShown());
        return main;
    }

    /**
     * From the launcher through the login screen to the named profile, chosen when the account has
     * several; returns what the app asks to start then: the main screen, or the PIN screen of a
     * profile with a PIN.
     */
    public static Intent chooseProfile(String login, String password, String profile) {
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LoginActivity loginScreen = follow(LoginActivity.class);
        ((EditText) loginScreen.findViewById(R.id.edittext_login)).setText(login);
        ((EditText) loginScreen.findViewById(R.id.edittext_password)).setText(password);
        loginScreen.findViewById(R.id.button_login).performClick();
        Intent started = started();
        // The profile is picked only when the app asks for the profile screen; otherwise the
        // profile argument is ignored.
        if (started.getComponent().getClassName().equals(SelectProfileActivity.class.getName())) {
            SelectProfileActivity select = launch(started);
            find(select, profile).performClick();
            started = started();
        }
        return started;
    }

    /**
     * Opens the channel from the main screen's TV tab, as a user scrolls to it and taps it, and
     * returns the player that the tap starts.
     */
    public static TvPlayerActivity watch(MainActivity main, String channel) {
        // The tabs show once the main screen's start-up loads are done.
        until(() -> main.findViewById(R.id.navigation_tv).isShown());
        main.findViewById(R.id.navigation_tv).performClick();
        View[] row = new View[1];
        View screen = main.getWindow().getDecorView();
        until(() -> {
            row[0] = withText(screen, channel);
            if (row[0] == null) {
                // Only when the text is absent; the next turn lays out the rows the scroll brought
                // in.
                scroll(screen);
            }
            return row[0] != null;
        });
        row[0].performClick();
        return follow(TvPlayerActivity.class);
    }

    /** Scrolls the shown lists down by half their height. */
    private static void scroll(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            // Half a height keeps rows from being skipped: a 640 px list moves 320 px per turn,
            // and each row stays in view for at least one check.
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The server replacement's programmes change on the half hour: a test that looks at what is on
     * now begins clear of a change (it waits for it to pass, 90 s at the most).
     */
    public static void awayFromProgrammeChange() {
        long halfHour = 30 * 60_000L;
        // If now is 1,740,000 ms past a half hour, untilChange = 1,800,000 − 1,740,000 = 60,000,
        // which is under 90,000, so the wait is 61 s.
        long untilChange = halfHour - System.currentTimeMillis() % halfHour;
        if (untilChange < 90_000L) {
            try {
                // The extra second lands the start after the change, not on it.
                Thread.sleep(untilChange + 1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The shown view whose text is the given one, or (for a row) the clickable view that holds it. */
    public static View withText(View root, String text) {
        // A hidden view is skipped together with all its children.
        if (!root.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled text matches too. The whole text must match
        // exactly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            // Climbs to the nearest clickable ancestor and stops at the top of the view tree,
            // where the parent is no longer a View.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // With no clickable ancestor, the text view itself is returned.
            return view.isClickable() ? view : root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the root shows the text, and returns the view a user taps for it (see withText). */
    public static View find(View root, String text) {
        View[] found = new View[1];
        until(() -> (found[0] = withText(root, text)) != null);
        return found[0];
    }

    /** The same, on the activity's screen. */
    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Waits until an alert dialog shows, answers it with its positive button and returns its message. */
    public static String confirm() {
        // Only the latest dialog is checked; an earlier one still showing is ignored.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    /** A finger drags down from the top of the list and lets go: the spinner shows and the refresh starts. */
    public static void pull(SwipeRefreshLayout view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Down at y = 10, then ten moves of 60 px, 10 ms apart, to y = 610, and up at 120 ms: a
        // 600 px drag.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, 610, 0));
        // The spinner must already be refreshing right after the finger lifts.
        if (!view.isRefreshing()) {
            throw new AssertionError("the pull shows no spinner");
        }
        // Robolectric runs the spinner's animation but never tells its view that it ended, which is
        // what starts the refresh: tell it, as the frame that ends the animation would.
        try {
            // onAnimationEnd is protected on View, hence the reflection. Every ImageView child
            // receives it.
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof ImageView) {
                    ended.invoke(view.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The URL that the player activity's ExoPlayer is prepared on, or null. */
    public static String playing(Activity player) {
        try {
            // The activity's private field must be named "player". If it is not, this throws an
            // AssertionError.
            Field field = player.getClass().getDeclaredField("player");
            field.setAccessible(true);
            Player exoPlayer = (Player) field.get(player);
            MediaItem item = exoPlayer == null ? null : exoPlayer.getCurrentMediaItem();
            return item == null ? null : item.localConfiguration.uri.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the activity's screen: shown texts, and hints of empty fields. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views are skipped along with everything under them.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // A hint counts only for an EditText whose text is empty.
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = textView.getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
