package br.velterel.oops.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing below every item except the last.
 */
public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

	/**
	 * The amount of spacing to be used in the decoration.
	 */
	private final int spacing;

	/**
	 * Constructor.
	 *
	 * @param spacing The number of pixels to be used as spacing
	 *                below every item except the last one.
	 */
	public BottomSpacingDecoration(final int spacing) {
		// Value is in pixels.
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(final Rect outRect, final View view,
		final RecyclerView parent, final RecyclerView.State state) {
		// Calculate the index of the last item in the adapter
		final int lastPosition;
		// With no adapter, lastPosition is -1, so every item gets the spacing.
		if (parent.getAdapter() != null) {
			lastPosition = parent.getAdapter().getItemCount() - 1;
		}
		else {
			lastPosition = -1;
		}

		// Retrieve the position of the item within the adapter
		final int itemPosition = parent.getChildAdapterPosition(view);
		// Check if the bottom padding should be added
		if (itemPosition != lastPosition) {
			// A view whose position is unknown (-1) also gets the spacing unless lastPosition is
			// -1.
			outRect.bottom = spacing;
		}
	}
}
