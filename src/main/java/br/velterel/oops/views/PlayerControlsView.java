/*
 * Overlay of playback controls that passes every button press and time-bar drag to one listener
 * and hides itself on a timer. show makes the view visible and schedules hideRunnable after
 * HIDE_DELAY_MS. Each control press calls show again, which cancels and re-posts the timer, so the
 * controls stay up while in use. The scrubbing flag is set for the length of a drag and keeps show
 * from scheduling the hide. A listener must be set before any control is touched, because the
 * handlers call it with no null check.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.velterel.oops.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * The player controls from player_controls_view: collapse and options on top, rewind, play/pause
 * and fast forward in the middle, time and time bar at the bottom. Once shown they hide again after
 * three seconds, but not while the bar is dragged.
 */
public class PlayerControlsView extends FrameLayout {

    /**
     * In milliseconds, counted from the last call to show.
     */
    private static final long HIDE_DELAY_MS = 3000;

    private final View playbackViews;
    private final View rewindButton;
    private final View fastForwardButton;
    private final PlayPauseButton playPauseButton;
    private final TextView timeTextView;
    private final DefaultTimeBar timeBar;
    /**
     * Kept as one stored instance so removeCallbacks can find and cancel the exact runnable that
     * postDelayed queued.
     */
    private final Runnable hideRunnable = this::hide;

    private PlayerControlsListener listener;
    private boolean scrubbing;

    public PlayerControlsView(Context context) {
        this(context, null);
    }

    public PlayerControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.player_controls_view, this);
        playbackViews = findViewById(R.id.playback_views);
        rewindButton = findViewById(R.id.button_rewind);
        fastForwardButton = findViewById(R.id.button_fast_forward);
        playPauseButton = findViewById(R.id.button_play_pause);
        timeTextView = findViewById(R.id.text_view_time);
        timeBar = findViewById(R.id.time_bar);

        // Each action starts the hide delay again.
        rewindButton.setOnClickListener(v -> {
            // The listener acts first, then show restarts the hide delay from this press.
            listener.onRewind();
            show();
        });
        fastForwardButton.setOnClickListener(v -> {
            listener.onFastForward();
            show();
        });
        playPauseButton.setOnClickListener(v -> {
            listener.onPlayPause();
            show();
        });
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar bar, long position) {
                // The pending hide is dropped at once rather than at the next show, so the
                // controls cannot vanish mid-drag.
                scrubbing = true;
                removeCallbacks(hideRunnable);
                listener.onScrubStart(position);
            }

            @Override
            public void onScrubMove(TimeBar bar, long position) {
                listener.onScrubMove(position);
            }

            @Override
            public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                // The flag is cleared before show; otherwise show would see a drag in progress,
                // skip scheduling the hide and leave the controls up.
                scrubbing = false;
                show();
                listener.onScrubStop(position, canceled);
            }
        });
    }

    public void setListener(PlayerControlsListener listener) {
        this.listener = listener;
    }

    public TextView getTimeTextView() {
        return timeTextView;
    }

    public DefaultTimeBar getTimeBar() {
        return timeBar;
    }

    public PlayPauseButton getPlayPauseButton() {
        return playPauseButton;
    }

    public boolean isScrubbing() {
        return scrubbing;
    }

    /**
     * Shows or hides everything but the top bar: there is nothing to play or seek while idle.
     */
    public void setPlaybackViewsVisible(boolean visible) {
        playbackViews.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Without seeking, rewind and fast forward are hidden and the time bar does not respond.
     */
    public void setSeekAllowed(boolean allowed) {
        rewindButton.setVisibility(allowed ? VISIBLE : GONE);
        fastForwardButton.setVisibility(allowed ? VISIBLE : GONE);
        // The bar stays visible and keeps showing the position, and only its input is turned off.
        timeBar.setEnabled(allowed);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Removing before posting keeps at most one hide pending, so repeated calls move the
        // deadline instead of stacking timers.
        removeCallbacks(hideRunnable);
        // Nothing is posted during a drag, and onScrubStop calls show again to schedule the hide.
        if (!scrubbing) {
            postDelayed(hideRunnable, HIDE_DELAY_MS);
        }
    }

    public void hide() {
        // A direct hide also drops the pending timer, so no stale runnable fires on the hidden
        // view.
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }

    public interface PlayerControlsListener {
        void onFastForward();

        void onPlayPause();

        void onRewind();

        void onScrubStart(long timeMs);

        void onScrubMove(long timeMs);

        void onScrubStop(long timeMs, boolean canceled);
    }
}
