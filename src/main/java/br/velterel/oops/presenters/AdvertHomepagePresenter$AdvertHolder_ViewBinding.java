/*
 * Fills AdvertHolder.imageView from the inflated advert layout. findRequiredViewAsType throws if
 * image_view_advert is absent or not an ImageView, naming the field in the message.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvertHomepagePresenter$AdvertHolder_ViewBinding implements Unbinder {
    public AdvertHomepagePresenter$AdvertHolder_ViewBinding(AdvertHomepagePresenter.AdvertHolder target, View source) {
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_advert, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
