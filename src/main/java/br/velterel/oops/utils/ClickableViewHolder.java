/*
 * Base view holder reporting clicks on the item view to an optional listener as adapter positions.
 */
package br.velterel.oops.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {

    private ItemClickListener listener;

    public ClickableViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is -1, RecyclerView.NO_POSITION, while the item is being removed.
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
