package br.velterel.oops.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.b.d_2;

/**
 * Binds recyclerView from R.id.recycler_view.
 */
public class ChangeLanguageActivity_ViewBinding  implements Unbinder {
  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target, View view) {
    target.recyclerView = d_2.c(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
