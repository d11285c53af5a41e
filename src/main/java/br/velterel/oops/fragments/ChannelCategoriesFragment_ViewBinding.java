/*
 * Connects ChannelCategoriesFragment to its layout. It assigns the refresh layout and both chip
 * groups to the fragment's fields, and routes clicks on the filter button to onFilterClick. Each
 * lookup needs a view of the given id and type in the inflated layout, or binding fails with the
 * quoted field or method name. The click listener is a debouncing one, so repeated quick taps do
 * not each trigger the filter.
 */
package br.velterel.oops.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

public class ChannelCategoriesFragment_ViewBinding implements Unbinder {
    public ChannelCategoriesFragment_ViewBinding(final ChannelCategoriesFragment target, View source) {
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.chipGroupAll = Utils.findRequiredViewAsType(source, R.id.chip_group_all, "field 'chipGroupAll'", ChipGroup.class);
        target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_filter, "method 'onFilterClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFilterClick();
            }
        });
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
