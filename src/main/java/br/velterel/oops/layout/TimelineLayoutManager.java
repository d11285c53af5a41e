/*
 * Lays out a channel-by-time grid in a RecyclerView. A row of time slots stays pinned at the top,
 * a column of channel names stays pinned at the left, and event cells scroll between them, with a
 * top-left corner item and a current-time indicator on top. Adapter positions follow a fixed
 * scheme: position 0 is the indicator, headerOffset is the corner, the next timeSlotCount
 * positions are the time slots, and then each channel has its name item followed by its events.
 * onLayoutChildren measures sample items once. After that, every layout or scroll runs
 * layoutItems, which reuses attached views keyed by position, creates newly visible ones, pushes
 * pinned views back into place and recycles the rest.
 */
package br.velterel.oops.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEventShell;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every child must carry TimelineLayoutParams, because layoutItems keys views by the position
 * stored there.
 */
public class TimelineLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Gives the row order of the grid: row i belongs to channels.get(i), and that row's events are
     * looked up in epgEventsByChannelId by the channel's id.
     */
    private List<Channel> channels;
    private LongSparseArray<List<EpgEventShell>> epgEventsByChannelId;
    /**
     * Time at the left edge of the first time slot; updateCurrentTimeOffset measures the elapsed
     * time from here.
     */
    private Date startTime;

    /**
     * Adapter position of the corner item. Position 0, before it, holds the time indicator, which
     * layoutItems places only while this value is above 0.
     */
    private int headerOffset;
    /**
     * With pixelsPerSecond set to two slot widths per hour, each slot spans half an hour, so 48
     * slots cover 24 hours.
     */
    private int timeSlotCount;
    /**
     * Holds the adapter position of each channel's name item, plus one final entry past the last
     * row; row i spans positions rowStartPositions[i] to rowStartPositions[i + 1] - 1.
     */
    private List<Integer> rowStartPositions;

    /**
     * Scroll offsets in pixels; the scroll methods keep them between 0 and maxScrollX or
     * maxScrollY.
     */
    private int scrollX;
    private int scrollY;
    private int maxScrollX;
    private int maxScrollY;
    private int timeItemWidth;

    /**
     * Measured on the first layout from the first channel's name item; both stay 0 when there are
     * no channels.
     */
    private int channelColumnWidth;
    private int rowHeight;
    private int timeHeaderHeight;
    private int itemSpacing;
    private int rowSpacing;
    /**
     * Stays 0 until the first layout sets it.
     */
    private double pixelsPerSecond;

    /**
     * x of the current time in content coordinates, where the event area begins at
     * channelColumnWidth.
     */
    private int currentTimeOffset;
    /**
     * Measured size of the item at position 0, used to size and centre the time indicator.
     */
    private int cornerWidth;
    private int cornerHeight;

    public TimelineLayoutManager(List<Channel> channels, LongSparseArray<List<EpgEventShell>> epgEventsByChannelId, Date startTime) {
        this.channels = channels;
        this.epgEventsByChannelId = epgEventsByChannelId;
        this.startTime = startTime;

        // With headerOffset 1 and 48 slots, the first channel's name item lands at position 48 + 1
        // + 1 = 50.
        this.headerOffset = 1;
        this.timeSlotCount = 48;
        this.rowStartPositions = new ArrayList<>(channels.size());
        this.rowStartPositions.add(timeSlotCount + 1 + headerOffset);

        // Each row takes one position for its name plus one per event. For example, two channels
        // with 3 events and none give [50, 54, 55], and the last entry equals the total item count
        // this scheme implies.
        for (Channel channel : channels) {
            int lastRowStartPosition = this.rowStartPositions.get(this.rowStartPositions.size() - 1);
            List<EpgEventShell> events = epgEventsByChannelId.get(channel.getId());
            // A null event list counts as zero events.
            int eventsCount = events != null ? events.size() : 0;
            this.rowStartPositions.add(lastRowStartPosition + eventsCount + 1); // O primeiro item de cada linha funciona como a coluna de nomes da timeline.
        }
        Log.d(TimelineLayoutManager.class.getSimpleName(), this.rowStartPositions.toString());

    }

    public int getScrollX() {
        return scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getMaxScrollX() {
        return maxScrollX;
    }

    public int getCurrentTimeOffset() {
        return currentTimeOffset;
    }

    /**
     * Counts the channel list, so every channel gets a row even without an event map entry.
     */
    private int channelCount() {
        return channels.size();
    }

    private int firstVisibleChannel() {
        // Integer division by the row pitch. For example, scrollY 300, timeHeaderHeight 50,
        // rowHeight 100 and rowSpacing 10 give 250 / 110 = 2. The result can be negative or past
        // the last channel, so layoutItems range-checks each index.
        return (scrollY - timeHeaderHeight) / (rowHeight + rowSpacing);
    }

    private int firstVisibleTimeSlot() {
        // Gives the slot under the left edge of the event area; layoutItems adds 1 + headerOffset
        // to turn it into an adapter position and drops anything outside the slot range.
        return (scrollX - channelColumnWidth) / timeItemWidth;
    }

    private int lastVisibleChannel() {
        // With the numbers above and a height of 800, this is (300 + 800 + 50) / 110 = 10;
        // layoutItems skips indexes beyond the last channel.
        return (scrollY + getHeight() + timeHeaderHeight) / (rowHeight + rowSpacing);
    }

    private int lastVisibleTimeSlot() {
        // For example, scrollX 1000, width 1080 and slot width 300 give (2080) / 300 = slot 6.
        return (scrollX + getWidth()) / timeItemWidth;
    }

    private int timeIndicatorOffset() {
        // Finds the left edge that centres the indicator on currentTimeOffset, clamps it between
        // the start of the event area and the right edge of the viewport, then converts it to view
        // x. For example, cornerWidth 20, column 200, scrollX 1000, width 1080 and offset 900 give
        // 890, which is below the minimum 1190. The result is 1190 - 1000 = 190, so the indicator
        // sits centred on the column edge.
        int timeIndicatorPos = currentTimeOffset - cornerWidth / 2;
        int minBandLeft = scrollX - cornerWidth / 2 + channelColumnWidth;
        int maxBandRight = scrollX + getWidth() - cornerWidth / 2;
        if (timeIndicatorPos > maxBandRight) {
            timeIndicatorPos = maxBandRight;
        } else if (timeIndicatorPos < minBandLeft) {
            timeIndicatorPos = minBandLeft;
        }
        return timeIndicatorPos - scrollX;
    }

    /**
     *  Recalcula a posição horizontal do indicador de tempo atual.
     */
    public void updateCurrentTimeOffset() {
        // Multiplies elapsed seconds by pixelsPerSecond and adds the name column. For example,
        // slot width 300 gives 1/6 px per second, so 90 minutes (5400 s) make 900 px, and a 200 px
        // column brings that to 1100. The indicator view only moves on the next layoutItems pass.
        currentTimeOffset = (int) Math.round(pixelsPerSecond * ((new Date().getTime() - startTime.getTime()) / 1000d)) + channelColumnWidth;
    }

    private List<EpgEventShell> getEventsForChannel(int channelIndex) {
        // Returns null for a channel with no map entry, and callers check for that.
        return epgEventsByChannelId.get(channels.get(channelIndex).getId());
    }

    /**
     * Returns a 1-based column (0 is the name item) for the first event whose layoutEnd reaches
     * scrollX, meaning its right edge is not hidden behind the name column. layoutStart and
     * layoutEnd are offsets from the start of the event area. The fallbacks -1 and events.size()
     * keep layoutItems' loop within the list.
     */
    private int firstVisibleEventIndex(int channelIndex) {
        List<EpgEventShell> events = getEventsForChannel(channelIndex);
        if (events == null) {
            return -1;
        }

        for (int i = 0; i < events.size(); ++i) {
            EpgEventShell event = events.get(i);
            if (event.getLayoutEnd() >= scrollX) {
                // +1 para compensar a coluna de nomes de canal
                return i + 1;
            }
        }
        return events.size();
    }

    /**
     * Uses the same 1-based indexing. It returns the first event whose layoutEnd passes scrollX +
     * getWidth(), and that event is still laid out because layoutItems' bound is inclusive. Both
     * scans mark a visible range only when the events are in time order.
     */
    private int lastVisibleEventIndex(int channelIndex) {
        List<EpgEventShell> events = getEventsForChannel(channelIndex);
        if (events == null) {
            return -1;
        }

        for (int i = 0; i < events.size(); ++i) {
            EpgEventShell event = events.get(i);
            if (event.getLayoutEnd() > scrollX + getWidth()) {
                // +1 para compensar a coluna de nomes de canal
                return i + 1;
            }
        }
        return events.size();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new TimelineLayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new TimelineLayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new TimelineLayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new TimelineLayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof TimelineLayoutParams;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the move so scrollX stays within 0..maxScrollX; for example, scrollX 100 and dx
        // -250 give delta -100. Returning the clamped delta tells RecyclerView how much of the
        // scroll was consumed.
        int delta = dx;
        if (scrollX + dx < 0) {
            delta = -scrollX;
        }
        if (scrollX + dx > maxScrollX) {
            delta = maxScrollX - scrollX;
        }

        scrollX += delta;
        // Every attached child moves first; layoutItems then shifts the pinned views back and
        // fills the newly exposed area.
        offsetChildrenHorizontal(-delta);

        // Both branches pass the delta as dx, which layoutItems uses to cancel the shift on the
        // channel names and the corner.
        if (delta > 0) {
            layoutItems(recycler, delta, 0);
        } else {
            layoutItems(recycler, delta, 0);
        }
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same clamping against maxScrollY, which is 0 when all rows fit, so no vertical move
        // happens then.
        int delta = dy;
        if (scrollY + dy < 0) {
            delta = -scrollY;
        }
        if (scrollY + dy > maxScrollY) {
            delta = maxScrollY - scrollY;
        }

        scrollY += delta;
        offsetChildrenVertical(-delta);

        // dy lets layoutItems keep the time header, indicator and corner at the top.
        if (delta > 0) {
            layoutItems(recycler, 0, delta);
        } else {
            layoutItems(recycler, 0, delta);
        }

        return delta;

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TimelineLayoutManager.class.getSimpleName(), "onLayoutChildren");

        // With no items, every view goes back to the recycler and nothing is measured.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        View cornerView, timeItem0View, channelNameView;
        // Measuring runs only while no child is attached: on the first layout, or after
        // scrollToPosition removed all views. Each sample item is added, measured with its own
        // params, read and recycled again.
        if (getChildCount() == 0) {
            cornerView = recycler.getViewForPosition(0);
            addView(cornerView);
            measureChildWithMargins(cornerView, 0, 0);
            cornerWidth = getDecoratedMeasuredWidth(cornerView);
            cornerHeight = getDecoratedMeasuredHeight(cornerView);
            removeAndRecycleView(cornerView, recycler);

            // The corner item at headerOffset supplies the height of the time header row.
            timeItem0View = recycler.getViewForPosition(headerOffset);
            addView(timeItem0View);
            measureChildWithMargins(timeItem0View, 0, 0);
            timeHeaderHeight = getDecoratedMeasuredHeight(timeItem0View);
            removeAndRecycleView(timeItem0View, recycler);

            // The first row's name item gives the name column width and the row height.
            if (channelCount() > 0) {
                channelNameView = recycler.getViewForPosition(timeSlotCount + 1 + headerOffset);
                addView(channelNameView);
                measureChildWithMargins(channelNameView, 0, 0);
                channelColumnWidth = getDecoratedMeasuredWidth(channelNameView);
                rowHeight = getDecoratedMeasuredHeight(channelNameView);
                removeAndRecycleView(channelNameView, recycler);
            }

            Context context = cornerView.getContext();
            // Slot width and spacings come from dimension resources rather than from measured
            // views.
            timeItemWidth = context.getResources().getDimensionPixelSize(R.dimen.timeline_time_item_width);
            itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.timeline_interitem_spacing);
            rowSpacing = context.getResources().getDimensionPixelSize(R.dimen.timeline_interrow_spacing);

            // Two slots per hour: with timeItemWidth 300 this is 600 / 3600 = 1/6 px per second.
            pixelsPerSecond = timeItemWidth * 2d / 3600d;

            // Needs pixelsPerSecond and channelColumnWidth, which are set just above.
            updateCurrentTimeOffset();
        }

        // Scraps all children so that layoutItems below rebuilds the grid from the current scroll
        // offsets.
        detachAndScrapAttachedViews(recycler);

        // Content width minus the viewport; for example, 48 * 300 + 200 - 1080 = 13520.
        maxScrollX = timeSlotCount * timeItemWidth + channelColumnWidth - getWidth();
        // Rows have a rowSpacing gap above each and one below the last, hence channelCount + 1
        // gaps. For example, 20 channels, rowHeight 100, spacing 10, header 50 and height 800 give
        // 50 + 2000 + 210 - 800 = 1460.
        maxScrollY = Math.max(
                0, // Sem rolagem vertical quando o conteúdo cabe na Recycler View.
                timeHeaderHeight + channelCount() * rowHeight + (channelCount() + 1) * rowSpacing - getHeight());


        layoutItems(recycler, 0, 0);
    }

    private int getItemPosition(int channelIndex, int eventIndex) {
        // eventIndex 0 is the name item and k is the k-th event; for example, with row starts [50,
        // 54, 55], channel 0 event 2 is position 52.
        return rowStartPositions.get(channelIndex) + eventIndex;
    }

    private void layoutItems(RecyclerView.Recycler recycler, int dx, int dy) {
        // Keys every attached child by the position stored in its params, then detaches them all.
        // Views still visible are reattached below, and whatever remains in the map is recycled at
        // the end.
        SparseArray<View> detachedViewsByPosition = new SparseArray<>();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            TimelineLayoutParams lp = (TimelineLayoutParams) child.getLayoutParams();
            detachedViewsByPosition.put(lp.position, child);
        }

        for (int i = 0; i < detachedViewsByPosition.size(); ++i) {
            View child = detachedViewsByPosition.valueAt(i);
            // A detached view keeps its bound data and bounds, so reattaching it needs no rebind
            // or new layout.
            detachView(child);
        }

        for (int channelIndex = firstVisibleChannel(); channelIndex <= lastVisibleChannel(); ++channelIndex) {
            // The visible-channel range can run past either end of the channel list.
            if (channelIndex < 0 || channelIndex >= channelCount()) {
                continue;
            }

            // Itens de evento de televisão.
            for (int eventIndex = firstVisibleEventIndex(channelIndex); eventIndex <= lastVisibleEventIndex(channelIndex); ++eventIndex) {
                // Index 0 is the name item, which is handled after this loop; 0 and -1 also come
                // back for an empty or missing event list.
                if (eventIndex < 1) {
                    continue;
                }

                final int position = getItemPosition(channelIndex, eventIndex);
                // Drops positions that the adapter does not have.
                if (position < 0 || position >= getItemCount()) {
                    continue;
                }

                View eventView = detachedViewsByPosition.get(position);
                // Only newly visible events are placed here; reused ones have already moved with
                // offsetChildren.
                if (eventView == null) {
                    // 1 é subtraído do índice para compensar a coluna de nomes de canal.
                    EpgEventShell event = getEventsForChannel(channelIndex).get(eventIndex - 1);
                    eventView = recycler.getViewForPosition(position);
                    addView(eventView);

                    // Removes the scroll offset and adds the name column; subtracting itemSpacing
                    // leaves a gap between neighbouring events. For example, layoutStart 1200,
                    // scrollX 1000 and column 200 give left 400.
                    int left = event.getLayoutStart() - scrollX + channelColumnWidth;
                    int right = event.getLayoutEnd() - scrollX + channelColumnWidth - itemSpacing;
                    // Rows stack below the header with a gap above each. For example, channel 2
                    // with rowHeight 100, spacing 10, header 50 and scrollY 0 starts at 200 + 30 +
                    // 50 = 280.
                    int top = channelIndex * rowHeight + (channelIndex + 1) * rowSpacing - scrollY + timeHeaderHeight;
                    int bottom = top + rowHeight;

                    TimelineLayoutParams lp = (TimelineLayoutParams) eventView.getLayoutParams();
                    lp.row = channelIndex;
                    lp.column = eventIndex;
                    // Storing the position is what lets the next layoutItems pass find and reuse
                    // this view.
                    lp.position = position;
                    lp.width = right - left;
                    lp.height = rowHeight;

                    // Mede a view com o tamanho definido nos layout params.
                    measureChildWithMargins(eventView, 0, 0);
                    layoutDecoratedWithMargins(eventView, left, top, right, bottom);
                } else {
                    detachedViewsByPosition.remove(position);
                    attachView(eventView);
                }
            }

            // Coluna de nomes de canais, adicionada após os eventos.
            int position = getItemPosition(channelIndex, 0);
            // The name item is attached after the row's events, so in the default drawing order it
            // covers events that scroll under the column.
            View channelNameView = detachedViewsByPosition.get(position);
            if (channelNameView == null) {
                channelNameView = recycler.getViewForPosition(position);
                addView(channelNameView);

                // The name column always starts at x 0, whatever scrollX is.
                int left = 0;
                int right = left + channelColumnWidth;
                int top = channelIndex * rowHeight + (channelIndex + 1) * rowSpacing - scrollY + timeHeaderHeight;
                int bottom = top + rowHeight;

                TimelineLayoutParams lp = (TimelineLayoutParams) channelNameView.getLayoutParams();
                lp.row = channelIndex;
                lp.column = 0;
                lp.position = position;
                lp.width = channelColumnWidth;
                lp.height = rowHeight;

                measureChildWithMargins(channelNameView, 0, 0);
                layoutDecoratedWithMargins(channelNameView, left, top, right, bottom);
            } else {
                // offsetChildrenHorizontal moved the name by -dx, so shifting it by dx keeps it
                // pinned; the vertical shift is kept so names follow their rows.
                channelNameView.offsetLeftAndRight(dx);
                detachedViewsByPosition.remove(position);
                attachView(channelNameView);
            }
        }

        // Turns slot indexes into adapter positions past the indicator and corner: slot s becomes
        // position s + 1 + headerOffset.
        int firstTimeSlot = firstVisibleTimeSlot() + 1 + headerOffset;
        int lastTimeSlot = lastVisibleTimeSlot() + 1 + headerOffset;
        for (int i = firstTimeSlot; i <= lastTimeSlot; ++i) {
            // Keeps only real slot positions, which are 2..49 with the current constants.
            if (i < headerOffset + 1 || i > headerOffset + timeSlotCount) {
                continue;
            }

            View timeItemView = detachedViewsByPosition.get(i);
            if (timeItemView == null) {
                timeItemView = recycler.getViewForPosition(i);
                addView(timeItemView);

                // O número de slots atrás da primeira coluna de tempo.
                int slotIndex = i - 1 - headerOffset;

                // For example, slot 3 with width 300, column 200 and scrollX 1000 gives left 100;
                // slots further left pass under the corner, which is attached last.
                int left = slotIndex * timeItemWidth + channelColumnWidth - scrollX;
                int right = left + timeItemWidth;
                int top = 0;
                int bottom = top + timeHeaderHeight;

                TimelineLayoutParams lp = (TimelineLayoutParams) timeItemView.getLayoutParams();
                lp.row = 0;
                lp.column = i;
                lp.position = i;
                lp.width = timeItemWidth;
                lp.height = timeHeaderHeight;

                measureChildWithMargins(timeItemView, 0, 0);
                layoutDecoratedWithMargins(timeItemView, left, top, right, bottom);
            } else {
                // Cancels the vertical scroll shift so the header stays at the top; horizontal
                // shifts are kept so slots follow the events.
                timeItemView.offsetTopAndBottom(dy);
                detachedViewsByPosition.remove(i);
                attachView(timeItemView);
            }
        }

        if (headerOffset > 0) {
            View timeIndicatorView = detachedViewsByPosition.get(0);
            if (timeIndicatorView == null) {
                timeIndicatorView = recycler.getViewForPosition(0);
                addView(timeIndicatorView);

                // Placed from the clamped offset rather than from currentTimeOffset directly.
                int left = timeIndicatorOffset();
                int right = left + cornerWidth;
                int top = 0;
                int bottom = top + cornerHeight;

                TimelineLayoutParams lp = (TimelineLayoutParams) timeIndicatorView.getLayoutParams();
                lp.row = 0;
                lp.column = 0;
                lp.position = 0;
                lp.width = cornerWidth;
                lp.height = cornerHeight;

                measureChildWithMargins(timeIndicatorView, 0, 0);
                layoutDecoratedWithMargins(timeIndicatorView, left, top, right, bottom);
            } else {
                // Repositioned absolutely because both the clamp and currentTimeOffset can change
                // between passes; dy cancels the vertical scroll.
                timeIndicatorView.offsetLeftAndRight(timeIndicatorOffset() - timeIndicatorView.getLeft());
                timeIndicatorView.offsetTopAndBottom(dy);
                detachedViewsByPosition.remove(0);
                attachView(timeIndicatorView);
            }
        }

        // Canto superior esquerdo.
        View cornerView = detachedViewsByPosition.get(headerOffset);
        // Attached last so it is drawn above the time slots, the indicator and the name column.
        if (cornerView == null) {
            cornerView = recycler.getViewForPosition(headerOffset);
            addView(cornerView);

            int left = 0;
            int right = left + channelColumnWidth;
            int top = 0;
            int bottom = top + timeHeaderHeight;

            TimelineLayoutParams lp = (TimelineLayoutParams) cornerView.getLayoutParams();
            lp.row = 0;
            lp.column = headerOffset;
            lp.position = headerOffset;
            lp.width = channelColumnWidth;
            lp.height = timeHeaderHeight;

            measureChildWithMargins(cornerView, 0, 0);
            layoutDecoratedWithMargins(cornerView, left, top, right, bottom);
        } else {
            // Cancelling both shifts keeps the corner fixed at the top left.
            cornerView.offsetTopAndBottom(dy);
            cornerView.offsetLeftAndRight(dx);
            detachedViewsByPosition.remove(headerOffset);
            attachView(cornerView);

        }

        // Any view not reattached has left the visible area and goes back to the recycler for
        // reuse.
        for (int i = 0; i < detachedViewsByPosition.size(); ++i) {
            View child = detachedViewsByPosition.valueAt(i);
            recycler.recycleView(child);
        }


    }

    @Override
    public void scrollToPosition(int position) {
        // Sets scrollX from the slot index, kept within the scroll range, then requests a layout.
        scrollX = Math.max(0, Math.min((position - 1) * timeItemWidth, maxScrollX));
        // With no children left, the next onLayoutChildren takes the measuring branch again, which
        // also refreshes currentTimeOffset.
        removeAllViews();
        requestLayout();
    }

    /**
     * Records the grid cell and adapter position of the item a view was last laid out for;
     * layoutItems sets all three on each view it places.
     */
    public static class TimelineLayoutParams extends RecyclerView.LayoutParams {
        public int row;
        public int column;
        /**
         * Adapter position, used as the key for reusing attached views.
         */
        public int position;

        public TimelineLayoutParams(int width, int height) {
            super(width, height);
        }

        public TimelineLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public TimelineLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public TimelineLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }
}
