/*
 * ButterKnife binding for ListRowView that fills its title and recyclerView fields from required
 * ids in the source view; its unbind clears nothing.
 */
package br.velterel.oops.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListRowView_ViewBinding implements Unbinder {
  public ListRowView_ViewBinding(ListRowView target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
