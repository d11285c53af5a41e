/*
 * Abstract player contract over a source type S. Subclasses supply the transport and query
 * methods, one PlaybackListener receives their events, and load is prepare with a start offset of
 * 0.
 */
package br.velterel.oops.player;

public abstract class PlayerBase<S> {

    /**
     * Only one listener is held at a time; setListener replaces it, and null is stored as given.
     */
    private PlaybackListener listener;

    public void load(S source) {
        prepare(source, 0);
    }

    public PlaybackListener getListener() {
        return listener;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public abstract void fastForward();

    public abstract void seekTo(long time);

    public abstract void prepare(S source, long startOffsetMs);

    public abstract long getBufferedPosition();

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract boolean isPlaying();

    public abstract boolean isPlaybackActive();

    public abstract void pause();

    public abstract void play();

    public abstract void restart();

    public abstract void stop();

    public abstract void rewind();

    /**
     * Each callback passes the player, so the handler reads position, duration or state from it
     * instead of from event arguments.
     */
    public interface PlaybackListener {
        void onBufferedChanged(PlayerBase player);

        void onVideoSizeChanged(PlayerBase player, int width, int height);

        void onError(PlayerBase player, int code, String message);

        void onBufferingChanged(PlayerBase player, boolean buffering);

        void onPositionChanged(PlayerBase player);

        void onPlayStateChanged(PlayerBase player);

        void onFirstFrame(PlayerBase player);

        void onDurationChanged(PlayerBase player);

        void onCompleted(PlayerBase player);
    }

}
