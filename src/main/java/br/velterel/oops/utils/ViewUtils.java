package br.velterel.oops.utils;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Small helpers for view state.
 */
public class ViewUtils {

	/**
	 * Set the view visibility based on a simple boolean result.
	 *
	 * @param view    The {@link android.view.View} to set the visibility of.
	 * @param visible The view is set to {@link android.view.View#VISIBLE} if true
	 *                and {@link android.view.View#GONE} if false.
	 */
	public static void setVisible(final View view, final boolean visible) {
		// GONE rather than INVISIBLE, so a hidden view takes no layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Set the image resource from the resource id.
	 *
	 * @param imageView       The {@link android.widget.ImageView} to set the image of.
	 * @param imageResourceId The resource id of the image drawable to set.
	 */
	public static void setImage(final ImageView imageView, final int imageResourceId) {
		imageView.setImageResource(imageResourceId);
	}

	/**
	 * Set the error text for a text input layout.
	 *
	 * @param inputLayout  The {@link com.google.android.material.textfield.TextInputLayout}
	 *                     to set the error text on.
	 * @param errorMessage The error message to display below the
	 *                     text input area.
	 */
	public static void setError(final TextInputLayout inputLayout,
		final String errorMessage) {
		inputLayout.setError(errorMessage);
	}
}
