/*
 * Binds advertImageView to imageview_advert and titleTextView to textview_title in the inflated
 * layout; each lookup throws if its view is missing or has an unexpected type.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvertEnlargeFragment_ViewBinding implements Unbinder {
    public AdvertEnlargeFragment_ViewBinding(AdvertEnlargeFragment target, View source) {
        target.advertImageView = Utils.findRequiredViewAsType(source, R.id.imageview_advert, "field 'advertImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
