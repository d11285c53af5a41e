/*
 * Abstract binding for the fragment_registration_code layout. It exposes the submit button, the
 * phone and code input layouts and the progress bar as fields, and holds the click listener and
 * view model variables whose setters a subclass must implement. The static methods inflate that
 * layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package br.velterel.oops.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.velterel.oops.R;
import br.velterel.oops.viewmodel.RegistrationCodeViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegistrationCodeBinding extends ViewDataBinding {
  public final MaterialButton submitButton;

  public final TextInputLayout codeLayout;

  public final TextInputLayout phoneLayout;

  public final ProgressBar progressBar;

  protected View.OnClickListener clickListener;

  protected RegistrationCodeViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers with the base class.
   */
  protected RegistrationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, TextInputLayout codeLayout, TextInputLayout phoneLayout,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.codeLayout = codeLayout;
    this.phoneLayout = phoneLayout;
    this.progressBar = progressBar;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(RegistrationCodeViewModel viewModel);

  public static RegistrationCodeBinding inflateRegistrationCode(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflateRegistrationCode(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationCodeBinding inflateRegistrationCode(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (RegistrationCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_code, root, attachToRoot, component);
  }
}
