/*
 * Inflates item_advert rows and binds an AdvertHomepage by loading its image through Glide into
 * the holder's ImageView. createViewHolder builds the holder, whose field ButterKnife fills, and
 * bindViewHolder accepts only holders of that type.
 */
package br.velterel.oops.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.velterel.oops.R;
import br.velterel.oops.model.AdvertHomepage;
import br.velterel.oops.utils.ClickableViewHolder;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class AdvertHomepagePresenter implements ItemPresenter<AdvertHomepage> {
    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent only supplies layout params, and the list adds the
        // view itself.
        View view = inflater.inflate(R.layout.item_advert, parent, false);
        return new AdvertHolder(view);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, AdvertHomepage item) {
        if (!(viewHolder instanceof AdvertHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        AdvertHolder holder = (AdvertHolder) viewHolder;
        // If the item image fails to load, Glide runs the nested request for image_placeholder
        // instead.
        Glide.with(holder.imageView)
                .load(item.getImage())
                .error(Glide.with(holder.imageView)
                        .load(R.drawable.image_placeholder))
                .into(holder.imageView);
    }

    class AdvertHolder extends ClickableViewHolder {
        ImageView imageView;

        AdvertHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
