/*
 * Plays live TV channels and recordings: the launching intent supplies login, profile, edge,
 * vendor and channel id to a shared view model, and tuning to a channel stops playback, records a
 * pending target, then either waits for the channel to load, asks for a PIN, or requests the
 * stream. A successful stream result prepares the TvPlayer controller, sometimes after a follow
 * prompt; an error shows a message and retries the pending target three seconds later. The player
 * is built in onStart and released in onStop, which saves the wall-clock position so the next
 * start retunes there. Orientation decides which panels are shown, and all panels read the view
 * model through shared supplier and holder objects.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.velterel.oops.R;
import br.velterel.oops.fragments.PlayerOptionsSheet;
import br.velterel.oops.fragments.PlayerPinFragment;
import br.velterel.oops.fragments.TvChannelsFragment;
import br.velterel.oops.fragments.TvEventsFragment;
import br.velterel.oops.fragments.TvPlayerDetailFragment;
import br.velterel.oops.fragments.TvPlayerPortraitFragment;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.TvStream;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.player.PlayerViewController;
import br.velterel.oops.player.TvPlayer;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ChannelIdProvider;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.MiddlewareException;
import br.velterel.oops.utils.EventIdProvider;
import br.velterel.oops.utils.PlaybackErrorMessageProvider;
import br.velterel.oops.utils.ProxyDrmCallback;
import br.velterel.oops.views.PlayerView;
import br.velterel.oops.viewmodel.LiveTvViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TvPlayerActivity extends BasePlayerActivity {

    /**
     * onNewIntent acts only on intents with this action and passes their "channel_id" and
     * "timestamp" extras to startChannel. The value is built from the simple class name, giving
     * "TvPlayerActivity.actions.PLAY_CHANNEL".
     */
    public static final String ACTION_PLAY_CHANNEL = TvPlayerActivity.class.getSimpleName() + ".actions.PLAY_CHANNEL";
    /**
     * Sent through LocalBroadcastManager with "channel_id" and "last_channel_id" extras when the
     * loaded channel differs from a previous positive channel id.
     */
    public static final String ACTION_CHANNEL_CHANGED = TvPlayerActivity.class.getSimpleName() + ".broadcasts.CHANNEL_CHANGED";
    /**
     * Sent through LocalBroadcastManager with "event_id" and "last_event_id" extras when the
     * loaded EPG event id differs from the view model's current event id.
     */
    public static final String ACTION_EVENT_CHANGED = TvPlayerActivity.class.getSimpleName() + ".broadcasts.EVENT_CHANGED";

    private Handler handler;
    private LiveTvViewModel viewModel;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private DataSource.Factory dataSourceFactory;
    private DrmSessionManager drmSessionManager;
    private TvPlayer playbackController;
    private PlayerViewController controlsController;
    private boolean firstStart = true;
    /**
     * Wall-clock time in ms read from the controller in onStop; 0 means nothing saved.
     * startPlayback consumes it on the next start and resets it to 0.
     */
    private long savedPosition;
    /**
     * The channel and timestamp most recently asked for. It is read by the retry runnable, by the
     * PIN callback and by the channel observer when a tune was waiting.
     */
    private PlayTarget pendingTarget;
    /**
     * Set when tuneToChannelAt finds no current channel; the channel observer clears it on the
     * next successful result and continues that tune.
     */
    private boolean waitingForChannel;
    /**
     * Holds the last stream request so the next request can detach its observers before starting.
     */
    private LiveData<Resource<TvStream>> streamData;

    /**
     * Posted by scheduleHide. It replays the whole tune for pendingTarget, PIN check included, and
     * does nothing when there is no target.
     */
    private final Runnable playPendingRunnable = () -> {
        if (pendingTarget != null) {
            tuneToChannelAt(pendingTarget.channelId, pendingTarget.timestamp);
        }
    };

    /**
     * Each call asks the view model, so a panel gets the current channel id rather than one taken
     * when the panel was built.
     */
    private final ChannelIdProvider channelIdSupplier = () -> viewModel.getChannelId();

    /**
     * Returns -1 when there is no current EPG event.
     */
    private final EventIdProvider eventIdSupplier = () -> {
        EpgEvent event = viewModel.getCurrentEpgEvent();
        return event != null ? event.getId() : -1;
    };

    /**
     * The channel list and the portrait panel both receive this holder, so they read and write one
     * query kept in the view model.
     */
    private final TvChannelsFragment.SearchQueryHolder channelFilterListener = new TvChannelsFragment.SearchQueryHolder() {
        @Override
        public String getQuery() {
            return viewModel.getQuery();
        }

        @Override
        public void setQuery(String query) {
            viewModel.setQuery(query);
        }
    };

    /**
     * Given to the same two panels as the query holder, so both share one list of filter ids kept
     * in the view model.
     */
    private final TvChannelsFragment.ChannelFilterHolder favoriteIdsListener = new TvChannelsFragment.ChannelFilterHolder() {

        @Override
        public List<Long> getChannelIds() {
            return viewModel.getFilterIds();
        }

        @Override
        public void setChannelIds(List<Long> ids) {
            viewModel.setFilterIds(ids);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The panels hold this screen's providers and listeners, which no saved state keeps, so
        // applyConstraints builds them anew rather than letting Android restore them empty.
        super.onCreate(null);
        // Bound to the main looper so the retry runs on the thread that owns the views and the
        // player.
        handler = new Handler(Looper.getMainLooper());
        // The view model must exist before applyConstraints adds panels, because their suppliers
        // call it.
        observeViewModel();
        applyConstraints(getResources().getConfiguration());
    }

    @Override
    public void onBackPressed() {
        // In landscape an expanded swipe panel is collapsed first; only a second back press, or
        // any press in portrait, reaches the default handling.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                && playerView.getSwipesHostView().isExpanded()) {
            playerView.getSwipesHostView().collapse();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the panel set for the new orientation without recreating the activity.
        applyConstraints(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent keeps the launch extras that the panels are given
        // as arguments; only this intent's channel and timestamp are used.
        if (TextUtils.equals(intent.getAction(), ACTION_PLAY_CHANNEL)) {
            handleIntentExtras(intent.getExtras());
        }
    }

    @Override
    protected void onOptionsClick() {
        super.onOptionsClick();
        // Controls are hidden before the sheet opens; the sheet gets the same player, track
        // selector and aspect-ratio layout the playback uses.
        if (playerView.getControlsView().getVisibility() == View.VISIBLE) {
            playerView.getControlsView().hide();
        }
        PlayerOptionsSheet.newInstance(
                player,
                trackSelector,
                playerView.getAspectRatioLayout()
        ).show(getSupportFragmentManager(), PlayerOptionsSheet.TAG);
    }

    private void observeViewModel() {
        // Session objects come from serializable intent extras; a missing "channel_id" defaults to
        // 0.
        LoginResponse loginResponse = (LoginResponse) getIntent()
                .getSerializableExtra("login_response");
        Profile currentProfile = (Profile) getIntent()
                .getSerializableExtra("current_profile");
        Edge selectedEdge = (Edge) getIntent().getSerializableExtra("selected_edge");
        Vendor vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        long channelId = getIntent().getLongExtra("channel_id", 0);

        ViewModelFactory factory = new ViewModelFactory(
                loginResponse, currentProfile, selectedEdge, vendor
        );
        viewModel = ViewModelProviders.of(this, factory)
                .get(LiveTvViewModel.class);
        // The channel id is set before the observers attach, so the first channel result is for
        // the launch channel.
        viewModel.setChannelId(channelId);

        viewModel.getChannelResult().observe(this, channelResource -> {
            if (channelResource == null) {
                return;
            }
            // Only a successful result with data is acted on; loading and error results are
            // ignored here.
            if (channelResource.status == Resource.Status.SUCCESS
                    && channelResource.data != null) {
                // A tune deferred by tuneToChannelAt resumes here once, with the PIN check done on
                // the freshly loaded channel.
                if (waitingForChannel) {
                    waitingForChannel = false;
                    if (pendingTarget != null) {
                        if (channelResource.data.isPinProtected()) {
                            showPinDialog();
                        } else {
                            observeStream(pendingTarget.channelId, pendingTarget.timestamp);
                        }
                    }
                }
                long lastChannelId = viewModel.getPreviousChannelId();
                // A previous id of 0 or less is not reported. For example, a previous id of 12 and
                // a loaded channel 15 broadcast channel_id 15 with last_channel_id 12; loading 12
                // again sends nothing.
                if (lastChannelId > 0 && lastChannelId != channelResource.data.getId()) {
                    Intent intent = new Intent(ACTION_CHANNEL_CHANGED);
                    intent.putExtra("channel_id", channelResource.data.getId());
                    intent.putExtra("last_channel_id", lastChannelId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        });

        viewModel.getEpgEventResult().observe(this, epgEventResource -> {
            if (epgEventResource == null) {
                return;
            }
            if (epgEventResource.status == Resource.Status.SUCCESS
                    && epgEventResource.data != null) {
                long lastEventId = viewModel.getCurrentEventId();
                // Compared with the view model's current event id, so reloading the same event
                // sends no broadcast.
                if (lastEventId != epgEventResource.data.getId()) {
                    Intent intent = new Intent(ACTION_EVENT_CHANGED);
                    intent.putExtra("event_id", epgEventResource.data.getId());
                    intent.putExtra("last_event_id", lastEventId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new player is built on each start because onStop releases the old one.
        setUpPlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the position and releases the player so nothing plays while the screen is stopped.
        cleanUpPlayback();
    }

    private void handleIntentExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        // Missing keys default to 0; a channel id of 0 makes startChannel do nothing, and a
        // timestamp of 0 means the current time.
        long channelId = extras.getLong("channel_id", 0);
        long timestamp = extras.getLong("timestamp", 0);
        startChannel(channelId, timestamp);
    }

    private void tuneToChannel(long channelId) {
        // A timestamp of 0 asks for playback with no set position.
        tuneToChannelAt(channelId, 0);
    }

    private void tuneToChannelAt(long channelId, long timestamp) {
        // The old stream is stopped before the loading state shows, so it cannot keep playing
        // under the new request.
        stopPlayback();
        playerView.showLoading();
        pendingTarget = new PlayTarget(channelId, timestamp);

        // The PIN decision uses the view model's current channel, which startChannel updates
        // before calling here.
        Channel channel = viewModel.getCurrentChannel();
        if (channel == null) {
            waitingForChannel = true;
        } else if (channel.isPinProtected()) {
            showPinDialog();
        } else {
            observeStream(channelId, timestamp);
        }
    }

    private void startChannel(long channelId, long timestamp) {
        // Non-positive ids are ignored. The EPG is loaded for the requested timestamp or, when
        // that is 0, for now.
        if (channelId > 0) {
            viewModel.setChannelId(channelId);
            viewModel.reloadEpg(timestamp > 0
                    ? timestamp : System.currentTimeMillis());
            tuneToChannelAt(channelId, timestamp);
        }
    }

    private void observeStream(long channelId, long timestamp) {
        // Only the latest request is observed, so an earlier answer cannot prepare the player.
        if (streamData != null) {
            streamData.removeObservers(this);
        }
        streamData = viewModel.loadTvStream(channelId, timestamp);
        streamData.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    // A positive follow value offers a choice first. Choosing follow prepares at
                    // follow seconds converted to ms (120 gives 120,000); declining prepares at 0.
                    if (resource.data.getFollow() > 0) {
                        playerView.getFollowView().setTime(getFollowOffset(resource.data));
                        playerView.getFollowView().show();
                        playerView.getFollowView().setListener(follow -> {
                            // The listener is cleared first so a second tap cannot prepare the
                            // stream again.
                            playerView.getFollowView().setListener(null);
                            playbackController.prepare(
                                    resource.data,
                                    follow ? TimeUnit.SECONDS.toMillis(resource.data.getFollow()) : 0
                            );
                            playbackController.play();
                            updateRadioBackground();
                        });
                    } else {
                        // Without a follow value the stream is loaded and started at once.
                        playbackController.load(resource.data);
                        playbackController.play();
                        updateRadioBackground();
                    }
                    break;
                case ERROR:
                    Throwable throwable = resource.error;
                    if (throwable instanceof MiddlewareException) {
                        int errorCode = ((MiddlewareException) throwable).getCode();

                        // Code 902 shows the vendor's outage image, passing null when there is no
                        // vendor; any other middleware code is mapped to a message resource.
                        if (errorCode == 902){
                            String vendorOutage = viewModel.getVendor() != null ? viewModel.getVendor().getOutageImage() : null;
                            playerView.showOutage(vendorOutage);
                        } else {
                            int errorMessage = ErrorCodeMapper.getMessageResId(errorCode);
                            playerView.showError(getString(errorMessage));
                        }

                        // Code 903 is the only middleware error with no retry; any other error,
                        // middleware or not, retunes the pending target after three seconds.
                        if (errorCode != 903) {
                            scheduleHide();
                        }
                    } else {
                        int message = ErrorMessages.getErrorMessage(throwable);
                        playerView.showError(getString(message));
                        scheduleHide();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void updateRadioBackground() {
        // Only channels of type "radio" get the logo background with the shutter hidden; for other
        // types these views are left as they are.
        Channel channel = viewModel.getCurrentChannel();
        if (channel != null && TextUtils.equals(channel.getType(), "radio")) {
            playerView.getBackgroundView().setVisibility(View.VISIBLE);
            playerView.getBackgroundView().setLogoUrl(channel.getLogo());
            playerView.getShutterView().setVisibility(View.GONE);
        }
    }

    private void showPinDialog() {
        Profile profile = viewModel.getProfile();
        // With no PIN set on the profile only a message is shown and no stream is requested.
        if (TextUtils.isEmpty(profile.getPin())) {
            playerView.showError(getString(R.string.message_create_pin_to_watch_channel));
        } else {
            playerView.showError(getString(R.string.message_pin_protected_channel));

            // On a correct PIN the callback requests the stream for pendingTarget, the target
            // recorded by the tune that opened this panel.
            PlayerPinFragment pinFragment = PlayerPinFragment.newInstance(profile, () ->
                    observeStream(pendingTarget.channelId, pendingTarget.timestamp));

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.vod_detail_enter, R.anim.vod_detail_exit, R.anim.vod_detail_enter,
                    R.anim.vod_detail_exit);
            // The PIN panel replaces the content view and goes on the back stack, so back returns
            // to the player.
            transaction.addToBackStack(PlayerPinFragment.className);
            transaction.replace(android.R.id.content, pinFragment, PlayerPinFragment.className);
            transaction.commit();
        }
    }

    private void setUpPlayback() {
        // Order matters: the controls wrap the player, and playback needs both.
        initPlayer();
        initPlaybackControls();
        startPlayback();
    }

    private void initPlayer() {
        // Returns early when a player exists; releasePlayer sets it to null so each start after a
        // stop builds a new one.
        if (player != null) {
            return;
        }
        String widevineProxyUrl = getIntent().getStringExtra("widevine_proxy_url");
        drmSessionManager = null;
        // DRM is set up only when the intent carries "widevine_proxy_url"; if Widevine is
        // unsupported the manager stays null and the controller gets null.
        if (widevineProxyUrl != null) {
            try {
                drmSessionManager = createDrmManager(widevineProxyUrl);
            } catch (UnsupportedDrmException e) {
                e.printStackTrace();
            }
        }

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // The bandwidth meter listens to the HTTP transfers, and the adaptive track selection uses
        // its estimates.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("Exo-Player")
                .setTransferListener(bandwidthMeter);
        this.dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, dataSourceFactory);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();

        // Subtitle cues are drawn by the player view's own subtitle view, not by the player.
        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onCues(com.google.android.exoplayer2.text.CueGroup cues) {
                playerView.getSubtitleView().setCues(cues.cues);
            }
        });
        player.setVideoSurfaceView(playerView.getSurfaceView());
    }

    private void startPlayback() {
        // The first start plays from the launch intent extras. Later starts retune the same
        // channel at the saved wall-clock time, or at the live edge when none was saved.
        if (firstStart) {
            handleIntentExtras(getIntent().getExtras());
            firstStart = false;
        } else {
            if (savedPosition > 0) {
                tuneToChannelAt(viewModel.getChannelId(), savedPosition);
                viewModel.reloadEpg(savedPosition);
            } else {
                tuneToChannel(viewModel.getChannelId());
                viewModel.reloadEpg(System.currentTimeMillis());
            }
            // Cleared so a later start without a saved position does not reuse an old one.
            savedPosition = 0;
        }
    }

    private void initPlaybackControls() {
        // The start is the current event's start time in epoch ms, and the maximum is the event's
        // length. For example, an event from 20:00 to 21:00 gives 3,600,000. Both are 0 when there
        // is no event.
        TvPlayer.TimeSource timeSource = new TvPlayer.TimeSource() {
            @Override
            public long getEventStartMs() {
                EpgEvent event = viewModel.getCurrentEpgEvent();
                return event != null ? event.getStart().getTime() : 0;
            }

            @Override
            public long getMaxPositionMs() {
                EpgEvent event = viewModel.getCurrentEpgEvent();
                return event != null ? (event.getEnd().getTime() - event.getStart().getTime()) : 0;
            }

            @Override
            public void seekClockTo(long timestamp) {
                // Moving the playback clock reloads the EPG for that time so the current event
                // follows the seek.
                viewModel.reloadEpg(timestamp);
            }
        };
        // A new controller is made on each start to wrap the player just built.
        playbackController = new TvPlayer(
                player,
                trackSelector,
                dataSourceFactory,
                new PlaybackErrorMessageProvider(this),
                getResources().getBoolean(R.bool.fixed_aspect_ratio),
                timeSource
        );
        // The manager may be null when no proxy URL was given or DRM is unsupported.
        playbackController.setDrmSessionManager(drmSessionManager);

        controlsController = new PlayerViewController(playerView, playbackController);
        controlsController.setContentSource(new PlayerViewController.ContentSource() {
            @Override
            public void onNextRequested() {
                EpgEvent event = viewModel.getCurrentEpgEvent();
                if (event == null) return;
                // If the event has not ended, next simply retunes the channel with no timestamp.
                if (event.getEnd().after(new Date())) {
                    tuneToChannel(event.getChannelId());
                } else {
                    TvStream stream = viewModel.getTvStream();
                    if (stream == null) return;
                    if ("recording".equals(stream.getType())) {
                        // For a recording, playback past the event's length carries over. An event
                        // of 3,600,000 ms at position 3,660,000 gives offset 60,000, so playback
                        // resumes one minute after the event's end.
                        long eventDuration = event.getEnd().getTime() - event.getStart().getTime();
                        long offset = Math.max(0, playbackController.getPosition() - eventDuration);
                        long seekTo = event.getEnd().getTime() + offset;
                        tuneToChannelAt(event.getChannelId(), seekTo);
                        viewModel.reloadEpg(seekTo);
                    } else if ("live".equals(stream.getType())) {
                        // A live stream jumps to the event's end time; other stream types do
                        // nothing.
                        tuneToChannelAt(event.getChannelId(), event.getEnd().getTime());
                        viewModel.reloadEpg(event.getEnd().getTime());
                    }
                }
            }

            @Override
            public boolean isSeekAllowed() {
                TvStream stream = viewModel.getTvStream();
                return stream != null && stream.isSeekAllowed();
            }

            @Override
            public boolean hasNextContent() {
                // Always true, so the controls treat next as always available.
                return true;
            }
        });
        controlsController.setErrorListener(new PlayerViewController.ErrorListener() {
            @Override
            public void onError(int type, String errorMessage) {
                // Any playback error reported by the controls schedules a retune of the pending
                // target.
                scheduleHide();
            }
        });
    }

    private DrmSessionManager createDrmManager(String widevineProxyUrl)
            throws UnsupportedDrmException {
        // The callback is given the proxy URL, the customer token and the profile id; the playback
        // details below are read when the callback asks.
        ProxyDrmCallback drmCallback =
                new ProxyDrmCallback(
                        widevineProxyUrl,
                        viewModel.getLoginResponse().getCustomersToken(),
                        viewModel.getProfile().getId()
                );
        drmCallback.setPlaybackInfo(new ProxyDrmCallback.PlaybackInfo() {
            @Override
            public long getOffset() {
                TvStream stream = viewModel.getTvStream();
                if (stream == null) {
                    return 0;
                } else {
                    if ("recording".equals(stream.getType())) {
                        // A recording reports its position in seconds; other streams report
                        // seconds since the current event began, so a wall clock 15 minutes past
                        // the event start gives 900.
                        return TimeUnit.MILLISECONDS.toSeconds(playbackController.getPosition());
                    }
                    EpgEvent event = viewModel.getCurrentEpgEvent();
                    if (event == null) {
                        return 0;
                    }
                    return (TimeUnit.MILLISECONDS.toSeconds(playbackController.getWallClockMs() - event.getStart().getTime()));
                }
            }

            @Override
            public String getSubtitleLanguage() {
                return playbackController.getSubtitleLanguage();
            }

            @Override
            public String getAudioLanguage() {
                return playbackController.getAudioLanguage();
            }

            @Override
            public int getEdgeId() {
                return viewModel.getTvStream() != null ?
                        viewModel.getTvStream().getEdgeId() : 0;
            }

            @Override
            public int getBitrate() {
                return playbackController.getVideoBitrate();
            }

            @Override
            public long getTimestamp() {
                TvStream stream = viewModel.getTvStream();
                // Non-recording streams report the wall-clock time in seconds; recordings and a
                // missing stream report 0.
                return stream != null && !"recording".equals(stream.getType()) ? TimeUnit.MILLISECONDS.toSeconds(playbackController.getWallClockMs()) : 0;
            }
        });
        // Widevine through the platform MediaDrm, with multiple sessions allowed.
        return new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, new ExoMediaDrm.AppManagedProvider(
                        com.google.android.exoplayer2.drm.FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)))
                .setMultiSession(true)
                .build(drmCallback);
    }

    private void savePosition() {
        // With no controller the previously saved value is kept.
        if (playbackController != null) {
            savedPosition = playbackController.getWallClockMs();
        }
    }

    private void cleanUpPlayback() {
        // The retry is removed first so it cannot retune while the player is being released. The
        // position is read while the controller still holds the stream, before stop resets it.
        handler.removeCallbacks(playPendingRunnable);
        savePosition();
        stopPlayback();
        releasePlayer();
    }

    private void stopPlayback() {
        if (playbackController != null) {
            playbackController.stop();
        }
        if (playerView != null) {
            // Shows the shutter view again; updateRadioBackground hides it only for radio
            // channels.
            playerView.getShutterView().setVisibility(View.VISIBLE);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Cleared so initPlayer builds a fresh player on the next start.
            player = null;
        }
    }

    // Retries the pending channel after a short delay.
    private void scheduleHide() {
        // Removing the earlier post first keeps at most one retry pending, and a repeated error
        // restarts the three-second wait.
        handler.removeCallbacks(playPendingRunnable);
        handler.postDelayed(playPendingRunnable, TimeUnit.SECONDS.toMillis(3));
    }

    private void applyConstraints(Configuration config) {
        // Portrait removes the three landscape panels and shows the portrait panel; landscape does
        // the reverse.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            removeFragment(TvChannelsFragment.TAG);
            removeFragment(TvEventsFragment.TAG);
            removeFragment(TvPlayerDetailFragment.TAG);
            showPortraitFragment();
        } else {
            removeFragment(TvPlayerPortraitFragment.TAG);
            showChannelsFragment();
            showEventsFragment();
            showDetailFragment();
        }
    }

    private void showChannelsFragment() {
        // Reuses a panel with the same tag, and only a new one gets the suppliers. Each time, the
        // launch intent's extras are copied in as its arguments.
        TvChannelsFragment fragment = (TvChannelsFragment) getSupportFragmentManager().findFragmentByTag(TvChannelsFragment.TAG);
        if (fragment == null) {
            fragment = TvChannelsFragment.newInstance(channelIdSupplier, channelFilterListener,
                    favoriteIdsListener);
        }
        fragment.setArguments(new Bundle(getIntent().getExtras()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.left_view, fragment, TvChannelsFragment.TAG);
        transaction.commit();
    }

    private void showEventsFragment() {
        // Same reuse pattern as the channel panel, with the channel and event id suppliers.
        TvEventsFragment fragment = (TvEventsFragment) getSupportFragmentManager().findFragmentByTag(TvEventsFragment.TAG);
        if (fragment == null) {
            fragment = TvEventsFragment.newInstance(channelIdSupplier, eventIdSupplier);
        }
        fragment.setArguments(new Bundle(getIntent().getExtras()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.right_view, fragment, TvEventsFragment.TAG);
        transaction.commit();
    }

    private void showDetailFragment() {
        // Same reuse pattern, placed in the bottom view.
        TvPlayerDetailFragment fragment = (TvPlayerDetailFragment)
                getSupportFragmentManager().findFragmentByTag(TvPlayerDetailFragment.TAG);
        if (fragment == null) {
            fragment = TvPlayerDetailFragment.newInstance(channelIdSupplier, eventIdSupplier);
        }
        fragment.setArguments(new Bundle(getIntent().getExtras()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.bottom_view, fragment, TvPlayerDetailFragment.TAG);
        transaction.commit();
    }

    private void showPortraitFragment() {
        // Same reuse pattern; the portrait panel gets all four suppliers and holders.
        TvPlayerPortraitFragment fragment = (TvPlayerPortraitFragment)
                getSupportFragmentManager().findFragmentByTag(TvPlayerPortraitFragment.TAG);
        if (fragment == null) {
            fragment = TvPlayerPortraitFragment.newInstance(channelIdSupplier, eventIdSupplier,
                    channelFilterListener, favoriteIdsListener);
        }
        fragment.setArguments(new Bundle(getIntent().getExtras()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.portrait_fragment_host, fragment, TvPlayerPortraitFragment.TAG);
        transaction.commit();
    }

    private long getFollowOffset(TvStream tvStream) {
        // A recording offers its follow seconds in ms. Other streams offer offset minus follow in
        // ms, floored at 0: offset 300 and follow 120 give 180,000, while offset 60 and follow 120
        // give 0.
        if ("recording".equalsIgnoreCase(tvStream.getType())) {
            return TimeUnit.SECONDS.toMillis(tvStream.getFollow());
        } else {
            return TimeUnit.SECONDS.toMillis(
                    Math.max(0, tvStream.getOffset() - tvStream.getFollow()));
        }
    }

    /**
     * An immutable pair of channel id and timestamp naming what the last tune asked for.
     */
    private static class PlayTarget {
        private final long channelId, timestamp;

        private PlayTarget(long channelId, long timestamp) {
            this.channelId = channelId;
            this.timestamp = timestamp;
        }
    }

}
