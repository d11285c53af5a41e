/*
 * The view model is built in onCreate from the session extras and outlives recreation. The player,
 * its controller and the DRM manager are built anew in each onStart and released in onStop.
 * onStart asks the view model for the stream and observes it: a good response prepares and plays
 * from savedPosition, and a failure shows a message in the player view. onStop keeps the position
 * only when playback was active, so the next onStart resumes there.
 */
package br.velterel.oops.activities;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.fragments.RecordingsPlayerDetailFragment;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.RecordingStream;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.player.PlayerViewController;
import br.velterel.oops.player.RecordingPlayer;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.PlaybackErrorMessageProvider;
import br.velterel.oops.viewmodel.RecordingStreamViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Plays the recording in the "recording_id" extra, for the session in the other extras, through
 * RecordingPlayer with the stream from RecordingStreamViewModel, and shows its details below the
 * player. After onStop playback resumes where it stopped.
 */
public class RecordingsPlayerActivity extends BasePlayerActivity {

    private RecordingStreamViewModel viewModel;
    private SimpleExoPlayer player;
    private RecordingPlayer playbackController;
    /**
     * Position to resume from, as getPosition reports it; 0 means from the start.
     */
    private long savedPosition;
    /**
     * Kept so onStop can remove the observer that onStart added.
     */
    private LiveData<ApiResponse<RecordingStream>> streamData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginResponse loginResponse = (LoginResponse) getIntent().getSerializableExtra("login_response");
        Profile profile = (Profile) getIntent().getSerializableExtra("current_profile");
        Edge edge = (Edge) getIntent().getSerializableExtra("selected_edge");
        Vendor vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(loginResponse, profile, edge, vendor))
                .get(RecordingStreamViewModel.class);
        // A missing extra gives 0.
        viewModel.setRecordingId(getIntent().getLongExtra("recording_id", 0));

        // The detail fragment reads the same session extras and recording_id as its arguments.
        if (savedInstanceState == null) {
            RecordingsPlayerDetailFragment fragment = new RecordingsPlayerDetailFragment();
            // new Bundle copies the extras, so the fragment's arguments are separate from the
            // intent's bundle.
            fragment.setArguments(new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.portrait_fragment_host, fragment, RecordingsPlayerDetailFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built on every start because onStop releases the player.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
        player = createPlayer(trackSelector);
        playbackController = new RecordingPlayer(
                player,
                trackSelector,
                new DefaultDataSourceFactory(this, "Exo-Player"),
                new PlaybackErrorMessageProvider(this),
                getResources().getBoolean(R.bool.fixed_aspect_ratio)
        );
        // The edge id is asked for only when the DRM manager needs it; before a stream has loaded
        // it is 0.
        playbackController.setDrmSessionManager(createProxyDrmManager(playbackController,
                () -> viewModel.getStream() != null ? viewModel.getStream().getEdgeId() : 0));

        PlayerViewController controlsController = new PlayerViewController(playerView, playbackController);
        controlsController.setContentSource(SINGLE_TITLE);

        playerView.showLoading();
        // The recording id is read back from the view model, which keeps it across recreation.
        streamData = viewModel.loadStream(viewModel.getRecordingId());
        streamData.observe(this, response -> {
            if (response.status == 1 && response.data != null) {
                // Example: stopped at 90000, the next start prepares at 90000 and then sets
                // savedPosition to 0, so only that one start resumes from it.
                playbackController.prepare(response.data, savedPosition);
                playbackController.play();
                savedPosition = 0;
            } else if (response.error != null) {
                playerView.showError(getString(ErrorMessages.getErrorMessage(response.error)));
            } else {
                playerView.showError(getString(ErrorCodeMapper.getMessageResId(response.status)));
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart adds a new observer each time, so the old one is removed here to keep one
        // observer per start.
        streamData.removeObservers(this);
        // Only a stream that was playing leaves a point to resume from.
        if (playbackController.isPlaybackActive()) {
            savedPosition = playbackController.getPosition();
        }
        // The controller is stopped before the player it wraps is released.
        playbackController.stop();
        player.release();
    }
}
