/*
 * Turns a Vod into a row of the item_vod layout. createViewHolder inflates the layout into the
 * holder, and bindViewHolder fills that same holder with the poster, title, metadata line and
 * progress bar.
 */
package br.velterel.oops.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.model.Vod;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.MetadataFormatter;

import com.bumptech.glide.Glide;

/**
 * Binds a Vod as a poster with its name, metadata line and watched progress.
 */
public class VodPresenter implements ItemPresenter<Vod> {
    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false);

        return new VodPresenter$RecommendationHolder(root);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, Vod vod) {
        // Only holders made by createViewHolder can be bound, and any other type is rejected
        // before the cast.
        if (!(viewHolder instanceof VodPresenter$RecommendationHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        VodPresenter$RecommendationHolder holder = (VodPresenter$RecommendationHolder) viewHolder;

        // When the image URL fails to load, the error request draws event_placeholder into the
        // same view.
        Glide.with(holder.poster)
                .load(vod.getImageUrl())
                .error(Glide.with(holder.poster).load(R.drawable.event_placeholder))
                .into(holder.poster);
        holder.title.setText(vod.getName());
        holder.subtitle.setText(MetadataFormatter.formatVodMetadata(holder.itemView.getContext(), vod));
        // An empty metadata line is hidden so it takes no space in the row.
        showIfNotEmpty(holder.subtitle);
        holder.follow.setProgress(MetadataFormatter.getProgressPercent(vod));
        // The bar is read back after it is set, so the value the bar actually holds decides
        // visibility, and a progress of 0 hides it.
        holder.follow.setVisibility(holder.follow.getProgress() > 0 ? View.VISIBLE : View.GONE);
    }

    private static void showIfNotEmpty(TextView view) {
        view.setVisibility(view.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
