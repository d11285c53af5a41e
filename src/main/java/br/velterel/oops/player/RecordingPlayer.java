/*
 * Plays a RecordingStream over DASH only. Prepare resets through the base, caps video height from
 * the stream's allowed tracks, loads from the start and then seeks to any positive offset. When an
 * error's cause is an HTTP data-source failure, the recording's edge is blacklisted before the
 * base reports the error.
 */
package br.velterel.oops.player;

import br.velterel.oops.model.RecordingStream;
import br.velterel.oops.utils.EdgeBlacklist;
import br.velterel.oops.utils.VideoQuality;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class RecordingPlayer extends ExoPlayerBase<RecordingStream> {

    /**
     * Set by prepare and cleared by stop; read only by the error handler.
     */
    private RecordingStream recording;

    public RecordingPlayer(SimpleExoPlayer player, DefaultTrackSelector trackSelector, DataSource.Factory dashFactory,
                           com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> errorMapper, boolean wideAspect) {
        super(player, trackSelector, dashFactory, errorMapper, wideAspect);
    }

    @Override
    public void stop() {
        super.stop();
        this.recording = null;
    }

    @Override
    public void prepare(RecordingStream recording, long startOffsetMs) {
        // Must come first: it runs this class's stop(), which nulls the field assigned next.
        super.prepare(recording, startOffsetMs);
        this.recording = recording;
        if (isDashUrl(recording.getUrl())) {
            int maxResolution = VideoQuality.getResolutionHeight(recording.getAllowedTracks());
            DefaultTrackSelector trackSelector = getTrackSelector();
            DefaultTrackSelector.Parameters.Builder parameters = getTrackSelector().buildUponParameters();
            // Width is left unbounded and height is capped at the allowed resolution.
            parameters.setMaxVideoSize(Integer.MAX_VALUE, maxResolution);
            trackSelector.setParameters(parameters);
            // Loaded without a live offset; a positive start offset is applied as a seek, which
            // mutes progress ticks until the next state change.
            loadDash(recording.getUrl(), 0);

            if (startOffsetMs > 0) {
                seekTo(startOffsetMs);
            }
        } else {
            // Thrown after stop() has already run, so the player is left idle with this recording
            // still held as current.
            throw new IllegalArgumentException("Unsupported source type: " + recording);
        }
    }

    @Override
    protected void onPlayerError(ExoPlaybackException e) {
        // Skipped after stop, when no recording is held; errors with other causes are only
        // reported.
        if (recording != null && e.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            EdgeBlacklist.getInstance().blacklist(recording.getEdgeId());
        }
        super.onPlayerError(e);
    }
}
