/*
 * Assigns the logo and name views of RecommendationChannelPresenter.ChannelHolder from the
 * inflated layout. Each lookup throws if its id is missing or the view has the wrong type, quoting
 * the field.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendationChannelPresenter$ChannelHolder_ViewBinding implements Unbinder {
    public RecommendationChannelPresenter$ChannelHolder_ViewBinding(RecommendationChannelPresenter.ChannelHolder target, View source) {
        target.logo = Utils.findRequiredViewAsType(source, R.id.image_view_channel_logo, "field 'logo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
