/*
 * Plays TvStream sources over DASH, either live or recording. While isLoading() holds (a dynamic
 * window past its placeholder), position, duration and buffer are measured from the TimeSource's
 * event start. These use a start date and window offsets fixed when a timeline is prepared, and
 * seeks are converted from that scale back into player positions. Until a prepared timeline
 * arrives, startDate is null and the current time is used in its place. HTTP data-source errors
 * blacklist the stream's edge.
 */
package br.velterel.oops.player;

import br.velterel.oops.model.TvStream;
import br.velterel.oops.utils.EdgeBlacklist;
import br.velterel.oops.utils.VideoQuality;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Live and recorded TV; while the stream is live (a dynamic window), position, duration and buffer
 * come from the TimeSource instead of the library.
 */
public class TvPlayer extends ExoPlayerBase<TvStream> {

    /**
     * Supplies the event start and the maximum position that live values are measured against, and
     * is asked to move its clock when the position falls outside them.
     */
    public interface TimeSource {
        long getEventStartMs();
        void seekClockTo(long positionMs);
        long getMaxPositionMs();
    }

    private final TimeSource clock;

    private TvStream stream;

    private Date startDate; /** reference start time of the stream **/
    private long windowEndMs; /** value taken from the last timeline window **/
    private long windowStartMs; /** value taken from the first timeline window **/
    private long startOffsetMs; /** player offset taken when the timeline was prepared **/

    public TvPlayer(SimpleExoPlayer player, DefaultTrackSelector trackSelector, DataSource.Factory dashFactory,
                    com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> errorMapper, boolean wideAspect,
                    TimeSource clock) {
        super(player, trackSelector, dashFactory, errorMapper, wideAspect);
        this.clock = clock;
    }

    private long getLiveTimeMs() {
        // Absolute time of the buffered edge: for example, start date 10:00:00, windows 0 to
        // 60000, start offset 30000 and buffered 45000 give 10:00:00 plus 75000 ms, which is
        // 10:01:15.
        return getStartDate().getTime() + getLiveOffsetMs();
    }

    private Date getStartDate() {
        // Falls back to the current time, so before a prepared timeline the result moves with the
        // moment of the call.
        return startDate != null ? startDate : new Date();
    }

    private long getLiveOffsetMs() {
        return windowEndMs - windowStartMs - startOffsetMs + getPlayer().getBufferedPosition();
    }

    private long getDurationOffsetMs() {
        // Same formula as getLiveOffsetMs, with the current position in place of the buffered one.
        return windowEndMs - windowStartMs - startOffsetMs + getPlayer().getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        if (isLoading()) {
            // Buffer measured from the event start: the live time of the buffered edge minus
            // getEventStartMs().
            return getLiveTimeMs() - clock.getEventStartMs();
        }
        return super.getBufferedPosition();
    }

    @Override
    public long getDuration() {
        if (isLoading()) {
            // While live, the duration is whatever the clock allows, not the library's window
            // length.
            return clock.getMaxPositionMs();
        }
        return super.getDuration();
    }

    @Override
    public long getPosition() {
        if (isLoading()) {
            long wallClockMs = getWallClockMs();
            // Offset of the wall-clock time from the event start. When it falls before the start,
            // or at or past the duration, the clock is moved to the wall-clock time, but this call
            // still returns the out-of-range offset; for example, 10 s before the start returns
            // -10000.
            long offset = wallClockMs - clock.getEventStartMs();
            if (offset < 0 || getDuration() <= offset) {
                clock.seekClockTo(wallClockMs);
            }
            return offset;
        }
        return super.getPosition();
    }

    @Override
    public void stop() {
        super.stop();
        this.stream = null;
    }

    public long getWallClockMs() {
        return getStartDate().getTime() + getDurationOffsetMs();
    }

    @Override
    public void seekTo(long time) {
        if (isLoading()) {
            // Turns a target on the clock scale into a delta and applies it to the player
            // position, clamped between 0 and the player duration. With getPosition() at 600000, a
            // target of 540000 and a player position of 120000, the seek goes to 60000. The
            // getPosition() call here may move the clock as a side effect.
            long clockOffset = time - getPosition();
            long duration = super.getDuration();
            super.seekTo(Math.max(0, Math.min(super.getPosition() + clockOffset, duration)));
        } else {
            super.seekTo(time);
        }
    }

    @Override
    public void prepare(TvStream stream, long startOffsetMs) {
        // Called first because it runs stop(), which clears the stream assigned next.
        super.prepare(stream, startOffsetMs);
        this.stream = stream;
        // Non-DASH URLs, and types other than live and recording, load nothing and leave the
        // player stopped.
        if (isDashUrl(stream.getUrl())) {
            int maxResolution = VideoQuality.getResolutionHeight(stream.getAllowedTracks());
            DefaultTrackSelector trackSelector = getTrackSelector();
            DefaultTrackSelector.Parameters.Builder parameters = getTrackSelector().buildUponParameters();
            parameters.setMaxVideoSize(Integer.MAX_VALUE, maxResolution);
            trackSelector.setParameters(parameters);

            // Live streams start behind the live edge by the target offset. Recordings load at 0
            // and seek through super.seekTo, skipping this class's clock conversion, so the offset
            // is in player time.
            if (startOffsetMs > 0) {
                if ("live".equals(stream.getType())) {
                    loadDash(stream.getUrl(), startOffsetMs);
                } else if ("recording".equals(stream.getType())) {
                    loadDash(stream.getUrl(), 0);
                    super.seekTo(startOffsetMs);
                }
            } else {
                // Without an explicit offset, the stream's own offset in seconds is used in the
                // same two ways; for example, 30 becomes 30000 ms.
                if ("live".equals(stream.getType())) {
                    loadDash(stream.getUrl(), TimeUnit.SECONDS.toMillis(stream.getOffset()));
                } else if ("recording".equals(stream.getType())) {
                    loadDash(stream.getUrl(), 0);
                    super.seekTo(TimeUnit.SECONDS.toMillis(stream.getOffset()));
                }
            }
        }
    }

    @Override
    protected void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // 0 = timeline prepared
        if (reason == 0) {
            // A prepared timeline resets the window bounds and takes the content position as the
            // offset that the live values subtract.
            windowStartMs = 0;
            windowEndMs = 0;
            startOffsetMs = getPlayer().getContentPosition();
            // Without a known duration, the start date is now; otherwise it is now minus the time
            // left after the start offset. For example, duration 3600000 and content position
            // 600000 put it 3000000 ms in the past.
            if (getPlayer().getDuration() == C.TIME_UNSET) {
                startDate = new Date();
            } else {
                startDate = new Date(System.currentTimeMillis() - (getPlayer().getDuration() - startOffsetMs));
            }
        }

        // Counts windows, not periods. windowEndMs ends as the last window's offset in its first
        // period, and windowStartMs is written only while it is 0, so it keeps the first non-zero
        // value until the next prepared timeline resets it.
        final int periodCount = timeline.getWindowCount();
        for (int i = 0; i < periodCount; ++i) {
            final Timeline.Window window = new Timeline.Window();
            timeline.getWindow(i, window);
            windowEndMs = window.getPositionInFirstPeriodMs();
            if (windowStartMs == 0) {
                windowStartMs = window.getPositionInFirstPeriodMs();
            }
        }
        // Runs after the fields are updated, so the duration, position and buffer reports
        // triggered here already use them.
        super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    protected void onPlayerError(ExoPlaybackException e) {
        // Same edge blacklisting as the other players; stream is null after stop, which skips it.
        if (stream != null && e.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            EdgeBlacklist.getInstance().blacklist(stream.getEdgeId());
        }
        super.onPlayerError(e);
    }
}
