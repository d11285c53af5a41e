/*
 * NestedScrollView that refuses drags starting on a drag indicator while it is scrolled to the
 * top, so such a gesture does not scroll it. The decision is made when a finger goes down and is
 * kept in scrollEnabled for the rest of the gesture.
 */
package br.velterel.oops.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import br.velterel.oops.R;

public class LockableScrollView extends NestedScrollView {
    private boolean scrollEnabled = true;

    public LockableScrollView(Context context) {
        this(context, null);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isTouchOnDragIndicator(MotionEvent ev) {
        final View indicator = findViewById(R.id.drag_to_hide_indicator_view);
        // A touch is on the indicator when its y is above the indicator band. For example, top
        // padding 16, indicator height 24 and bottom padding 8 give a cutoff of y < 48. If the
        // hierarchy has no indicator, no touch counts as on it.
        return indicator != null && ev.getY() < getPaddingTop()
                + indicator.getHeight()
                + indicator.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN decides; move events reuse the stored flag, so the lock holds until
            // the next down.
            scrollEnabled = getScrollY() > 0 || !isTouchOnDragIndicator(ev);
        }
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Recomputed on every event, but only ACTION_DOWN is gated; all later actions reach
        // NestedScrollView.
        scrollEnabled = getScrollY() > 0 || !isTouchOnDragIndicator(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return scrollEnabled && super.onTouchEvent(ev);

            default:
                return super.onTouchEvent(ev);
        }
    }
}
