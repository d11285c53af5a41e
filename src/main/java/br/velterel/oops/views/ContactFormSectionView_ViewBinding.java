package br.velterel.oops.views;

import android.view.View;
import android.widget.LinearLayout;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

/**
 * Links the ids in contact_form_section to this view's fields. Utils.findRequiredViewAsType is given the field
 * description used when a view is missing.
 */
public class ContactFormSectionView_ViewBinding implements Unbinder {
  public ContactFormSectionView_ViewBinding(ContactFormSectionView target, View source) {
    target.sectionsContainer = Utils.findRequiredViewAsType(source, R.id.sections_container, "field 'sectionsContainer'", LinearLayout.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.button_add_section, "field 'addButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {}
}
