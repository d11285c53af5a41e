/*
 * Item decoration that pads the outer ends of a list: left spacing before the first item and right
 * spacing after the last one.
 */
package br.velterel.oops.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int leftSpacing, rightSpacing;

    public EdgeSpacingDecoration(int spacing) {
        this(spacing, spacing);
    }

    public EdgeSpacingDecoration(int leftSpacing, int rightSpacing) {
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        final int position = parent.getChildAdapterPosition(view);

        // With a single item the first branch wins, so only the left spacing is applied. With a
        // null adapter, count - 1 is -1, so a view with no adapter position (-1) gets the right
        // spacing.
        if (position == 0) {
            outRect.left = this.leftSpacing;
        } else if (position == count - 1) {
            outRect.right = this.rightSpacing;
        }
    }
}
