/*
 * Declares a holder with the six view fields that EventPresenter$RecommendationHolder_ViewBinding
 * assigns: poster, channel logo, date-time, title, subtitle and a progress bar.
 */
package br.velterel.oops.presenters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.utils.ClickableViewHolder;

class EventPresenter$RecommendationHolder extends ClickableViewHolder {
    ImageView poster;
    ImageView channelLogo;
    TextView dateTime;
    TextView title;
    TextView subtitle;
    ProgressBar follow;

    protected EventPresenter$RecommendationHolder() {
        super(null);
    }

}
