/*
 * Fills an action sheet with one row per resize mode, then a secondary row, then a cancel row. It
 * marks the row that matches the layout's current mode and applies the chosen mode to the layout.
 * The layout is held only through a weak reference set by newInstance, so each use checks it for
 * null and does nothing once it is gone.
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.View;

import br.velterel.oops.R;
import br.velterel.oops.utils.BottomSheetAction;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Lets the user pick how the video fills the player: fit, fill or zoom. The action id is the
 * AspectRatioFrameLayout resize mode.
 */
public class ResizeModeFragment extends ActionSheetFragment {

    public static final String TAG = ResizeModeFragment.class.getSimpleName();

    /**
     * Parallel to RESIZE_MODE_LABELS: index i of one array pairs with index i of the other. Both
     * arrays must keep the same length and order, since populateActions and onViewCreated both
     * walk them by index.
     */
    private static final int[] RESIZE_MODES = {
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    };
    private static final int[] RESIZE_MODE_LABELS = {
            R.string.label_resize_fit,
            R.string.label_resize_fill,
            R.string.label_resize_zoom
    };

    /**
     * Starts as an empty reference, so a fragment built without newInstance finds null instead of
     * throwing.
     */
    private WeakReference<AspectRatioFrameLayout> layoutRef = new WeakReference<>(null);

    public static ResizeModeFragment newInstance(AspectRatioFrameLayout layout) {
        ResizeModeFragment fragment = new ResizeModeFragment();
        fragment.layoutRef = new WeakReference<>(layout);
        return fragment;
    }

    @Override
    public void populateActions(List<BottomSheetAction> actionList) {
        for (int i = 0; i < RESIZE_MODES.length; i++) {
            BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
            // The row id is the ExoPlayer resize-mode constant itself, so onActionSelected passes
            // it straight to setResizeMode. These constants are non-negative, which leaves -1 free
            // for cancel.
            builder.setId(RESIZE_MODES[i]);
            builder.setTitle(getString(RESIZE_MODE_LABELS[i]));
            actionList.add(builder.build());
        }

        // A secondary row with nothing set sits between the mode rows and cancel.
        actionList.add(BottomSheetAction.BottomSheetActionBuilder.createSecondary().build());

        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(-1);
        builder.setTitle(getString(R.string.label_cancel));
        builder.setIconResId(R.drawable.icons_cancel);
        actionList.add(builder.build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The rows come first, in RESIZE_MODES order, so the mode's index is its row.
        AspectRatioFrameLayout layout = layoutRef.get();
        if (layout != null) {
            for (int i = 0; i < RESIZE_MODES.length; i++) {
                // The modes are distinct, so at most one row matches. For example, a layout in
                // FILL matches at i = 1, and row 1 is marked.
                if (RESIZE_MODES[i] == layout.getResizeMode()) {
                    markSelected(i);
                }
            }
        }
    }

    @Override
    public void onActionSelected(BottomSheetAction action) {
        // Every row dismisses the sheet, cancel included, before any mode is applied.
        dismiss();

        // Cancel (-1) only dismisses.
        AspectRatioFrameLayout layout = layoutRef.get();
        if (action.getId() >= 0 && layout != null) {
            layout.setResizeMode(action.getId());
        }
    }
}
