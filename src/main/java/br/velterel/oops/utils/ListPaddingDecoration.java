package br.velterel.oops.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

/**
 * Adds padding above the first item and below the last item of a list.
 */
public class ListPaddingDecoration extends RecyclerView.ItemDecoration {

	/**
	 * The padding at the top and/or bottom
	 * of the list.
	 */
	private final int topPadding, bottomPadding;

	/**
	 * Constructor.
	 *
	 * @param topPadding    The number of pixels to be used
	 *                      as padding at the top of the list.
	 * @param bottomPadding The number of pixels to be used
	 *                      as padding at the bottom of the list.
	 */
	public ListPaddingDecoration(final int topPadding, final int bottomPadding) {
		// Values are in pixels.
		this.topPadding = topPadding;
		this.bottomPadding = bottomPadding;
	}

	/**
	 * Bottom padding only, read from a dimension resource.
	 */
	public static ListPaddingDecoration createBottomPadding(final Context context) {
		final int bottomPadding = context.getResources()
			.getDimensionPixelSize(R.dimen.list_bottom_padding);

		return new ListPaddingDecoration(0, bottomPadding);
	}

	public static ListPaddingDecoration createTopPadding(final Context context) {
		final int topPadding = context.getResources()
			.getDimensionPixelSize(R.dimen.list_top_padding);

		return new ListPaddingDecoration(topPadding, 0);
	}

	@Override
	public void getItemOffsets(final Rect outRect, final View view,
		final RecyclerView parent, final RecyclerView.State state) {
		// Calculate the index of the last item in the adapter
		final int lastPosition;
		if (parent.getAdapter() != null) {
			// With no adapter, -1 matches no real position, so no bottom padding is added.
			lastPosition = parent.getAdapter().getItemCount() - 1;
		}
		else {
			lastPosition = -1;
		}

		// Retrieve the position of the item within the adapter
		final int itemPosition = parent.getChildAdapterPosition(view);
		// Check if the top padding should be added
		if (itemPosition == 0) {
			// The else-if means a one-item list gets only the top padding, never the bottom.
			outRect.top = topPadding;
		}
		// Check if the bottom padding should be added
		else if (itemPosition == lastPosition) {
			// The rect is reused, so the other edges keep whatever the caller set.
			outRect.bottom = bottomPadding;
		}
	}
}
