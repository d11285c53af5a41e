/*
 * Turns a Recording into a row with poster, channel logo, start date and time, title, optional
 * subtitle and a watched-progress bar. createViewHolder inflates the row and builds, once, two
 * date formatters that every later bind reuses, so a presenter must create a holder before it
 * binds one. bindViewHolder rejects holders it did not create, then fills each view, hiding the
 * subtitle when it is empty and the bar when the recording is not followed.
 */
package br.velterel.oops.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.model.Recording;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.RecordingUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordingPresenter implements ItemPresenter<Recording> {
    /**
     * Created once by initFormats and kept for the presenter's lifetime, so later changes to the
     * locale or the 24-hour setting are not picked up.
     */
    private DateFormat dateFormat;
    private DateFormat timeFormat;

    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        // Must run before any bind, since formatDateTime dereferences both formats.
        initFormats(parent.getContext());

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommendation, parent, false);

        return new RecordingHolder(root);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, Recording rec) {
        if (!(viewHolder instanceof RecordingHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        RecordingHolder holder = (RecordingHolder) viewHolder;

        // The placeholder drawable is loaded as the error request and is shown when the icon fails
        // to load.
        Glide.with(holder.poster)
                .load(rec.getIcon())
                .error(Glide.with(holder.poster).load(R.drawable.event_placeholder))
                .into(holder.poster);
        Glide.with(holder.channelLogo)
                .load(rec.getChannelLogo())
                .into(holder.channelLogo);
        holder.dateTime.setText(formatDateTime(rec));
        holder.title.setText(rec.getTitle());
        holder.subtitle.setText(RecordingUtils.getSubtitleText(rec));
        showIfNotEmpty(holder.subtitle);
        holder.follow.setProgress(RecordingUtils.getWatchedPercent(rec));
        // Any follow value above zero shows the bar; zero or a negative value hides it.
        holder.follow.setVisibility(rec.getFollow() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initFormats(Context context) {
        if (dateFormat == null) {
            // Gives a day number and a full month name, e.g. 5 March in English, with month names
            // taken from the default locale.
            dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        }
        if (timeFormat == null) {
            // Follows the device's 12- or 24-hour setting.
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }
    }

    private String formatDateTime(Recording rec) {
        // Puts the date and the time on two lines, e.g. 5 March then 20:30.
        return String.format("%s\n%s", dateFormat.format(rec.getStart()), timeFormat.format(rec.getStart()));
    }

    private static void showIfNotEmpty(TextView view) {
        view.setVisibility(view.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    class RecordingHolder extends ClickableViewHolder {
        ImageView poster;
        ImageView channelLogo;
        TextView dateTime;
        TextView title;
        TextView subtitle;
        ProgressBar follow;

        RecordingHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
