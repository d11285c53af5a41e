/*
 * Connects the registration fragment to its layout. Each bound field is looked up by id in the
 * inflated view and cast to its expected type, and the lookup fails when a view is missing or of
 * the wrong type. The submit and have-code buttons get click listeners that call the fragment's
 * onSubmitClick and onHaveCodeClick.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import br.velterel.oops.R;
import br.velterel.oops.views.FormSectionView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

/**
 * Created by ButterKnife.bind in the fragment's onCreateView, which passes the fragment as target
 * and the inflated root as source.
 */
public class RegistrationFragment_ViewBinding implements Unbinder {
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    target.centerProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_center, "field 'centerProgressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.accountContainer = Utils.findRequiredViewAsType(source, R.id.account_section, "field 'accountContainer'", FormSectionView.class);
    target.generalContainer = Utils.findRequiredViewAsType(source, R.id.general_section, "field 'generalContainer'", FormSectionView.class);
    target.addressSectionsContainer = Utils.findRequiredViewAsType(source, R.id.address_sections_container, "field 'addressSectionsContainer'", LinearLayout.class);
    target.contactSectionsContainer = Utils.findRequiredViewAsType(source, R.id.contact_sections_container, "field 'contactSectionsContainer'", LinearLayout.class);
    View view;
    // The raw view is fetched first so that the same reference can be both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", MaterialButton.class);
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap calls onSubmitClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_have_code, "field 'haveCodeButton' and method 'onHaveCodeClick'");
    target.haveCodeButton = Utils.castView(view, R.id.button_have_code, "field 'haveCodeButton'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHaveCodeClick();
      }
    });
  }

  /**
   * Nothing is released here; the fragment's fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
