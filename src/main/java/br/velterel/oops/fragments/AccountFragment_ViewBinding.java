/*
 * Binds the fragment's recyclerView field to the recycler_view view of the inflated layout;
 * findRequiredViewAsType throws if that view is missing or has another type.
 */
package br.velterel.oops.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountFragment_ViewBinding implements Unbinder {
    public AccountFragment_ViewBinding(AccountFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
