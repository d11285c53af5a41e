/*
 * Renders a Recommendation as a channel tile showing its channel logo, loaded through Glide, and
 * its channel name. createViewHolder inflates item_recommendation_channel, and bindViewHolder
 * accepts only the ChannelHolder type it creates.
 */
package br.velterel.oops.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.utils.ClickableViewHolder;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class RecommendationChannelPresenter implements ItemPresenter<Recommendation> {
    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommendation_channel, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, Recommendation item) {
        // A holder from another presenter is rejected rather than cast.
        if (!(viewHolder instanceof ChannelHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        ChannelHolder holder = (ChannelHolder) viewHolder;

        // The load is tied to the logo view, so rebinding a recycled holder replaces any pending
        // request for that view.
        Glide.with(holder.logo)
                .load(item.getChannelLogo())
                .into(holder.logo);

        holder.name.setText(item.getChannelName());
    }

    class ChannelHolder extends ClickableViewHolder {
        ImageView logo;
        TextView name;

        ChannelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
