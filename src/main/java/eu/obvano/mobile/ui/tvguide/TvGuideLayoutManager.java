/*
 * Lays out a TV guide grid for a RecyclerView: channel rows whose programmes are placed by time
 * along the x axis, channel headers pinned at the left, half-hour time header cells along the top,
 * a fixed top-left corner, a full-width item in row 1 and a current-time indicator. Scroll offsets
 * live in the ScrollState passed to the constructor. scrollHorizontallyBy and scrollVerticallyBy
 * clamp these offsets, apply them and call layoutItems. layoutItems works out the visible time
 * window, reuses or creates the views of each section and recycles the rest. onLayoutChildren must
 * first measure row height, header sizes and indicator width; until rowHeight is positive,
 * layoutItems does nothing and scrollToPosition keeps its target for later. Focus handling moves
 * between neighbouring cells and scrolls the grid so the focused cell stays clear of the edges.
 */
package eu.obvano.mobile.ui.tvguide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Row 0 holds the corner and the half-hour cells, row 1 a full-width item and row 2 the time
 * indicator. Channel rows are offset by getSpecialRowCount(). Within a channel row, item 0 is the
 * channel header and programmes start at getHeaderRowCount().
 */
public class TvGuideLayoutManager extends TvGuideRecyclerView.LayoutManager {

    /**
     * Content scroll offsets in pixels; every on-screen position here is a content coordinate
     * minus scrollX or scrollY.
     */
    public final ScrollState scrollState;
    /**
     * Width of the channel header column, measured in onLayoutChildren; timeToPixel adds it so the
     * guide start lies just right of the headers.
     */
    public int headerWidth;
    /**
     * Height of the time header row; channel rows begin this far below the top of the content.
     */
    public int headerHeight;
    /**
     * Zero until measured; while it is not positive, layoutItems returns at once and
     * scrollToPosition defers its target.
     */
    public int rowHeight;
    /**
     * Times at scrollX and at scrollX + getWidth(), recomputed on each layoutItems pass and read
     * by firstVisibleIndex and lastVisibleIndex.
     */
    public long viewportStartMillis;
    public long viewportEndMillis;
    /**
     * Keyed by grid row, then item, holding (start, end) millis from the adapter; cleared at the
     * start of each layoutItems pass and on data changes.
     */
    public SparseArray<SparseArray<Pair<Long, Long>>> pairCache;
    /**
     * Twice the half-hour dimension, so one half-hour header cell is exactly that dimension wide.
     */
    public int pixelsPerHour;
    /**
     * Added to the vertical scroll range below the last channel row.
     */
    public int extraBottomPadding;
    /**
     * Measured once in onLayoutChildren and used to centre the indicator on the current time.
     */
    public int timeIndicatorWidth;
    /**
     * Target saved by scrollToPosition before measurement; the next layoutItems pass applies it
     * and clears it.
     */
    public TvGuideRecyclerView.IndexPath pendingTarget;

    public TvGuideLayoutManager(final Context context, final ScrollState scrollState) {
        this.scrollState = scrollState;
        // A weak reference, so holding the ScrollState does not keep this manager reachable.
        this.scrollState.layoutManagerRef = new WeakReference<>(this);
        this.pixelsPerHour = context.getResources().getDimensionPixelSize(R.dimen.tv_guide_dp_per_half_hour) * 2;
        this.extraBottomPadding = 0;
        this.pairCache = new SparseArray<>();
    }

    /**
     * dx and dy are the distances the scroll methods have just applied to all children; pinned
     * sections undo them so they stay in place. Children are keyed by adapter position and all
     * detached. Each section then either reattaches its cached view or creates and lays out a new
     * one, and whatever is still cached at the end is recycled. Sections are attached in order:
     * programmes, channel headers, row 1, time header, indicator, corner.
     */
    public final void layoutItems(final RecyclerView.Recycler recycler, final int dx, final int dy) {
        // Nothing can be placed before onLayoutChildren has measured a row height.
        if (rowHeight <= 0) {
            return;
        }
        if (getChannelCount() < 1) {
            return;
        }
        // Applied before the viewport times are computed, so this pass already uses the new
        // offsets.
        if (pendingTarget != null) {
            scrollToProgram(pendingTarget);
            pendingTarget = null;
        }
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(getStartTime());
        // Example: scrollX 300 and pixelsPerHour 200 give 1.5 hours, so 90 minutes are added to
        // the guide start.
        startCal.add(Calendar.MINUTE, (int) Math.round((double) scrollState.scrollX / pixelsPerHour * 60.0d));
        viewportStartMillis = startCal.getTimeInMillis();
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(getStartTime());
        endCal.add(Calendar.MINUTE, (int) Math.round((double) (scrollState.scrollX + getWidth()) / pixelsPerHour * 60.0d));
        viewportEndMillis = endCal.getTimeInMillis();
        // Time ranges are fetched from the adapter again on each pass.
        pairCache.clear();
        // Entries are removed as views are reused, so whatever remains at the end is no longer
        // visible.
        SparseArray<View> viewCache = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                viewCache.put(getPosition(view), view);
            }
        }
        // detach all children; the ones that stay visible are attached again below
        for (int i = 0; i < viewCache.size(); i++) {
            View view = viewCache.valueAt(i);
            if (view != null) {
                detachView(view);
            }
        }
        // programs of the visible channel rows
        if (getChannelCount() > 0) {
            for (int row = firstVisibleRow(); row <= lastVisibleRow(); row++) {
                // Adapter rows are counted from the first channel row, after the special rows.
                int adapterRow = row - getSpecialRowCount();
                int itemCount = (recyclerView != null && recyclerView.getAdapter() != null)
                        ? recyclerView.getAdapter().getProgramCount(adapterRow)
                        : 0;
                if (itemCount <= 0) {
                    continue;
                }
                for (int item = firstVisibleIndex(row); item <= lastVisibleIndex(row); item++) {
                    int index = getFlatPosition(row, item);
                    View view = viewCache.get(index);
                    if (view == null) {
                        Pair<Long, Long> times = getCachedTimes(row, item);
                        if (times == null) {
                            continue;
                        }
                        view = recycler.getViewForPosition(index);
                        addView(view);
                        // Example: pixelsPerHour 200, headerWidth 150, a programme from 60 to 90
                        // minutes after getStartTime() and scrollX 100 give left 350 - 100 = 250
                        // and right 450 - 100 = 350.
                        int left = timeToPixel(times.first) - scrollState.scrollX;
                        int right = timeToPixel(times.second) - scrollState.scrollX;
                        // Example: headerHeight 50, rowHeight 80, row - getSpecialRowCount() = 2
                        // and scrollY 100 give top 50 + 160 - 100 = 110.
                        int top = headerHeight + (row - getSpecialRowCount()) * rowHeight - scrollState.scrollY;
                        int bottom = top + rowHeight;
                        // row and item are stored so the focus code can tell which grid cell a
                        // view holds.
                        final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                        lp.width = right - left;
                        lp.height = bottom - top;
                        lp.row = row;
                        lp.item = item;
                        measureChildWithMargins(view, 0, 0);
                        layoutDecoratedWithMargins(view, left, top, right, bottom);
                    } else {
                        // Reused programme views are not repositioned here: the scroll methods'
                        // offsetChildren calls have already moved them with the content.
                        attachView(view, -1);
                        viewCache.remove(index);
                    }
                }
            }
        }
        // channel headers
        for (int row = firstVisibleRow(); row <= lastVisibleRow(); row++) {
            // Item 0 of each channel row is its header.
            int index = getFlatPosition(row, 0);
            View view = viewCache.get(index);
            if (view == null) {
                view = recycler.getViewForPosition(index);
                addView(view);
                int width = headerWidth;
                int left = 0;
                int top = headerHeight + (row - getSpecialRowCount()) * rowHeight - scrollState.scrollY;
                int right = left + width;
                int bottom = top + rowHeight;
                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - left;
                lp.height = bottom - top;
                lp.row = row;
                lp.item = 0;
                measureChildWithMargins(view, 0, 0);
                layoutDecoratedWithMargins(view, left, top, right, bottom);
            } else {
                // Cancels the horizontal offset applied to all children, so headers stay at the
                // left edge and follow only vertical scrolling.
                view.offsetLeftAndRight(dx);
                attachView(view, -1);
                viewCache.remove(index);
            }
        }
        // row 1: single item spanning the whole width of the header row
        {
            // Placed as a single view across the full width, at the top, with the time header's
            // height.
            int index = getFlatPosition(1, 0);
            View view = viewCache.get(index);
            if (view == null) {
                view = recycler.getViewForPosition(index);
                addView(view);
                int width = getWidth();
                int left = 0;
                int top = 0;
                int right = left + width;
                int bottom = top + headerHeight;
                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - left;
                lp.height = bottom - top;
                lp.row = 1;
                lp.item = 0;
                measureChildWithMargins(view, 0, 0);
                layoutDecoratedWithMargins(view, left, top, right, bottom);
            } else {
                // Cancelling both offsets keeps this view fixed on screen.
                view.offsetLeftAndRight(dx);
                view.offsetTopAndBottom(dy);
                attachView(view, -1);
                viewCache.remove(index);
            }
        }
        // time header: one cell per half hour
        int firstIndex = Math.max(1, Math.min((scrollState.scrollX + headerHeight) / pixelsPerHour * 2, getRowSize(0) - 1));
        // Example with the same values and getWidth() 1000: ceil(2 * 1350 / 200) + 1 = 15.
        int lastIndex = Math.max(1, Math.min(((int) Math.ceil(2.0d * ((double) (scrollState.scrollX + headerHeight + getWidth()) / (double) pixelsPerHour))) + 1, getRowSize(0) - 1));
        for (int i = firstIndex; i <= lastIndex; i++) {
            int index = getFlatPosition(0, i);
            View view = viewCache.get(index);
            if (view == null) {
                view = recycler.getViewForPosition(index);
                addView(view);
                // Cell i covers the half hour that starts (i - 1) * 30 minutes after
                // getStartTime().
                long startTime = getStartTime() + TimeUnit.MINUTES.toMillis(30L) * (i - 1);
                long endTime = startTime + TimeUnit.MINUTES.toMillis(30L);
                int left = timeToPixel(startTime) - scrollState.scrollX;
                int right = timeToPixel(endTime) - scrollState.scrollX;
                int top = 0;
                int bottom = top + headerHeight;
                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - left;
                lp.height = bottom - top;
                lp.row = 0;
                lp.item = i;
                measureChildWithMargins(view, 0, 0);
                layoutDecoratedWithMargins(view, left, top, right, bottom);
            } else {
                // Cancels the vertical offset, so the time header stays at the top while scrolling
                // horizontally with the content.
                view.offsetTopAndBottom(dy);
                attachView(view, -1);
                viewCache.remove(index);
            }
        }
        // current time indicator
        {
            // Laid out only when the adapter supplies an item in row 2.
            if (getRowSize(2) >= 1) {
                int index = getFlatPosition(2, 0);
                View view = viewCache.get(index);
                if (view == null) {
                    view = recycler.getViewForPosition(index);
                    addView(view);
                    // Measured before placement because its width comes from the view itself; it
                    // spans the full height.
                    measureChildWithMargins(view, 0, 0);
                    int width = getDecoratedMeasuredWidth(view);
                    int left = timeIndicatorOffset();
                    int height = getHeight();
                    int right = left + width;
                    final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                    lp.width = right - left;
                    lp.height = height;
                    lp.row = 2;
                    lp.item = 0;
                    layoutDecoratedWithMargins(view, left, 0, right, height);
                } else {
                    // Moved to a freshly computed offset because the current time and the clamping
                    // bounds change between passes; the vertical offset is cancelled.
                    view.offsetLeftAndRight(timeIndicatorOffset() - view.getLeft());
                    view.offsetTopAndBottom(dy);
                    attachView(view, -1);
                    viewCache.remove(index);
                }
            }
        }
        // top left corner
        {
            // Attached last, so with the default child drawing order it is drawn above the cells
            // that scroll beneath it.
            int index = getFlatPosition(0, 0);
            View view = viewCache.get(index);
            if (view == null) {
                view = recycler.getViewForPosition(index);
                addView(view);
                int width = headerWidth;
                int left = 0;
                int top = 0;
                int right = left + width;
                int bottom = top + headerHeight;
                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - left;
                lp.height = bottom - top;
                lp.row = 0;
                lp.item = 0;
                measureChildWithMargins(view, 0, 0);
                layoutDecoratedWithMargins(view, left, top, right, bottom);
            } else {
                // Both offsets are cancelled to keep the corner fixed.
                view.offsetLeftAndRight(dx);
                view.offsetTopAndBottom(dy);
                attachView(view, -1);
                viewCache.remove(index);
            }
        }
        // Views not reused lie outside the visible ranges and go back to the recycler.
        for (int i = 0; i < viewCache.size(); i++) {
            View view = viewCache.valueAt(i);
            recycler.recycleView(view);
        }
    }

    /**
     * This value is the upper bound for scrollY in scrollVerticallyBy and scrollToProgram; when it
     * is zero, onRequestChildFocus does no vertical centring.
     */
    public final int maxVerticalScroll() {
        // Content height is headerHeight plus all channel rows plus extraBottomPadding, less getHeight(),
        // never negative. Example: 50 + 10 * 80 = 850 before the padding.
        return Math.max(0, headerHeight + rowHeight * (getRowCount() - getSpecialRowCount()) - getHeight() + extraBottomPadding);
    }

    /**
     * Converts the current time to content pixels and clamps it between headerWidth + scrollX and
     * scrollX + getWidth(). That keeps the indicator from sliding under the channel headers. The result is
     * then centred by half its width. Example: time pixel 1000, scrollX 600, width 8 gives 1000 -
     * 600 - 4 = 396.
     */
    public final int timeIndicatorOffset() {
        int t = timeToPixel(System.currentTimeMillis());
        t = Math.min(t, Math.round(scrollState.scrollX + getWidth()));
        t = Math.max(headerWidth + scrollState.scrollX, t) - scrollState.scrollX;
        t -= timeIndicatorWidth / 2;
        return t;
    }

    /**
     * Only changes the scroll offsets, and a later layout pass moves the views. The start is
     * placed getWidth() / 2 from the left and the row is centred in getHeight(), both clamped to [0, max]. Unknown
     * times are ignored.
     */
    public final void scrollToProgram(TvGuideRecyclerView.IndexPath item) {
        Pair<Long, Long> p = getCachedTimes(item.row, item.item);
        if (p == null) {
            return;
        }
        int x = timeToPixel(p.first);
        int y = headerHeight + (item.row - getSpecialRowCount()) * rowHeight;
        int maxX = timeToPixel(getEndTime()) - getWidth();
        int maxY = maxVerticalScroll();
        // Example: x 900 and getWidth() 1000 give 400, which is then capped at maxX; a negative
        // maxX ends at 0 through the outer max.
        scrollState.scrollX = Math.max(0, Math.min(x - getWidth() / 2, maxX));
        // Example: y 370, rowHeight 80 and getHeight() 600 give 370 + 40 - 300 = 110 before
        // clamping.
        scrollState.scrollY = Math.max(0, Math.min(y + rowHeight / 2 - getHeight() / 2, maxY));
    }

    /**
     * Up and down go to the closest cell in the adjacent row. Left and right step one item within
     * the row and keep focus on the current view at the row's ends or when the neighbour is not
     * laid out. Other directions return null, which leaves the search to RecyclerView's default.
     */
    @Override
    public View onInterceptFocusSearch(final View focused, final int direction) {
        View result = null;
        switch (direction) {
            case View.FOCUS_UP: {
                result = findNeighbour(focused, true);
                int firstRow = getSpecialRowCount();
                int rowCount = getRowCount();
                int lastRow = Math.max(firstRow, Math.min(firstRow + Math.min(2, rowCount / 2 - 1), rowCount - 1));
                int rowToFocus = ((TvGuideRecyclerView.LayoutParams) focused.getLayoutParams()).row;
                break;
            }
            case View.FOCUS_DOWN: {
                result = findNeighbour(focused, false);
                int specialRows = getSpecialRowCount();
                int rowCount = getRowCount();
                int firstRow = Math.max(specialRows, Math.min(rowCount - Math.min(3, rowCount / 2), rowCount - 1));
                int rowToFocus = ((TvGuideRecyclerView.LayoutParams) focused.getLayoutParams()).row;
                break;
            }
            case View.FOCUS_RIGHT: {
                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                // Header cells and the last item have no move to the right; findViewByPosition
                // only finds views that are currently laid out.
                if (getHeaderRowCount() <= lp.item && lp.item < getRowSize(lp.row) - 1) {
                    result = findViewByPosition(getFlatPosition(lp.row, lp.item + 1));
                }
                if (result == null) {
                    result = focused;
                }
                final TvGuideRecyclerView.LayoutParams focusedParams = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                int itemToFocus = focusedParams.item;
                int max = getRowSize(focusedParams.row);
                break;
            }
            case View.FOCUS_LEFT: {
                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                // The first programme (item equal to getHeaderRowCount()) cannot move left, so
                // this path never reaches the channel header.
                if (getHeaderRowCount() < lp.item && lp.item < getRowSize(lp.row)) {
                    result = findViewByPosition(getFlatPosition(lp.row, lp.item - 1));
                }
                if (result == null) {
                    result = focused;
                }
                int itemToFocus = ((TvGuideRecyclerView.LayoutParams) focused.getLayoutParams()).item;
                int min = getHeaderRowCount();
                break;
            }
        }
        return result;
    }

    /**
     * Requires a positive rowHeight, and the result is clamped to [0, getRowCount() - 1]. Example:
     * scrollY 170, rowHeight 80 and getSpecialRowCount() 3 give 2 + 3 = 5.
     */
    public final int firstVisibleRow() {
        int row = scrollState.scrollY / rowHeight;
        row += getSpecialRowCount();
        row = Math.min(row, getRowCount() - 1);
        row = Math.max(0, row);
        return row;
    }

    /**
     * Same mapping for the bottom edge; the row holding the bottom pixel is included.
     */
    public final int lastVisibleRow() {
        int row = (scrollState.scrollY + getHeight()) / rowHeight;
        row += getSpecialRowCount();
        row = Math.min(row, getRowCount() - 1);
        row = Math.max(0, row);
        return row;
    }

    /**
     * Finds the programme nearest the viewport start by estimating its index from elapsed time and
     * walking from there; only channel rows are accepted.
     */
    private int firstVisibleIndex(int row) {
        if (row < getSpecialRowCount() || row >= getRowCount()) {
            throw new IllegalArgumentException("Row " + row + " out of bounds.");
        }
        int size = getRowSize(row);
        // start searching at the index estimated from the viewport start within the guide's time range
        int estimate = (int) Math.round(Math.max(0.0d, (double) (viewportStartMillis - getStartTime()) / (getEndTime() - getStartTime())) * size);
        int last = size - 1;
        int index = Math.min(getHeaderRowCount() + estimate, last);
        Pair<Long, Long> times = getCachedTimes(row, index);
        // Walks forward while programmes are unknown or end at or before the viewport start;
        // running off the row returns the last item.
        if (times == null || times.second < viewportStartMillis) {
            Pair<Long, Long> next;
            do {
                if (++index >= size) {
                    return last;
                }
                next = getCachedTimes(row, index);
            } while (next == null || next.second <= viewportStartMillis);
        } else if (times.first > viewportStartMillis) {
            Pair<Long, Long> previous;
            do {
                index--;
                if (index < getHeaderRowCount()) {
                    return getHeaderRowCount();
                }
                previous = getCachedTimes(row, index);
            } while (previous == null || previous.first >= viewportStartMillis);
        }
        int min = getHeaderRowCount();
        // Steps back one item, then clamps to [getHeaderRowCount(), last].
        index--;
        return Math.max(min, Math.min(index, last));
    }

    /**
     * Same search against viewportEndMillis, although the starting estimate is still taken from
     * viewportStartMillis.
     */
    private int lastVisibleIndex(int row) {
        if (row < getSpecialRowCount() || row >= getRowCount()) {
            throw new IllegalArgumentException("Row " + row + " out of bounds.");
        }
        int size = getRowSize(row);
        // start searching at the index estimated from the viewport start within the guide's time range
        int estimate = (int) Math.round(Math.max(0.0d, (double) (viewportStartMillis - getStartTime()) / (getEndTime() - getStartTime())) * size);
        int last = size - 1;
        int index = Math.min(getHeaderRowCount() + estimate, last);
        Pair<Long, Long> times = getCachedTimes(row, index);
        if (times == null || times.second < viewportEndMillis) {
            Pair<Long, Long> next;
            do {
                if (++index >= size) {
                    return last;
                }
                next = getCachedTimes(row, index);
            } while (next == null || next.second <= viewportEndMillis);
        } else if (times.first > viewportEndMillis) {
            Pair<Long, Long> previous;
            do {
                index--;
                if (index < getHeaderRowCount()) {
                    return getHeaderRowCount();
                }
                previous = getCachedTimes(row, index);
            } while (previous == null || previous.first >= viewportEndMillis);
        }
        int min = getHeaderRowCount();
        // Steps forward one item, then clamps to [getHeaderRowCount(), last].
        index++;
        return Math.max(min, Math.min(index, last));
    }

    /**
     * Converts grid coordinates to adapter ones by subtracting getSpecialRowCount() and
     * getHeaderRowCount(). A null result is stored but reads back as a miss, so missing ranges are
     * requested again on every call. Without an adapter the result is null.
     */
    public Pair<Long, Long> getCachedTimes(final int row, final int item) {
        SparseArray<Pair<Long, Long>> times = pairCache.get(row);
        if (times != null) {
            Pair<Long, Long> cached = times.get(item);
            if (cached != null) {
                return cached;
            }
        } else {
            // Each row's map is created on first use.
            times = new SparseArray<>();
            pairCache.put(row, times);
        }
        Pair<Long, Long> pair = null;
        if ((recyclerView != null) && (recyclerView.getAdapter() != null)) {
            pair = recyclerView.getAdapter().getTimeRange(row - getSpecialRowCount(), item - getHeaderRowCount());
        }
        times.put(item, pair);
        return pair;
    }

    /**
     * Searches only attached children in the row above or below and skips header cells. It picks
     * the smallest gap between left edges and keeps the first one found on ties. It returns
     * focused when nothing qualifies, so focus stays put at the grid's edge or when the next row
     * is not laid out.
     */
    public final View findNeighbour(final View focused, final boolean previous) {
        final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
        View match = null;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            final TvGuideRecyclerView.LayoutParams viewParams = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
            if (viewParams.row != lp.row + (previous ? -1 : 1) || viewParams.item < getHeaderRowCount()) {
                continue;
            }
            final int d = Math.abs(focused.getLeft() - view.getLeft());
            if (match == null || d < distance) {
                match = view;
                distance = d;
            }
        }
        if (match == null) {
            match = focused;
        }
        return match;
    }

    /**
     * Scrolls so the focused cell stays away from the edges; returning true tells RecyclerView the
     * request has been handled. The scroll methods later clamp these amounts.
     */
    @Override
    public boolean onRequestChildFocus(final RecyclerView parent, final RecyclerView.State state, final View child, final View focused) {
        final int offsetCloseToStartEdge = Math.round(0.1f * getWidth());
        final int offsetCloseToEndEdge = Math.round(0.3f * getWidth());
        final float proposedStart = child.getLeft();
        int dx = 0;
        int dy = 0;
        // Example: getWidth() 1000, headerWidth 200. A child at left 150 is under the threshold 200, giving
        // dx = 0 - 100 - 200 = -300.
        if (proposedStart < 0.1f * getWidth() + headerWidth * 0.5f) {
            dx = Math.min(child.getLeft(), 0) - offsetCloseToStartEdge - headerWidth;
        } else if (child.getLeft() > 0.7f * getWidth()) {
            // Example: getWidth() 1000 and a child at left 800 give 0 + 300 = 300.
            dx = Math.max(0, child.getLeft() - getWidth()) + offsetCloseToEndEdge;
        }
        if (maxVerticalScroll() > 0) {
            // Centres the child's row vertically, but only when the content can scroll vertically.
            dy = child.getTop() + child.getHeight() / 2 - parent.getHeight() / 2;
        }
        if (dx != 0 || dy != 0) {
            parent.smoothScrollBy(dx, dy);
            return true;
        }
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    /**
     * Cached time ranges may no longer match the adapter's data.
     */
    @Override
    public void onItemsChanged(final RecyclerView view) {
        pairCache.clear();
    }

    /**
     * Measures the grid once, then lays out from the current scroll offsets.
     */
    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // With no channels, all views are recycled and scrolling is reset, so later data starts at
        // the origin.
        if (getChannelCount() < 1) {
            removeAndRecycleAllViews(recycler);
            scrollState.scrollX = 0;
            scrollState.scrollY = 0;
            pairCache.clear();
            return;
        }
        // This block runs on each layout until a positive row height has been measured.
        if ((rowHeight <= 0) && (getChannelCount() > 0)) {
            // measure a channel header and a time header cell to get the grid dimensions
            View view = recycler.getViewForPosition(getFlatPosition(getSpecialRowCount(), 0));
            addView(view);
            measureChildWithMargins(view, 0, 0);
            rowHeight = getDecoratedMeasuredHeight(view);
            headerWidth = getDecoratedMeasuredWidth(view);
            // Scrapped so that layoutItems can fetch the same view again in this pass.
            detachAndScrapView(view, recycler);
            view = recycler.getViewForPosition(getFlatPosition(0, 1));
            addView(view);
            measureChildWithMargins(view, 0, 0);
            headerHeight = getDecoratedMeasuredHeight(view);
            detachAndScrapView(view, recycler);
        }
        // Measured only while the stored width is still zero.
        if ((timeIndicatorWidth == 0) && (getRowSize(2) > 0)) {
            View view = recycler.getViewForPosition(getFlatPosition(2, 0));
            addView(view);
            measureChildWithMargins(view, 0, 0);
            timeIndicatorWidth = getDecoratedMeasuredWidth(view);
            detachAndScrapView(view, recycler);
        }
        // Zero offsets, because no children were moved in this pass.
        layoutItems(recycler, 0, 0);
    }

    /**
     * Every child must carry TvGuideRecyclerView.LayoutParams, because the layout and focus code
     * cast to that type and store row and item in it.
     */
    @Override
    public boolean checkLayoutParams(final RecyclerView.LayoutParams lp) {
        return (lp instanceof TvGuideRecyclerView.LayoutParams);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new TvGuideRecyclerView.LayoutParams(TvGuideRecyclerView.LayoutParams.WRAP_CONTENT, TvGuideRecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(final Context c, final AttributeSet attrs) {
        return new TvGuideRecyclerView.LayoutParams(c, attrs);
    }

    /**
     * Margins are kept when the source parameters have them.
     */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams lp) {
        return (lp instanceof ViewGroup.MarginLayoutParams)
                ? new TvGuideRecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new TvGuideRecyclerView.LayoutParams(lp);
    }

    /**
     * Clamps scrollX to [0, maxScrollX] and moves all children by the amount consumed. layoutItems
     * then pins the headers and fills in new cells; scrollX is updated first because layoutItems
     * reads it. Example: scrollX 100 and dx -150 consume -100.
     */
    @Override
    public int scrollHorizontallyBy(final int dx, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        int proposedScrollX = scrollState.scrollX + dx;
        int constrainedDx = dx;
        if (proposedScrollX < 0) {
            constrainedDx = -scrollState.scrollX;
        }
        // If the range is smaller than getWidth(), maxScrollX is negative and this bound wins over the zero
        // bound. The return value is the distance actually consumed.
        int maxScrollX = timeToPixel(getEndTime()) - getWidth();
        if (proposedScrollX > maxScrollX) {
            constrainedDx = maxScrollX - scrollState.scrollX;
        }
        scrollState.scrollX += constrainedDx;
        offsetChildrenHorizontal(-constrainedDx);
        layoutItems(recycler, constrainedDx, 0);
        return constrainedDx;
    }

    /**
     * Same as the horizontal case, with maxVerticalScroll() as the bound. Example: scrollY 50, a
     * maximum of 400 and dy 500 consume 350.
     */
    @Override
    public int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        int proposedScrollY = scrollState.scrollY + dy;
        int constrainedDy = dy;
        if (proposedScrollY < 0) {
            constrainedDy = -scrollState.scrollY;
        }
        int maxY = maxVerticalScroll();
        if (proposedScrollY > maxY) {
            constrainedDy = maxY - scrollState.scrollY;
        }
        scrollState.scrollY += constrainedDy;
        offsetChildrenVertical(-constrainedDy);
        layoutItems(recycler, 0, constrainedDy);
        return constrainedDy;
    }

    /**
     * Maps an adapter position to a grid cell; positions the adapter cannot map are ignored.
     */
    @Override
    public void scrollToPosition(final int position) {
        TvGuideRecyclerView.IndexPath indexPath = null;
        if ((recyclerView != null) && (recyclerView.getAdapter() != null)) {
            indexPath = recyclerView.getAdapter().getIndexPath(position);
        }
        if (indexPath == null) {
            return;
        }
        // not measured yet: applied on the next layout pass
        if (rowHeight <= 0) {
            pendingTarget = indexPath;
            return;
        }
        scrollToProgram(indexPath);
        // All views are removed so that the next layout places every cell fresh at the new
        // offsets, because reused programme views keep their old positions.
        removeAllViews();
        requestLayout();
    }

    /**
     * Hours since getStartTime() times pixelsPerHour, rounded, plus headerWidth. Example: 90
     * minutes at 200 pixels per hour with headerWidth 150 give 300 + 150 = 450. Times before the
     * start fall below headerWidth.
     */
    public final int timeToPixel(long time) {
        return Math.round((time - getStartTime()) / (60f * 60f * 1000f) * pixelsPerHour) + headerWidth;
    }

    /**
     * Holds the scroll offsets that the layout manager reads and writes directly; the
     * constructor's values set the starting position.
     */
    public static class ScrollState {

        public WeakReference<TvGuideLayoutManager> layoutManagerRef;
        public int scrollX;
        public int scrollY;

        public ScrollState(int scrollX, int scrollY) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
        }

    }

}
