/*
 * Binds ChangeProfileActivity's recyclerView to the recyclerview view and throws if that view is
 * missing or is not a RecyclerView; unbind leaves the field set.
 */
package br.velterel.oops.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeProfileActivity_ViewBinding  implements Unbinder {
  public ChangeProfileActivity_ViewBinding(ChangeProfileActivity target, View view) {
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
