/*
 * Binds an EpgEvent to an expandable programme row. The collapsed part always shows the title, the
 * time range and a now-playing marker. The detail part is shown only when the injected
 * ExpandedChecker reports the event as expanded; it adds a rating icon, play, record and delete
 * buttons, and a text built from the subtitle and description. Button visibility comes from the
 * RecordingChecker and EpgUtils, and taps go through the holder to an optional EventClickListener.
 * createViewHolder must run before bindViewHolder because it creates the shared time formatter.
 */
package br.velterel.oops.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.velterel.oops.R;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.EpgRatingLookup;
import br.velterel.oops.utils.EpgUtils;
import br.velterel.oops.utils.EventIdProvider;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TvEventPresenter implements ItemPresenter<EpgEvent> {
    /**
     * Created on the first createViewHolder and reused for every row's start and end times.
     */
    private DateFormat timeFormat;
    /**
     * Optional; while it is null, every row is drawn collapsed.
     */
    private ExpandedChecker expandedChecker;
    private EventIdProvider eventIdProvider;
    private RecordingChecker recordingChecker;
    private EpgRatingLookup ratingResolver;
    /**
     * Optional; while it is null, taps on the header and the buttons do nothing.
     */
    private EventClickListener clickListener;

    public TvEventPresenter(EventIdProvider eventIdProvider, RecordingChecker recordingChecker, EpgRatingLookup ratingResolver) {
        this.eventIdProvider = eventIdProvider;
        this.recordingChecker = recordingChecker;
        this.ratingResolver = ratingResolver;
    }

    /**
     * Joins the non-empty subtitle and description with a blank line between them. A subtitle of
     * Pilot and a description of Intro give Pilot, a blank line, then Intro. If both are empty the
     * result is empty and the perex is hidden.
     */
    private String buildPerex(EpgEvent event) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(event.getSubtitle())) {
            parts.add(event.getSubtitle());
        }
        if (!TextUtils.isEmpty(event.getDesc())) {
            parts.add(event.getDesc());
        }

        return TextUtils.join("\n\n", parts);
    }

    /**
     * Reports whether the event already has a recording, which decides whether the delete button
     * is shown.
     */
    private boolean isRecorded(EpgEvent event) {
        boolean recorded = recordingChecker.isRecorded(event.getId());
        EpgUtils.toBoolean(recorded);
        return recorded;
    }

    private boolean canPlay(EpgEvent event) {
        return EpgUtils.isWithinRecordingWindow(event);
    }

    /**
     * EpgUtils decides using both the event and its recorded state, so the record button can
     * depend on both.
     */
    private boolean canRecord(EpgEvent event) {
        return EpgUtils.canRecord(event, recordingChecker.isRecorded(event.getId()));
    }

    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        initTimeFormat(parent.getContext());

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_tv_program, parent, false);

        return new EventHolder(root);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, EpgEvent event) {
        if (!(viewHolder instanceof EventHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        EventHolder holder = (EventHolder) viewHolder;

        holder.eventTitle.setText(event.getTitle());
        holder.eventTime.setText(formatTimeRange(viewHolder.itemView.getContext(), event));
        // Compares the event id with the id of the event that is playing.
        holder.nowPlaying.setVisibility(event.getId() == eventIdProvider.getEventId() ? View.VISIBLE : View.GONE);

        // The detail visibility and the expand or collapse icon are set in both branches because
        // holders are recycled and may still carry the other state.
        if (!isExpanded(event)) {
            // Detail views keep whatever they last showed and are only hidden.
            holder.detailView.setVisibility(View.GONE);
            holder.expandCollapseImage.setImageResource(R.drawable.icons_expand);
        } else {
            holder.detailView.setVisibility(View.VISIBLE);
            holder.expandCollapseImage.setImageResource(R.drawable.icons_collapse);
            // A rating is looked up only when there is both a rating value and a resolver;
            // otherwise rating stays null.
            Number ratingValue = event.getRating();
            EpgRating rating = ratingValue != null && ratingResolver != null
                    ? ratingResolver.getRatingAt(ratingValue.intValue())
                    : null;
            // A null model makes Glide clear the view, so an event without a resolved rating shows
            // no icon rather than a recycled one.
            Glide.with(holder.ratingIcon)
                    .load(rating != null ? rating.getIcon() : null)
                    .into(holder.ratingIcon);
            holder.playButton.setVisibility(canPlay(event) ? View.VISIBLE : View.GONE);
            holder.recButton.setVisibility(canRecord(event) ? View.VISIBLE : View.GONE);
            holder.delButton.setVisibility(isRecorded(event) ? View.VISIBLE : View.GONE);
            holder.perex.setText(buildPerex(event));
            showIfNotEmpty(holder.perex);
        }
    }

    private void initTimeFormat(Context context) {
        if (timeFormat == null) {
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }
    }

    private String formatTimeRange(Context context, EpgEvent event) {
        // Produces the start time, the "to" label and the end time in the device time format, e.g.
        // 20:00, the label, 21:30.
        return String.format(Locale.getDefault(), "%s %s %s", timeFormat.format(event.getStart()), context.getString(R.string.label_to), timeFormat.format(event.getEnd()));
    }

    private void showIfNotEmpty(TextView view) {
        view.setVisibility(view.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private boolean isExpanded(EpgEvent event) {
        return expandedChecker != null && expandedChecker.isExpanded(event.getId());
    }

    /**
     * Can be set or replaced after construction and takes effect the next time each row is bound.
     */
    public void setExpandedChecker(ExpandedChecker resolver) {
        expandedChecker = resolver;
    }

    public void setClickListener(EventClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ExpandedChecker {
        boolean isExpanded(long eventId);
    }

    public interface RecordingChecker {
        boolean isRecorded(long eventId);
    }

    /**
     * Each callback receives the holder's adapter position, as passed by the EventHolder click
     * methods.
     */
    public interface EventClickListener {
        void onHeader(int eventId);
        void onRecord(int eventId);
        void onPlay(int eventId);
        void onDelete(int eventId);
    }

    /**
     * Each click method reads clickListener from the enclosing presenter at tap time, so a
     * listener set after binding still receives taps.
     */
    class EventHolder extends ClickableViewHolder {
        ConstraintLayout headerView;
        ConstraintLayout detailView;
        AppCompatImageView expandCollapseImage;
        AppCompatTextView eventTitle;
        AppCompatTextView eventTime;
        TextView nowPlaying;
        ImageView ratingIcon;
        AppCompatButton playButton;
        AppCompatButton recButton;
        AppCompatButton delButton;
        ProgressBar progressBar;
        AppCompatTextView perex;

        EventHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        void onHeaderClick() {
            if (clickListener != null) {
                clickListener.onHeader(getAdapterPosition());
            }
        }

        void onRecordClick() {
            if (clickListener != null) {
                clickListener.onRecord(getAdapterPosition());
            }
        }

        void onPlayClick() {
            if (clickListener != null) {
                clickListener.onPlay(getAdapterPosition());
            }
        }

        void onDeleteClick() {
            if (clickListener != null) {
                clickListener.onDelete(getAdapterPosition());
            }
        }
    }
}
