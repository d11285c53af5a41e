/*
 * Connects a PlayerView to a PlayerBase in both directions: control presses, scrubbing and
 * completed-view actions call the player, and player events update the time bar, time text,
 * play/pause button, loading, error and aspect ratio. The constructor first hides the playback
 * views, completed view and follow view, then installs its listeners, replacing any player
 * listener set before. contentSource is read without a null check on play-state and buffering-end
 * events, so it must be set before the player reports them; errorListener is optional.
 */
package br.velterel.oops.player;

import android.view.View;

import br.velterel.oops.utils.TimeFormatter;
import br.velterel.oops.views.PlayPauseButton;
import br.velterel.oops.views.PlayerCompletedView;
import br.velterel.oops.views.PlayerControlsView;
import br.velterel.oops.views.PlayerView;

/**
 * Binds a player view to a player, handling the controls, completion, next content and errors.
 */
public class PlayerViewController {
    private final PlayerView view;
    private final PlayerBase player;

    private ContentSource contentSource;
    private ErrorListener errorListener;

    public PlayerViewController(PlayerView view, PlayerBase player) {
        this.view = view;
        this.player = player;

        // Starts with playback controls, the completion screen and the follow view hidden, before
        // any listener can show them.
        view.getControlsView().setPlaybackViewsVisible(false);
        view.getCompletedView().hideAnimated(false);
        view.getFollowView().dismiss(false);

        bindListeners();
    }

    private void bindListeners() {
        view.getControlsView().setListener(new ControlsListener());
        view.getCompletedView().setNextContentProvider(new NextContentProvider());
        view.getCompletedView().setListener(new CompletedViewListener());
        player.setListener(new PlayerEventHandler());
    }

    /**
     * Shared by position updates and all three scrub callbacks, so the text follows the drag while
     * scrubbing and the player at other times.
     */
    private void updateTimeText(long time) {
        String text = TimeFormatter.formatDuration(TimeFormatter.splitDuration(time));
        view.getControlsView().getTimeTextView().setText(text);
    }

    public void setContentSource(ContentSource contentSource) {
        this.contentSource = contentSource;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    private class PlayerEventHandler implements PlayerBase.PlaybackListener {
        @Override
        public void onBufferedChanged(PlayerBase player) {
            view.getControlsView().getTimeBar().setBufferedPosition(player.getBufferedPosition());
        }

        @Override
        public void onPositionChanged(PlayerBase player) {
            // Skipped while the user scrubs so periodic ticks do not overwrite the time being
            // dragged; the text catches up on the first tick after scrubbing ends.
            if (view.getControlsView().isScrubbing()) {
                return;
            }
            long position = player.getPosition();
            view.getControlsView().getTimeBar().setPosition(position);
            updateTimeText(position);
        }

        @Override
        public void onPlayStateChanged(PlayerBase player) {
            // The button shows the action it would take: PAUSE while playing, PLAY otherwise.
            PlayPauseButton.PlayState state = player.isPlaying() ?
                    PlayPauseButton.PlayState.PAUSE : PlayPauseButton.PlayState.PLAY;
            view.getControlsView().getPlayPauseButton().setState(state);
            view.getControlsView().setPlaybackViewsVisible(player.isPlaybackActive());
            view.getControlsView().setSeekAllowed(contentSource.isSeekAllowed());
            // Inactive means idle, as after stop or an error, which hides the background,
            // completion and follow views.
            if (!player.isPlaybackActive()) {
                view.getBackgroundView().setVisibility(View.GONE);
                view.getCompletedView().hideAnimated(true);
                view.getFollowView().setVisibility(View.GONE);
            }
        }

        @Override
        public void onFirstFrame(PlayerBase player) {
            view.getShutterView().setVisibility(View.GONE);
        }

        @Override
        public void onDurationChanged(PlayerBase player) {
            view.getControlsView().getTimeBar().setDuration(player.getDuration());
        }

        @Override
        public void onCompleted(PlayerBase player) {
            view.getControlsView().hide();
            view.getCompletedView().show(true);
        }

        @Override
        public void onBufferingChanged(PlayerBase player, boolean buffering) {
            // When buffering ends, the controls are shown only if the content allows seeking.
            if (buffering) {
                view.showLoading();
            } else {
                view.setControlsVisible(contentSource.isSeekAllowed());
            }
        }

        @Override
        public void onError(PlayerBase player, int code, String message) {
            // Stops the controller's own player, which clears its media and track overrides,
            // before showing the message; the external listener, if any, also gets the mapped
            // code.
            PlayerViewController.this.player.stop();
            view.showError(message);
            if (errorListener != null) {
                errorListener.onError(code, message);
            }
        }

        @Override
        public void onVideoSizeChanged(PlayerBase player, int width, int height) {
            // Turns the size into a ratio; for example, 1920 by 1080 gives about 1.78, the same as
            // the fixed 16 by 9 of a wide-aspect player.
            float aspectRatio = (float) width / (float) height;
            view.getAspectRatioLayout().setAspectRatio(aspectRatio);
        }
    }

    private class CompletedViewListener implements PlayerCompletedView.PlaybackActionListener {
        @Override
        public void onPlayNext() {
            // Without a content source, the next action does nothing.
            if (contentSource != null) {
                contentSource.onNextRequested();
            }
        }

        @Override
        public void onReplay() {
            // Seeks to 0 and sets play, so replay works after completion without preparing again.
            player.restart();
        }
    }

    private class NextContentProvider implements PlayerCompletedView.NextContentProvider {
        @Override
        public boolean hasNext() {
            return contentSource != null && contentSource.hasNextContent();
        }
    }

    private class ControlsListener implements PlayerControlsView.PlayerControlsListener {
        @Override
        public void onFastForward() {
            player.fastForward();
        }

        @Override
        public void onPlayPause() {
            // Decided by isPlaying, which counts buffering with play requested as playing, so a
            // press during loading pauses.
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }

        @Override
        public void onRewind() {
            player.rewind();
        }

        @Override
        public void onScrubMove(long time) {
            updateTimeText(time);
        }

        @Override
        public void onScrubStop(long timeMs, boolean canceled) {
            // A cancelled scrub leaves the player where it was; the time text keeps the last
            // scrubbed value until the next position update.
            if (!canceled) {
                updateTimeText(timeMs);
                player.seekTo(timeMs);
            }
        }

        @Override
        public void onScrubStart(long timeMs) {
            updateTimeText(timeMs);
        }
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    /**
     * Supplied by the host; isSeekAllowed is read on every play-state and buffering-end event, so
     * its answer can change during playback.
     */
    public interface ContentSource {
        void onNextRequested();

        boolean hasNextContent();

        boolean isSeekAllowed();
    }
}
