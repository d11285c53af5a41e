/*
 * Renders a Recommendation as a card: poster image, title, subtitle and follow progress, plus
 * channel logo and start date-time for items of type "tv". createViewHolder creates the date and
 * time formats that bindViewHolder reads, so it must run first. Subtitle text and progress come
 * from RecommendationUtils, and each of those views is hidden when its value is empty or zero.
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
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.RecommendationUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecommendationPresenter implements ItemPresenter<Recommendation> {
    /**
     * Both formats are created once, from the first parent context, and kept for the presenter's
     * life.
     */
    private DateFormat dateFormat;
    private DateFormat timeFormat;

    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        initFormats(parent.getContext());

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommendation, parent, false);
        return new RecommendationHolder(view);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, Recommendation item) {
        if (!(viewHolder instanceof RecommendationHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        RecommendationHolder holder = (RecommendationHolder) viewHolder;

        // A failed poster load falls back to event_placeholder through the nested Glide request.
        Glide.with(holder.poster)
                .load(item.getImage())
                .error(Glide.with(holder.poster)
                        .load(R.drawable.event_placeholder))
                .into(holder.poster);

        // The channel logo and date are set only for type "tv", compared without regard to case.
        // Other types clear both, so a recycled holder shows no stale logo or date.
        if ("tv".equalsIgnoreCase(item.getType())) {
            Glide.with(holder.channelLogo)
                    .load(item.getChannelLogo())
                    .into(holder.channelLogo);

            holder.dateTime.setText(formatDateTime(item));
        } else {
            Glide.with(holder.channelLogo).clear(holder.channelLogo);
            holder.dateTime.setText(null);
        }

        holder.title.setText(item.getTitle());

        // Text is set first because setVisibilityIfText decides from what the TextView now holds.
        holder.subtitle.setText(RecommendationUtils.getSubtitleText(item));
        setVisibilityIfText(holder.subtitle);

        // Progress is set before visibility because setVisibilityIfProgress reads the bar's stored
        // value.
        holder.follow.setProgress(RecommendationUtils.getProgressPercent(item));
        setVisibilityIfProgress(holder.follow);
    }

    private void initFormats(Context context) {
        if (dateFormat == null) {
            // Day and full month name in the default locale, for example "5 March".
            dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        }

        if (timeFormat == null) {
            // Follows the locale and 12/24-hour setting of the context at creation.
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }
    }

    private String formatDateTime(Recommendation item) {
        // The date and the time go on two lines; for example, "5 March" above "20:30" on a 24-hour
        // device.
        return String.format("%s\n%s",
                dateFormat.format(item.getStart()),
                timeFormat.format(item.getStart()));
    }

    private static void setVisibilityIfText(TextView view) {
        // Reads back the text just set, so a null or empty subtitle hides the view.
        view.setVisibility(view.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private static void setVisibilityIfProgress(ProgressBar bar) {
        // Reads back the bar's progress, so a progress of 0 hides the bar and any positive percent
        // shows it.
        bar.setVisibility(bar.getProgress() > 0 ? View.VISIBLE : View.GONE);
    }

    class RecommendationHolder extends ClickableViewHolder {
        ImageView poster;
        ImageView channelLogo;
        TextView dateTime;
        TextView title;
        TextView subtitle;
        ProgressBar follow;

        RecommendationHolder(View view) {
            super(view);
            // Fields must be bound before the tint below reads follow's drawable.
            ButterKnife.bind(this, view);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Tint the progress bar with the accent color on pre-Lollipop devices
                Drawable drawable = DrawableCompat.wrap(follow.getProgressDrawable());
                DrawableCompat.setTint(drawable, ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                follow.setProgressDrawable(DrawableCompat.unwrap(drawable));
            }
        }
    }
}
