/*
 * Resume prompt that shows the saved playback point and reports the viewer's choice. setTime
 * formats the point into the message, and show makes the view fully opaque and visible. Each
 * button goes through answer, which fades the view out and then tells the listener whether to
 * follow (true) or start over (false). show and dismiss cancel any running fade, so the most
 * recent call decides the final visibility.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.utils.TimeFormatter;

/**
 * Offers to resume where the viewer left off (player_follow_view). An answer dismisses the view
 * and goes to the listener, which may be null.
 */
public class PlayerFollowView extends FrameLayout {

    private final TextView timeTextView;

    private FollowListener listener;

    public PlayerFollowView(Context context) {
        this(context, null);
    }

    public PlayerFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.player_follow_view, this);
        timeTextView = findViewById(R.id.text_view_follow_time);

        findViewById(R.id.button_follow).setOnClickListener(v -> answer(true));
        findViewById(R.id.button_start_over).setOnClickListener(v -> answer(false));
    }

    private void answer(boolean follow) {
        // Dismissing first means the view is already leaving when the listener reacts; if the
        // listener calls show, show cancels that fade.
        dismiss(true);
        if (listener != null) {
            listener.onFollow(follow);
        }
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    /**
     * The point offered, in milliseconds; shown as h:mm:ss.
     */
    public void setTime(long timeMs) {
        // splitDuration breaks the milliseconds into parts that formatDuration joins, so 3,725,000
        // ms reads 1:02:05.
        String time = TimeFormatter.formatDuration(TimeFormatter.splitDuration(timeMs));
        timeTextView.setText(getContext().getString(R.string.message_follow_from, time));
    }

    public void show() {
        animate().cancel();
        // Alpha is reset because a finished fade-out leaves it at 0, which would keep a visible
        // view transparent.
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void dismiss(boolean animated) {
        animate().cancel();
        // A view that is not visible is set GONE directly, since there is nothing to fade.
        if (animated && getVisibility() == VISIBLE) {
            animate().alpha(0f).withEndAction(() -> setVisibility(GONE));
        } else {
            setVisibility(GONE);
        }
    }

    public interface FollowListener {
        void onFollow(boolean follow);
    }
}
