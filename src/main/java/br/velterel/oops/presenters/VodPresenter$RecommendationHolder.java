package br.velterel.oops.presenters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.utils.ClickableViewHolder;

/**
 * Holder fields are set only through the generated binding below.
 */
class VodPresenter$RecommendationHolder extends ClickableViewHolder {
    ImageView poster;
    TextView title;
    TextView subtitle;
    ProgressBar follow;

    protected VodPresenter$RecommendationHolder() {
        super(null);
    }
}
