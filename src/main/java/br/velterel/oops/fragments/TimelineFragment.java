package br.velterel.oops.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.adapters.TimelineAdapter;
import br.velterel.oops.layout.TimelineLayoutManager;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgEventShell;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.viewmodel.ChannelsViewModel;
import br.velterel.oops.viewmodel.ChannelsViewModelFactory;
import br.velterel.oops.viewmodel.TimelineViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;

import butterknife.ButterKnife;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * TV guide: one row per TV channel with today's events along a 24-hour timeline. It opens at the
 * current time.
 */
public class TimelineFragment extends Fragment {

    /**
     * Package-private so TimelineFragment_ViewBinding can set it during ButterKnife.bind in
     * onCreateView.
     */
    RecyclerView recyclerView;

    private TimelineViewModel viewModel;
    private List<Channel> channels;
    private List<EpgEvent> events;
    /**
     * Created in onActivityCreated, which runs before onResume first posts to it.
     */
    private Handler handler;

    /**
     * Moves the current-time indicator once a minute while resumed.
     */
    private final Runnable timeIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            // Also skips the update until showTimeline has installed a TimelineLayoutManager; a
            // null manager fails the check.
            if (recyclerView.getLayoutManager() instanceof TimelineLayoutManager) {
                ((TimelineLayoutManager) recyclerView.getLayoutManager()).updateCurrentTimeOffset();
                recyclerView.requestLayout();
            }
            // Re-posts itself every minute, and onPause removes the pending post.
            handler.postDelayed(timeIndicatorRunnable, DateUtils.MINUTE_IN_MILLIS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        LoginResponse loginResponse = (LoginResponse) bundle.getSerializable("login_response");
        Profile profile = (Profile) bundle.getSerializable("current_profile");
        Edge edge = (Edge) bundle.getSerializable("selected_edge");
        Vendor vendor = (Vendor) bundle.getSerializable("vendor");

        // Restricts the channels to Channel.TYPE_CHANNEL entries.
        ChannelsViewModel channelsViewModel = ViewModelProviders.of(this, new ChannelsViewModelFactory(loginResponse, profile, edge)).get(ChannelsViewModel.class);
        channelsViewModel.setCategoryId(Channel.TYPE_CHANNEL);
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(loginResponse, profile, edge, vendor)).get(TimelineViewModel.class);

        // The grid is rebuilt whenever either list changes, once both are there.
        channelsViewModel.getChannels().observe(getViewLifecycleOwner(), resource -> {
            // Loading and error results are ignored, so the last successful list stays on screen.
            if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
                channels = resource.data;
                showTimeline();
            }
        });
        viewModel.getEpgEvents().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
                events = resource.data;
                showTimeline();
            }
        });

        // Main looper, so the runnable touches the views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(timeIndicatorRunnable, DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(timeIndicatorRunnable);
    }

    /**
     * The layout manager takes its data when built, so new data gets a new one. The place the
     * user scrolled to is kept; the first grid opens with the current time in the middle.
     */
    private void showTimeline() {
        // Nothing is drawn until both the channels and the events have loaded at least once.
        if (channels == null || events == null) {
            return;
        }

        Date startTime = viewModel.getStartTime();
        LongSparseArray<List<EpgEventShell>> eventsByChannelId = buildEventShells(startTime);

        TimelineLayoutManager previous = (TimelineLayoutManager) recyclerView.getLayoutManager();
        // -1 marks the first grid, which has no earlier manager, and makes the post center on the
        // current time.
        final int scrollX = previous != null ? previous.getScrollX() : -1;
        final int scrollY = previous != null ? previous.getScrollY() : 0;

        final TimelineLayoutManager layoutManager = new TimelineLayoutManager(channels, eventsByChannelId, startTime);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new TimelineAdapter(channels, eventsByChannelId, startTime));

        // Posted so it runs once the new layout manager has laid out and knows its sizes.
        recyclerView.post(() -> {
            if (scrollX >= 0) {
                // Scrolling the new manager by the old offsets puts the user back where they were.
                recyclerView.scrollBy(scrollX, scrollY);
            } else {
                // Centers the current time: an offset of 3000 px in a view 1080 px wide scrolls by
                // 2460 px.
                recyclerView.scrollBy(layoutManager.getCurrentTimeOffset() - recyclerView.getWidth() / 2, 0);
            }
        });
    }

    /**
     * One entry per channel, with an empty list when it has no events. Times become pixels along
     * the day at the layout manager's scale (a slot width per half hour), cut to the 24 hours
     * shown.
     */
    private LongSparseArray<List<EpgEventShell>> buildEventShells(Date startTime) {
        int timeItemWidth = getResources().getDimensionPixelSize(R.dimen.timeline_time_item_width);
        // Two slots per hour. For example, 120 px slots give 240 px per hour and a 24-hour row of
        // 48 × 120 = 5760 px.
        double pixelsPerMilli = timeItemWidth * 2d / DateUtils.HOUR_IN_MILLIS;
        int timelineWidth = 48 * timeItemWidth;
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getContext());

        LongSparseArray<List<EpgEventShell>> eventsByChannelId = new LongSparseArray<>();
        // Every listed channel gets a row even without events; events of other channels are
        // dropped below.
        for (Channel channel : channels) {
            eventsByChannelId.put(channel.getId(), new ArrayList<>());
        }

        // Events come ordered by channel and start, so each row is in time order.
        for (EpgEvent event : events) {
            List<EpgEventShell> row = eventsByChannelId.get(event.getChannelId());
            if (row == null) {
                // Not one of the listed channels.
                continue;
            }

            // Offsets are relative to startTime, so an event that began before it gets a negative
            // start.
            int layoutStart = (int) Math.round((event.getStart().getTime() - startTime.getTime()) * pixelsPerMilli);
            int layoutEnd = (int) Math.round((event.getEnd().getTime() - startTime.getTime()) * pixelsPerMilli);
            // Clamped to [0, timelineWidth]. An event starting an hour before startTime starts at
            // 0. One lying wholly outside collapses to zero width.
            layoutStart = Math.max(0, Math.min(layoutStart, timelineWidth));
            layoutEnd = Math.max(0, Math.min(layoutEnd, timelineWidth));
            // Drops zero-width results, and also events whose end is not after their start.
            if (layoutEnd <= layoutStart) {
                continue;
            }

            // Start time, R.string.label_to, then end time, in the device's 12- or 24-hour format.
            String timeString = String.format(Locale.getDefault(), "%s %s %s", timeFormat.format(event.getStart()),
                    getString(R.string.label_to), timeFormat.format(event.getEnd()));
            row.add(new EpgEventShell(event.getTitle(), event.getStart(), event.getEnd(), layoutStart, layoutEnd,
                    timeString, event.getId()));
        }

        return eventsByChannelId;
    }
}
