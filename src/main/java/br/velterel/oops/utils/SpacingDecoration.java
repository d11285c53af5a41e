/*
 * Item decoration that puts a fixed right gap after every item except the last; with three items,
 * positions 0 and 1 get it. With a null adapter, count - 1 is -1, so a view reporting no adapter
 * position (-1) gets no gap either.
 */
package br.velterel.oops.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        final int position = parent.getChildAdapterPosition(view);

        if (position != count - 1) {
            outRect.right = spacing;
        }
    }
}
