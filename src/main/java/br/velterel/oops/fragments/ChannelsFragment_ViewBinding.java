/*
 * Assigns ChannelsFragment's progress bar, refresh layout, list and empty-message views from the
 * inflated layout. Each lookup needs a view of the given id and type, or binding fails with the
 * quoted field name. No listeners are attached here.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelsFragment_ViewBinding implements Unbinder {
    public ChannelsFragment_ViewBinding(ChannelsFragment target, View source) {
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.noChannels = Utils.findRequiredViewAsType(source, R.id.text_view_no_channels, "field 'noChannels'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
