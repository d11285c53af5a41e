/*
 * Contract for creating a list row holder and filling it from one item of type O.
 */
package br.velterel.oops.presenters;

import android.view.ViewGroup;

import br.velterel.oops.utils.ClickableViewHolder;

public interface ItemPresenter<O> {
    ClickableViewHolder createViewHolder(ViewGroup parent);
    void bindViewHolder(ClickableViewHolder viewHolder, O o);
}
