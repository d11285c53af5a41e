package br.velterel.oops.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.presenters.TvEventPresenter;
import br.velterel.oops.utils.ClickableViewHolder;

import java.util.List;

/**
 * Event list in which at most one row is expanded. A header tap only expands or collapses its row;
 * the row's buttons report play, add recording (info) and delete recording (record) to the
 * listener.
 */
public class SelectableEventAdapter extends RecyclerView.Adapter<ClickableViewHolder> {

    private final TvEventPresenter presenter;
    private List<EpgEvent> items;
    private EventActionListener listener;
    /**
     * Id of the expanded event; -1 while every row is collapsed.
     */
    private long selectedEventId = -1;

    public SelectableEventAdapter(TvEventPresenter presenter) {
        this.presenter = presenter;

        // The presenter asks on every bind whether a row is expanded, so selectedEventId alone
        // decides it. A change shows only after notifyItemChanged.
        presenter.setExpandedChecker(eventId -> eventId == selectedEventId);
        presenter.setClickListener(new TvEventPresenter.EventClickListener() {
            @Override
            public void onHeader(int position) {
                EpgEvent event = getItem(position);
                // A stale position yields null and the tap is ignored.
                if (event != null) {
                    toggleSelection(event.getId());
                }
            }

            @Override
            public void onRecord(int position) {
                EpgEvent event = getItem(position);
                if (event != null && listener != null) {
                    listener.onEventInfo(event);
                }
            }

            @Override
            public void onPlay(int position) {
                EpgEvent event = getItem(position);
                if (event != null && listener != null) {
                    listener.onEventClick(event);
                }
            }

            @Override
            public void onDelete(int position) {
                EpgEvent event = getItem(position);
                if (event != null && listener != null) {
                    listener.onEventRecord(event);
                }
            }
        });
    }

    public void setListener(EventActionListener listener) {
        this.listener = listener;
    }

    public List<EpgEvent> getItems() {
        return items;
    }

    public void setItems(List<EpgEvent> items) {
        // The selected id survives setItems, so the same event stays expanded if it is still in
        // the new list.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Collapses the expanded row, if any.
     */
    public void clearSelection() {
        // The position must be looked up before clearing, because indexOfEvent(-1) always returns
        // -1.
        int position = indexOfEvent(selectedEventId);
        selectedEventId = -1;
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return presenter.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        presenter.bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Expands the given event and collapses the one expanded before; tapping the expanded event
     * again collapses it.
     */
    private void toggleSelection(long eventId) {
        int previousPosition = indexOfEvent(selectedEventId);
        // For example, with A expanded, tapping B refreshes both A's and B's rows. Tapping A again
        // refreshes only A's row.
        selectedEventId = selectedEventId == eventId ? -1 : eventId;

        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition);
        }
        int position = indexOfEvent(selectedEventId);
        // When the same row collapses, its position was already refreshed above.
        if (position >= 0 && position != previousPosition) {
            notifyItemChanged(position);
        }
    }

    /**
     * Null for a position that no longer holds an item, e.g. a holder that is being removed.
     */
    private EpgEvent getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    private int indexOfEvent(long eventId) {
        // -1 means no selection, so an event whose id is -1 can never be expanded.
        if (items == null || eventId == -1) {
            return -1;
        }
        // The first matching id wins.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == eventId) {
                return i;
            }
        }
        return -1;
    }

    public interface EventActionListener {
        /**
         * The row's play button.
         */
        void onEventClick(EpgEvent event);

        /**
         * The row's record button.
         */
        void onEventInfo(EpgEvent event);

        /**
         * The row's delete button.
         */
        void onEventRecord(EpgEvent event);
    }
}
