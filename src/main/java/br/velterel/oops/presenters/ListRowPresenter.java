/*
 * Renders a ListRow as an optional title above a horizontal RecyclerView that shows the row's own
 * adapter. The holder sets up its layout manager and spacing once, and each bind only sets the
 * title and swaps in the row's adapter.
 */
package br.velterel.oops.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.model.ui.ListRow;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.SpacingDecoration;

import butterknife.ButterKnife;

public class ListRowPresenter implements ItemPresenter<ListRow> {
    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_row, parent, false);
        return new ListRowHolder(view);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, ListRow item) {
        if (!(viewHolder instanceof ListRowHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        ListRowHolder holder = (ListRowHolder) viewHolder;
        holder.title.setText(item.getTitle());
        // A null title is shown as empty text, so the length check hides it.
        holder.title.setVisibility(holder.title.getText().length() > 0 ? View.VISIBLE : View.GONE);

        holder.recyclerView.setAdapter(item.getAdapter());
    }

    class ListRowHolder extends ClickableViewHolder {
        TextView title;
        RecyclerView recyclerView;

        ListRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // With nested scrolling off, the inner horizontal list does not take part in nested
            // scrolling with its parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            int spacing = view.getResources().getDimensionPixelSize(R.dimen.inter_item_spacing);
            // Added once per holder in the constructor; adding it on bind would stack another
            // decoration on each rebind.
            recyclerView.addItemDecoration(new SpacingDecoration(spacing));
        }
    }
}
