/*
 * Plays a VodStream through DASH. Prepare stops via the base, limits video height to what the
 * stream's allowed tracks permit, loads from position 0 and then seeks to any positive start
 * offset. Errors whose cause is an HTTP data-source exception put the stream's edge on the
 * blacklist, then go to the base for logging and reporting.
 */
package br.velterel.oops.player;

import br.velterel.oops.model.VodStream;
import br.velterel.oops.utils.EdgeBlacklist;
import br.velterel.oops.utils.VideoQuality;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class VodPlayer extends ExoPlayerBase<VodStream> {
    /**
     * Current stream for the error handler; assigned in prepare after the base stop, and nulled by
     * stop().
     */
    private VodStream vodStream;

    public VodPlayer(SimpleExoPlayer player, DefaultTrackSelector trackSelector, DataSource.Factory dashFactory,
                     com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> errorMapper, boolean wideAspect) {
        super(player, trackSelector, dashFactory, errorMapper, wideAspect);
    }

    @Override
    public void stop() {
        super.stop();
        this.vodStream = null;
    }

    @Override
    public void prepare(VodStream vodStream, long startOffsetMs) {
        // Order matters: the base calls stop(), which is overridden here to clear vodStream, so
        // the field is set only afterwards.
        super.prepare(vodStream, startOffsetMs);
        this.vodStream = vodStream;
        if (isDashUrl(vodStream.getUrl())) {
            int maxResolution = VideoQuality.getResolutionHeight(vodStream.getAllowedTracks());
            DefaultTrackSelector trackSelector = getTrackSelector();
            DefaultTrackSelector.Parameters.Builder parameters = getTrackSelector().buildUponParameters();
            // Only height is limited; Integer.MAX_VALUE leaves width free.
            parameters.setMaxVideoSize(Integer.MAX_VALUE, maxResolution);
            trackSelector.setParameters(parameters);
            loadDash(vodStream.getUrl(), 0);

            if (startOffsetMs > 0) {
                // This seek goes through seekTo after loading, so the seeking flag is set before
                // playback starts.
                seekTo(startOffsetMs);
            }
        } else {
            // Non-DASH URLs throw; by this point the player has already been stopped.
            throw new IllegalArgumentException("Unsupported source type: " + vodStream);
        }
    }

    @Override
    protected void onPlayerError(ExoPlaybackException e) {
        // Only HTTP data-source causes lead to blacklisting; a null vodStream after stop skips it.
        if (vodStream != null && e.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            EdgeBlacklist.getInstance().blacklist(vodStream.getEdgeId());
        }
        super.onPlayerError(e);
    }
}
