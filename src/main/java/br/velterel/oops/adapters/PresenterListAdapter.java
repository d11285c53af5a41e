package br.velterel.oops.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.presenters.ItemPresenter;
import br.velterel.oops.utils.ClickableViewHolder;

import java.util.List;

/**
 * Shows a list of items through one presenter, which creates and fills the holders. A click on a
 * holder is passed on as the item at its position.
 */
public class PresenterListAdapter<T> extends RecyclerView.Adapter<ClickableViewHolder> {

    private final ItemPresenter<T> presenter;
    private List<T> items;
    private ItemListener<T> itemListener;

    public PresenterListAdapter(ItemPresenter<T> presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces the whole list; null shows nothing. The list is redrawn at once, so the item count
     * is current as soon as this returns.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemListener(ItemListener<T> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is attached once per holder, not per bind. It stays valid because it looks
        // up both the position and the list when the click happens.
        ClickableViewHolder holder = presenter.createViewHolder(parent);
        // The position is read at click time; a holder that is no longer bound reports
        // NO_POSITION and the click is dropped.
        holder.setListener(position -> {
            if (itemListener != null && position != RecyclerView.NO_POSITION) {
                // items is read at click time, so the click maps to the list set by the latest
                // setItems.
                itemListener.onItemClick(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Called only for positions below getItemCount, so items is non-null here.
        presenter.bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Receives the clicked item itself rather than its position.
     */
    public interface ItemListener<T> {
        void onItemClick(T item);
    }
}
