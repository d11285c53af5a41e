/*
 * Base for the full-screen player screens. onCreate inflates activity_player, lets ButterKnife
 * fill rootView and playerView, and lays the player out for the current orientation. Orientation
 * changes and window focus then reshape the constraints and the system bars. Subclasses get three
 * helpers: SINGLE_TITLE as the content source, createPlayer wired to playerView's surface and
 * subtitles, and createProxyDrmManager, whose Widevine key requests read live playback state from
 * a controller. Both helpers that touch the views need onCreate to have run, because the fields
 * are null until the bind.
 */
package br.velterel.oops.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.velterel.oops.R;
import br.velterel.oops.model.Profile;
import br.velterel.oops.player.ExoPlayerBase;
import br.velterel.oops.player.PlayerViewController;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ProxyDrmCallback;
import br.velterel.oops.views.PlayerView;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

public abstract class BasePlayerActivity extends LocalizedActivity {

    /**
     * Filled by the view binding during ButterKnife.bind in onCreate, and null before that.
     */
    ConstraintLayout rootView;
    PlayerView playerView;

    protected final void removeFragment(String tag) {
        // Does nothing when no fragment has this tag. commit() schedules the removal instead of
        // running it at once.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /** For the VOD and recording players: one title, seekable, with nothing after it. */
    protected static final PlayerViewController.ContentSource SINGLE_TITLE = new PlayerViewController.ContentSource() {
        @Override
        public void onNextRequested() {
        }

        @Override
        public boolean hasNextContent() {
            return false;
        }

        @Override
        public boolean isSeekAllowed() {
            return true;
        }
    };

    /**
     * For the VOD and recording players: a player that draws on playerView's surface and shows its
     * subtitles.
     */
    protected final SimpleExoPlayer createPlayer(DefaultTrackSelector trackSelector) {
        // The caller's track selector replaces the builder's default one, so the caller chooses
        // which tracks play.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onCues(CueGroup cues) {
                // Each cue event replaces what the subtitle view shows, so an empty group clears
                // the subtitles.
                playerView.getSubtitleView().setCues(cues.cues);
            }
        });
        // Video is drawn on the SurfaceView inside playerView, not on playerView itself.
        player.setVideoSurfaceView(playerView.getSurfaceView());
        return player;
    }

    /**
     * For the VOD and recording players: Widevine licences from the Proxy in the
     * widevine_proxy_url extra, for the session in the extras, as TvPlayerActivity gets them. Key
     * requests carry the edge, the position in seconds and the controller's languages and bitrate.
     * Null without a proxy URL or when Widevine is not supported.
     */
    protected final DrmSessionManager createProxyDrmManager(ExoPlayerBase<?> controller, IntSupplier edgeId) {
        // Returns null when the extra is missing, so callers must treat null as "no DRM".
        String widevineProxyUrl = getIntent().getStringExtra("widevine_proxy_url");
        if (widevineProxyUrl == null) {
            return null;
        }
        // When the proxy URL is present, the login_response and current_profile extras must also
        // be present, because their token and id are read straight away.
        LoginResponse loginResponse = (LoginResponse) getIntent().getSerializableExtra("login_response");
        Profile profile = (Profile) getIntent().getSerializableExtra("current_profile");
        ProxyDrmCallback drmCallback = new ProxyDrmCallback(
                widevineProxyUrl, loginResponse.getCustomersToken(), profile.getId());
        drmCallback.setPlaybackInfo(new ProxyDrmCallback.PlaybackInfo() {
            @Override
            public int getEdgeId() {
                // The edge is read from the supplier on every key request, so a change of edge
                // after setup is still reported.
                return edgeId.getAsInt();
            }

            @Override
            public long getOffset() {
                // toSeconds truncates: a position of 95,900 ms is sent as 95.
                return TimeUnit.MILLISECONDS.toSeconds(controller.getPosition());
            }

            @Override
            public long getTimestamp() {
                // These players always report a timestamp of 0.
                return 0;
            }

            @Override
            public int getBitrate() {
                return controller.getVideoBitrate();
            }

            @Override
            public String getAudioLanguage() {
                return controller.getAudioLanguage();
            }

            @Override
            public String getSubtitleLanguage() {
                return controller.getSubtitleLanguage();
            }
        });
        try {
            // The provider wraps the single FrameworkMediaDrm created here. newInstance throws
            // UnsupportedDrmException when the device has no Widevine support, and that case ends
            // in the catch below. Multi-session lets several DRM sessions stay open at once.
            return new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, new ExoMediaDrm.AppManagedProvider(
                            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)))
                    .setMultiSession(true)
                    .build(drmCallback);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
            // Returns null after logging, the same as when no proxy URL is given.
            return null;
        }
    }

    /**
     * By default collapsing closes the activity. Subclasses can override it.
     */
    protected void onCollapseClick() {
        finish();
    }

    /**
     * An empty default, so the options button does nothing unless a subclass overrides this.
     */
    protected void onOptionsClick() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This is only called when the activity handles configuration changes itself; otherwise it
        // is recreated and onCreate applies the layout again.
        super.onConfigurationChanged(newConfig);
        applyConstraints(newConfig);
        updateSystemUi(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Must come before applyConstraints, which clones rootView and so needs the bound field.
        ButterKnife.bind(this);
        applyConstraints(getResources().getConfiguration());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI is set again when focus returns, and the screen stays on only while the player
        // window has focus.
        if (hasFocus) {
            updateSystemUi(getResources().getConfiguration());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void updateSystemUi(Configuration configuration) {
        // In portrait the options stay 0, which clears the immersive flags and brings the status
        // and navigation bars back.
        int uiOptions = 0;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    // Portrait keeps the player at 16:9; landscape stretches it to the bottom of the root view.
    private void applyConstraints(Configuration configuration) {
        ConstraintSet set = new ConstraintSet();
        set.clone(rootView);
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 4 is ConstraintSet.BOTTOM. With the bottom constraint cleared, "H, 16:9" takes the
            // height from the width: 1080 px wide gives a height of 607.5 px, rounded by the
            // layout.
            set.clear(R.id.player_view, 4);
            set.setDimensionRatio(R.id.player_view, "H, 16:9");
        } else {
            // In landscape the ratio is removed and the bottom is pinned to the root view's
            // bottom, so the player fills the height.
            set.setDimensionRatio(R.id.player_view, null);
            set.connect(R.id.player_view, 4, R.id.root_view, 4);
        }
        set.applyTo(rootView);
    }

}
