/*
 * Looks up the timeline grid in the inflated fragment view and assigns it to the fragment's
 * package-private recyclerView field when ButterKnife.bind runs.
 */
package br.velterel.oops.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the timeline's grid; the layout must contain R.id.recyclerview.
 */
public class TimelineFragment_ViewBinding implements Unbinder {

    public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
        // Throws if the layout has no view with this id or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
