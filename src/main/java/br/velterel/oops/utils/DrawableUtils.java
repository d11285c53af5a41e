package br.velterel.oops.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import br.velterel.oops.R;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Loads icons and drawables with a colour tint.
 */
public class DrawableUtils {

	/**
	 * The cast throws if the resource is not a bitmap drawable.
	 */
	public static Drawable loadScaledIcon(final Context context,
		final int density, final int iconResId, final int colorResId) {
		final Resources res = context.getResources();

		// Retrieve the icon drawable resource
		final BitmapDrawable iconDrawable;
		// Retrieve icon using method introduced in API 21
		if (Build.VERSION.SDK_INT < 21) {
			// The two-argument getDrawable exists only from API 21.
			iconDrawable = (BitmapDrawable) res
				.getDrawable(iconResId).mutate();
		}
		else {
			// mutate keeps the tint and density changes from reaching other users of the same
			// cached drawable.
			iconDrawable = (BitmapDrawable) res
				.getDrawable(iconResId, null).mutate();
		}

		// Get the desired height and width for the icon
		final int iconEdge = res.getDimensionPixelSize(R.dimen.button_icon_edge);
		// Set the density on the bitmap
		final Bitmap iconBitmap = iconDrawable.getBitmap();
		// This changes the density of the shared bitmap itself, before scaling to a square of
		// iconEdge pixels.
		iconBitmap.setDensity(density);
		// Return an adjusted bitmap drawable
		final BitmapDrawable scaledIcon = new BitmapDrawable(res,
			Bitmap.createScaledBitmap(iconBitmap, iconEdge, iconEdge, true));
		// Tint the icon with the requested color
		scaledIcon.setColorFilter(ContextCompat.getColor(context, colorResId),
			PorterDuff.Mode.SRC_IN);

		// SRC_IN keeps the icon's alpha and replaces its colour.
		return scaledIcon;
	}

	public static Drawable loadTintedDrawable(final Context context,
		final int drawableResId, final int colorResId) {
		final Resources res = context.getResources();

		// Retrieve the drawable resource
		Drawable tintedDrawable;
		// Retrieve icon using method introduced in API 21
		if (Build.VERSION.SDK_INT < 21) {
            // Below API 21, a resource that getDrawable cannot load is tried again through the
            // fallback loader.
            try {
                tintedDrawable = res.getDrawable(drawableResId).mutate();
            } catch (Resources.NotFoundException ex){
                ex.printStackTrace();
                // This fallback result is not mutated.
                tintedDrawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(res, drawableResId, null);
            }
		}
		else {
			tintedDrawable = res.getDrawable(drawableResId, null).mutate();
		}

		// A null result from the fallback would throw here.
		tintedDrawable.setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_IN);

		return tintedDrawable;
	}

	/**
	 * The bitmap of an image that Glide loaded: Glide hands back a GifDrawable for a GIF, whose
	 * first frame is used, and a BitmapDrawable for any other image.
	 */
	public static Bitmap getBitmap(final Drawable drawable) {
		if (drawable instanceof GifDrawable) {
			return ((GifDrawable) drawable).getFirstFrame();
		}
		return ((BitmapDrawable) drawable.mutate()).getBitmap();
	}
}
