package br.velterel.oops.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Glide request listener that hides the target ImageView when a load fails and shows it when a
 * load succeeds.
 */
public class ImageVisibilityListener<T> implements com.bumptech.glide.s.d_2<T> {

	@Override
	public boolean a(final GlideException e, final Object model,
		final com.bumptech.glide.s.i.h_2<T> target, final boolean isFirstResource) {

		// Only targets of this view type expose a view. Other targets are left unchanged.
		if(target instanceof com.bumptech.glide.s.i.d_2) {
			// The cast assumes the wrapped view is an ImageView.
			final ImageView imageView = (ImageView) ((com.bumptech.glide.s.i.d_2) target).f();
			imageView.setVisibility(View.GONE);
		}

		// returning false does not disrupt Glide
		return false;
	}

	/**
	 * The success callback. It undoes a hide left by an earlier failure when the view is reused.
	 */
	@Override
	public boolean a(final T resource, final Object model,
		final com.bumptech.glide.s.i.h_2<T> target, final a_2 dataSource, final boolean isFirstResource) {

        if(target instanceof com.bumptech.glide.s.i.d_2) {
            final ImageView imageView = (ImageView) ((com.bumptech.glide.s.i.d_2) target).f();
            imageView.setVisibility(View.VISIBLE);
        }

        // returning false does not disrupt Glide
		return false;
	}
}
