package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * The player screen from player_view: the video surface with its shutter and subtitles in an
 * aspect ratio frame, the radio background, the loading, error and outage states, and the
 * controls, completed and follow views, all inside the swipes host. A tap shows or hides the
 * controls.
 */
public class PlayerView extends FrameLayout {

    private final PlayerSwipesHostView swipesHostView;
    private final AspectRatioFrameLayout aspectRatioLayout;
    private final SurfaceView surfaceView;
    private final View shutterView;
    private final SubtitleView subtitleView;
    private final PlayerBackgroundView backgroundView;
    private final View loadingView;
    private final TextView errorView;
    private final ImageView outageView;
    private final PlayerControlsView controlsView;
    private final PlayerCompletedView completedView;
    private final PlayerFollowView followView;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every lookup below needs its id in player_view; an id missing from that layout leaves
        // its field null.
        inflate(context, R.layout.player_view, this);
        swipesHostView = findViewById(R.id.swipes_host_view);
        aspectRatioLayout = findViewById(R.id.aspect_ratio_layout);
        surfaceView = findViewById(R.id.surface_view);
        shutterView = findViewById(R.id.shutter_view);
        subtitleView = findViewById(R.id.subtitle_view);
        backgroundView = findViewById(R.id.background_view);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.text_view_error);
        outageView = findViewById(R.id.image_view_outage);
        controlsView = findViewById(R.id.controls_view);
        completedView = findViewById(R.id.completed_view);
        followView = findViewById(R.id.follow_view);

        // The tap toggles by reading the controls' current visibility rather than a flag of its
        // own, so controls that hid by themselves show again on the next tap.
        swipesHostView.setOnClickListener(v -> {
            if (controlsView.getVisibility() == VISIBLE) {
                controlsView.hide();
            } else {
                controlsView.show();
            }
        });
    }

    public PlayerSwipesHostView getSwipesHostView() {
        return swipesHostView;
    }

    public AspectRatioFrameLayout getAspectRatioLayout() {
        return aspectRatioLayout;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public View getShutterView() {
        return shutterView;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public PlayerBackgroundView getBackgroundView() {
        return backgroundView;
    }

    public PlayerControlsView getControlsView() {
        return controlsView;
    }

    public PlayerCompletedView getCompletedView() {
        return completedView;
    }

    public PlayerFollowView getFollowView() {
        return followView;
    }

    /**
     * Replaces an error or outage on screen with the spinner.
     */
    public void showLoading() {
        errorView.setVisibility(GONE);
        outageView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Loading and outage are hidden first, so at most one of the three states shows.
     */
    public void showError(String message) {
        loadingView.setVisibility(GONE);
        outageView.setVisibility(GONE);
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
    }

    /**
     * The vendor's outage image; without one, the outage message.
     */
    public void showOutage(String imageUrl) {
        // A null URL gives the outage message through showError, so the error view shows in place
        // of the image.
        if (imageUrl == null) {
            showError(getContext().getString(R.string.mw_exception_902));
            return;
        }
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        outageView.setVisibility(VISIBLE);
        // The outage view is already visible; the image appears once Glide has loaded it.
        Glide.with(outageView).load(imageUrl).into(outageView);
    }

    /**
     * Ends the loading state and shows the controls (they hide again by themselves) or hides them.
     * An error on screen stays.
     */
    public void setControlsVisible(boolean visible) {
        // Loading ends whether the controls show or hide; the error and outage views are left as
        // they are.
        loadingView.setVisibility(GONE);
        if (visible) {
            controlsView.show();
        } else {
            controlsView.hide();
        }
    }
}
