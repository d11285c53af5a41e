/*
 * Assigns RecordingsFragment's swipe layout, recycler view and empty-state text from source. Each
 * lookup is required and throws when its id is missing. No listeners are attached here, since the
 * fragment sets its own refresh listener.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordingsFragment_ViewBinding implements Unbinder {
  public RecordingsFragment_ViewBinding(RecordingsFragment target, View source) {
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noRecordings = Utils.findRequiredViewAsType(source, R.id.text_view_no_recordings, "field 'noRecordings'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
