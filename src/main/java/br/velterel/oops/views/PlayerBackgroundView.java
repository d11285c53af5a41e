/*
 * Layout that shows a logo loaded from a URL and tints its own background with a color taken from
 * that image. setLogoUrl clears the background and starts a Glide load into the logo view. When
 * the drawable is ready, applyPalette extracts colors asynchronously, and animateBackgroundColor
 * fades from black to the chosen color. A newer image cancels any earlier pending palette task or
 * running fade.
 */
package br.velterel.oops.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.palette.graphics.Palette;

import br.velterel.oops.R;
import br.velterel.oops.utils.DrawableUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PlayerBackgroundView extends ConstraintLayout {
    private ImageView logoView;
    /**
     * Black is the start of every fade and the default passed to Palette. Getting it back from
     * Palette means no swatch was found.
     */
    private final int initialColor;

    private String logoUrl;
    private ValueAnimator colorAnimator;
    private AsyncTask<Bitmap, Void, Palette> colorTask;

    public PlayerBackgroundView(Context context) {
        this(context, null);
    }

    public PlayerBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialColor = androidx.core.content.ContextCompat.getColor(context, android.R.color.black);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.radio_player_background_view, this);

        logoView = findViewById(R.id.imageview_radio_logo);
    }

    private void applyPalette(Drawable drawable) {
        if (colorTask != null) {
            // Cancelled before the null check, so even a null drawable stops the previous
            // extraction.
            colorTask.cancel(true);
        }

        if (drawable == null) {
            return;
        }

        colorTask = Palette.from(DrawableUtils.getBitmap(drawable)).generate(palette -> {
            if (palette == null) {
                return;
            }

            // The vibrant color is preferred; when it comes back as the default, the muted swatch
            // is used instead, which may itself be black.
            final int backgroundColor = palette.getVibrantColor(initialColor) != initialColor
                    ? palette.getVibrantColor(initialColor)
                    : palette.getMutedColor(initialColor);

            // Blends 25% toward 0, which is transparent black, so 0xFF808080 becomes 0xBF606060:
            // darker and slightly translucent.
            animateBackgroundColor(androidx.core.graphics.ColorUtils.blendARGB(backgroundColor, 0, 0.25f));
        });
    }

    private void animateBackgroundColor(int backgroundColor) {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }

        // Each fade starts from black rather than from the current background, so every new image
        // restarts the tint from black.
        colorAnimator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                initialColor,
                backgroundColor);
        colorAnimator.setInterpolator(new DecelerateInterpolator());
        colorAnimator.setDuration(800L);
        colorAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            setBackgroundColor(animatedValue);
        });
        colorAnimator.start();
    }

    /**
     * Returns the last URL given to setLogoUrl, including null, whether or not it loaded.
     */
    public String getLastImageUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        // Cleared at once so the old tint is not shown while the new logo loads.
        setBackground(null);
        if (logoUrl == null) {
            logoView.setImageDrawable(null);
            return;
        }

        Glide.with(getContext())
                .load(logoUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failures also return false, so Glide's normal error handling runs and no
                        // palette is computed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still place the drawable in logoView; the
                        // listener only adds the palette step.
                        applyPalette(resource);
                        return false;
                    }
                })
                .into(logoView);

    }
}
