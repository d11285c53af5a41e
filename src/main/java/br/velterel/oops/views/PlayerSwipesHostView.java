/*
 * Turns touches on the player area into swipe-panel actions through one GestureDetector. The
 * detector claims every touch sequence from onDown. A tap then either closes the open panel or
 * performs a click, and a fling either closes the open panel or, in landscape only, opens the
 * panel for its main direction. expandedView holds the single open panel, collapse hides it and
 * clears the field, and a configuration change collapses it. Panels are child views found by id,
 * so the layout must contain left_view, right_view and bottom_view.
 */
package br.velterel.oops.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import br.velterel.oops.R;

/**
 * Hosts the player and, in landscape, the panels that swipes bring over it: a swipe to the right
 * opens left_view, to the left right_view, upwards bottom_view. Any swipe or tap outside an open
 * panel closes it; other taps are clicks on this view.
 */
public class PlayerSwipesHostView extends FrameLayout {

    private final GestureDetector gestureDetector;

    private View expandedView;

    public PlayerSwipesHostView(Context context) {
        this(context, null);
    }

    public PlayerSwipesHostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSwipesHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event lets the detector receive the rest of the
                // gesture; without it no tap or fling would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isExpanded()) {
                    collapse();
                } else {
                    // A tap with no panel open goes through performClick, so click listeners and
                    // accessibility see a normal click.
                    performClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An open panel closes on a fling in any direction, and the same fling opens no
                // other panel.
                if (isExpanded()) {
                    collapse();
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The larger velocity decides the axis: vx 1200 and vy -300 count as
                    // horizontal, and because vx is positive this rightward swipe opens left_view.
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        expand(velocityX > 0 ? R.id.left_view : R.id.right_view);
                    } else if (velocityY < 0) {
                        expand(R.id.bottom_view);
                    }
                }
                return true;
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector, and its result tells the system whether this view
        // keeps the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The panels only have content in landscape.
        collapse();
    }

    public boolean isExpanded() {
        return expandedView != null;
    }

    public void collapse() {
        if (expandedView != null) {
            expandedView.setVisibility(GONE);
            expandedView = null;
        }
    }

    private void expand(int panelId) {
        // The field is replaced without hiding an earlier panel, which holds because the fling
        // handler calls this only when no panel is open.
        expandedView = findViewById(panelId);
        expandedView.setVisibility(VISIBLE);
    }
}
