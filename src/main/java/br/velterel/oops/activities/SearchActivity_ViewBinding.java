/*
 * Finds the three views SearchActivity uses inside the given root view by their IDs, checks each
 * one's type and assigns it straight to the activity's package-private fields.
 */
package br.velterel.oops.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class SearchActivity_ViewBinding implements Unbinder {

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // findRequiredViewAsType throws if an ID is missing or its view has another type, and the
    // quoted field name is used in that error.
    target.searchEditText = Utils
        .findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchEditText'",
            TextInputEditText.class);
    target.noResults = Utils
        .findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResults'",
            TextView.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {}

}
