/*
 * Binds ChangeLanguageActivity's recyclerView to the recycler_view view and throws if that view is
 * missing or is not a RecyclerView; unbind leaves the field set.
 */
package br.velterel.oops.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeLanguageActivity_ViewBinding  implements Unbinder {
  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target, View view) {
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
