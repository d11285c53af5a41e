package br.velterel.oops.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import br.velterel.oops.utils.TrackSelectionUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.d0;
import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.j0.c_2;
import com.google.android.exoplayer2.j0.h_2;
import com.google.android.exoplayer2.k0.o;
import com.google.android.exoplayer2.k0.p;
import com.google.android.exoplayer2.m;
import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.u;
import com.google.android.exoplayer2.upstream.i;
import com.google.android.exoplayer2.v;

/**
 * Base for players built on a library player: forwards its state, error, timeline and video size
 * callbacks to the PlaybackListener and pushes position and buffer updates once a second while
 * playing.
 */
public abstract class ExoPlayerBase<S> extends PlayerBase<S> {

    private final d0 player;
    private final c_2 trackSelector;
    private final i.a_2 dashFactory;
    private final com.google.android.exoplayer2.util.i<ExoPlaybackException> errorMapper;
    private final ExoEventListener playerListener;
    private final Handler mainHandler;
    private final Runnable progressRunnable;
    private final boolean wideAspect;

    private int bufferDurationSec;
    private boolean ready = true;
    private boolean seeking;

    ExoPlayerBase(d0 player, c_2 trackSelector, i.a_2 dashFactory,
                  com.google.android.exoplayer2.util.i<ExoPlaybackException> errorMapper, boolean wideAspect) {
        this.player = player;
        this.trackSelector = trackSelector;
        this.dashFactory = dashFactory;
        this.errorMapper = errorMapper;
        this.wideAspect = wideAspect;

        playerListener = new ExoEventListener();
        mainHandler = new Handler(Looper.getMainLooper());
        // Re-posts itself every 1000 ms until removed in onPlayerStateChanged; ticks during a seek
        // skip the listener so the bar is not pulled back to the old position.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!seeking) {
                    PlaybackListener listener = getListener();
                    listener.onPositionChanged(ExoPlayerBase.this);
                    listener.onBufferedChanged(ExoPlayerBase.this);
                }
                mainHandler.postDelayed(this, 1000);
            }
        };

        // 3 = text track type
        bufferDurationSec = TrackSelectionUtils.getRendererIndex(player, 3);

        // The same listener object is registered twice, once for each callback interface, so both
        // casts are needed to pick the overload.
        player.a((u.b_2) playerListener);
        player.a((p) playerListener);
    }

    @Override
    public long getDuration() {
        return player.n();
    }

    @Override
    public long getPosition() {
        return player.g();
    }

    @Override
    public boolean isPlaying() {
        // Playing means a play request is set and the state is neither idle nor ended; a buffering
        // player with play requested counts as playing.
        int state = player.p();
        // 1 = idle, 4 = ended
        return state != 1 && state != 4 && player.o();
    }

    @Override
    public boolean isPlaybackActive() {
        return player.p() != 1;
    }

    @Override
    public void pause() {
        player.a(false);
    }

    @Override
    public void play() {
        player.a(true);
    }

    @Override
    public void restart() {
        // Seeks to 0 and then sets play, so a replay after the ended state starts from the start.
        player.a(0L);
        play();
    }

    /**
     * Resets the selector overrides, then applies the flag for the index read in the constructor,
     * and clears seeking so the progress ticks resume on the next load.
     */
    @Override
    public void stop() {
        player.b(true);
        c_2 trackSelector = this.trackSelector;
        c_2.e_2 parameters = trackSelector.d();
        parameters.b();
        parameters.a(bufferDurationSec, false);
        trackSelector.a(parameters);
        seeking = false;
    }

    /**
     * Steps back 10000 ms from the current position; no lower bound is applied here.
     */
    @Override
    public void rewind() {
        player.a(player.g() - 10000);
    }

    public String getManifestUrl() {
        return player.k() != null ? player.k().A : null;
    }

    public int getVideoHeight() {
        return player.r() != null ? player.r().d : 0;
    }

    protected final d0 getPlayer() {
        return player;
    }

    public String getMediaUrl() {
        m format = TrackSelectionUtils.getSelectedTextTrack(player, trackSelector);
        return format != null ? format.A : null;
    }

    protected final c_2 getTrackSelector() {
        return this.trackSelector;
    }

    public boolean isLoading() {
        return player.i();
    }

    @Override
    public long getBufferedPosition() {
        return player.l();
    }

    @Override
    public void fastForward() {
        player.a(player.g() + 10000);
    }

    /**
     * seeking stays true until the seek-processed callback b() clears it, or until stop().
     */
    @Override
    public void seekTo(long time) {
        player.a(time);
        seeking = true;
    }

    /**
     * Subclasses call this first so any previous media and overrides are cleared before the new
     * source is set.
     */
    @Override
    public void prepare(S source, long startOffsetMs) {
        stop();
    }

    /**
     * ready guards the tick loop: it is started only on the first buffering after idle, so
     * repeated buffering does not post a second runnable, and idle removes it and rearms the
     * guard.
     */
    protected void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 1 = idle, 2 = buffering, 4 = ended
        if (playbackState == 1) {
            mainHandler.removeCallbacks(progressRunnable);
            ready = true;
        } else if (playbackState == 2 && ready) {
            ready = false;
            mainHandler.post(progressRunnable);
        }

        final PlaybackListener listener = getListener();
        listener.onPlayStateChanged(this);
        listener.onBufferingChanged(this, playbackState == 2);

        if (playbackState == 4) {
            listener.onCompleted(this);
        }
    }

    protected void onTimelineChanged(e0 timeline, Object manifest, int reason) {
        final PlaybackListener listener = getListener();
        listener.onDurationChanged(this);
        listener.onPositionChanged(this);
        listener.onBufferedChanged(this);
    }

    /**
     * The mapper turns the exception into a code and message pair; the listener is called without
     * a null check, so one must be set before errors can arrive.
     */
    protected void onPlayerError(final ExoPlaybackException e) {
        com.crashlytics.android.a_2.a(e);
        final Pair<Integer, String> playbackError = errorMapper.a(e);
        getListener().onError(this, playbackError.first, playbackError.second);
    }

    /**
     * Throws if the URL does not end in .mpd or no factory was given; a start offset of 0 or less
     * adds nothing to the source factory.
     */
    void loadDash(String url, long startOffsetMs) {
        if (!isDashUrl(url)) {
            throw new IllegalArgumentException("The following URL is not a DASH URL: " + url);
        }
        i.a_2 factory = dashFactory;
        if (factory == null) {
            throw new IllegalStateException("Cannot play DASH without a DashMediaSource.Factory");
        }
        com.google.android.exoplayer2.source.dash.e_2.d_2 sourceFactory =
                new com.google.android.exoplayer2.source.dash.e_2.d_2(factory);
        if (startOffsetMs > 0) {
            sourceFactory.a(startOffsetMs, true);
        }
        player.a(sourceFactory.a(Uri.parse(url)));
    }

    boolean isDashUrl(String url) {
        return url.endsWith(".mpd");
    }

    private class ExoEventListener implements u.b_2, p {

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            onPlayerStateChanged(playWhenReady, playbackState);
        }

        /**
         * Seek processed: clears the flag so periodic ticks report position again, and pushes one
         * update at once.
         */
        @Override
        public void b() {
            seeking = false;
            final PlaybackListener listener = getListener();
            listener.onPositionChanged(ExoPlayerBase.this);
            listener.onBufferedChanged(ExoPlayerBase.this);
        }

        @Override
        public void a(final ExoPlaybackException e) {
            ExoPlayerBase.this.onPlayerError(e);
        }

        @Override
        public void a(e0 timeline, final Object manifest, int reason) {
            ExoPlayerBase.this.onTimelineChanged(timeline, manifest, reason);
        }

        @Override
        public void a() {
            getListener().onFirstFrame(ExoPlayerBase.this);
        }

        @Override
        public void a(int width, int height,
                      int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // With wideAspect the reported size is always 16 by 9, so the view ratio ignores the
            // stream's real dimensions.
            if (wideAspect) {
                getListener().onVideoSizeChanged(ExoPlayerBase.this, 16, 9);
            } else {
                getListener().onVideoSizeChanged(ExoPlayerBase.this, width, height);
            }
        }

        // The remaining callbacks forward to the library's default handling.
        @Override
        public void a(int width, int height) {
            o.a(this, width, height);
        }

        @Override
        public void a(x groups, h_2 selections) {
            v.a(this, groups, selections);
        }

        @Override
        public void a(t parameters) {
            v.a(this, parameters);
        }

        @Override
        public void a(boolean value) {
            v.a(this, value);
        }

        @Override
        public void b(int value) {
            v.a(this, value);
        }
    }

}
