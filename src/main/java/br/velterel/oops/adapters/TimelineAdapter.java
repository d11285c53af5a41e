package br.velterel.oops.adapters;

import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEventShell;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Items of the timeline in the positions TimelineLayoutManager lays out: 0 the time indicator, 1
 * the corner, then the 48 half-hour slots, then per channel its name followed by its events.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineHolder> {

    // Must match TimelineLayoutManager's headerOffset and timeSlotCount.
    private static final int TIME_SLOT_COUNT = 48;
    /**
     * Positions 2 to 49 are the slots, so the first channel name is at position 50.
     */
    private static final int FIRST_TIME_SLOT = 2;

    private static final int TYPE_TIME_INDICATOR = 0;
    private static final int TYPE_CORNER = 1;
    private static final int TYPE_TIME = 2;
    private static final int TYPE_CHANNEL = 3;
    private static final int TYPE_EVENT = 4;

    /**
     * One entry per adapter position: null for the indicator and the corner, a Date for a time
     * slot, a Channel for a name and an EpgEventShell for an event.
     */
    private final List<Object> items = new ArrayList<>();
    private DateFormat timeFormat;

    /**
     * Channels are taken in list order, each with its entry of the map, as TimelineLayoutManager
     * counts them; TimelineFragment gives every channel an entry.
     */
    public TimelineAdapter(List<Channel> channels, LongSparseArray<List<EpgEventShell>> epgEventsByChannelId, Date startTime) {
        items.add(null);
        items.add(null);
        for (int i = 0; i < TIME_SLOT_COUNT; i++) {
            // Slots are 30 minutes apart from startTime. For example, slot 3 is startTime plus 90
            // minutes, and 48 slots cover 24 hours.
            items.add(new Date(startTime.getTime() + i * TimeUnit.MINUTES.toMillis(30)));
        }

        for (Channel channel : channels) {
            items.add(channel);
            // A channel without an entry gets null here and addAll throws. An empty list is fine.
            items.addAll(epgEventsByChannelId.get(channel.getId()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TIME_INDICATOR;
        } else if (position == 1) {
            return TYPE_CORNER;
        } else if (position < FIRST_TIME_SLOT + TIME_SLOT_COUNT) {
            return TYPE_TIME;
        }
        // Anything past the slots that is not a Channel is taken as an event.
        return items.get(position) instanceof Channel ? TYPE_CHANNEL : TYPE_EVENT;
    }

    @Override
    public TimelineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context. It follows the device's 12- or 24-hour
        // setting.
        if (timeFormat == null) {
            timeFormat = android.text.format.DateFormat.getTimeFormat(parent.getContext());
        }

        int layoutRes;
        switch (viewType) {
            case TYPE_TIME_INDICATOR:
                layoutRes = R.layout.item_timeline_indicator;
                break;
            case TYPE_CORNER:
                layoutRes = R.layout.item_timeline_corner;
                break;
            case TYPE_TIME:
                layoutRes = R.layout.item_timeline_time;
                break;
            case TYPE_CHANNEL:
                layoutRes = R.layout.item_timeline_channel;
                break;
            default:
                layoutRes = R.layout.item_timeline_event;
                break;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new TimelineHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineHolder holder, int position) {
        Object item = items.get(position);
        // The indicator and the corner have null items and get no binding.
        if (item instanceof Date) {
            holder.title.setText(timeFormat.format((Date) item));
        } else if (item instanceof Channel) {
            holder.title.setText(((Channel) item).getName());
        } else if (item instanceof EpgEventShell) {
            EpgEventShell event = (EpgEventShell) item;
            holder.title.setText(event.getTitle());
            holder.time.setText(event.getTimeString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TimelineHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        TimelineHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_view_title);
            time = view.findViewById(R.id.text_view_time);
        }
    }
}
