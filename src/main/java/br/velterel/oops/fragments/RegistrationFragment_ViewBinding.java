package br.velterel.oops.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import br.velterel.oops.R;
import br.velterel.oops.views.FormSectionView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.d_2;

import com.google.android.material.button.MaterialButton;

/**
 * Binds views by id; if a required view is missing from the layout, binding fails at once rather
 * than later on a null field.
 */
public class RegistrationFragment_ViewBinding implements Unbinder {
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    target.centerProgressBar = d_2.c(source, R.id.progress_bar_center, "field 'centerProgressBar'", ProgressBar.class);
    target.scrollView = d_2.c(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.accountContainer = d_2.c(source, R.id.account_section, "field 'accountContainer'", FormSectionView.class);
    target.generalContainer = d_2.c(source, R.id.general_section, "field 'generalContainer'", FormSectionView.class);
    target.addressSectionsContainer = d_2.c(source, R.id.address_sections_container, "field 'addressSectionsContainer'", LinearLayout.class);
    target.contactSectionsContainer = d_2.c(source, R.id.contact_sections_container, "field 'contactSectionsContainer'", LinearLayout.class);
    View view;
    view = d_2.a(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = d_2.a(view, R.id.button_submit, "field 'submitButton'", MaterialButton.class);
    // The submit and have-code clicks go to the fragment's handlers, which must stay
    // package-visible for this class to call them.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSubmitClick();
      }
    });
    target.progressBar = d_2.c(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = d_2.a(source, R.id.button_have_code, "field 'haveCodeButton' and method 'onHaveCodeClick'");
    target.haveCodeButton = d_2.a(view, R.id.button_have_code, "field 'haveCodeButton'", MaterialButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onHaveCodeClick();
      }
    });
  }
}
