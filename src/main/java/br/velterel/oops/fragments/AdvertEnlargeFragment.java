/*
 * Shows one advert's title and image, then fades the screen background toward a colour taken from
 * that image. The advert id in the arguments selects the advert through a view model, whose data
 * fills the views. Glide loads the image, and its listener hands the drawable to applyPalette.
 * Colour extraction runs asynchronously and its result starts a colour animation. The palette task
 * and the animator are kept in fields, so a newer image or onPause can cancel them.
 */
package br.velterel.oops.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import br.velterel.oops.R;
import br.velterel.oops.utils.DrawableUtils;
import br.velterel.oops.viewmodel.AdvertHomepageViewModel;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AdvertEnlargeFragment extends Fragment {
    public static final String TAG = AdvertEnlargeFragment.class.getName();

    ImageView advertImageView;
    TextView titleTextView;

    private int currentColor;
    private AsyncTask<Bitmap, Void, Palette> bitmapTask;
    private ValueAnimator colorAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advert_enlarge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Start colour and blend partner for every animation; nothing else assigns it, so each
        // fade begins from the primary colour.
        currentColor = ContextCompat.getColor(context, R.color.colorPrimary);

        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        // getLong returns 0 when adverts_id is absent.
        long advertId = args.getLong("adverts_id");

        AdvertHomepageViewModel viewModel = ViewModelProviders.of(this).get(AdvertHomepageViewModel.class);
        viewModel.setAdvertId(advertId);
        // LiveData delivers values only once the fragment is at least started, which is after
        // onCreateView has bound the views; a null advert is skipped.
        viewModel.getAdvert().observe(this, advert -> {
            if (advert == null) {
                return;
            }

            titleTextView.setText(advert.getName());
            // Without an image, nothing loads and the background keeps its colour.
            if (advert.getImage() != null) {
                Glide.with(this)
                        .load(advert.getImage())
                        .listener(new AdvertImageListener(this))
                        .into(advertImageView);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling both stops a late palette result or animation frame from reaching the
        // fragment after it pauses.
        if (bitmapTask != null) {
            bitmapTask.cancel(true);
        }

        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
    }

    private void applyPalette(Drawable drawable) {
        // Only the newest image should set the colour, so any earlier extraction is cancelled
        // first.
        if (bitmapTask != null) {
            bitmapTask.cancel(true);
        }

        Bitmap bitmap = DrawableUtils.getBitmap(drawable);
        bitmapTask = Palette.from(bitmap).generate(palette -> {
            if (palette != null) {
                // Falls back to currentColor when the palette has no dominant colour, then mixes
                // the two half and half. With a dominant 0xFF0000FF and a current colour of black,
                // each channel averages to 127, giving 0xFF00007F.
                int target = palette.getDominantColor(currentColor);
                int finalColor = androidx.core.graphics.ColorUtils.blendARGB(target, currentColor, 0.5f);
                animateBackground(finalColor);
            }
        });
    }

    private void animateBackground(int endColor) {
        // Cancels a running fade so that two animators never write the background at once.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }

        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, endColor);
        colorAnimator.setInterpolator(new DecelerateInterpolator());
        colorAnimator.setDuration(800);
        // getView returns null once the view is destroyed, and frames after that are dropped.
        colorAnimator.addUpdateListener(animation -> {
            final int animatedValue = (int) animation.getAnimatedValue();
            View view = getView();
            if (view != null) {
                view.setBackgroundColor(animatedValue);
            }
        });
        colorAnimator.start();
    }

    /**
     * Hands each loaded advert image to applyPalette. Returning false lets Glide show the image as
     * usual; a failed load changes nothing.
     */
    static class AdvertImageListener implements RequestListener<Drawable> {
        private final AdvertEnlargeFragment fragment;

        AdvertImageListener(AdvertEnlargeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            fragment.applyPalette(resource);
            return false;
        }
    }
}
