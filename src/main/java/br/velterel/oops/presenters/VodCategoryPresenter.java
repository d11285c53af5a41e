/*
 * Shows a VodCategory as a tile with a poster image and its name. The presenter holds no state.
 * createViewHolder inflates item_vod_category_2, and bindViewHolder accepts only a holder it
 * created, throwing IllegalArgumentException for any other.
 */
package br.velterel.oops.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.model.VodCategory;
import br.velterel.oops.utils.ClickableViewHolder;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class VodCategoryPresenter implements ItemPresenter<VodCategory> {
    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_category_2, parent, false);

        return new RecommendationHolder(root);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, VodCategory vod) {
        if (!(viewHolder instanceof RecommendationHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        RecommendationHolder holder = (RecommendationHolder) viewHolder;

        // Glide cancels the earlier load for this view before starting a new one, so a recycled
        // tile never receives an older image. If loading fails, the placeholder drawable is loaded
        // instead.
        Glide.with(holder.poster)
                .load(vod.getImageUrl())
                .error(Glide.with(holder.poster).load(R.drawable.event_placeholder))
                .into(holder.poster);
        holder.title.setText(vod.getName());
    }

    class RecommendationHolder extends ClickableViewHolder {
        ImageView poster;
        TextView title;

        RecommendationHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
