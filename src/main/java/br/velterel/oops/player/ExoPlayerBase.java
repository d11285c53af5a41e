/*
 * Wraps a SimpleExoPlayer behind the PlayerBase contract. The inner listener turns library
 * callbacks into PlaybackListener events, and a self-reposting runnable on the main looper reports
 * position and buffer about once a second, from the first buffering after idle until the next
 * idle. The seeking flag, set by seekTo and cleared by a state change or stop(), mutes those
 * ticks; awaitingSource marks a placeholder timeline. Subclasses call super.prepare (which stops
 * and resets track selection), narrow track parameters, then call loadDash. Callbacks read
 * getListener() without a null check, so a listener must be set before the player reports events.
 */
package br.velterel.oops.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import br.velterel.oops.utils.TrackSelectionUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.video.VideoSize;

public abstract class ExoPlayerBase<S> extends PlayerBase<S> {

    private final SimpleExoPlayer player;
    private final DefaultTrackSelector trackSelector;
    private final DataSource.Factory dashFactory;
    private final com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> errorMapper;
    private final ExoEventListener playerListener;
    private final Handler mainHandler;
    private final Runnable progressRunnable;
    /**
     * When true, every video size change is reported as 16 by 9 instead of the decoded size.
     */
    private final boolean wideAspect;
    /**
     * Read by loadDash each time a source is built; while null, sources get no DRM provider from
     * this class.
     */
    private DrmSessionManager drmSessionManager;

    /**
     * Holds the renderer index looked up in the constructor; stop() re-enables that renderer so a
     * disabled one does not carry over to the next source.
     */
    private int bufferDurationSec;
    /**
     * True while no progress tick is scheduled; it keeps the runnable from being posted twice,
     * since buffering can recur without an idle in between.
     */
    private boolean ready = true;
    /**
     * While true, the periodic tick skips its reports; the state-change callback that clears it
     * sends one report of its own.
     */
    private boolean seeking;
    /**
     * True after a placeholder timeline change (reason 0) until the next timeline change; while it
     * is set, isLoading treats the stream as not dynamic.
     */
    private boolean awaitingSource;

    ExoPlayerBase(SimpleExoPlayer player, DefaultTrackSelector trackSelector, DataSource.Factory dashFactory,
                  com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> errorMapper, boolean wideAspect) {
        this.player = player;
        this.trackSelector = trackSelector;
        this.dashFactory = dashFactory;
        this.errorMapper = errorMapper;
        this.wideAspect = wideAspect;

        playerListener = new ExoEventListener();
        mainHandler = new Handler(Looper.getMainLooper());
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!seeking) {
                    PlaybackListener listener = getListener();
                    listener.onPositionChanged(ExoPlayerBase.this);
                    listener.onBufferedChanged(ExoPlayerBase.this);
                }
                // Reposts itself whether or not it reported, so the loop ends only when the idle
                // state removes it from the handler.
                mainHandler.postDelayed(this, 1000);
            }
        };

        // 3 = text track type
        bufferDurationSec = TrackSelectionUtils.getRendererIndex(player, 3);

        // One listener object takes both the player and the video callbacks.
        player.addListener(playerListener);
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        // Buffering and ready both count as playing when playWhenReady is set; idle and ended
        // never do, whatever playWhenReady is.
        int state = player.getPlaybackState();
        // 1 = idle, 4 = ended
        return state != 1 && state != 4 && player.getPlayWhenReady();
    }

    @Override
    public boolean isPlaybackActive() {
        // Every state but idle is active, ended included, so a finished item still counts as
        // active until stop().
        return player.getPlaybackState() != 1;
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void play() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void restart() {
        // Seeks the library player directly, so the seeking flag is not set and subclass seekTo
        // overrides are not involved; playback then resumes even if it was paused.
        player.seekTo(0L);
        play();
    }

    @Override
    public void stop() {
        // Stopping moves the player to idle, which through onPlayerStateChanged cancels the
        // progress tick.
        player.stop();
        player.clearMediaItems();
        DefaultTrackSelector trackSelector = this.trackSelector;
        DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters();
        // Clears per-track overrides and re-enables the renderer at bufferDurationSec, so choices
        // made for the previous source do not apply to the next one.
        parameters.clearSelectionOverrides();
        parameters.setRendererDisabled(bufferDurationSec, false);
        trackSelector.setParameters(parameters);
        // Reset so that a seek still pending at stop does not mute ticks for the next source.
        seeking = false;
    }

    @Override
    public void rewind() {
        // Steps back 10 s through the library player directly; for example, 25000 ms becomes 15000
        // ms. Like restart, it bypasses seekTo, so the seeking flag and subclass overrides are
        // skipped.
        player.seekTo(player.getCurrentPosition() - 10000);
    }

    public String getAudioLanguage() {
        // Null when no audio format is selected yet, or when that format carries no language.
        return player.getAudioFormat() != null ? player.getAudioFormat().language : null;
    }

    public int getVideoBitrate() {
        // Returns 0 when no video format is selected; otherwise returns the format's declared
        // bitrate field.
        return player.getVideoFormat() != null ? player.getVideoFormat().bitrate : 0;
    }

    protected final SimpleExoPlayer getPlayer() {
        return player;
    }

    public String getSubtitleLanguage() {
        // Resolves the selected text track through the helper, using the selector's current state;
        // null when the helper finds no format.
        Format format = TrackSelectionUtils.getSelectedTextTrack(player, trackSelector);
        return format != null ? format.language : null;
    }

    protected final DefaultTrackSelector getTrackSelector() {
        return this.trackSelector;
    }

    /**
     * TvPlayer switches its position, duration, buffer and seek handling on this result.
     */
    public boolean isLoading() {
        // A new source's placeholder timeline counts as dynamic until the source itself arrives.
        return player.isCurrentMediaItemDynamic() && !awaitingSource;
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void fastForward() {
        // Same direct 10 s step as rewind, forward: 25000 ms becomes 35000 ms, with no seeking
        // flag set.
        player.seekTo(player.getCurrentPosition() + 10000);
    }

    /**
     * seeking stays true until the next playback state change clears it, or until stop().
     */
    @Override
    public void seekTo(long time) {
        player.seekTo(time);
        seeking = true;
    }

    @Override
    public void prepare(S source, long startOffsetMs) {
        // Only resets the player; subclasses call this first and load their source afterwards.
        // Because stop() is virtual, subclass fields cleared in their stop() must be assigned
        // after this call.
        stop();
    }

    protected void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Idle cancels the repeating tick and marks it unscheduled; the first buffering after that
        // starts it, and later buffering or ready states leave the running tick alone. For
        // example, idle, buffering, ready, buffering posts it once.
        if (playbackState == Player.STATE_IDLE) {
            mainHandler.removeCallbacks(progressRunnable);
            ready = true;
        } else if (playbackState == Player.STATE_BUFFERING && ready) {
            ready = false;
            mainHandler.post(progressRunnable);
        }

        // Every state change reports the play state and buffering, which is true only in the
        // buffering state; ended also reports completion.
        final PlaybackListener listener = getListener();
        listener.onPlayStateChanged(this);
        listener.onBufferingChanged(this, playbackState == Player.STATE_BUFFERING);

        if (playbackState == Player.STATE_ENDED) {
            listener.onCompleted(this);
        }
    }

    /**
     * Manifest and reason are not used here; TvPlayer overrides this method to update its window
     * fields first and then calls back in.
     */
    protected void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        final PlaybackListener listener = getListener();
        listener.onDurationChanged(this);
        listener.onPositionChanged(this);
        listener.onBufferedChanged(this);
    }

    protected void onPlayerError(final ExoPlaybackException e) {
        // Every error is logged to Crashlytics before it is mapped; the mapper's pair gives the
        // numeric code first and the message second.
        com.crashlytics.android.Crashlytics.logException(e);
        final Pair<Integer, String> playbackError = errorMapper.getErrorMessage(e);
        getListener().onError(this, playbackError.first, playbackError.second);
    }

    /**
     * Throws if the URL does not end in .mpd or no factory was given; a start offset of 0 or less
     * adds nothing to the media item.
     */
    void loadDash(String url, long startOffsetMs) {
        if (!isDashUrl(url)) {
            throw new IllegalArgumentException("The following URL is not a DASH URL: " + url);
        }
        DataSource.Factory factory = dashFactory;
        if (factory == null) {
            throw new IllegalStateException("Cannot play DASH without a DashMediaSource.Factory");
        }
        // A new DashMediaSource factory is built for each load on top of the shared data source
        // factory.
        com.google.android.exoplayer2.source.dash.DashMediaSource.Factory sourceFactory =
                new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(factory);
        MediaItem.Builder mediaItem = new MediaItem.Builder().setUri(Uri.parse(url));
        if (startOffsetMs > 0) {
            mediaItem.setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(startOffsetMs).build());
        }
        if (drmSessionManager != null) {
            // The provider reads the field each time it is asked, so it returns the manager set at
            // that moment.
            sourceFactory.setDrmSessionManagerProvider(item -> drmSessionManager);
        }
        player.prepare(sourceFactory.createMediaSource(mediaItem.build()));
    }

    boolean isDashUrl(String url) {
        // Case-sensitive suffix test on the whole string, so a URL with a query after .mpd, or
        // with an upper-case extension, does not match.
        return url.endsWith(".mpd");
    }

    /**
     * Protected content is played through this manager; without one only clear content plays.
     */
    public void setDrmSessionManager(DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    /**
     * Forwards library callbacks to the outer class; it is added once in the constructor and never
     * removed here.
     */
    private class ExoEventListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // This callback drives play state, buffering, completion and the progress tick; the
            // one below only clears seeking and reports position and buffer.
            ExoPlayerBase.this.onPlayerStateChanged(playWhenReady, playbackState);
        }

        /**
         * Seek processed (a seek turns the state to buffering at once and back to ready when done):
         * clears the flag so periodic ticks report position again, and pushes one update at once.
         */
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            seeking = false;
            final PlaybackListener listener = getListener();
            listener.onPositionChanged(ExoPlayerBase.this);
            listener.onBufferedChanged(ExoPlayerBase.this);
        }

        @Override
        public void onPlayerError(final PlaybackException e) {
            ExoPlayerBase.this.onPlayerError((ExoPlaybackException) e);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            // A new source first gives a placeholder timeline (0) and then its prepared one as the
            // first source update (1): that one is passed on as prepared (0), later updates as
            // dynamic (2) and a source change as a reset (1).
            int change = reason == 0 ? 1 : awaitingSource ? 0 : 2;
            // Updated after the change value is computed, so that value reads the flag left by the
            // previous timeline change.
            awaitingSource = reason == 0;
            ExoPlayerBase.this.onTimelineChanged(timeline, player.getCurrentManifest(), change);
        }

        @Override
        public void onRenderedFirstFrame() {
            getListener().onFirstFrame(ExoPlayerBase.this);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            int width = videoSize.width, height = videoSize.height;
            if (wideAspect) {
                getListener().onVideoSizeChanged(ExoPlayerBase.this, 16, 9);
            } else {
                getListener().onVideoSizeChanged(ExoPlayerBase.this, width, height);
            }
        }

        // The remaining callbacks forward to the library's default handling.
        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            Player.Listener.super.onSurfaceSizeChanged(width, height);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            Player.Listener.super.onTracksChanged(tracks);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            Player.Listener.super.onPlaybackParametersChanged(parameters);
        }

        @Override
        public void onIsLoadingChanged(boolean value) {
            Player.Listener.super.onIsLoadingChanged(value);
        }

        @Override
        public void onRepeatModeChanged(int value) {
            Player.Listener.super.onRepeatModeChanged(value);
        }
    }

}
