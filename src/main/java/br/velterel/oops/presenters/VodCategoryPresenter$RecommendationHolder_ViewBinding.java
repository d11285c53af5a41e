/*
 * Fills a RecommendationHolder's poster and title fields from the inflated category row.
 * ButterKnife.bind finds this class by the holder's binary name with _ViewBinding appended.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VodCategoryPresenter$RecommendationHolder_ViewBinding implements Unbinder {
    /**
     * A missing id or a view of the wrong widget type makes the lookup throw.
     */
    public VodCategoryPresenter$RecommendationHolder_ViewBinding(VodCategoryPresenter.RecommendationHolder holder, View view) {
        holder.poster = Utils.findRequiredViewAsType(view, R.id.image_view_poster, "field 'poster'", ImageView.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.text_view_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
