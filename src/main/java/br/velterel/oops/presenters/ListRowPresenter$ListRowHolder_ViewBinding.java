/*
 * Assigns ListRowHolder's title and nested RecyclerView from the inflated list-row layout. Each
 * lookup throws if its id is missing or of the wrong type. The holder's constructor configures
 * recyclerView right after this runs.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListRowPresenter$ListRowHolder_ViewBinding implements Unbinder {
    public ListRowPresenter$ListRowHolder_ViewBinding(ListRowPresenter.ListRowHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
