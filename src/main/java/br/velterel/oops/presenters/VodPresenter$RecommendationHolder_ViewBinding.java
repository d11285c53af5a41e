/*
 * Assigns the four view fields of VodPresenter$RecommendationHolder from its row view.
 * ButterKnife.bind finds this class by appending _ViewBinding to the holder's class name.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VodPresenter$RecommendationHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws with the quoted field name when the id is missing or the widget type
     * differs, so the row layout must provide all four.
     */
    public VodPresenter$RecommendationHolder_ViewBinding(VodPresenter$RecommendationHolder holder, View view) {
        holder.poster = Utils.findRequiredViewAsType(view, R.id.image_view_poster, "field 'poster'", ImageView.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.text_view_title, "field 'title'", TextView.class);
        holder.subtitle = Utils.findRequiredViewAsType(view, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
        holder.follow = Utils.findRequiredViewAsType(view, R.id.progress_bar_follow, "field 'follow'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
