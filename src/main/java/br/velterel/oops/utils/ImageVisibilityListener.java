/*
 * Glide request listener that hides an ImageView target when its image fails to load and shows it
 * again once an image arrives. Both callbacks return false, so Glide still goes on to hand the
 * error or the loaded resource to the target itself.
 */
package br.velterel.oops.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class ImageVisibilityListener<T> implements com.bumptech.glide.request.RequestListener<T> {

	@Override
	public boolean onLoadFailed(final GlideException e, final Object model,
		final com.bumptech.glide.request.target.Target<T> target, final boolean isFirstResource) {

		// Only view targets expose a view, so any other kind of target is left unchanged; the cast
		// below expects that view to be an ImageView.
		if(target instanceof com.bumptech.glide.request.target.ViewTarget) {
			final ImageView imageView = (ImageView) ((com.bumptech.glide.request.target.ViewTarget) target).getView();
			imageView.setVisibility(View.GONE);
		}

		// returning false does not disrupt Glide
		return false;
	}

	@Override
	public boolean onResourceReady(final T resource, final Object model,
		final com.bumptech.glide.request.target.Target<T> target, final DataSource dataSource, final boolean isFirstResource) {

        if(target instanceof com.bumptech.glide.request.target.ViewTarget) {
            final ImageView imageView = (ImageView) ((com.bumptech.glide.request.target.ViewTarget) target).getView();
            imageView.setVisibility(View.VISIBLE);
        }

        // returning false does not disrupt Glide
		return false;
	}
}
