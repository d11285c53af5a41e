/*
 * End-of-playback overlay that offers replay and, when there is one, the next item. The owner must
 * set a listener before either button can be pressed, because the click handlers call it with no
 * null check. The owner may also set a next-content provider, which show consults to decide
 * whether the play-next button appears. Both buttons fade the view out and then notify the
 * listener, and show and hideAnimated cancel any running fade so the last call wins.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import br.velterel.oops.R;

/**
 * Shown when playback has ended (player_completed_view): replay, and play next when the provider
 * reports next content. A choice hides the view before the listener runs.
 */
public class PlayerCompletedView extends FrameLayout {

    private final View playNextButton;

    private PlaybackActionListener listener;
    private NextContentProvider nextContentProvider;

    public PlayerCompletedView(Context context) {
        this(context, null);
    }

    public PlayerCompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerCompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.player_completed_view, this);
        playNextButton = findViewById(R.id.button_play_next);

        findViewById(R.id.button_replay).setOnClickListener(v -> {
            hideAnimated(true);
            listener.onReplay();
        });
        playNextButton.setOnClickListener(v -> {
            hideAnimated(true);
            listener.onPlayNext();
        });
    }

    public void setListener(PlaybackActionListener listener) {
        this.listener = listener;
    }

    public void setNextContentProvider(NextContentProvider nextContentProvider) {
        this.nextContentProvider = nextContentProvider;
    }

    /**
     * Asks the provider each time, so "play next" follows the content playing now.
     */
    public void show(boolean animated) {
        // With no provider, or when the provider reports no next item, the play-next button is
        // hidden.
        playNextButton.setVisibility(nextContentProvider != null && nextContentProvider.hasNext()
                ? VISIBLE : GONE);
        // Cancelling first stops a running fade-out whose end action would otherwise set the view
        // GONE after it has been shown.
        animate().cancel();
        setVisibility(VISIBLE);
        // An animated show starts fully transparent and fades to 1, while a plain show appears at
        // full opacity at once.
        setAlpha(animated ? 0f : 1f);
        if (animated) {
            animate().alpha(1f);
        }
    }

    public void hideAnimated(boolean animated) {
        animate().cancel();
        // A finished fade leaves alpha at 0, which is why show always sets alpha again; a view
        // that is not visible is simply set GONE.
        if (animated && getVisibility() == VISIBLE) {
            animate().alpha(0f).withEndAction(() -> setVisibility(GONE));
        } else {
            setVisibility(GONE);
        }
    }

    public interface PlaybackActionListener {
        void onPlayNext();

        void onReplay();
    }

    public interface NextContentProvider {
        boolean hasNext();
    }
}
