package br.velterel.oops.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.b.d_2;

/**
 * View binding for TvChannelsFragment. The ids must exist in fragment_player_tv_channels, and the
 * fields must not be private.
 */
public class TvChannelsFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup checks the view's type and names the field in the error, so a layout mismatch
   * fails at bind time.
   */
  public TvChannelsFragment_ViewBinding(TvChannelsFragment target, View source) {
    target.searchView = d_2.c(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.toolbar = d_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = d_2.c(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

}
