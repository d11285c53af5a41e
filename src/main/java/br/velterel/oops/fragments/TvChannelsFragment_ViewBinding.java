/*
 * Binds the channel list views: the constructor looks up the search view, toolbar and recycler
 * view by id in the inflated layout and writes them into the fragment's fields, failing if a
 * required view is missing.
 */
package br.velterel.oops.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TvChannelsFragment_ViewBinding implements Unbinder {
  public TvChannelsFragment_ViewBinding(TvChannelsFragment target, View source) {
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
