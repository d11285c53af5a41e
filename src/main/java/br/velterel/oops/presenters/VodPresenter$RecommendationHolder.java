/*
 * Holds the poster, title, subtitle and progress bar of a VOD row; the constructor lets
 * ButterKnife fill these four fields from the row view.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.utils.ClickableViewHolder;

import butterknife.ButterKnife;

class VodPresenter$RecommendationHolder extends ClickableViewHolder {
    ImageView poster;
    TextView title;
    TextView subtitle;
    ProgressBar follow;

    protected VodPresenter$RecommendationHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
