/*
 * Assigns LanguageHolder's title, subtitle and check mark from the inflated language row. Each
 * lookup throws if its id is missing or of the wrong type.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguagePresenter$LanguageHolder_ViewBinding implements Unbinder {
    public LanguagePresenter$LanguageHolder_ViewBinding(LanguagePresenter.LanguageHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
        // checkMark is found under image_view_decoration, not under an id named after the field.
        target.checkMark = Utils.findRequiredViewAsType(source, R.id.image_view_decoration, "field 'checkMark'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
