/*
 * Finds the profile list's RecyclerView in the given root view by R.id.recyclerview and assigns it
 * to SelectProfileActivity's field, throwing if it is missing or has another type.
 */
package br.velterel.oops.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectProfileActivity_ViewBinding implements Unbinder {

  public SelectProfileActivity_ViewBinding(final SelectProfileActivity target,
      View source) {
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {}

}
