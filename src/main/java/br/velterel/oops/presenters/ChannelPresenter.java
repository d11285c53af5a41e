/*
 * Renders a Channel as a row: name, logo, lock badges, a now-playing marker and, when an EPG event
 * is found, its title, time range and elapsed progress. createViewHolder must run before
 * bindViewHolder, since it creates the shared time format that binding reads. Either provider
 * given to the constructor may be null: a null ChannelIdProvider marks no channel as playing, and
 * a null EpgEventLookup hides the event views.
 */
package br.velterel.oops.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.velterel.oops.R;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.ChannelIdProvider;
import br.velterel.oops.utils.EpgEventLookup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.Date;

public class ChannelPresenter implements ItemPresenter<Channel> {
    /**
     * Created once from the first parent context and reused for every row. It follows the locale
     * and 12/24-hour setting in effect at that moment.
     */
    private DateFormat timeFormat;

    private EpgEventLookup epgProvider;
    private ChannelIdProvider channelIdProvider;

    public ChannelPresenter(ChannelIdProvider channelIdProvider, EpgEventLookup epgProvider) {
        this.channelIdProvider = channelIdProvider;
        this.epgProvider = epgProvider;
    }

    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        ensureTimeFormat(parent.getContext());

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, Channel item) {
        if (!(viewHolder instanceof ChannelHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        ChannelHolder holder = (ChannelHolder) viewHolder;

        holder.channelName.setText(item.getName());

        // Locked channels get a transparent color resource instead of the logo, which also
        // replaces any logo left in a recycled holder.
        Glide.with(holder.channelLogo)
                .load(item.isLocked() ? android.R.color.transparent : item.getLogo())
                .into(holder.channelLogo);

        holder.lockedLock.setVisibility(item.isLocked() ? View.VISIBLE : View.GONE);
        // At most one badge shows: a locked channel gets only the locked icon, an unlocked
        // pin-protected channel only the pin icon, and any other channel neither.
        holder.pinLock.setVisibility(item.isPinProtected() && !item.isLocked()
                ? View.VISIBLE : View.GONE);

        holder.nowPlaying.setVisibility(isNowPlaying(item) ? View.VISIBLE : View.GONE);

        // The event views are set on every bind, shown or hidden, so a recycled holder never shows
        // another channel's event.
        EpgEvent event = epgProvider != null ? epgProvider.getEventAt(item.getId()) : null;
        if (event != null) {
            holder.eventName.setText(event.getTitle());
            holder.eventTime.setText(formatEventTime(viewHolder.itemView.getContext(), event));
            holder.eventProgress.setProgress(eventProgressPercent(event));
            holder.setEventVisibility(View.VISIBLE);
        } else {
            holder.setEventVisibility(View.GONE);
        }
    }

    private void ensureTimeFormat(Context context) {
        // Only the first call creates the format; later contexts are ignored.
        if (timeFormat == null) {
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }
    }

    class ChannelHolder extends ClickableViewHolder {
        ImageView channelLogo;
        ImageView lockedLock;
        ImageView pinLock;
        TextView nowPlaying;
        TextView channelName;
        TextView eventName;
        TextView eventTime;
        ProgressBar eventProgress;

        ChannelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Tint the progress bar with the accent color on pre-Lollipop devices
                Drawable drawable = DrawableCompat.wrap(eventProgress.getProgressDrawable());
                DrawableCompat.setTint(drawable, ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                eventProgress.setProgressDrawable(DrawableCompat.unwrap(drawable));
            }
        }

        /**
         * Name, time and progress are shown or hidden together.
         */
        void setEventVisibility(int visibility) {
            eventName.setVisibility(visibility);
            eventTime.setVisibility(visibility);
            eventProgress.setVisibility(visibility);
        }
    }

    private boolean isNowPlaying(Channel channel) {
        // Compares the playing channel id with the channel id. A null source means no channel
        // shows as now playing.
        return channelIdProvider != null && channelIdProvider.getChannelId() == channel.getId();
    }

    private String formatEventTime(Context context, EpgEvent event) {
        // Start and end times go on either side of the label_to string. For example, a 20:00 to
        // 21:00 event becomes "20:00 <label_to> 21:00" with a 24-hour format.
        return String.format("%s %s %s", timeFormat.format(event.getStart()),
                    context.getString(R.string.label_to), timeFormat.format(event.getEnd()));
    }

    private int eventProgressPercent(EpgEvent event) {
        // Gives the elapsed share of the event, rounded. For 20:00 to 21:00 at 20:15, history is
        // 900000 ms and duration is 3600000 ms, and 90000000 / 3600000 gives 25. The float cast is
        // applied before multiplying by 100. Before the start the result is negative, and after
        // the end it is above 100.
        long history = new Date().getTime() - event.getStart().getTime();
        long duration = event.getEnd().getTime() - event.getStart().getTime();
        return Math.round((float) history * 100 / duration);
    }
}
