/*
 * onStart builds the player, the VodPlayer controller and its DRM manager, then loadStream posts a
 * request carrying the device data, the non-preferred edges and the VOD id. onStop cancels that
 * request, keeps the position if playback was active and releases the player. On success a saved
 * position wins over the follow point, which is only offered; the user's answer picks the start.
 * The stream field holds the loaded VodStream so the DRM manager can read its edge id.
 */
package br.velterel.oops.activities;

import br.velterel.oops.R;
import br.velterel.oops.api.VodApi;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.VodStream;
import br.velterel.oops.player.PlayerViewController;
import br.velterel.oops.player.VodPlayer;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.DeviceIdentification;
import br.velterel.oops.utils.EdgeBlacklist;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.PlaybackErrorMessageProvider;
import br.velterel.oops.utils.RequestHeaders;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Plays the VOD in the "vods_id" extra, for the session in the other extras, through VodPlayer
 * with the stream from VodApi.getVodStream. A saved follow point is offered first; after onStop
 * playback resumes where it stopped.
 */
public class VodPlayerActivity extends BasePlayerActivity {

    public static final String ACTION_PLAY_VOD = VodPlayerActivity.class.getSimpleName() + ".actions.PLAY_VOD";

    private SimpleExoPlayer player;
    private VodPlayer playbackController;
    private VodStream stream;
    /**
     * Kept so onStop can cancel the request; onStart posts a new one each time.
     */
    private Call<CsmsResponse<VodStream>> streamCall;
    /**
     * Position to resume from, as getPosition reports it; play sets it back to 0.
     */
    private long savedPosition;

    @Override
    protected void onStart() {
        super.onStart();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
        player = createPlayer(trackSelector);
        playbackController = new VodPlayer(
                player,
                trackSelector,
                new DefaultDataSourceFactory(this, "Exo-Player"),
                new PlaybackErrorMessageProvider(this),
                getResources().getBoolean(R.bool.fixed_aspect_ratio)
        );
        // 0 until onSuccess stores a stream.
        playbackController.setDrmSessionManager(createProxyDrmManager(playbackController,
                () -> stream != null ? stream.getEdgeId() : 0));

        PlayerViewController controlsController = new PlayerViewController(playerView, playbackController);
        controlsController.setContentSource(SINGLE_TITLE);
        loadStream();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a request still in flight before the player behind it is released.
        streamCall.cancel();
        // Only a stream that was playing leaves a point to resume from.
        if (playbackController.isPlaybackActive()) {
            savedPosition = playbackController.getPosition();
        }
        playbackController.stop();
        player.release();
    }

    private void loadStream() {
        playerView.showLoading();
        LoginResponse loginResponse = (LoginResponse) getIntent().getSerializableExtra("login_response");
        Profile profile = (Profile) getIntent().getSerializableExtra("current_profile");

        Map<String, Object> body = new HashMap<>();
        body.put("devices_identification", DeviceIdentification.getDeviceInfo());
        body.put("devices_hash", DeviceIdentification.getInstallationId());
        // Edges currently held in EdgeBlacklist are sent as non-preferred.
        body.put("nonpreferredEdgesIds", EdgeBlacklist.getInstance().getBlacklistedEdges());
        // A missing extra gives 0.
        body.put("vodsId", getIntent().getLongExtra("vods_id", 0));
        body.put("type", "dash");

        streamCall = ApiClientManager.getInstance().createMwService(VodApi.class).getVodStream(
                RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                new MwBody(body));
        streamCall.enqueue(new CsmsResponseCallback<VodStream>() {
            @Override
            protected void onSuccess(VodStream vodStream) {
                // The base callback runs first in every case.
                super.onSuccess(vodStream);
                stream = vodStream;
                // Example: stopped at 120000, the next start resumes at 120000 and skips the
                // offer. With nothing saved and getFollow() 300 seconds, the offer shows 300000
                // ms.
                if (savedPosition > 0) {
                    play(savedPosition);
                } else if (vodStream.getFollow() > 0) {
                    playerView.getFollowView().setTime(TimeUnit.SECONDS.toMillis(vodStream.getFollow()));
                    playerView.getFollowView().show();
                    playerView.getFollowView().setListener(follow -> {
                        // The listener is removed first, so a second answer cannot start playback
                        // twice.
                        playerView.getFollowView().setListener(null);
                        // Yes resumes at the follow point, converted from seconds; no starts at 0.
                        play(follow ? TimeUnit.SECONDS.toMillis(vodStream.getFollow()) : 0);
                    });
                } else {
                    play(0);
                }
            }

            @Override
            protected void onError(int status, VodStream errorBody) {
                super.onError(status, errorBody);
                // The server answered with a failing status, which ErrorCodeMapper turns into a
                // message; onFailure covers errors that have no status.
                playerView.showError(getString(ErrorCodeMapper.getMessageResId(status)));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                playerView.showError(getString(ErrorMessages.getErrorMessage(error)));
            }
        });
    }

    private void play(long positionMs) {
        // Cleared before preparing, so a saved point is used by one start only.
        savedPosition = 0;
        playbackController.prepare(stream, positionMs);
        playbackController.play();
    }
}
