/*
 * ButterKnife binding that assigns the three view fields of FormSectionView by looking up required
 * ids in the inflated source view.
 */
package br.velterel.oops.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class FormSectionView_ViewBinding implements Unbinder {
    public FormSectionView_ViewBinding(FormSectionView target, View source) {
        // Each lookup throws if its id is absent or its view has another type, so form_section
        // must contain all three.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
        target.fieldsContainer = Utils.findRequiredViewAsType(source, R.id.fields_container, "field 'fieldsContainer'", LinearLayout.class);
        target.removeButton = Utils.findRequiredViewAsType(source, R.id.button_remove, "field 'removeButton'", MaterialButton.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {}
}
