/*
 * Assigns the six views of an EventPresenter$RecommendationHolder from an inflated layout, using
 * the same ids as RecommendationPresenter's holder binding. Each lookup throws if its id is
 * missing or its view has the wrong type, quoting the field in the error.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EventPresenter$RecommendationHolder_ViewBinding implements Unbinder {
    public EventPresenter$RecommendationHolder_ViewBinding(EventPresenter$RecommendationHolder target, View source) {
        target.poster = Utils.findRequiredViewAsType(source, R.id.image_view_poster, "field 'poster'", ImageView.class);
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.image_view_channel_logo, "field 'channelLogo'", ImageView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_time, "field 'dateTime'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
        // follow must be a ProgressBar. Any other widget under progress_bar_follow makes this
        // constructor throw.
        target.follow = Utils.findRequiredViewAsType(source, R.id.progress_bar_follow, "field 'follow'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
