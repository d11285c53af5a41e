package eu.obvano.mobile.ui.tvguide;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

/**
 * A RecyclerView that lays out its items as a grid of rows, each row holding its own number of cells.
 */
public class TvGuideRecyclerView extends RecyclerView {

    public TvGuideRecyclerView(Context context) {
        super(context, null);
    }

    @Override
    public View focusSearch(int direction) {
        // The first focusable child takes focus before the regular search runs.
        for (int index = 0; index < getChildCount(); index++) {
            // Only attached children are scanned, so the first focusable one in child order wins
            // for any direction; the regular search runs only when none is focusable.
            View child = getChildAt(index);
            if (child.isFocusable()) {
                return child;
            }
        }
        return super.focusSearch(direction);
    }

    @Override
    public Adapter getAdapter() {
        // Safe to cast because setAdapter rejects any adapter that is not a
        // TvGuideRecyclerView.Adapter.
        return (Adapter) super.getAdapter();
    }

    @Override
    public LayoutManager getLayoutManager() {
        // Safe to cast because setLayoutManager rejects any other layout manager type.
        return (LayoutManager) super.getLayoutManager();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Null is let through so the adapter can still be cleared.
        if (adapter != null && !(adapter instanceof Adapter)) {
            throw new IllegalArgumentException("Adapter is not TvGuideRecyclerView.Adapter");
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (layout != null && !(layout instanceof LayoutManager)) {
            throw new IllegalArgumentException("LayoutManager is not TvGuideRecyclerView.LayoutManager");
        }
        super.setLayoutManager(layout);
    }

    /**
     * Identifies a cell of the grid by its row and its item within that row.
     */
    public static class IndexPath {
        /**
         * A zero-based row of the cell represented by an item.
         */
        public final int row;
        /**
         * A zero-based column of the cell represented by an item.
         */
        public final int item;

        public IndexPath(int row, int item) {
            this.row = row;
            this.item = item;
        }

        @NonNull
        @Override
        public String toString() {
            return "IndexPath{" +
                    "row=" + row +
                    ", item=" + item +
                    '}';
        }
    }

    /**
     * A LayoutParams class used by TvGuideRecyclerView.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        /**
         * Zero-based row of the item to represent.
         */
        public int row;
        /**
         * Zero-based column of the item to represent.
         */
        @SuppressWarnings("WeakerAccess")
        public int item;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        @SuppressWarnings("unused")
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @NonNull
        @Override
        public String toString() {
            return "LayoutParams{" +
                    "row=" + row +
                    ", item=" + item +
                    '}';
        }
    }

    /**
     * Adapter that describes the grid as rows of cells: three leading rows followed by one row per channel.
     */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * Returns the range of times represented by a cell.
         */
        @NonNull
        public abstract Pair<Long, Long> getTimeRange(int row, int item);

        @Override
        public int getItemCount() {
            // The flat item count is the sum of all row sizes. For example, row sizes 5, 1, 1, 3
            // give 10 positions.
            int count = 0;
            for (int row = 0; row < getRowCount(); ++row) {
                count += getRowSize(row);
            }
            return count;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            IndexPath indexPath = getIndexPath(position);
            bindCell(holder, indexPath.row, indexPath.item);
        }

        /**
         * Called by {@code onBindViewHolder(VH holder, int position)} to initialize the content of the
         * holder to represent the cell specified by {@code row} and {@code item}.
         */
        public abstract void bindCell(@NonNull VH holder, int row, int item);

        /**
         * Maps item position to on-screen cells of TvGuideRecyclerView.
         */
        public IndexPath getIndexPath(int position) {
            // Linear scan over the rows, skipping the cells of each preceding row.
            for (int row = 0, skipped = 0; row < getRowCount(); skipped += getRowSize(row++)) {
                // With row sizes 5, 1, 1, 3, position 8 skips 7 cells and lands in row 3 as item
                // 1.
                if (position < skipped + getRowSize(row)) {
                    return new IndexPath(row, position - skipped);
                }
            }
            // The position lies beyond the last row.
            return new IndexPath(NO_POSITION, NO_POSITION);
        }

        /**
         * Returns total number of rows.
         */
        public int getRowCount() {
            // Rows 0 to 2 are always present, so an adapter with no channels still has three rows.
            return 3 // leading rows
                    + getChannelCount();
        }

        /**
         * Returns total number of channels.
         */
        public abstract int getChannelCount();

        /**
         * Returns the number of cells in the given row.
         */
        public int getRowSize(int row) {
            if (row <= 2) { // leading rows
                switch (row) {
                    // row 0 is sized by the time span in blocks of 1.8E06
                    case 0: return (int) Math.ceil(((double) (getEndTime() - getStartTime())) / 1.8E06) + 2;
                    case 1: return 1;
                    case 2: return 1;
                    default: return 0;
                }
            }
            // Channel rows start at row 3, so the channel index is row minus 3.
            int programCount = getProgramCount(row - 3);
            // Each channel row has one more cell than its program count, so a channel with no
            // programs still has one cell.
            return programCount + 1;
        }

        /**
         * Returns the program count of the channel with the given index.
         */
        public abstract int getProgramCount(int row);

        /**
         * Returns the start time of epg.
         */
        public abstract long getStartTime();

        /**
         * Returns the end time of epg.
         */
        public abstract long getEndTime();
    }

    /**
     * Base layout manager that reads the grid structure from the attached TvGuideRecyclerView's adapter.
     */
    public static abstract class LayoutManager extends RecyclerView.LayoutManager {
        /**
         * Set when attached to a TvGuideRecyclerView and cleared on detach. Every getter below
         * falls back to 0 or NO_POSITION while it is null.
         */
        public TvGuideRecyclerView recyclerView;

        @Override
        public void onAttachedToWindow(@NonNull RecyclerView view) {
            if (!(view instanceof TvGuideRecyclerView)) {
                // Only a TvGuideRecyclerView is accepted, because the getters below read its typed
                // adapter.
                throw new IllegalArgumentException("RecyclerView is not EpgRecyclerView");
            }
            recyclerView = (TvGuideRecyclerView)view;
        }

        @Override
        public void onDetachedFromWindow(@NonNull RecyclerView view, @NonNull RecyclerView.Recycler recycler) {
            recyclerView = null;
        }

        /**
         * Returns a flat adapter position, given {@code row} and {@code item}.
         */
        @SuppressWarnings("SameParameterValue")
        public int getFlatPosition(int row, int item) {
            // This is the inverse of Adapter.getIndexPath. For example, row 3 and item 1 with row
            // sizes 5, 1, 1 give 7 + 1 = 8. The item is not checked against the row size.
            if (recyclerView == null || recyclerView.getAdapter() == null) {
                return NO_POSITION;
            }
            Adapter adapter = recyclerView.getAdapter();
            int position = 0;
            for (int i = 0; i <= row; ++i) {
                if (i < row) {
                    position += adapter.getRowSize(i);
                } else {
                    position += item;
                }
            }
            return position;
        }

        public int getChannelCount() {
            if (recyclerView == null || recyclerView.getAdapter() == null) {
                return 0;
            }
            return recyclerView.getAdapter().getChannelCount();
        }

        public int getRowSize(int row) {
            if (recyclerView == null || recyclerView.getAdapter() == null) {
                return 0;
            }
            return recyclerView.getAdapter().getRowSize(row);
        }

        public int getHeaderRowCount() {
            // Returns 1 once an adapter is reachable, independent of the adapter's own row layout.
            return recyclerView == null || recyclerView.getAdapter() == null ? 0 : 1;
        }

        public int getRowCount() {
            if (recyclerView == null || recyclerView.getAdapter() == null) {
                return 0;
            }
            return recyclerView.getAdapter().getRowCount();
        }

        public int getSpecialRowCount() {
            // Matches the three leading rows that Adapter.getRowCount adds before the channel
            // rows.
            return recyclerView == null || recyclerView.getAdapter() == null ? 0 : 3;
        }

        public long getEndTime() {
            return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getEndTime();
        }

        public long getStartTime() {
            return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getStartTime();
        }
    }

    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int rowSpacing;
        public final int itemSpacing;

        public SpacingItemDecoration(@NonNull Context context) {
            rowSpacing = context.getResources().getDimensionPixelSize(R.dimen.tv_guide_inter_row_spacing);
            itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.tv_guide_inter_item_spacing);
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent instanceof TvGuideRecyclerView) {
                TvGuideRecyclerView recyclerView = (TvGuideRecyclerView) parent;
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
                // A view without a holder maps to NO_POSITION, which getIndexPath resolves to a
                // path outside every row, so no offset is applied.
                int layoutPosition = viewHolder != null ? viewHolder.getLayoutPosition() : NO_POSITION;
                Adapter adapter = recyclerView.getAdapter();
                // A missing adapter yields the NO_POSITION path, which matches none of the row
                // branches below.
                TvGuideRecyclerView.IndexPath indexPath = adapter != null ? adapter.getIndexPath(layoutPosition) : new TvGuideRecyclerView.IndexPath(NO_POSITION, NO_POSITION);
                if (indexPath.row == 0) {
                    // The first and last cells of row 0 get no right spacing, only the cells
                    // strictly between them.
                    if (indexPath.item > 0 && indexPath.item < (adapter != null ? adapter.getRowSize(0) : 0) - 1) {
                        outRect.right = itemSpacing;
                    }
                } else if (indexPath.row >= 3) { // channel rows
                    // Every channel row, including its first cell, is pushed down by the row
                    // spacing.
                    outRect.top = rowSpacing;
                    // The first and last cells of a channel row get no right spacing, so a row
                    // with one or two cells gets none.
                    if (indexPath.item > 0 && indexPath.item < (adapter != null ? adapter.getRowSize(indexPath.row) : 0) - 1) {
                        outRect.right = itemSpacing;
                    }
                }
            }
        }
    }
}
