/*
 * Base for bottom-sheet menus built from a list of BottomSheetAction items. onCreate gives
 * subclasses an empty list to fill through populateActions. onCreateView runs later in the
 * fragment lifecycle and turns each entry into a row or a divider inside the inflated root layout.
 * Each row carries its action as a view tag, and one shared click listener reads that tag back and
 * passes it to onActionSelected for subclasses to handle. When the dialog is shown, the sheet is
 * switched to its expanded state.
 */
package br.velterel.oops.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.utils.BottomSheetAction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionSheetFragment extends BottomSheetDialogFragment {
    /**
     * Shared by every action row. Views whose tag is not a BottomSheetAction are ignored, so
     * onActionSelected is never called without an action.
     */
    private final View.OnClickListener onActionClickListener = view -> {
        Object object = view.getTag();
        if (object instanceof BottomSheetAction) {
            onActionSelected((BottomSheetAction) object);
        }
    };
    /**
     * Filled once in onCreate and read by onCreateView and findActionById, so it must be populated
     * before the view is built.
     */
    private List<BottomSheetAction> actions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout bottomSheetRoot = (LinearLayout) inflater.inflate(R.layout.bottomsheet_root, container, false);
        for (BottomSheetAction action : actions) {
            // Type 1 is a regular action row, type 2 a divider.
            if (action.getType() == 1) {
                bottomSheetRoot.addView(createActionView(bottomSheetRoot, action));
            } else if (action.getType() == 2) {
                bottomSheetRoot.addView(createDividerView(bottomSheetRoot));
            } else {
                Timber.w("Unsupported BottomSheetAction type: %d", action.getType());
            }
        }
        return bottomSheetRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actions = new ArrayList<>();
        populateActions(actions);
    }

    /**
     * Linear scan that returns the first action with a matching id, or null when none matches.
     * With duplicate ids, the earlier entry wins.
     */
    public BottomSheetAction findActionById(int actionId) {
        for (BottomSheetAction action : actions) {
            if (action.getId() == actionId) {
                return action;
            }
        }
        return null;
    }

    /**
     * Marks the action at the specified position with a check mark icon.
     */
    public void markSelected(int index) {
        // The index counts child views of the root as built by onCreateView, so dividers take
        // positions too: for actions [row, divider, row], the second row is index 2. An
        // out-of-range index, a missing view, or a child without the icon view is ignored without
        // error.
        ViewGroup root = (ViewGroup) getView();
        if (root == null) {
            return;
        }

        if (index < 0 || index >= root.getChildCount()) {
            return;
        }

        ImageView actionIconView = root.getChildAt(index).findViewById(R.id.imageview_icon);
        if (actionIconView == null) {
            return;
        }

        actionIconView.setImageResource(R.drawable.icons_checkmark);
    }

    /**
     * Returns the live list, not a copy. Changing it after onCreateView does not rebuild the rows.
     */
    public List<BottomSheetAction> getActions() {
        return actions;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is visible, when the Material sheet container exists. The sheet is
        // expanded so the actions are shown at full height without dragging.
        dialog.setOnShowListener(dialogInterface -> {
            final Dialog d = (Dialog) dialogInterface;
            final ViewGroup bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            final BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    /**
     * Hooks for subclasses: populateActions adds entries during onCreate, and onActionSelected
     * receives the action of a tapped row. Both do nothing by default.
     */
    public void onActionSelected(BottomSheetAction action) {
    }

    public void populateActions(List<BottomSheetAction> actionList) { }

    private View createActionView(ViewGroup container, BottomSheetAction action) {
        final ViewGroup actionRoot = (ViewGroup) getLayoutInflater().inflate(R.layout.bottomsheet_action, container, false);
        final TextView titleTextView = actionRoot.findViewById(R.id.textview_title);
        if (titleTextView != null) {
            titleTextView.setText(action.getTitle());
        }
        // A resource id of 0 means no icon, which leaves whatever the row layout shows by default.
        if (action.getIconResId() != 0) {
            final ImageView iconImageView = actionRoot.findViewById(R.id.imageview_icon);
            if (iconImageView != null) {
                iconImageView.setImageResource(action.getIconResId());
            }
        }
        // The tag is how the shared click listener recovers the action for this row.
        actionRoot.setTag(action);
        actionRoot.setOnClickListener(onActionClickListener);
        return actionRoot;
    }

    private View createDividerView(ViewGroup container) {
        return getLayoutInflater().inflate(R.layout.bottomsheet_divider, container, false);
    }
}
